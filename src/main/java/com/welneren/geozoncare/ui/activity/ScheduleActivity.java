package com.welneren.geozoncare.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.welneren.geozoncare.Constant;
import com.welneren.geozoncare.R;
import com.welneren.geozoncare.model.ScheduleDataModel;
import com.welneren.geozoncare.utils.DeviceListUtil;
import com.xiaochao.lcrapiddeveloplibrary.cache.SharedPref;
import com.xiaochao.lcrapiddeveloplibrary.mvp.XActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * The class schedule (4004): the subjects of each weekday (Week 1 = Monday), comma-separated in
 * the order of the classes. The JSON list of ScheduleDataModel is kept under SCHEDULE_DATA and
 * sent to the watch as the value of 4004. The settings row opens ScheduleSettingActivity.
 */
public class ScheduleActivity extends XActivity {
    public static final String SCHEDULE_DATA = "SCHEDULE_DATA";
    /**
     * No schedule yet: every day starts empty.
     */
    public static final String SCHEDULE_DATA_DEFAULT = "";
    private static final int[] WEEK = {R.string.App_tips_Monday, R.string.App_tips_Thuesday, R.string.App_tips_Wensday,
            R.string.App_tips_Thursday, R.string.App_tips_Friday, R.string.App_tips_Saturday, R.string.App_tips_Sunday};
    private final List<EditText> subjects = new ArrayList<>();
    private SharedPref sp;

    @Override
    protected void init() {
        sp = SharedPref.getInstance(context);
        // The chosen watch's value is the schedule to show; a watch without one starts empty.
        String value = getIntent().getStringExtra("CmdValue");
        sp.putString(SCHEDULE_DATA, TextUtils.isEmpty(value) ? SCHEDULE_DATA_DEFAULT : value);
    }

    @Override
    protected void initView() {
        LinearLayout week = findViewById(R.id.ll_week);
        for (int day : WEEK) {
            TextView name = new TextView(context);
            name.setText(day);
            week.addView(name);
            EditText subject = new EditText(context);
            subject.setHint(day);
            week.addView(subject);
            subjects.add(subject);
        }
        findViewById(R.id.tv_setting).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(context, ScheduleSettingActivity.class));
            }
        });
    }

    /**
     * Shown again on every return, since the settings may change the number of classes.
     */
    @Override
    protected void onResume() {
        super.onResume();
        String data = sp.getString(SCHEDULE_DATA, SCHEDULE_DATA_DEFAULT);
        if (TextUtils.isEmpty(data)) return;
        List<ScheduleDataModel> days = new Gson().fromJson(data, new TypeToken<List<ScheduleDataModel>>() {
        }.getType());
        for (ScheduleDataModel day : days) {
            // Empty classes at the end of a day (padded by the classes per day) show no text.
            subjects.get(day.getWeek() - 1).setText(day.getSubject().replaceAll(",+$", ""));
        }
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        menu.getItem(2).setTitle(R.string.App_Save);
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    protected void onRight2ItemClick() {
        List<ScheduleDataModel> days = new ArrayList<>();
        for (int i = 0; i < subjects.size(); i++) {
            ScheduleDataModel day = new ScheduleDataModel();
            day.setWeek(i + 1);
            day.setSubject(subjects.get(i).getText().toString().trim());
            days.add(day);
        }
        String data = new Gson().toJson(days);
        new DeviceListUtil(context).sendCommand("4004", data).setOnSendCommandListener(new DeviceListUtil.OnSendCommandListener() {
            @Override
            public void SendSuccess(int state) {
                if (state == Constant.State_0 || state == Constant.State_1803) {
                    sp.putString(SCHEDULE_DATA, data);
                    finish();
                }
            }
        });
    }

    @Override
    protected String setToolbarTitle() {
        return getIntent().getStringExtra("CmdName");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_schedule;
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public Object newP() {
        return null;
    }
}
