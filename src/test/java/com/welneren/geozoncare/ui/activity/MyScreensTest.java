/*
 * Tests the screens reached from MyFragment inside MainActivity: personal info with its edit
 * screen and gender picker, password change, and push settings. Before each test it signs in, sets
 * up MainActivity and keeps MyFragment's root view in my. open clicks a row there, checks the
 * started intent's target and builds that activity from the intent. Server rows come from
 * RegisterNewActivityTest.row, text is entered with its type helper, and right reads a row's value
 * from the row layout's third child.
 */
package com.welneren.geozoncare.ui.activity;

import static com.welneren.geozoncare.ui.activity.RegisterNewActivityTest.row;
import static com.welneren.geozoncare.ui.activity.RegisterNewActivityTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.google.gson.JsonObject;
import com.welneren.geozoncare.R;
import com.welneren.geozoncare.support.Backend;
import com.welneren.geozoncare.ui.fragment.MyFragment;
import com.xiaochao.lcrapiddeveloplibrary.cache.SharedPref;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The screens MyFragment opens with no extras: personal info (and its edit screen), password, notifications. */
@RunWith(RobolectricTestRunner.class)
public class MyScreensTest extends Backend {
    private final SharedPref sp = SharedPref.getInstance(RuntimeEnvironment.getApplication());

    private ActivityController<MainActivity> main;
    private View my;

    @Before
    public void signIn() {
        signIn(RuntimeEnvironment.getApplication());
        main = Robolectric.buildActivity(MainActivity.class).setup();
        for (Fragment fragment : main.get().getSupportFragmentManager().getFragments()) {
            // If no MyFragment is attached, my stays null and open throws on its first click.
            if (fragment instanceof MyFragment) my = fragment.getView();
        }
    }

    /** Opens the screen from MyFragment's row. */
    private <T extends Activity> T open(int row, Class<T> screen) {
        my.findViewById(row).performClick();
        Intent started = shadowOf(main.get()).getNextStartedActivity();
        assertEquals(screen.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(screen, started).setup().get();
    }

    private static String right(Activity activity, int id) {
        // Child index 2 holds the value text, so a row with fewer children throws here.
        TextView right = (TextView) ((ViewGroup) activity.findViewById(id)).getChildAt(2);
        return right.getText().toString();
    }

    private static JsonObject anna() {
        // This is the users row with UserId 1, the signed-in account.
        return row("users", "UserId", "1");
    }

    @Test
    public void editsTheNameOnTheEditScreenAndTheGenderHere() {
        PersonalInfoActivity info = open(R.id.header_img, PersonalInfoActivity.class);
        await(() -> right(info, R.id.name_stv).equals("Anna"));
        assertEquals("anna@example.org", right(info, R.id.account_stv));
        assertEquals("Female", right(info, R.id.gender_stv));
        info.findViewById(R.id.name_stv).performClick();
        // The name row starts the edit screen for a result, which is delivered by hand below so
        // the info screen reloads.
        Intent started = shadowOf(info).getNextStartedActivityForResult().intent;
        PersonalInfoEditActivity edit = Robolectric.buildActivity(PersonalInfoEditActivity.class, started).setup().get();
        assertEquals("Name", edit.getSupportActionBar().getTitle());
        assertEquals("Anna", ((TextView) edit.findViewById(R.id.edit_edt)).getText().toString());
        type(edit, R.id.edit_edt, "Anya");
        edit.findViewById(R.id.save_btn).performClick();
        await(edit::isFinishing);
        assertEquals("Anya", anna().get("Username").getAsString());
        // Saving the name leaves the other fields unchanged: the phone number stays as it was.
        assertEquals("+79161234567", anna().get("CellPhone").getAsString());
        shadowOf(info).receiveResult(started, Activity.RESULT_OK, null);
        await(() -> right(info, R.id.name_stv).equals("Anya"));
        // Pausing and resuming MainActivity makes MyFragment show the new name.
        main.pause().resume();
        assertEquals("Anya", ((TextView) my.findViewById(R.id.name_tv)).getText().toString());

        info.findViewById(R.id.gender_stv).performClick();
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        ((NumberPicker) ((ViewGroup) picker.findViewById(androidx.appcompat.R.id.custom)).getChildAt(0)).setValue(0);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(() -> right(info, R.id.gender_stv).equals("Male"));
        assertEquals("M", anna().get("Gender").getAsString());
    }

    @Test
    public void changesThePasswordWithTheOldOne() {
        ChangePasswordActivity activity = open(R.id.change_pwd_stv, ChangePasswordActivity.class);
        // A wrong old password gives this toast and keeps the screen open. The correct one,
        // watch123, then finishes it.
        type(activity, R.id.old_pwd_edt, "wrong");
        type(activity, R.id.new_pwd_edt, "fresh77");
        type(activity, R.id.password_again_edt, "fresh77");
        activity.findViewById(R.id.submit_btn).performClick();
        await(() -> "The old password is wrong".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(activity.isFinishing());
        type(activity, R.id.old_pwd_edt, "watch123");
        activity.findViewById(R.id.submit_btn).performClick();
        await(activity::isFinishing);
        assertEquals("fresh77", anna().get("Password").getAsString());
        // The new password is stored both on the server and under the "pwd" preference.
        assertEquals("fresh77", sp.getString("pwd", ""));
    }

    @Test
    public void savesThePushSettings() {
        NotifyCenterActivity activity = open(R.id.notification_stv, NotifyCenterActivity.class);
        CheckBox shock = activity.findViewById(R.id.shock_cb), allDay = activity.findViewById(R.id.all_day_cb);
        await(() -> !allDay.isChecked());
        assertFalse(shock.isChecked());
        // The loaded settings show all-day off, shock off and an end time of 22:00.
        assertEquals("22:00", right(activity, R.id.end_time_stv));
        shock.performClick();
        activity.findViewById(R.id.save_btn).performClick();
        await(() -> "Saved".equals(ShadowToast.getTextOfLatestToast()));
        JsonObject saved = row("pushSettings", "Id", "1");
        assertEquals(true, saved.get("Shock").getAsBoolean());
        // Only Shock changes: AllDayPush and the 08:00 start time are saved as they were loaded.
        assertEquals(false, saved.get("AllDayPush").getAsBoolean());
        assertEquals("08:00", saved.get("StartTime").getAsString());
    }
}
