/*
 * Exercises the command list that Home's "more" opens and every screen its rows lead to, for three
 * watches of the signed-in account. The helpers form a chain: home or select pick a watch by list
 * position and wait until the app has stored it, list opens the command list, and tap finds a row
 * by command code and returns the intent it started. Each screen is then built from that intent
 * with start, driven through dialogs with pickTime or choose, and fed its result back with
 * returnTo. Results are checked both in the views, through texts and listed, and in the command
 * values the server stored, through stored or server().command.
 */
package com.welneren.geozoncare.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.welneren.geozoncare.Constant;
import com.welneren.geozoncare.R;
import com.welneren.geozoncare.model.CommandListReturnModel;
import com.welneren.geozoncare.support.Backend;
import com.welneren.geozoncare.utils.DeviceListUtil;
import com.xiaochao.lcrapiddeveloplibrary.cache.SharedPref;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * The command list (Home's "more") and the screens its rows open, against the stand-in server.
 * Watches of the seed by list position: 0 = 101 RU_Z3 online, 1 = 102 RU_W3 offline, 2 = 103 RU_W1.
 */
@RunWith(RobolectricTestRunner.class)
public class CommandListActivityTest extends Backend {
    /**
     * Id of the right-hand menu action, clicked with clickMenuItem to add a row on list screens
     * and to save on edit screens; it is Menu.FIRST + 2, which is 3.
     */
    private static final int RIGHT2 = Menu.FIRST + 2;
    private final Application app = RuntimeEnvironment.getApplication();

    /** Home with the watch at this position of the user's list selected, as the app keeps it. */
    private MainActivity home(int position) {
        // Signs in, stores the chosen list position as the app's selection and then builds home,
        // which reads it.
        signIn(app);
        SharedPref sp = SharedPref.getInstance(app);
        sp.putInt(Constant.Device.SelectorPosition, position);
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Position 0 gives serial ...101 and device 101; the one-digit suffix holds only for
        // positions 0 to 8.
        String serial = "86000000000010" + (position + 1);
        // Waits until home has stored the selected watch's IMEI and its version, because the
        // command rows depend on the version (a 4G watch gets 9204).
        await(() -> serial.equals(sp.getString(Constant.Device.IMEI, "")) && !sp.getString(serial + "Version", "").isEmpty());
        return home;
    }

    /** The watch at this position selected as the app does, for the screens that other screens open. */
    private void select(int position) {
        signIn(app);
        SharedPref.getInstance(app).putInt(Constant.Device.SelectorPosition, position);
        // Fetches the account's watch list the way the app does, which stores the selected device;
        // position 1 should give DeviceID 102.
        new DeviceListUtil(app).personDeviceList();
        await(() -> SharedPref.getInstance(app).getInt(Constant.Device.DeviceID, -1) == 101 + position);
    }

    /** The command list as Home's "more" opens it. */
    private CommandListActivity list(int position) {
        MainActivity home = home(position);
        home.findViewById(R.id.more_ll).performClick();
        // The more button's started intent is consumed here and the command list is built from it.
        CommandListActivity list = start(CommandListActivity.class, shadowOf(home).getNextStartedActivity());
        RecyclerView rv = list.findViewById(R.id.recyclerView);
        // Rows arrive from the server, so the test waits until the adapter has at least one.
        await(() -> rv.getAdapter().getItemCount() > 0);
        return list;
    }

    private static View row(CommandListActivity list, int i) {
        RecyclerView rv = list.findViewById(R.id.recyclerView);
        // Scrolling alone does not create views; the fixed 480×800 measure and layout make the
        // RecyclerView bind the holder at position i, without which
        // findViewHolderForAdapterPosition could return null.
        rv.scrollToPosition(i);
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 480, 800);
        return rv.findViewHolderForAdapterPosition(i).itemView;
    }

    /** Taps the row of this code; the intent of the screen it started. */
    private static Intent tap(CommandListActivity list, String code) {
        // Searches commandList in order and taps the first row whose Code matches; if no code
        // matches it fails the test instead of returning null.
        for (int i = 0; i < list.commandList.size(); i++) {
            if (code.equals(list.commandList.get(i).Code)) {
                row(list, i).performClick();
                // getNextStartedActivity removes the intent from the queue, so a later call sees
                // only later starts.
                return shadowOf(list).getNextStartedActivity();
            }
        }
        throw new AssertionError("No row " + code);
    }

    private static <T extends Activity> T start(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** The texts shown under a view, joined by "|". */
    private static String texts(View v) {
        // A TextView yields its text as is; a group yields each visible child's text followed by
        // '|', so a row with "Dad" and a number gives "Dad|number|", and hidden children are left
        // out.
        if (v instanceof TextView) return ((TextView) v).getText().toString();
        StringBuilder s = new StringBuilder();
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (((ViewGroup) v).getChildAt(i).getVisibility() == View.VISIBLE) s.append(texts(((ViewGroup) v).getChildAt(i))).append('|');
            }
        }
        return s.toString();
    }

    private static String listed(Activity screen) {
        ListView lv = screen.findViewById(R.id.listView);
        StringBuilder s = new StringBuilder();
        // Builds each list row through the adapter with no recycled view and writes one line per
        // row, each ending in '\n'.
        for (int i = 0; i < lv.getAdapter().getCount(); i++) s.append(texts(lv.getAdapter().getView(i, null, lv))).append('\n');
        return s.toString();
    }

    /** Sets the time of the open time picker and confirms it. */
    private static void pickTime(int hour, int minute) {
        // Assumes the most recent dialog is the time picker opened by the previous tap; the
        // positive button is what delivers the time to the screen.
        TimePickerDialog d = (TimePickerDialog) ShadowDialog.getLatestDialog();
        d.updateTime(hour, minute);
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    private static JsonArray stored(int device, String code) {
        // The server keeps the command value as JSON text, which is parsed here as an array; a
        // value that is not an array makes the parse fail.
        return JsonParser.parseString(server().command(device, code)).getAsJsonArray();
    }

    /** The screen a result-returning screen returns to gets its result. */
    private static void returnTo(Activity caller, Intent request, Activity done) {
        // A screen must have finished before its result is delivered, and receiveResult hands the
        // result code and intent to the caller as onActivityResult would receive them.
        assertTrue(done.isFinishing());
        shadowOf(caller).receiveResult(request, shadowOf(done).getResultCode(), shadowOf(done).getResultIntent());
    }

    /** The number picker of the open dialog. */
    private static NumberPicker picker() {
        Dialog d = ShadowDialog.getLatestDialog();
        // Searches the latest dialog's view tree depth-first for the first NumberPicker, or
        // returns null if there is none.
        return find(d.getWindow().getDecorView());
    }

    private static NumberPicker find(View v) {
        if (v instanceof NumberPicker) return (NumberPicker) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                NumberPicker p = find(((ViewGroup) v).getChildAt(i));
                if (p != null) return p;
            }
        }
        return null;
    }

    /** Chooses a row of the open picker and confirms it. */
    private static void choose(int row) {
        // setValue changes only the picker; the positive button is what makes the screen take the
        // value.
        picker().setValue(row);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the work the click posted to the main looper, so the screen has applied the choice
        // before the next assertion.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void everyRowShowsItsNameAndOpensItsScreenWithItsValue() {
        // Expected screen for each command code; 0031 is missing because its screen depends on the
        // watch type and is chosen below.
        Map<String, Class<?>> screens = new HashMap<>();
        screens.put("9016", Command_PhoneBookList_Activity.class);
        screens.put("9204", Command_PhoneBookList_Activity.class);
        screens.put("00001", HrAndPressureActivity.class);
        screens.put("00002", LocationActivity.class);
        screens.put("00003", PowerOffAndRestartActivity.class);
        screens.put("00004", RemindersAndAlarmActivity.class);
        screens.put("9018", Command_SetTips_Activity.class);
        screens.put("9119", Command_SetTips_Activity.class);
        screens.put("9118", Command_SetTips_Activity.class);
        screens.put("2812", Command_ClassTimeList_Activity.class);
        screens.put("0117", Command_ClassTimeList_Activity.class);
        for (String s : new String[]{"9008", "0115", "0144", "9117", "9209"}) screens.put(s, SwitchActivity.class);
        screens.put("00007", SendSMSActivity.class);
        screens.put("11119", PhotoListActivity.class);
        screens.put("4004", ScheduleActivity.class);
        screens.put("9876", CallLogActivity.class);
        screens.put("9113", SwitchPlusIntervalActivity.class);
        // Expected row codes in display order, one array per list position: watch 101, 102 and
        // 103.
        String[][] rows = {
                {"9204", "00002", "00003", "00004", "0031", "9018", "9008", "0115", "00007", "0117", "11119", "9119", "9118", "9117", "4004", "9876", "9209"},
                {"9016", "00001", "00002", "00003", "00004", "0031", "9018", "2812", "9008", "0115", "00007"},
                {"9016", "00002", "00003", "00004", "0031", "9018", "9008", "0115", "0144", "00007", "0117", "11119", "9113", "4004"}};
        for (int position = 0; position < 3; position++) {
            CommandListActivity list = list(position);
            int device = 101 + position;
            // The row count must match exactly, so an extra or missing command fails before the
            // rows are compared.
            assertEquals(rows[position].length, list.commandList.size());
            Set<String> titles = new HashSet<>();
            for (int i = 0; i < rows[position].length; i++) {
                String code = rows[position][i];
                // Joining a row's visible texts without the '|' separators must give the command's
                // Name, so the row shows its title and nothing else.
                assertEquals(list.commandList.get(i).Name, texts(row(list, i)).replace("|", ""));
                titles.add(list.commandList.get(i).Name);
                Intent started = tap(list, code);
                // The fall alarm of RU_W3 is a switch, the 0031 row of the other types takes a photo.
                Class<?> screen = code.equals("0031") ? (position == 1 ? SwitchActivity.class : Command_SetTips_Activity.class) : screens.get(code);
                assertEquals(code, screen.getName(), started.getComponent().getClassName());
                // The photo list gets the watch serial instead of a command value, and 9204 is
                // skipped here; every other screen gets its CmdCode and the value the server
                // stores, with a missing value expected as "".
                if (code.equals("11119")) {
                    assertEquals("86000000000010" + (position + 1), started.getStringExtra("SerialNumber"));
                } else if (!code.equals("9204")) {
                    assertEquals(code, started.getStringExtra("CmdCode"));
                    String value = server().command(device, code);
                    assertEquals(code, value == null ? "" : value, started.getStringExtra("CmdValue"));
                }
            }
            // The set holds as many names as there are rows only if no two rows share a title.
            assertEquals("one title a row", rows[position].length, titles.size());
        }
    }

    @Test
    public void contactsAreAddedWithARelationAvatarEditedAndDeleted() {
        // Position 2 is watch 103, whose contacts are under 9016.
        CommandListActivity list = list(2);
        Intent request = tap(list, "9016");
        Command_PhoneBookList_Activity book = start(Command_PhoneBookList_Activity.class, request);
        assertEquals("Mom|+79161234567|\nDad|+79167654321|\nGrandma|+79031112233|\n", listed(book));

        shadowOf(book).clickMenuItem(RIGHT2);
        Intent addIntent = shadowOf(book).getNextStartedActivity();
        Command_PhoneBookEdit_Activity add = start(Command_PhoneBookEdit_Activity.class, addIntent);
        add.findViewById(R.id.PhoneBook_Select).performClick();
        // Picking from the phone book only starts the system ACTION_PICK; the test does not finish
        // the pick.
        assertEquals(Intent.ACTION_PICK, shadowOf(add).getNextStartedActivity().getAction());
        add.findViewById(R.id.iv_avatar).performClick();
        Intent relationIntent = shadowOf(add).getNextStartedActivity();
        AddDeviceRelationActivity relation = start(AddDeviceRelationActivity.class, relationIntent);
        // Choosing a relation fills the name with that relation's label and, as the stored contact
        // shows, sets the contact's icon to 2.
        relation.findViewById(R.id.relation_sister_tv).performClick();
        returnTo(add, relationIntent, relation);
        assertEquals(app.getString(R.string.AddDevice_Relation_Sister), ((EditText) add.findViewById(R.id.Name_EditText)).getText().toString());
        ((EditText) add.findViewById(R.id.Number_EditText)).setText("+79990001122");
        shadowOf(add).clickMenuItem(RIGHT2);
        await(add::isFinishing);
        // The new contact is stored at index 0 on the server and is also listed first.
        JsonObject added = stored(103, "9016").get(0).getAsJsonObject();
        assertEquals("+79990001122", added.get("Number").getAsString());
        assertEquals(2, added.get("Icon").getAsInt());
        returnTo(book, addIntent, add);
        assertTrue(listed(book).startsWith(app.getString(R.string.AddDevice_Relation_Sister) + "|+79990001122|\nMom|"));

        ListView lv = book.findViewById(R.id.listView);
        // The new contact now sits at row 0 and Mom at row 1, so row 2 is Dad.
        lv.performItemClick(null, 2, 2);
        Intent editIntent = shadowOf(book).getNextStartedActivity();
        Command_PhoneBookEdit_Activity edit = start(Command_PhoneBookEdit_Activity.class, editIntent);
        assertEquals("Dad", ((EditText) edit.findViewById(R.id.Name_EditText)).getText().toString());
        ((Switch) edit.findViewById(R.id.Switch_Switch)).setChecked(false);
        ((EditText) edit.findViewById(R.id.Number_EditText)).setText("+79160000000");
        shadowOf(edit).clickMenuItem(RIGHT2);
        await(edit::isFinishing);
        returnTo(book, editIntent, edit);
        // Turning the switch off stores SosFlag 0 for the contact at index 2, Dad.
        assertEquals(0, stored(103, "9016").get(2).getAsJsonObject().get("SosFlag").getAsInt());
        assertTrue(listed(book).contains("Dad|+79160000000|"));

        // Row 1 is Mom; deleting her leaves 3 of the 4 stored contacts.
        lv.performItemClick(null, 1, 1);
        Intent deleteIntent = shadowOf(book).getNextStartedActivity();
        Command_PhoneBookEdit_Activity delete = start(Command_PhoneBookEdit_Activity.class, deleteIntent);
        delete.findViewById(R.id.Delete_RelativeLayout).performClick();
        await(delete::isFinishing);
        returnTo(book, deleteIntent, delete);
        assertEquals(3, stored(103, "9016").size());
        assertFalse(listed(book).contains("Mom"));
    }

    /** A 4G watch (its version says "4G|") keeps its contacts under 9204, built from 9016 until it has some. */
    @Test
    public void contactsOfA4GWatchAreSentInItsOwnForm() {
        // Position 0 is watch 101, the 4G watch; its list shows the same contacts as the 9016
        // watches.
        Command_PhoneBookList_Activity book = start(Command_PhoneBookList_Activity.class, tap(list(0), "9204"));
        assertEquals("Mom|+79161234567|\nDad|+79167654321|\nGrandma|+79031112233|\n", listed(book));
        ((ListView) book.findViewById(R.id.listView)).performItemClick(null, 1, 1);
        Intent editIntent = shadowOf(book).getNextStartedActivity();
        Command_PhoneBookEdit_Activity edit = start(Command_PhoneBookEdit_Activity.class, editIntent);
        ((EditText) edit.findViewById(R.id.Number_EditText)).setText("+79160000000");
        shadowOf(edit).clickMenuItem(RIGHT2);
        await(edit::isFinishing);
        // The 9204 value is written as comma-separated entries whose fields are separated by '|';
        // the prefix shows that the first entry is unchanged and the second carries the edited
        // number.
        assertTrue(server().command(101, "9204").startsWith("004d006f006d|1|1|+79161234567|1,004400610064|0|1|+79160000000|1,"));
        returnTo(book, editIntent, edit);
        assertTrue(listed(book).contains("Dad|+79160000000|"));
    }

    @Test
    public void classTimesAreAddedWithTheirWeekDaysAndDeleted() {
        CommandListActivity list = list(0);
        // Watch 101 already has class times, and the first one is listed first.
        Command_ClassTimeList_Activity times = start(Command_ClassTimeList_Activity.class, tap(list, "0117"));
        assertTrue(listed(times).startsWith("08:30-12:30|"));

        shadowOf(times).clickMenuItem(RIGHT2);
        Intent addIntent = shadowOf(times).getNextStartedActivity();
        Command_ClassTimeEdit_Activity add = start(Command_ClassTimeEdit_Activity.class, addIntent);
        add.findViewById(R.id.StartTime_RelativeLayout).performClick();
        pickTime(16, 0);
        add.findViewById(R.id.EndTime_RelativeLayout).performClick();
        // An end time before the start time is refused with the 0117 tip toast, and a valid end
        // time is then picked again.
        pickTime(15, 0);
        assertEquals(app.getString(R.string.TRCMD_Command_0117Tips), ShadowToast.getTextOfLatestToast());
        add.findViewById(R.id.EndTime_RelativeLayout).performClick();
        pickTime(17, 30);
        add.findViewById(R.id.Weeks_RelativeLayout).performClick();
        Intent weekIntent = shadowOf(add).getNextStartedActivity();
        WeekSelectActivity week = start(WeekSelectActivity.class, weekIntent);
        // Ticking week1 and week3 is stored as Weeks "13" and listed as Monday and Wednesday.
        week.findViewById(R.id.week1).performClick();
        week.findViewById(R.id.week3).performClick();
        shadowOf(week).clickMenuItem(RIGHT2);
        returnTo(add, weekIntent, week);
        shadowOf(add).clickMenuItem(RIGHT2);
        await(add::isFinishing);
        // Two times already exist, so the new one is stored at index 2 and listed last.
        JsonObject added = stored(101, "0117").get(2).getAsJsonObject();
        assertEquals("16:00|17:30|13", added.get("StartTime").getAsString() + "|" + added.get("EndTime").getAsString() + "|" + added.get("Weeks").getAsString());
        returnTo(times, addIntent, add);
        assertTrue(listed(times).endsWith("16:00-17:30|" + app.getString(R.string.App_tips_Monday) + " " + app.getString(R.string.App_tips_Wensday) + "|\n"));

        ((ListView) times.findViewById(R.id.listView)).performItemClick(null, 0, 0);
        Intent deleteIntent = shadowOf(times).getNextStartedActivity();
        Command_ClassTimeEdit_Activity delete = start(Command_ClassTimeEdit_Activity.class, deleteIntent);
        delete.findViewById(R.id.Delete_RelativeLayout).performClick();
        await(delete::isFinishing);
        returnTo(times, deleteIntent, delete);
        assertEquals(2, stored(101, "0117").size());
        assertTrue(listed(times).startsWith("13:30-15:00|"));
    }

    @Test
    public void doNotDisturbRunsPastMidnightAndIsKeptForAnOfflineWatch() {
        CommandListActivity list = list(1);
        // Position 1 is watch 102, which is offline; its single do-not-disturb window runs from
        // 22:00 to 07:00, across midnight.
        Command_ClassTimeList_Activity times = start(Command_ClassTimeList_Activity.class, tap(list, "2812"));
        assertEquals("22:00-07:00|\n", listed(times));
        ((ListView) times.findViewById(R.id.listView)).performItemClick(null, 0, 0);
        Intent editIntent = shadowOf(times).getNextStartedActivity();
        Command_ClassTimeEdit_Activity edit = start(Command_ClassTimeEdit_Activity.class, editIntent);
        // The do-not-disturb editor hides the week-day row that class times have.
        assertEquals(View.GONE, edit.findViewById(R.id.Weeks_RelativeLayout).getVisibility());
        edit.findViewById(R.id.StartTime_RelativeLayout).performClick();
        pickTime(23, 15);
        shadowOf(edit).clickMenuItem(RIGHT2);
        await(edit::isFinishing);
        // The new start time is stored on the server even though the watch is offline.
        assertEquals("23:15", stored(102, "2812").get(0).getAsJsonObject().get("StartTime").getAsString());
        returnTo(times, editIntent, edit);
        assertEquals("23:15-07:00|\n", listed(times));
    }

    @Test
    public void switchesSendTheirNewState() {
        CommandListActivity w3 = list(1);
        // On watch 102 the 0031 row opens a switch, which starts checked.
        SwitchActivity fall = start(SwitchActivity.class, tap(w3, "0031"));
        Switch sw = fall.findViewById(R.id.sw);
        assertTrue(sw.isChecked());
        // Toggling the switch sends the new state at once with no save step, and the server stores
        // "0".
        sw.setChecked(false);
        await(() -> "0".equals(server().command(102, "0031")));

        CommandListActivity z3 = list(0);
        SwitchActivity hideGames = start(SwitchActivity.class, tap(z3, "9117"));
        ((Switch) hideGames.findViewById(R.id.sw)).setChecked(false);
        await(() -> "0".equals(server().command(101, "9117")));
        // For watch 101 the sent command is confirmed by a toast.
        assertEquals("The command was sent", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void tipsScreensSendTheirCommand() {
        CommandListActivity list = list(0);
        // Each of the four tips screens sends its command from the same button.
        for (String code : new String[]{"9018", "0031", "9119", "9118"}) {
            Command_SetTips_Activity tips = start(Command_SetTips_Activity.class, tap(list, code));
            // Resetting the toast count makes a count of 1 mean this screen's confirmation and
            // nothing earlier.
            ShadowToast.reset();
            tips.findViewById(R.id.Setting_Button).performClick();
            await(() -> ShadowToast.shownToastCount() == 1);
            assertEquals("The command was sent", ShadowToast.getTextOfLatestToast());
        }
        Command_SetTips_Activity find = start(Command_SetTips_Activity.class, tap(list, "9018"));
        // The 9018 screen labels its button with the find text.
        assertEquals(app.getString(R.string.TRCMD_Command_find), ((TextView) find.findViewById(R.id.Setting_Button)).getText().toString());
    }

    @Test
    public void temperatureWatchSendsItsSwitchAndHours() {
        // Position 2 is watch 103; its 9113 screen opens showing 2 hours.
        SwitchPlusIntervalActivity temperature = start(SwitchPlusIntervalActivity.class, tap(list(2), "9113"));
        assertEquals("2" + app.getString(R.string.App_Hour), ((TextView) temperature.findViewById(R.id.Reward_TextView)).getText().toString());
        temperature.findViewById(R.id.Reward_RelativeLayout).performClick();
        // Choosing row 2 sends "1,180": the switch state, then the chosen value.
        choose(2);
        await(() -> "1,180".equals(server().command(103, "9113")));
        ((Switch) temperature.findViewById(R.id.sw)).setChecked(false);
        // Turning the switch off resends the same value with the switch part set to 0.
        await(() -> "0,180".equals(server().command(103, "9113")));
    }

    @Test
    public void networkSwitchOpensTheSmsToTheWatch() {
        SendSMSActivity sms = start(SendSMSActivity.class, tap(list(0), "00007"));
        sms.findViewById(R.id.Off_Button).performClick();
        Intent sent = shadowOf(sms).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, sent.getAction());
        assertEquals("smsto:+79260000101", sent.getDataString());
        assertEquals("#closenet#", sent.getStringExtra("sms_body"));
    }

    /** The measuring interval as HrAndPressureActivity opens it (0125: 0, 10 ... 120 minutes). */
    @Test
    public void intervalPickerOpensAtTheStoredValueAndSendsTheChosenOne() {
        // Selects watch 102 and builds the screen with the extras that HrAndPressureActivity
        // passes.
        select(1);
        Intent intent = new Intent(app, Command_RewardSafflower_Activity.class).putExtra("CmdCode", "0125")
                .putExtra("CmdValue", server().command(102, "0125")).putExtra("CmdName", "").putExtra("SMSType", 0).putExtra("SMSContent", "");
        Command_RewardSafflower_Activity interval = start(Command_RewardSafflower_Activity.class, intent);
        interval.findViewById(R.id.Reward_RelativeLayout).performClick();
        // Picker index i stands for i × 10 minutes, so the stored 60 opens at 6 and index 9 sends
        // "90".
        assertEquals(6, picker().getValue());
        choose(9);
        interval.findViewById(R.id.Setting_Button).performClick();
        await(() -> "90".equals(server().command(102, "0125")));
    }

    /** With no stored value the interval screen shows its default; the picker opens at it and the button sends it. */
    @Test
    public void intervalWithoutAStoredValueSendsTheShownDefault() {
        select(1);
        Intent intent = new Intent(app, Command_RewardSafflower_Activity.class).putExtra("CmdCode", "0125")
                .putExtra("CmdValue", "").putExtra("CmdName", "").putExtra("SMSType", 0).putExtra("SMSContent", "");
        Command_RewardSafflower_Activity interval = start(Command_RewardSafflower_Activity.class, intent);
        // An empty CmdValue makes the screen show 10 minutes, which the picker opens at index 1.
        assertEquals("10" + app.getString(R.string.text_minute), ((TextView) interval.findViewById(R.id.Reward_TextView)).getText().toString());
        interval.findViewById(R.id.Reward_RelativeLayout).performClick();
        assertEquals(1, picker().getValue());
        // Pressing the button without touching the picker sends the shown default.
        interval.findViewById(R.id.Setting_Button).performClick();
        await(() -> "10".equals(server().command(102, "0125")));
    }

    /** The wear reminder of an RU_Z3 with its time window, as RemindersAndAlarmActivity opens it. */
    @Test
    public void timeWindowIsEditedAndSent() {
        select(0);
        // The wear screen finds its time window in CompleteData, so the 9202 item carries its
        // stored value.
        ArrayList<CommandListReturnModel.ItemsBean> all = new ArrayList<>();
        CommandListReturnModel.ItemsBean period = new CommandListReturnModel.ItemsBean();
        period.Code = "9202";
        period.CmdValue = server().command(101, "9202");
        all.add(period);
        Intent intent = new Intent(app, Command_RewardSafflower_Activity.class).putExtra("CmdCode", "9200")
                .putExtra("CmdValue", server().command(101, "9200")).putExtra("CmdName", "").putExtra("CompleteData", all);
        Command_RewardSafflower_Activity wear = start(Command_RewardSafflower_Activity.class, intent);
        assertEquals("08:30-22:00", ((TextView) wear.findViewById(R.id.tv_period)).getText().toString());
        wear.findViewById(R.id.ll_period).performClick();
        Intent periodIntent = shadowOf(wear).getNextStartedActivity();
        Command_PeriodTimeEdit_Activity edit = start(Command_PeriodTimeEdit_Activity.class, periodIntent);
        edit.findViewById(R.id.EndTime_RelativeLayout).performClick();
        // Ending at 21:05 stores "1,0830,2105": times are written as hhmm with the colon dropped.
        pickTime(21, 5);
        shadowOf(edit).clickMenuItem(RIGHT2);
        await(edit::isFinishing);
        assertEquals("1,0830,2105", server().command(101, "9202"));
        returnTo(wear, periodIntent, edit);
        assertEquals("08:30-21:05", ((TextView) wear.findViewById(R.id.tv_period)).getText().toString());
    }

    /** Home's call menu, "audio monitoring": the watch calls the user's phone back; an RU_W1 gets its phone book again. */
    @Test
    public void callBackSendsTheUsersPhoneAndDialsTheWatch() {
        MainActivity home = home(2);
        // Blanks watch 103's stored 9016 value, so the later "[]" can only come from the call-back
        // sending the phone book again.
        for (JsonElement c : server().table("commands")) {
            JsonObject command = c.getAsJsonObject();
            if (command.get("DeviceId").getAsInt() == 103 && command.get("Code").getAsString().equals("9016")) command.addProperty("CmdValue", "");
        }
        home.findViewById(R.id.call_ll).performClick();
        ListView choices = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        // The call-back entry is the last item of the call menu.
        choices.performItemClick(null, choices.getCount() - 1, 0);
        Command_SetNumber_Activity callBack = start(Command_SetNumber_Activity.class, shadowOf(home).getNextStartedActivity());
        shadowOf(home).clearNextStartedActivities(); // Home's permission request
        EditText number = callBack.findViewById(R.id.Interval_EditText);
        // The field is filled with the account's own phone once the user data arrives, so the test
        // polls for it.
        await(() -> number.getText().toString().equals("+79161234567"));
        callBack.findViewById(R.id.Setting_Button).performClick();
        await(() -> shadowOf(callBack).peekNextStartedActivity() != null);
        // After sending, the screen dials the watch's own number and the server stores the user's
        // phone under 0084.
        assertEquals("tel:+79260000103", shadowOf(callBack).getNextStartedActivity().getDataString());
        assertEquals("+79161234567", server().command(103, "0084"));
        await(() -> "[]".equals(server().command(103, "9016")));
    }

    /** Call-back for an account with no phone of its own: the field shows no "null" to send. */
    @Test
    public void callBackOfAnAccountWithoutAPhoneOffersNoNull() {
        select(0);
        // Removes the phone from the first account record, so the account has no number to offer.
        server().table("users").get(0).getAsJsonObject().remove("CellPhone");
        Intent intent = new Intent(app, Command_SetNumber_Activity.class).putExtra("CmdCode", "0084").putExtra("CmdValue", "+79990001122").putExtra("CmdName", "");
        EditText number = start(Command_SetNumber_Activity.class, intent).findViewById(R.id.Interval_EditText);
        // Waits until the field no longer starts with "+", then expects it empty rather than
        // holding the text "null".
        await(() -> !number.getText().toString().startsWith("+"));
        assertEquals("", number.getText().toString());
    }
}
