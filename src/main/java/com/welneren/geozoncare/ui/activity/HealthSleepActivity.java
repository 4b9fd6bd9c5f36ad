/*
 * Shows one day's sleep totals for the selected watch, reusing the inherited day, preferences,
 * refresh view, chart and value field of the heart-rate screen. getData asks the presenter for
 * sleep records between the start and end of the day. showSleepData sums deep and light seconds
 * over every item, charts both in hours and writes their sum as the headline value.
 */
package com.welneren.geozoncare.ui.activity;

import com.welneren.geozoncare.R;
import com.welneren.geozoncare.model.HealthSleepModel;
import com.welneren.geozoncare.model.HealthSleepRequestModel;

import java.util.Arrays;
import java.util.Locale;

/**
 * The sleep of the night that ended on the day shown: deep and light sleep, and their sum.
 */
public class HealthSleepActivity extends HealthHearRateActivity {
    @Override
    protected int titleId() {
        return R.string.HealthVC_Sleep;
    }

    @Override
    protected void getData() {
        HealthSleepRequestModel model = new HealthSleepRequestModel();
        // With no stored Id the request carries -1.
        model.DeviceId = sp.getInt("Id", -1);
        model.StartTime = day + " 00:00:00";
        model.EndTime = day + " 23:59:59";
        model.Token = token();
        getP().getHealthSleep(token(), model);
    }

    public void showSleepData(HealthSleepModel model) {
        springView.onFinishFreshAndLoad();
        // The refresh animation is stopped first, so a failed or empty reply still ends the pull;
        // a non-zero State or a null list leaves the chart as it was.
        if (model.State != 0 || model.SleepItems == null) {
            return;
        }
        int deep = 0, light = 0;
        for (HealthSleepModel.SleepItemsBean item : model.SleepItems) {
            deep += item.DeepSleepSec;
            light += item.LightSleepSec;
        }
        // Each bar is its seconds divided by 3600: for example 5400 deep seconds give 1.5 and the
        // label "1.5" plus the hour unit.
        showChart(Arrays.asList(getString(R.string.HealthVC_DeepSleep), getString(R.string.HealthVC_LightSleep)),
                Arrays.asList(deep / 3600f, light / 3600f), Arrays.asList(hours(deep), hours(light)));
        value_tv.setText(hours(deep + light));
    }

    private String hours(int seconds) {
        // Locale.US keeps a dot as decimal separator, and one decimal rounds 27000 seconds to
        // "7.5".
        return String.format(Locale.US, "%.1f", seconds / 3600f) + getString(R.string.App_Hour);
    }
}
