/*
 * Sedentary reminder screen with rows for interval, open time and close time. initView only looks
 * up the three rows and their three value text views. The right toolbar item runs the base
 * handling and then logs. No data is loaded and no presenter is created.
 */
package com.welneren.geozoncare.ui.activity;

import android.os.Bundle;
import android.util.Log;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welneren.geozoncare.R;
import com.xiaochao.lcrapiddeveloplibrary.mvp.XActivity;

public class SedentaryRemindActivity extends XActivity {

    private static final String TAG = "SedentaryRemindActivity";
    /**
     * Tappable row containers for the three settings.
     */
    private LinearLayout llInterval;
    private LinearLayout llOpenTime;
    private LinearLayout llCloseTime;
    /**
     * Text views that display the value of each row.
     */
    private TextView tvInterval;
    private TextView tvOpenTime;
    private TextView tvCloseTime;

    @Override
    public int getLayoutId() {
        return R.layout.activity_sedentary_remind;
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    protected void initView() {
        super.initView();
        llInterval = findViewById(R.id.ll_interval);
        llOpenTime = findViewById(R.id.ll_open_time);
        llCloseTime = findViewById(R.id.ll_close_time);

        tvInterval = findViewById(R.id.tv_interval);
        tvOpenTime = findViewById(R.id.tv_open_time);
        tvCloseTime = findViewById(R.id.tv_close_time);
    }

    @Override
    protected void onRight2ItemClick() {
        super.onRight2ItemClick();
        // Logs at error level after the base class handles the click.
        Log.e(TAG, "onRight2ItemClick: ");
    }

    @Override
    public Object newP() {
        return null;
    }


}
