/*
 * Drives the splash screen and the log-in screen under Robolectric and checks where each start
 * leads. Each test builds an activity with Robolectric.buildActivity and reads the activities it
 * started through the Screens helpers. It also checks the latest toast from ShadowToast, the push
 * state from JPushInterface and the session values kept in SharedPref. The inherited signIn stores
 * a saved account beforehand where a test needs one. Outcomes that depend on a server reply are
 * polled with await, while checks that need no reply, such as the consent toast, are asserted at
 * once.
 */
package com.welneren.geozoncare.ui;

import static com.welneren.geozoncare.ui.Screens.app;
import static com.welneren.geozoncare.ui.Screens.click;
import static com.welneren.geozoncare.ui.Screens.assertStarted;
import static com.welneren.geozoncare.ui.Screens.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.text.InputType;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.EditText;
import android.widget.TextView;

import com.welneren.geozoncare.R;
import com.welneren.geozoncare.support.Backend;
import com.welneren.geozoncare.ui.activity.LoginActivity;
import com.welneren.geozoncare.ui.activity.MainActivity;
import com.welneren.geozoncare.ui.activity.RegisterNewActivity;
import com.welneren.geozoncare.ui.activity.ShowActivity;
import com.xiaochao.lcrapiddeveloplibrary.cache.SharedPref;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import cn.jpush.android.api.JPushInterface;

/** The splash's auto-login and the log-in screen. */
@RunWith(RobolectricTestRunner.class)
public class StartTest extends Backend {
    /**
     * The application's SharedPref instance, which the tests read after each flow to see what the
     * app stored, for example pwd, UserId, UserName, DeviceCount and Access_Token.
     */
    private final SharedPref sp = SharedPref.getInstance(app());

    @Test
    public void splashLogsInWithTheSavedAccountAndSetsPushAgain() {
        // Gives the splash saved credentials to log in with; without this step the splash opens
        // LoginActivity, as the next test shows.
        signIn(app());
        Robolectric.buildActivity(ShowActivity.class).setup();
        assertStarted(MainActivity.class);
        // The push alias is set only after the log-in reply arrives, so it is polled rather than
        // asserted right away.
        await(() -> "U1".equals(JPushInterface.getAlias()));
        assertFalse(JPushInterface.isPushStopped(app()));
        // After auto-login the stored DeviceCount is 3, the number of watches the signed-in
        // account has on the server.
        assertEquals(3, sp.getInt("DeviceCount", -1));
    }

    @Test
    public void splashOpensLoginWithoutASavedAccountOrWithAWrongOne() {
        // No signIn has run yet, so there is no saved account and the splash goes straight to the
        // log-in screen.
        Robolectric.buildActivity(ShowActivity.class).setup();
        assertStarted(LoginActivity.class);

        signIn(app());
        // Overwriting the saved password after signIn makes the automatic log-in fail on the
        // server while an account is still saved.
        sp.putString("pwd", "wrong");
        Robolectric.buildActivity(ShowActivity.class).setup();
        assertStarted(LoginActivity.class);
        // This failure shows the app's own LoginFail string, whereas a wrong password typed on the
        // log-in screen shows the server's text.
        assertEquals(app().getString(R.string.LoginVC_Tips_LoginFail), ShadowToast.getTextOfLatestToast());
        // A failed automatic log-in leaves push stopped, the opposite of the successful case in
        // the first test.
        assertTrue(JPushInterface.isPushStopped(app()));
    }

    @Test
    public void logInNeedsTheConsentAndStoresTheSession() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.phone_number_edt)).setText("anna@example.org");
        ((EditText) login.findViewById(R.id.password_edt)).setText("watch123");
        // The consent checkbox is still unticked, so the tap only shows the permit toast and
        // starts nothing; getNextStartedActivity returning null proves no screen was opened.
        click(login.findViewById(R.id.login_btn));
        assertEquals(app().getString(R.string.text_permit_toast), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(app()).getNextStartedActivity());

        // Ticking the consent box and tapping again lets the request go to the server.
        click(login.findViewById(R.id.checkbox));
        click(login.findViewById(R.id.login_btn));
        assertStarted(MainActivity.class);
        // A successful log-in stores the typed password and the user id and name from the reply.
        assertEquals("watch123", sp.getString("pwd", ""));
        assertEquals(1, sp.getInt("UserId", -1));
        assertEquals("Anna", sp.getString("UserName", ""));
        await(() -> "U1".equals(JPushInterface.getAlias()));
    }

    @Test
    public void aWrongPasswordShowsTheServersMessage() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.phone_number_edt)).setText("anna@example.org");
        ((EditText) login.findViewById(R.id.password_edt)).setText("nope");
        click(login.findViewById(R.id.checkbox));
        click(login.findViewById(R.id.login_btn));
        // The server's own message is shown as given; it arrives after the request returns, so the
        // test polls for it.
        await(() -> "Wrong user name or password".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(app()).getNextStartedActivity());
        // A failed log-in leaves no access token in the preferences.
        assertEquals("", sp.getString("Access_Token", ""));
    }

    @Test
    public void passwordEyeTermsLinkRegisterAndForgotPassword() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        EditText password = login.findViewById(R.id.password_edt);
        // Each tap of the eye icon switches the input type, so one tap shows the password and a
        // second tap hides it again.
        click(login.findViewById(R.id.pwd_right_icon));
        assertEquals(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD, password.getInputType());
        click(login.findViewById(R.id.pwd_right_icon));
        assertEquals(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD, password.getInputType());

        TextView permit = login.findViewById(R.id.tv_permit);
        // The terms text holds a ClickableSpan, and calling its onClick directly does what a tap
        // on the link would do.
        ClickableSpan[] link = ((Spanned) permit.getText()).getSpans(0, permit.length(), ClickableSpan.class);
        link[0].onClick(permit);
        // The link opens a screen whose url extra points at an HTML page bundled in the app's
        // assets.
        assertEquals("file:///android_asset/GEOZONCaretvPermit.html", started().getStringExtra("url"));

        click(login.findViewById(R.id.register_tv));
        // started() returns the intent the last tap launched; both the register and
        // forgot-password screens are told apart by the title resource passed as an int extra.
        Intent register = started();
        assertEquals(RegisterNewActivity.class.getName(), register.getComponent().getClassName());
        assertEquals(R.string.RegisterVC_Title, register.getIntExtra("title", 0));
        click(login.findViewById(R.id.forget_pwd_tv));
        assertEquals(R.string.ForgotPasswordVC_Title, started().getIntExtra("title", 0));
    }
}
