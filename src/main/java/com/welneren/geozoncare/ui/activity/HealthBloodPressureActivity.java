/*
 * Reuses the heart rate screen with another type. Each bar's height is the systolic value, and its
 * label shows both readings.
 */
package com.welneren.geozoncare.ui.activity;

import com.welneren.geozoncare.R;
import com.welneren.geozoncare.model.HeartrateAndBloodModel;

/**
 * The blood pressure readings of one day (systolic bars, "systolic/diastolic" above them).
 */
public class HealthBloodPressureActivity extends HealthHearRateActivity {
    @Override
    protected int titleId() {
        return R.string.HealthVC_BloodPressure;
    }

    @Override
    protected int typeId() {
        // Sent as TypeId in the request that getData builds.
        return 2;
    }

    @Override
    protected float value(HeartrateAndBloodModel.ItemsBean item) {
        return item.Shrink;
    }

    @Override
    protected String text(HeartrateAndBloodModel.ItemsBean item) {
        // For example, Shrink 120 and Diastolic 80 give "120/80".
        return item.Shrink + "/" + item.Diastolic;
    }
}
