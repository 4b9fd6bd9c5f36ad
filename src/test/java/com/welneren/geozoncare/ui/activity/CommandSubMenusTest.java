/*
 * Drives the health, location, power and reminder sub-menus of the command list through
 * Robolectric, and holds the static helpers that CommandScreensTest imports. watch signs in and
 * selects a seed watch, and it also sets the app context the other helpers read, so it runs first
 * in each test. row and tap open screens by row code, next builds the activity a screen asked to
 * start, and back returns a child's result to its parent. The dialog helpers act on the latest
 * dialog and idle the main looper so posted work runs. Each test checks its effect as a toast or
 * as the command value the server holds for the device.
 */
package com.welneren.geozoncare.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonParser;
import com.welneren.geozoncare.Constant;
import com.welneren.geozoncare.R;
import com.welneren.geozoncare.model.ClassTimeModel;
import com.welneren.geozoncare.model.CommandListReturnModel;
import com.welneren.geozoncare.support.Backend;
import com.welneren.geozoncare.utils.DeviceListUtil;
import com.xiaochao.lcrapiddeveloplibrary.cache.SharedPref;

import org.jaaksi.pickerview.dialog.DefaultPickerDialog;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The command list's sub-menus (health, location, power, reminders) and the screens they open,
 * run against the stand-in backend from the command list's rows.
 */
@RunWith(RobolectricTestRunner.class)
public class CommandSubMenusTest extends Backend {
    /**
     * Set by watch and read by every helper that needs resources or preferences, so it is null
     * until watch has run.
     */
    static Context app;

    /** Signs in and selects the seed's watch at this place of the list, as the watch list does (0: 101 RU_Z3, 1: 102 RU_W3 offline, 2: 103 RU_W1). */
    static void watch(int position) {
        // Robolectric gives each test a fresh application, so it is fetched again on every call.
        app = RuntimeEnvironment.getApplication();
        signIn(app);
        // The wait ends once the Id preference reads 101 + position; position 2, for example,
        // gives 103.
        SharedPref.getInstance(app).putInt(Constant.Device.SelectorPosition, position);
        new DeviceListUtil(app).personDeviceList();
        await(() -> SharedPref.getInstance(app).getInt("Id", -1) == 101 + position);
    }

    /** Taps the row with this code on the command list of the selected watch and starts the screen it opens. */
    static <T extends Activity> T row(String code) {
        // A new CommandListActivity is built on each call, so its rows follow the watch selected
        // last.
        CommandListActivity list = Robolectric.buildActivity(CommandListActivity.class).setup().get();
        return tap(list, list.commandList, code);
    }

    /** Taps the row with this code on a list screen once it is shown, and starts the screen it opens. */
    static <T extends Activity> T tap(Activity screen, List<CommandListReturnModel.ItemsBean> rows, String code) {
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        // Rows arrive asynchronously, so the code must first appear in the list the activity
        // exposes. The list is then scrolled so the row's holder gets bound, since only a bound
        // holder can be clicked.
        await(() -> index(rows, code) >= 0);
        list.scrollToPosition(index(rows, code));
        await(() -> list.findViewHolderForAdapterPosition(index(rows, code)) != null);
        list.findViewHolderForAdapterPosition(index(rows, code)).itemView.performClick();
        return next(screen);
    }

    static int index(List<CommandListReturnModel.ItemsBean> rows, String code) {
        // Linear search by Code that returns the first match. It returns -1 when no row has the
        // code, which keeps the waits in tap polling.
        for (int i = 0; i < rows.size(); i++) if (code.equals(rows.get(i).Code)) return i;
        return -1;
    }

    /** Starts the screen that this one asked to start. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T next(Activity from) {
        // Robolectric records started intents instead of launching them. This takes the next one
        // and builds its class with that same intent, so the extras reach the new screen. A class
        // that cannot be loaded fails the test as an AssertionError.
        Intent intent = shadowOf(from).getNextStartedActivity();
        try {
            return (T) Robolectric.buildActivity((Class<Activity>) Class.forName(intent.getComponent().getClassName()), intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Hands the result of a finished screen to the one that started it for a result. */
    static void back(Activity parent, Activity child) {
        // The child's own intent stands as the request, and the result code and data are read from
        // the child. The parent therefore sees exactly what the child set before finishing.
        shadowOf(parent).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
    }

    /** A tap by the user (switches ignore changes that are not pressed). */
    static void press(View view) {
        // Marking the view pressed first makes the click count as a user change.
        view.setPressed(true);
        view.performClick();
    }

    static void menuSave(Activity screen) {
        // Menu.FIRST + 2 is the save item on these screens; on the call log the same item opens
        // the clear dialog.
        shadowOf(screen).clickMenuItem(Menu.FIRST + 2);
    }

    static <V extends View> V find(View root, Class<V> type) {
        // Depth-first search: root itself if it matches, else the first match among its children
        // in order, or null when none does.
        if (type.isInstance(root)) return type.cast(root);
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            V v = find(((ViewGroup) root).getChildAt(i), type);
            if (v != null) return v;
        }
        return null;
    }

    /** Chooses this value on the picker dialog on screen and confirms it. */
    static void pick(String value) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        NumberPicker picker = find(dialog.getWindow().getDecorView(), NumberPicker.class);
        // The picker's value is an index into its displayed values, so the text is turned into its
        // index; indexOf gives -1 for an unlisted value.
        picker.setValue(Arrays.asList(picker.getDisplayedValues()).indexOf(value));
        // button1 confirms, and idling the looper lets the work the confirm posts run before the
        // caller checks.
        dialog.findViewById(android.R.id.button1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String picked() {
        NumberPicker picker = find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), NumberPicker.class);
        // Returns the displayed text at the current index, e.g. "20" when the positioning picker
        // opens on 20 minutes.
        return picker.getDisplayedValues()[picker.getValue()];
    }

    static void time(int hour, int minute) {
        TimePickerDialog dialog = (TimePickerDialog) ShadowDialog.getLatestDialog();
        // updateTime sets the clock directly, and the positive button then reports that time to
        // the screen.
        dialog.updateTime(hour, minute);
        dialog.getButton(Dialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    static JsonArray json(int device, String code) {
        // Parses the command value the server holds for this device and code as a JSON array, such
        // as a list of alarms or visits.
        return JsonParser.parseString(server().command(device, code)).getAsJsonArray();
    }

    static void awaitToast(String text) {
        // Waits instead of asserting, since a toast that follows a server reply appears later.
        await(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void healthSettingsMeasureNowAndSetTheInterval() {
        // Watch 102 is offline, so measuring now ends in the offline toast. The interval set
        // afterwards still reaches the server under 0125.
        watch(1);
        HrAndPressureActivity health = row("00001");
        Command_SetTips_Activity measure = tap(health, health.commandList, "9013");
        measure.findViewById(R.id.Setting_Button).performClick();
        awaitToast("The watch is offline; the command is sent when it connects");

        Command_RewardSafflower_Activity interval = tap(health, health.commandList, "0125");
        interval.findViewById(R.id.Reward_RelativeLayout).performClick();
        // pick only sets the value; Setting_Button is what sends it.
        pick("30");
        interval.findViewById(R.id.Setting_Button).performClick();
        await(() -> "30".equals(server().command(102, "0125")));
    }

    @Test
    public void powerMenuRestartsAndShutsDown() {
        watch(1);
        PowerOffAndRestartActivity power = row("00003");
        for (String code : new String[]{"0010", "0048"}) {
            // Resetting toasts makes each pass wait for its own toast and not the one the previous
            // code left.
            ShadowToast.reset();
            Command_SetTips_Activity tips = tap(power, power.commandList, code);
            // Both codes open the same tips screen, told apart only by the CmdCode extra.
            assertEquals(code, tips.getIntent().getStringExtra("CmdCode"));
            tips.findViewById(R.id.Setting_Button).performClick();
            awaitToast("The watch is offline; the command is sent when it connects");
        }
    }

    @Test
    public void rowsTheWatchSentNothingForKeepTheirOwnNames() {
        watch(0);
        PowerOffAndRestartActivity power = row("00003");
        // Watch 101 lists two power rows named Restart and Shut down. Watch 103 lists three
        // reminder rows, the second named by the text_jiange string.
        await(() -> power.commandList.size() == 2);
        assertEquals("Restart", power.commandList.get(0).Name);
        assertEquals("Shut down", power.commandList.get(1).Name);
        watch(2);
        RemindersAndAlarmActivity reminders = row("00004");
        await(() -> reminders.commandList.size() == 3);
        assertEquals(app.getString(R.string.text_jiange), reminders.commandList.get(1).Name);
    }

    @Test
    public void positioningModeIntervalAndWindow() {
        watch(0);
        LocationActivity location = row("00002");
        PositioningActivity positioning = tap(location, location.commandList, "00030");
        // The interval shows as its value followed by the text_minute string, here "20" plus that
        // string.
        assertEquals("20" + app.getString(R.string.text_minute), text(positioning, R.id.Reward_TextView));

        // Switching positioning off sends "1440" for 0003 and shows text_off; switching it on
        // again sends the earlier "20".
        press(positioning.findViewById(R.id.sw_position));
        await(() -> "1440".equals(server().command(101, "0003")));
        await(() -> app.getString(R.string.text_off).equals(text(positioning, R.id.tv_position)));
        press(positioning.findViewById(R.id.sw_position));
        await(() -> "20".equals(server().command(101, "0003")));
        positioning.findViewById(R.id.Reward_RelativeLayout).performClick();
        // The picker opens at the current value 20, and choosing 45 sends "45".
        assertEquals("20", picked());
        pick("45");
        await(() -> "45".equals(server().command(101, "0003")));

        assertEquals("08:00-20:00", text(positioning, R.id.tv_period));
        // The window 08:00-20:00 is shown; pressing its switch sends it with a leading 0, as
        // "0,0800,2000".
        press(positioning.findViewById(R.id.sw_period));
        await(() -> "0,0800,2000".equals(server().command(101, "9203")));
    }

    @Test
    public void lbsSwitchIsKeptOnThePhone() {
        watch(0);
        LocationActivity location = row("00002");
        SwitchActivity lbs = tap(location, location.commandList, "00005");
        press(lbs.findViewById(R.id.sw));
        // The LBS switch is checked only through the ShowLBSCheck preference on the phone.
        assertTrue(SharedPref.getInstance(app).getBoolean("ShowLBSCheck", false));
    }

    @Test
    public void alarmsAreSwitchedOneByOne() {
        watch(0);
        RemindersAndAlarmActivity reminders = row("00004");
        Command_AlarmWatchList_Activity alarms = tap(reminders, reminders.commandList, "9017");
        ListView list = alarms.findViewById(R.id.listView);
        // A ListView creates no children until laid out; populateItems builds them so child 1 can
        // be clicked.
        shadowOf(list).populateItems();
        list.getChildAt(1).findViewById(R.id.Switch_CheckBox).performClick();
        await(() -> json(101, "9017").get(1).getAsJsonObject().get("IsEnable").getAsInt() == 1);
        // Only the second alarm changes: it becomes enabled while the first keeps IsEnable 1.
        assertEquals(1, json(101, "9017").get(0).getAsJsonObject().get("IsEnable").getAsInt());
    }

    @Test
    public void medicineReminderIsSwitchedOff() {
        watch(1);
        RemindersAndAlarmActivity reminders = row("00004");
        Command_AlarmWatchList_Activity medicine = tap(reminders, reminders.commandList, "0310");
        // Code 0310 opens the alarm-list screen, titled with TRCMDClockVC_Medicine.
        assertEquals(app.getString(R.string.TRCMDClockVC_Medicine), medicine.getSupportActionBar().getTitle());
        ListView list = medicine.findViewById(R.id.listView);
        shadowOf(list).populateItems();
        list.getChildAt(0).findViewById(R.id.Switch_CheckBox).performClick();
        await(() -> json(102, "0310").get(0).getAsJsonObject().get("IsEnable").getAsInt() == 0);
    }

    @Test
    public void intervalCommandIsTypedAndSent() {
        watch(0);
        RemindersAndAlarmActivity reminders = row("00004");
        Command_TimeInterval_Activity interval = tap(reminders, reminders.commandList, "1508");
        EditText value = interval.findViewById(R.id.Interval_EditText);
        assertEquals("60", value.getText().toString());
        // An empty field is refused with the IntervalIsEmpty toast, which appears at once without
        // a wait; "30" is then accepted and sent.
        value.setText("");
        interval.findViewById(R.id.Setting_Button).performClick();
        assertEquals(app.getString(R.string.TRCMD_Command_IntervalIsEmpty), ShadowToast.getTextOfLatestToast());
        value.setText("30");
        interval.findViewById(R.id.Setting_Button).performClick();
        await(() -> "30".equals(server().command(101, "1508")));
    }

    @Test
    public void wearReminderAndItsWindow() {
        watch(0);
        RemindersAndAlarmActivity reminders = row("00004");
        Command_RewardSafflower_Activity wear = tap(reminders, reminders.commandList, "9200");
        wear.findViewById(R.id.Reward_RelativeLayout).performClick();
        pick("45");
        wear.findViewById(R.id.Setting_Button).performClick();
        await(() -> "45".equals(server().command(101, "9200")));
        // Pressing the wear window switch sends "0,0830,2200" under 9202.
        press(wear.findViewById(R.id.sw_period));
        await(() -> "0,0830,2200".equals(server().command(101, "9202")));
    }

    @Test
    public void sedentaryReminderIsSwitchedAndEdited() {
        watch(1);
        RemindersAndAlarmActivity reminders = row("00004");
        SedentaryActivity sedentary = tap(reminders, reminders.commandList, "0309");
        RecyclerView list = sedentary.findViewById(R.id.listView);
        await(() -> list.findViewHolderForAdapterPosition(0) != null);
        // The checkbox of row 0 switches the first entry off, while a tap on the row itself opens
        // its editor.
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.Switch_CheckBox).performClick();
        await(() -> json(102, "0309").get(0).getAsJsonObject().get("IsEnable").getAsInt() == 0);

        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Command_ClassTimeEdit_Activity edit = next(sedentary);
        edit.findViewById(R.id.StartTime_RelativeLayout).performClick();
        // The start time becomes 10:00 and is saved as StartTime "10:00" on the first entry; after
        // the result returns, the list still has one item.
        time(10, 0);
        menuSave(edit);
        await(edit::isFinishing);
        assertEquals("10:00", json(102, "0309").get(0).getAsJsonObject().get("StartTime").getAsString());
        back(sedentary, edit);
        assertEquals(1, list.getAdapter().getItemCount());
    }

    /** The reminders screen as the command list's row 0000 opens it: a deleted reminder leaves its list. */
    @Test
    public void remindersScreenShowsTheListLeftAfterADelete() {
        watch(1);
        String value = server().command(102, "0309");
        // The value goes in twice, as raw JSON and as a parsed list wrapped in an ArrayList so it
        // fits a Serializable extra.
        Intent intent = new Intent(app, Command_Remind_Activity.class).putExtra("CmdValue0309", value)
                .putExtra("AlarmWatchsList0309", new ArrayList<>(Arrays.asList(new Gson().fromJson(value, ClassTimeModel[].class))));
        Command_Remind_Activity reminders = Robolectric.buildActivity(Command_Remind_Activity.class, intent).setup().get();
        RecyclerView list = reminders.findViewById(R.id.listView);
        await(() -> list.findViewHolderForAdapterPosition(0) != null);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Command_ClassTimeEdit_Activity delete = next(reminders);
        delete.findViewById(R.id.Delete_RelativeLayout).performClick();
        await(delete::isFinishing);
        back(reminders, delete);
        // Deleting the only entry and handing the result back leaves the list empty.
        assertEquals(0, list.getAdapter().getItemCount());
    }

    @Test
    public void medicalVisitIsAdded() {
        watch(1);
        RemindersAndAlarmActivity reminders = row("00004");
        HospitalRemindActivity visits = tap(reminders, reminders.commandList, "0316");
        visits.findViewById(R.id.add_fence_iv).performClick();
        // The add screen shows a date picker as it starts; confirming it takes the preset date
        // before the text is typed.
        Hospital_RemindEdit_Activity add = next(visits);
        ((DefaultPickerDialog) ShadowDialog.getLatestDialog()).getBtnConfirm().performClick();
        ((EditText) add.findViewById(R.id.et_text)).setText("Dentist");
        menuSave(add);
        await(add::isFinishing);
        // The new visit is stored first in 0316, beside the one seed visit, making two.
        assertEquals("Dentist", json(102, "0316").get(0).getAsJsonObject().get("ReminderContent").getAsString());
        assertEquals(2, json(102, "0316").size());
        back(visits, add);
        RecyclerView list = visits.findViewById(R.id.Fence_RecyclerView);
        // After the result returns, the visits list shows both entries.
        assertEquals(2, list.getAdapter().getItemCount());
    }

    @Test
    public void medicalVisitIsEditedAndDeleted() {
        watch(1);
        RemindersAndAlarmActivity reminders = row("00004");
        HospitalRemindActivity visits = tap(reminders, reminders.commandList, "0316");
        RecyclerView list = visits.findViewById(R.id.Fence_RecyclerView);
        await(() -> list.findViewHolderForAdapterPosition(0) != null);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Hospital_RemindEdit_Activity edit = next(visits);
        // The editor also opens a picker as it starts; dismissing it leaves only the text to
        // change.
        ShadowDialog.getLatestDialog().dismiss();
        ((EditText) edit.findViewById(R.id.et_text)).setText("Cardiologist, room 14");
        menuSave(edit);
        await(edit::isFinishing);
        assertEquals("Cardiologist, room 14", json(102, "0316").get(0).getAsJsonObject().get("ReminderContent").getAsString());
        back(visits, edit);

        await(() -> list.findViewHolderForAdapterPosition(0) != null);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Hospital_RemindEdit_Activity delete = next(visits);
        delete.findViewById(R.id.Delete_RelativeLayout).performClick();
        await(delete::isFinishing);
        // Deleting the one remaining visit leaves 0316 as an empty array.
        assertEquals(0, json(102, "0316").size());
    }
}
