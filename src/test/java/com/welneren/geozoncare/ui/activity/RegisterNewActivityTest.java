/*
 * Robolectric tests that open RegisterNewActivity from a LoginActivity link and drive it by typing
 * into its fields, for sign-up and password reset by phone or by an e-mailed code. Outcomes are
 * read back from the server's users and codes tables and from SharedPref. The login controller
 * kept in a field lets a test resume the log-in screen and sign in with what was just saved. The
 * e-mail code is taken from the server's codes row, not typed by hand. Each submit is
 * asynchronous, so results are awaited, mostly through the activity finishing.
 */
package com.welneren.geozoncare.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.welneren.geozoncare.R;
import com.welneren.geozoncare.support.Backend;
import com.xiaochao.lcrapiddeveloplibrary.cache.SharedPref;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** LoginActivity's "register" and "forgot password" (extra "title"), by phone or by e-mail code. */
@RunWith(RobolectricTestRunner.class)
public class RegisterNewActivityTest extends Backend {
    /**
     * SharedPref of the test application, read for the keys the form leaves behind.
     */
    private final SharedPref sp = SharedPref.getInstance(RuntimeEnvironment.getApplication());

    /**
     * The log-in screen that opened the form. It is kept so a test can pause, resume and use it
     * after the form has finished.
     */
    private ActivityController<LoginActivity> login;

    /** Opens the screen from the log-in screen's link. */
    private RegisterNewActivity open(int link) {
        // setup() takes the log-in activity through create, start and resume. The link click can
        // then record a started intent for getNextStartedActivity to return.
        login = Robolectric.buildActivity(LoginActivity.class).setup();
        login.get().findViewById(link).performClick();
        return Robolectric.buildActivity(RegisterNewActivity.class, shadowOf(login.get()).getNextStartedActivity()).setup().get();
    }

    /**
     * setText replaces the field's whole content, so calling this again for the same id overwrites
     * the earlier text.
     */
    static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /**
     * Puts the same text in both password fields, since a mismatch is refused before anything is
     * sent (see refusalsKeepTheScreen).
     */
    private static void passwords(Activity activity, String password) {
        type(activity, R.id.password_edt, password);
        type(activity, R.id.password_again_edt, password);
    }

    /**
     * Linear scan for the first row of the named server table whose key, read as a string, equals
     * value; null when none does. Numeric keys are matched through their string form, as with
     * UserId "1" below.
     */
    static JsonObject row(String table, String key, String value) {
        for (JsonElement e : server().table(table)) {
            if (e.getAsJsonObject().get(key).getAsString().equals(value)) return e.getAsJsonObject();
        }
        return null;
    }

    /** Switches to e-mail, types the address and asks for a code; returns the code the server sent. */
    private static String emailCode(RegisterNewActivity activity, String email) {
        ((RadioButton) activity.findViewById(R.id.email_rb)).setChecked(true);
        type(activity, R.id.email_edt, email);
        activity.findViewById(R.id.send_code_btn).performClick();
        // The code row only appears once the send request has been handled, so the test waits for
        // it. row is then called again, because the lambda's result is not kept.
        await(() -> row("codes", "LoginName", email) != null);
        return row("codes", "LoginName", email).get("Code").getAsString();
    }

    @Test
    public void registersByPhone() {
        RegisterNewActivity activity = open(R.id.register_tv);
        assertEquals("Register", ((Button) activity.findViewById(R.id.submit_btn)).getText().toString());
        // Only the local digits are typed. The login name stored on the server is "+79001112233",
        // so the form adds the area code +7 in front.
        type(activity, R.id.phone_edt, "9001112233");
        passwords(activity, "secret1");
        activity.findViewById(R.id.submit_btn).performClick();
        // isFinishing turns true only once the form closes after a successful reply.
        await(activity::isFinishing);
        assertEquals("secret1", row("users", "LoginName", "+79001112233").get("Password").getAsString());
        // Runs the log-in screen's onPause and onResume again. The next line expects its phone
        // field to then hold the account just registered.
        login.pause().resume();
        assertEquals("+79001112233", ((EditText) login.get().findViewById(R.id.phone_number_edt)).getText().toString());
        ((CheckBox) login.get().findViewById(R.id.checkbox)).setChecked(true);
        login.get().findViewById(R.id.login_btn).performClick();
        // peek leaves the intent in place, so getNextStartedActivity on the next line can still
        // take it.
        await(() -> shadowOf(login.get()).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), shadowOf(login.get()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void registersByEmailAndLeavesThePhoneForHome() {
        RegisterNewActivity activity = open(R.id.register_tv);
        // emailCode runs before the code is typed, because it switches the form to e-mail and
        // waits for the server to store a code for this address.
        type(activity, R.id.code_edt, emailCode(activity, "dora@example.org"));
        type(activity, R.id.phone_edt, "9005556677");
        passwords(activity, "secret2");
        activity.findViewById(R.id.submit_btn).performClick();
        await(activity::isFinishing);
        assertEquals("secret2", row("users", "LoginName", "dora@example.org").get("Password").getAsString());
        // An e-mail sign-up parks its phone in SharedPref: flag email_register_one "1", area code
        // "+7" and the local digits "9005556677".
        assertEquals("1", sp.getString("email_register_one", ""));
        assertEquals("+7", sp.getString("email_register_area_code", ""));
        assertEquals("9005556677", sp.getString("email_register_phone", ""));
        login.pause().resume();
        ((CheckBox) login.get().findViewById(R.id.checkbox)).setChecked(true);
        login.get().findViewById(R.id.login_btn).performClick();
        await(() -> shadowOf(login.get()).peekNextStartedActivity() != null);
        // Setting up MainActivity from the login's intent is expected to send the parked phone.
        // The flag then drops to "0" and CellPhone becomes "+7" + "9005556677".
        Robolectric.buildActivity(MainActivity.class, shadowOf(login.get()).getNextStartedActivity()).setup();
        await(() -> "0".equals(sp.getString("email_register_one", "")));
        assertEquals("+79005556677", row("users", "LoginName", "dora@example.org").get("CellPhone").getAsString());
    }

    @Test
    public void resetsThePasswordByPhone() {
        RegisterNewActivity activity = open(R.id.forget_pwd_tv);
        // The forgot-password link gives the screen this action-bar title in place of the register
        // wording.
        assertEquals("Forgot password", activity.getSupportActionBar().getTitle());
        type(activity, R.id.phone_edt, "9161234567");
        passwords(activity, "newpass1");
        activity.findViewById(R.id.submit_btn).performClick();
        await(activity::isFinishing);
        // The reset by phone 9161234567 must change the password of the user with UserId 1, so
        // that number belongs to user 1 in the server's data.
        assertEquals("newpass1", row("users", "UserId", "1").get("Password").getAsString());
    }

    @Test
    public void resetsThePasswordByEmailCode() {
        RegisterNewActivity activity = open(R.id.forget_pwd_tv);
        type(activity, R.id.code_edt, emailCode(activity, "anna@example.org"));
        passwords(activity, "newpass2");
        activity.findViewById(R.id.submit_btn).performClick();
        await(activity::isFinishing);
        assertEquals("newpass2", row("users", "UserId", "1").get("Password").getAsString());
        // A reset by e-mail code also stores the address under LoginName in SharedPref.
        assertEquals("anna@example.org", sp.getString("LoginName", ""));
    }

    @Test
    public void refusalsKeepTheScreen() {
        RegisterNewActivity activity = open(R.id.register_tv);
        // Appending "0" makes the typed code one digit longer than the one the server sent, so it
        // cannot match.
        type(activity, R.id.code_edt, emailCode(activity, "eve@example.org") + "0");
        passwords(activity, "secret3");
        type(activity, R.id.password_again_edt, "secret4");
        activity.findViewById(R.id.submit_btn).performClick();
        // The mismatch is caught on the device before any request, so the toast is read at once,
        // without await.
        assertEquals("The passwords do not match", ShadowToast.getTextOfLatestToast());
        passwords(activity, "secret3");
        activity.findViewById(R.id.submit_btn).performClick();
        // With equal passwords the wrong code does reach the server, whose refusal comes back
        // asynchronously as this toast.
        await(() -> "The code is wrong".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(activity.isFinishing());
        assertNull(row("users", "LoginName", "eve@example.org"));
        // "" is the default passed to getString, so this shows the sign-up never set the flag.
        assertEquals("", sp.getString("email_register_one", ""));
    }
}
