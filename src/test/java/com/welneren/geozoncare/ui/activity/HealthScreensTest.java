/*
 * Drives the step, sleep, heart-rate, blood-pressure and temperature activities under Robolectric
 * against the Backend server tables, after signing in and choosing a watch through
 * HomeScreensTest.select. Each test builds an activity, waits for its headline text or chart to
 * reach the expected values, and reads the chart through bars. The steps tests also edit the
 * server's steps table, switch the day, week and month tabs, and hand a built HealthStepModel
 * straight to showMonthDate. The last steps test drives the date picker's callback directly.
 */
package com.welneren.geozoncare.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.github.mikephil.charting.charts.BarChart;
import com.google.gson.JsonObject;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.welneren.geozoncare.R;
import com.welneren.geozoncare.model.HealthStepModel;
import com.welneren.geozoncare.support.Backend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDatePickerDialog;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

/** The health screens Home opens from its rows, for the selected watch. */
@RunWith(RobolectricTestRunner.class)
public class HealthScreensTest extends Backend {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void signIn() {
        // Every test starts signed in, but each test calls select itself because the chosen watch
        // differs: position 0 for the steps screens and position 2 for the rest.
        signIn(app);
    }

    private static String text(Activity activity, int id) {
        // The cast throws ClassCastException if the id belongs to a view that is not a TextView,
        // so pass only label ids.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The bars' heights, in x order. */
    private static List<Float> bars(Activity activity) {
        // Only data set 0 is read, and the chart must already hold data, so callers read it after
        // or inside an await.
        IBarDataSet set = ((BarChart) activity.findViewById(R.id.chart)).getData().getDataSets().get(0);
        List<Float> bars = new ArrayList<>();
        for (int i = 0; i < set.getEntryCount(); i++) bars.add(set.getEntryForIndex(i).getY());
        return bars;
    }

    @Test
    public void stepsOfTheDayWeekAndMonth() {
        HomeScreensTest.select(app, 0);
        Activity steps = Robolectric.buildActivity(HealthStepActivity.class).setup().get();
        // endsWith accepts any text the label puts before the day's total.
        await(() -> text(steps, R.id.step_count_tv).endsWith("5984"));
        // The day tab has one bar per hour, so index 8 is the 08:00 bar that holds the 1604-step
        // record.
        assertEquals(24, bars(steps).size());
        assertEquals(1604f, bars(steps).get(8), 0);
        // deepCopy keeps the original 08:00 row untouched, so after the copy is moved to 10:00 and
        // appended, both hours hold 1604.
        JsonObject record = server().table("steps").get(1).getAsJsonObject().deepCopy(); // 1604 steps at 08:00 today
        record.addProperty("Time", record.get("Time").getAsString().replace("08:", "10:"));
        server().table("steps").add(record);
        ((HealthStepActivity) steps).onRefresh(); // pulled down on the day tab
        // The size check runs first, so get(10) is never called on a chart that is still being
        // rebuilt with fewer bars.
        await(() -> bars(steps).size() == 24 && bars(steps).get(10) == 1604f);

        Calendar today = Calendar.getInstance();
        steps.findViewById(R.id.radiobtn_week).performClick();
        await(() -> bars(steps).size() == 7);
        // Week bars start on Monday, while Calendar.DAY_OF_WEEK counts Sunday as 1 and Saturday as
        // 7. So (d + 5) % 7 maps Monday (2) to 0 and Sunday (1) to 6, which is today's bar.
        assertEquals(7588f, bars(steps).get((today.get(Calendar.DAY_OF_WEEK) + 5) % 7), 0);
        steps.findViewById(R.id.radiobtn_month).performClick();
        // The month tab has one bar per day of the current month, for example 30 in a 30-day
        // month, and today's bar sits at DAY_OF_MONTH - 1.
        await(() -> bars(steps).size() == today.getActualMaximum(Calendar.DAY_OF_MONTH));
        assertEquals(7588f, bars(steps).get(today.get(Calendar.DAY_OF_MONTH) - 1), 0);
    }

    @Test
    public void stepsGoUnderTheirOwnDaysWhateverTheOrderAndSeparatorOfTheDates() {
        HomeScreensTest.select(app, 0);
        HealthStepActivity steps = Robolectric.buildActivity(HealthStepActivity.class).setup().get();
        HealthStepModel model = new HealthStepModel();
        model.Items = new ArrayList<>();
        // The dates mix "/" and "-" and are listed newest first. 2019-09-02 is a Monday and
        // 2019-09-01 is a Sunday, so placement must come from the parsed date, not from list
        // order.
        for (String[] day : new String[][]{{"2019/09/02", "200"}, {"2019-09-01", "100"}}) { // a Monday and a Sunday, newest first
            HealthStepModel.ItemsBean item = new HealthStepModel.ItemsBean();
            item.Date = day[0];
            item.Steps = Integer.parseInt(day[1]);
            model.Items.add(item);
        }
        // No server is involved here: setTitleTabView only picks which layout showMonthDate draws,
        // so the asserts can run without waiting.
        steps.setTitleTabView(HealthStepActivity.TAB_WEEK);
        steps.showMonthDate(model);
        // On the week tab, Monday's 200 lands at index 0 and Sunday's 100 at index 6, with zeros
        // in between.
        assertEquals(List.of(200f, 0f, 0f, 0f, 0f, 0f, 100f), bars(steps));
        steps.setTitleTabView(HealthStepActivity.TAB_MONTH);
        steps.showMonthDate(model);
        // On the month tab, day 1 goes to index 0 and day 2 to index 1, whatever the input order.
        assertEquals(List.of(100f, 200f, 0f), bars(steps).subList(0, 3));
        model.Items.clear(); // a month without steps
        steps.showMonthDate(model);
        // Collections.max throws on an empty list, so this also checks that an empty model still
        // draws a full row of zero bars.
        assertEquals(0f, Collections.max(bars(steps)), 0);
    }

    @Test
    public void theDatePickerTakesAPastDayAndRefusesAFutureOne() {
        HomeScreensTest.select(app, 0);
        Activity steps = Robolectric.buildActivity(HealthStepActivity.class).setup().get();
        // Right_ImageView opens a DatePickerDialog, which the test picks up as the latest dialog.
        steps.findViewById(R.id.Right_ImageView).performClick();
        ShadowDatePickerDialog picker = shadowOf((android.app.DatePickerDialog) ShadowDialog.getLatestDialog());
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DATE, 1);
        // Tomorrow is refused: the date label keeps today's date in dd-MM-yyyy.
        picker.getOnDateSetListenerCallback().onDateSet(null, day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        assertEquals(new SimpleDateFormat("dd-MM-yyyy").format(Calendar.getInstance().getTime()), text(steps, R.id.Date_TextView));
        // Three days back from tomorrow is two days ago, which is accepted and shown.
        day.add(Calendar.DATE, -3);
        picker.getOnDateSetListenerCallback().onDateSet(null, day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        assertEquals(new SimpleDateFormat("dd-MM-yyyy").format(day.getTime()), text(steps, R.id.Date_TextView));
    }

    @Test
    public void sleepHeartRateBloodPressureAndTemperatureOfTheDay() {
        // select waits for Id 101 + position, so position 2 means watch 103.
        HomeScreensTest.select(app, 2); // watch 103 measures temperature too
        // Each row holds the activity class, its expected headline text and its expected bar
        // count.
        Object[][] screens = {
                {HealthSleepActivity.class, "7.8h", 2},
                {HealthHearRateActivity.class, "77bpm", 3},
                {HealthBloodPressureActivity.class, "116/73", 3},
                {HealthTemperatureActivity.class, "37.0\u2103", 3}};
        for (Object[] screen : screens) {
            // The cast is needed because the array holds Object, hence the unchecked suppression.
            @SuppressWarnings("unchecked")
            Activity health = Robolectric.buildActivity((Class<Activity>) screen[0]).setup().get();
            await(() -> text(health, R.id.step_count_tv).equals(screen[1]));
            // screen[2] is a boxed Integer, so assertEquals(Object, Object) compares it with the
            // boxed size by value.
            assertEquals(screen[2], bars(health).size());
        }
    }
}
