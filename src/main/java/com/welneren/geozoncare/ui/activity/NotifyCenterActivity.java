/*
 * Edits the user's push settings, all kept in one SavePushSettingModel. initData asks for the
 * stored settings and shows the model's current values at once; showData replaces the model with
 * the server's and shows it again. Checkbox states are copied into the model only when saving,
 * while the two time pickers write into it directly. Checking the all-day box hides both time
 * rows.
 */
package com.welneren.geozoncare.ui.activity;

import android.app.TimePickerDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TimePicker;
import android.widget.Toast;

import com.allen.library.SuperTextView;
import com.welneren.geozoncare.R;
import com.welneren.geozoncare.model.GetPushSettingModel;
import com.welneren.geozoncare.model.ReturnSavePushSettingModel;
import com.welneren.geozoncare.model.SavePushSettingModel;
import com.welneren.geozoncare.model.StateModel;
import com.welneren.geozoncare.present.NotifyCenterPresent;
import com.xiaochao.lcrapiddeveloplibrary.cache.SharedPref;
import com.xiaochao.lcrapiddeveloplibrary.mvp.XActivity;
import com.xiaochao.lcrapiddeveloplibrary.net.NetError;

/**
 * The user's push settings: on/off, sound, vibration, and all day or a time window.
 */
public class NotifyCenterActivity extends XActivity<NotifyCenterPresent> implements View.OnClickListener {
    private CheckBox pushCb, soundCb, shockCb, allDayCb;
    private SuperTextView startTimeStv, endTimeStv;
    private SharedPref sp;
    /**
     * Shared by show, the pickers and save; StartTime and EndTime must be hour:minute text, since
     * opening a picker splits and parses them.
     */
    private SavePushSettingModel setting = new SavePushSettingModel();

    @Override
    protected void initView() {
        sp = SharedPref.getInstance(context);
        pushCb = (CheckBox) findViewById(R.id.push_cb);
        soundCb = (CheckBox) findViewById(R.id.sound_cb);
        shockCb = (CheckBox) findViewById(R.id.shock_cb);
        allDayCb = (CheckBox) findViewById(R.id.all_day_cb);
        startTimeStv = (SuperTextView) findViewById(R.id.start_time_stv);
        endTimeStv = (SuperTextView) findViewById(R.id.end_time_stv);
    }

    @Override
    protected void initListener() {
        allDayCb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                startTimeStv.setVisibility(isChecked ? View.GONE : View.VISIBLE);
                endTimeStv.setVisibility(isChecked ? View.GONE : View.VISIBLE);
            }
        });
        startTimeStv.setOnClickListener(this);
        endTimeStv.setOnClickListener(this);
        findViewById(R.id.save_btn).setOnClickListener(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        GetPushSettingModel model = new GetPushSettingModel();
        model.Id = sp.getInt("UserId", -1);
        model.LoginType = sp.getInt("LoginType", 0);
        getP().getPushSetting(sp.getString("Access_Token", ""), model);
        // Shows the model's initial values until the reply arrives and showData redraws.
        show();
    }

    private void show() {
        pushCb.setChecked(setting.IsPush);
        soundCb.setChecked(setting.Sound);
        shockCb.setChecked(setting.Shock);
        // setChecked runs the change listener when the state changes, so the time rows follow the
        // all-day box.
        allDayCb.setChecked(setting.AllDayPush);
        startTimeStv.setRightString(setting.StartTime);
        endTimeStv.setRightString(setting.EndTime);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.save_btn) {
            setting.Id = sp.getInt("UserId", -1);
            setting.LoginType = sp.getInt("LoginType", 0);
            setting.Token = sp.getString("Access_Token", "");
            setting.IsPush = pushCb.isChecked();
            setting.Sound = soundCb.isChecked();
            setting.Shock = shockCb.isChecked();
            setting.AllDayPush = allDayCb.isChecked();
            // The times are already in setting from the pickers; only the checkboxes are copied
            // here.
            getP().savePushSetting(setting.Token, setting);
            return;
        }
        // Every click other than save comes from one of the two time rows.
        final boolean start = view.getId() == R.id.start_time_stv;
        // "07:30" splits into "07" and "30", so the picker opens at 7:30.
        String[] time = (start ? setting.StartTime : setting.EndTime).split(":");
        new TimePickerDialog(context, new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker timePicker, int hour, int minute) {
                // Zero-padded 24-hour text, for example 7 and 5 give "07:05", the form the split
                // above expects.
                String value = String.format("%02d:%02d", hour, minute);
                if (start) {
                    setting.StartTime = value;
                    startTimeStv.setRightString(value);
                } else {
                    setting.EndTime = value;
                    endTimeStv.setRightString(value);
                }
            }
        }, Integer.parseInt(time[0]), Integer.parseInt(time[1]), true).show();
    }

    public void showData(ReturnSavePushSettingModel model) {
        // A failed reply or one without Item keeps the current settings on screen.
        if (model.State == 0 && model.Item != null) {
            setting = model.Item;
            show();
        }
    }

    public void showSaveData(StateModel model) {
        // The save reply's Message is shown whatever its State.
        Toast.makeText(context, model.Message, Toast.LENGTH_SHORT).show();
    }

    public void showError(NetError error) {
        Toast.makeText(context, R.string.App_Tips_NetWorkFailed, Toast.LENGTH_SHORT).show();
    }

    @Override
    protected String setToolbarTitle() {
        return getString(R.string.NotifyCenterVC_Title);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_notify_center;
    }

    @Override
    public NotifyCenterPresent newP() {
        return new NotifyCenterPresent();
    }
}
