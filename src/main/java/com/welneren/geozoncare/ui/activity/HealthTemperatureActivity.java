/*
 * Adapts the heart-rate screen to body temperature: it requests record type 3, charts each item's
 * Temperature text parsed as a float, and labels the point with that text and the degrees Celsius
 * sign.
 */
package com.welneren.geozoncare.ui.activity;

import com.welneren.geozoncare.R;
import com.welneren.geozoncare.model.HeartrateAndBloodModel;

/**
 * The body temperature readings of one day.
 */
public class HealthTemperatureActivity extends HealthHearRateActivity {
    @Override
    protected int titleId() {
        return R.string.HealthVC_Temperature;
    }

    @Override
    protected int typeId() {
        return 3;
    }

    @Override
    protected float value(HeartrateAndBloodModel.ItemsBean item) {
        // A Temperature that is not a number makes parseFloat throw NumberFormatException.
        return Float.parseFloat(item.Temperature);
    }

    @Override
    protected String text(HeartrateAndBloodModel.ItemsBean item) {
        return item.Temperature + "\u2103";
    }
}
