/*
 * Drives the safe-area, history-track, light, call-log and class-schedule screens through
 * Robolectric. It checks both what the screens show and what ends up in the server tables and
 * commands that server() exposes. Each test first selects a seed watch with watch, then reaches
 * its screen by tapping command-list rows (row, tap) or by building the activity from an Intent.
 * It steps through dialogs and result screens with the helpers imported from CommandSubMenusTest.
 * Server writes land asynchronously, so checks that depend on one go through await instead of a
 * direct assert. Preferences written before a screen starts, such as MapType or the schedule data,
 * choose which screen or data it loads.
 */
package com.welneren.geozoncare.ui.activity;

import static com.welneren.geozoncare.ui.activity.CommandSubMenusTest.app;
import static com.welneren.geozoncare.ui.activity.CommandSubMenusTest.back;
import static com.welneren.geozoncare.ui.activity.CommandSubMenusTest.menuSave;
import static com.welneren.geozoncare.ui.activity.CommandSubMenusTest.next;
import static com.welneren.geozoncare.ui.activity.CommandSubMenusTest.pick;
import static com.welneren.geozoncare.ui.activity.CommandSubMenusTest.press;
import static com.welneren.geozoncare.ui.activity.CommandSubMenusTest.row;
import static com.welneren.geozoncare.ui.activity.CommandSubMenusTest.tap;
import static com.welneren.geozoncare.ui.activity.CommandSubMenusTest.text;
import static com.welneren.geozoncare.ui.activity.CommandSubMenusTest.time;
import static com.welneren.geozoncare.ui.activity.CommandSubMenusTest.watch;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.google.android.gms.maps.GoogleMap;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.welneren.geozoncare.R;
import com.welneren.geozoncare.model.CommandListReturnModel;
import com.welneren.geozoncare.support.Backend;
import com.xiaochao.lcrapiddeveloplibrary.cache.SharedPref;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

/**
 * The screens the location menu and the command list open: safe areas, history track, light,
 * call log and class schedule, against the stand-in backend.
 */
@RunWith(RobolectricTestRunner.class)
public class CommandScreensTest extends Backend {

    /**
     * Opens the safe-area list of watch 101 through the location menu's row 1111. It returns only
     * once both seed fences are in the adapter, so callers can use rows 0 and 1 at once.
     */
    private static FenceListActivity fences() {
        watch(0);
        LocationActivity location = row("00002");
        FenceListActivity fences = tap(location, location.commandList, "1111");
        await(() -> ((RecyclerView) fences.findViewById(R.id.Fence_RecyclerView)).getAdapter().getItemCount() == 2);
        return fences;
    }

    private static JsonObject fence(int id) {
        // Scans the server's fences table for the FenceId on every call, so it reflects the latest
        // write. It returns null once the id is gone, which is how the delete test detects
        // removal.
        for (JsonElement f : server().table("fences")) if (f.getAsJsonObject().get("FenceId").getAsInt() == id) return f.getAsJsonObject();
        return null;
    }

    private static View fenceRow(FenceListActivity screen, int position) {
        RecyclerView list = screen.findViewById(R.id.Fence_RecyclerView);
        // RecyclerView binds rows lazily, so a row not yet laid out has a null holder; waiting for
        // the holder keeps the following itemView read from failing.
        await(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Fills the safe-area dialog on screen and presses one of its buttons. */
    private static void fenceDialog(String name, String radius, int button) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // A null name or radius leaves that field as the dialog filled it. This lets the delete
        // step press button3 without touching the inputs.
        if (name != null) ((EditText) dialog.findViewById(R.id.Name_EditText)).setText(name);
        if (radius != null) ((EditText) dialog.findViewById(R.id.Radius_EditText)).setText(radius);
        dialog.findViewById(button).performClick();
    }

    @Test
    public void safeAreasAreListedSwitchedAndEdited() {
        FenceListActivity screen = fences();
        AMap map = ((MapView) screen.findViewById(R.id.map)).getMap();
        // Each seed fence is drawn as one circle on the AMap view, so two fences give two circles.
        assertEquals(2, map.getCircles().size());
        // The row label joins the name and the radius in metres: Home with 200 gives "Home (200
        // m)".
        assertEquals("Home (200 m)", ((TextView) fenceRow(screen, 0).findViewById(R.id.Name_TextView)).getText().toString());

        // Checking the box of the second row turns fence 2 on at the server; the wait ends when
        // its InUse reads true.
        fenceRow(screen, 1).findViewById(R.id.Switch_CheckBox).performClick();
        await(() -> fence(2).get("InUse").getAsBoolean());

        fenceRow(screen, 0).performClick();
        // button1 is the dialog's positive button; it saves the new name and radius 250 for fence
        // 1.
        fenceDialog("Home and yard", "250", android.R.id.button1);
        await(() -> fence(1).get("FenceName").getAsString().equals("Home and yard"));
        assertEquals(250, fence(1).get("Radius").getAsInt());
        // The saved latitude equals the map camera's centre and not any typed value, so it is
        // compared with the camera target within 1e-6.
        assertEquals(map.getCameraPosition().target.latitude, fence(1).get("Latitude").getAsDouble(), 1e-6);
        // The list refreshes after the save, so the label changes to the new name and radius,
        // "Home and yard (250 m)".
        await(() -> ((TextView) fenceRow(screen, 0).findViewById(R.id.Name_TextView)).getText().toString().equals("Home and yard (250 m)"));
    }

    @Test
    public void safeAreasAreAddedAndDeleted() {
        FenceListActivity screen = fences();
        screen.findViewById(R.id.add_fence_iv).performClick();
        fenceDialog("Park", "150", android.R.id.button1);
        // The new fence is stored as id 3 and bound to device 101, the watch selected by watch(0).
        await(() -> server().table("fences").size() == 3);
        JsonObject park = fence(3);
        assertEquals("Park", park.get("FenceName").getAsString());
        assertEquals(101, park.get("DeviceId").getAsInt());
        assertEquals(150, park.get("Radius").getAsInt());
        await(() -> ((RecyclerView) screen.findViewById(R.id.Fence_RecyclerView)).getAdapter().getItemCount() == 3);

        fenceRow(screen, 0).performClick();
        // button3 is the dialog's neutral button; here it deletes fence 1 and leaves the fields
        // untouched.
        fenceDialog(null, null, android.R.id.button3);
        await(() -> fence(1) == null);
        // Deleting one of three fences leaves two circles on the map.
        await(() -> ((MapView) screen.findViewById(R.id.map)).getMap().getCircles().size() == 2);
    }

    @Test
    public void aSafeAreaWithoutANameIsRefused() {
        FenceListActivity screen = fences();
        screen.findViewById(R.id.add_fence_iv).performClick();
        // A name of a single space counts as missing: the App_InputFullInfo toast is shown and the
        // table keeps its two fences.
        fenceDialog(" ", "150", android.R.id.button1);
        // Idling the main looper runs posted work, so the toast exists before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(app.getString(R.string.App_InputFullInfo), ShadowToast.getTextOfLatestToast());
        assertEquals(2, server().table("fences").size());
    }

    @Test
    public void historyTrackOfAChosenDay() {
        watch(0);
        // MapType 0 makes row 2222 open HistoryActivity on AMap, while MapType 1 in the next test
        // opens HistoryGoogleActivity.
        SharedPref.getInstance(app).putInt("MapType", 0);
        LocationActivity location = row("00002");
        HistoryActivity history = tap(location, location.commandList, "2222");
        AMap map = ((MapView) history.findViewById(R.id.map)).getMap();
        // Today's track is one polyline of six points, and the camera is centred on longitude
        // 37.619.
        await(() -> map.getPolylines().size() == 1);
        assertEquals(6, map.getPolylines().get(0).getPoints().size());
        assertEquals(37.619, map.getCameraPosition().target.longitude, 1e-6);

        history.findViewById(R.id.date_tv).performClick();
        // Choosing yesterday in the date dialog reloads the track, which then has three points.
        // The date label shows the day as %tF, that is yyyy-MM-dd.
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, -1);
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        dialog.updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        dialog.getButton(Dialog.BUTTON_POSITIVE).performClick();
        await(() -> map.getPolylines().size() == 1 && map.getPolylines().get(0).getPoints().size() == 3);
        assertEquals(String.format("%tF", day), text(history, R.id.date_tv));
    }

    @Test
    public void historyTrackOnTheGoogleMap() {
        watch(0);
        SharedPref.getInstance(app).putInt("MapType", 1);
        LocationActivity location = row("00002");
        HistoryGoogleActivity history = tap(location, location.commandList, "2222");
        // getMapAsync hands over the GoogleMap in a later callback, so the wait checks the
        // reference for null before reading polylines.
        AtomicReference<GoogleMap> map = new AtomicReference<>();
        ((com.google.android.gms.maps.MapView) history.findViewById(R.id.map)).getMapAsync(map::set);
        await(() -> map.get() != null && map.get().getPolylines().size() == 1);
        assertEquals(6, map.get().getPolylines().get(0).getPoints().size());
    }

    @Test
    public void lightSwitchWindowFrequencyAndDuration() {
        // No seed watch is of the light types (PT01, PT03): the screen is started as their row 00092 starts it.
        watch(0);
        // Builds the four rows the screen reads from CompleteData. 9205 is "0", 9206 is
        // "1,0700,2000", 9207 is "20", and 9208 is "1,30", which the screen shows as "30 M".
        List<CommandListReturnModel.ItemsBean> data = new ArrayList<>();
        for (String[] c : new String[][]{{"9205", "0"}, {"9206", "1,0700,2000"}, {"9207", "20"}, {"9208", "1,30"}}) {
            CommandListReturnModel.ItemsBean item = new CommandListReturnModel.ItemsBean();
            item.Code = c[0];
            item.CmdValue = c[1];
            data.add(item);
        }
        Intent intent = new Intent(app, BlnControlActivity.class).putExtra("CmdValue", (String) null).putExtra("CmdName", app.getString(R.string.text_00092_title))
                .putExtra("CmdCode", "00092").putExtra("SMSType", 0).putExtra("SMSContent", "").putExtra("CompleteData", (Serializable) data);
        // setup() runs create, start and resume, so the views exist before the first assertion.
        BlnControlActivity light = Robolectric.buildActivity(BlnControlActivity.class, intent).setup().get();
        assertEquals("30 M", text(light, R.id.tv_light_time));
        light.findViewById(R.id.ll_light).performClick();
        pick("45");
        // Choosing 45 keeps the leading 1 of 9208, so the command sent is "1,45".
        await(() -> "1,45".equals(server().command(101, "9208")));

        // press and not performClick, because the switch ignores unpressed changes. Turning it on
        // sends 9205 = "1" and shows the frequency row.
        press(light.findViewById(R.id.sw_deng));
        await(() -> "1".equals(server().command(101, "9205")));
        await(() -> light.findViewById(R.id.ll_pinlv).getVisibility() == View.VISIBLE);
        light.findViewById(R.id.ll_pinlv).performClick();
        pick("10");
        await(() -> "10".equals(text(light, R.id.tv_pinlv)));
        // The label only changes after the send, so by then the server already holds 9207 = "10".
        assertEquals("10", server().command(101, "9207"));

        light.findViewById(R.id.ll_time).performClick();
        // The window screen is started for a result. Only its start time changes, from 07:00 to
        // 09:00, so the saved value is "1,0900,2000" with the end kept.
        Command_PeriodTimeEdit_Activity window = next(light);
        window.findViewById(R.id.StartTime_RelativeLayout).performClick();
        time(9, 0);
        menuSave(window);
        await(window::isFinishing);
        assertEquals("1,0900,2000", server().command(101, "9206"));
        // back hands the window screen's result to the light screen, which then shows
        // "09:00~20:00".
        back(light, window);
        assertEquals("09:00~20:00", text(light, R.id.tv_time));
    }

    @Test
    public void callLogIsShownAndCleared() {
        watch(0);
        CallLogActivity calls = row("9876");
        RecyclerView list = calls.findViewById(R.id.recyclerView);
        // Watch 101's log lists three calls. After the clear is confirmed the list is empty, while
        // the calls table still holds two rows.
        await(() -> list.getAdapter().getItemCount() == 3);
        // On this screen the menu item Menu.FIRST + 2 opens a confirmation dialog, and button1
        // confirms the clear.
        menuSave(calls);
        ShadowDialog.getLatestDialog().findViewById(android.R.id.button1).performClick();
        await(() -> list.getAdapter().getItemCount() == 0);
        assertEquals(2, server().table("calls").size());
    }

    @Test
    public void classScheduleIsSavedAndSent() {
        watch(0);
        // The timetable of the watch chosen before; watch 101 has none yet.
        SharedPref.getInstance(app).putString(ScheduleActivity.SCHEDULE_DATA, "[{\"Week\":2,\"Subject\":\"Reading\"}]");
        ScheduleActivity schedule = row("4004");
        // Child 4 of ll_week is where the last test finds Week 2's subjects, yet it stays empty
        // here. The Reading entry in the preference is therefore not shown for watch 101.
        assertEquals("", ((EditText) ((LinearLayout) schedule.findViewById(R.id.ll_week)).getChildAt(4)).getText().toString());
        ((EditText) ((LinearLayout) schedule.findViewById(R.id.ll_week)).getChildAt(2)).setText("Maths,Art");
        menuSave(schedule);
        await(schedule::isFinishing);
        // Saving sends all seven days as one JSON array under 4004. The first entry carries the
        // typed text and empty days have an empty Subject. The same string is stored back under
        // SCHEDULE_DATA.
        JsonArray value = JsonParser.parseString(server().command(101, "4004")).getAsJsonArray();
        assertEquals("Maths,Art", value.get(0).getAsJsonObject().get("Subject").getAsString());
        assertEquals("", value.get(1).getAsJsonObject().get("Subject").getAsString());
        assertEquals(7, value.size());
        assertEquals(server().command(101, "4004"), SharedPref.getInstance(app).getString(ScheduleActivity.SCHEDULE_DATA, ""));
    }

    @Test
    public void classesPerDayAreSetFromTheScheduleSettings() {
        watch(0);
        // Rewrites device 101's 4004 row in the commands table before the screen loads it, so Week
        // 1 has four classes and Week 2 one.
        for (JsonElement c : server().table("commands")) {
            if (c.getAsJsonObject().get("DeviceId").getAsInt() == 101 && c.getAsJsonObject().get("Code").getAsString().equals("4004")) {
                c.getAsJsonObject().addProperty("CmdValue", "[{\"Week\":1,\"Subject\":\"Maths,Art,Music,Sport\"},{\"Week\":2,\"Subject\":\"Reading\"}]");
            }
        }
        ScheduleActivity schedule = row("4004");
        assertEquals("Maths,Art,Music,Sport", ((EditText) ((LinearLayout) schedule.findViewById(R.id.ll_week)).getChildAt(2)).getText().toString());
        schedule.findViewById(R.id.tv_setting).performClick();
        ScheduleSettingActivity settings = next(schedule);
        ((ViewGroup) settings.findViewById(R.id.content)).getChildAt(0).performClick();
        ScheduleTimeActivity time = next(settings);
        time.findViewById(R.id.ll_number).performClick();
        // Setting three classes per day trims Week 1 from four entries to three. It also pads Week
        // 2 from one to three with empty entries, so "Reading" becomes "Reading,,".
        pick("3");
        // The closing quote in the match keeps "Maths,Art,Music,Sport" from satisfying the wait
        // early.
        await(() -> server().command(101, "4004").contains("Maths,Art,Music\""));
        JsonArray value = JsonParser.parseString(server().command(101, "4004")).getAsJsonArray();
        assertEquals("Maths,Art,Music", value.get(0).getAsJsonObject().get("Subject").getAsString());
        assertEquals("Reading,,", value.get(1).getAsJsonObject().get("Subject").getAsString());
        assertEquals(7, value.size());
        assertEquals(server().command(101, "4004"), SharedPref.getInstance(app).getString(ScheduleActivity.SCHEDULE_DATA, ""));
        // The padded empty classes show no text.
        LinearLayout week = row("4004").findViewById(R.id.ll_week);
        // The screen is reopened from the saved value; Week 2 still reads Reading, and the padding
        // adds no visible text.
        assertEquals("Reading", ((EditText) week.getChildAt(4)).getText().toString());
        assertEquals("", ((EditText) week.getChildAt(6)).getText().toString());
    }
}
