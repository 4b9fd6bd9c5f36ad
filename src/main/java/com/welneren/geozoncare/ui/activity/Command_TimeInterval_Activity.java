/*
 * Reuses the number-input screen to send a typed interval, replacing its hint, its input type and
 * its button's click handling. The button sends the trimmed text under the CmdCode from the
 * intent, or warns when the field is blank.
 */
package com.welneren.geozoncare.ui.activity;

import android.text.InputType;
import android.view.View;
import android.widget.EditText;

import com.welneren.geozoncare.R;
import com.welneren.geozoncare.utils.DeviceListUtil;

/**
 * An interval typed as a number (1012, 0305, 0307, 1508): the number input screen does this job,
 * asking for an interval rather than a phone number.
 */
public class Command_TimeInterval_Activity extends Command_SetNumber_Activity {

    @Override
    protected void initView() {
        super.initView();
        final EditText Interval_EditText = (EditText) findViewById(R.id.Interval_EditText);
        Interval_EditText.setHint(R.string.text_jiange);
        Interval_EditText.setInputType(InputType.TYPE_CLASS_NUMBER);
        // A new listener replaces the parent's, so only the interval check and send run on this
        // button.
        findViewById(R.id.Setting_Button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A field holding only spaces counts as empty, and nothing is sent.
                if (Interval_EditText.getText().toString().trim().equals("")) {
                    getvDelegate().toastShort(getString(R.string.TRCMD_Command_IntervalIsEmpty));
                } else {
                    new DeviceListUtil(context).sendCommand(getIntent().getStringExtra("CmdCode"), Interval_EditText.getText().toString().trim());
                }
            }
        });
    }
}
