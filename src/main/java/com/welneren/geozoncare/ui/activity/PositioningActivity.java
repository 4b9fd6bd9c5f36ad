/*
 * Shows and edits a tracker's positioning setting: off, smart positioning, or a fixed upload
 * interval in minutes, plus an optional daily time window for devices other than RU_W1. init reads
 * the current values from intent extras and the saved device type. initView wires the switches,
 * the picker and the period row, then calls updateUI, which derives visibility, checked states and
 * labels from those fields. Each user change first updates CmdValue or Period, then sends it
 * through DeviceListUtil. SendSuccess redraws from the updated fields, and the window is edited in
 * a separate activity whose result replaces Period.
 */
package com.welneren.geozoncare.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.welneren.geozoncare.Constant;
import com.welneren.geozoncare.R;
import com.welneren.geozoncare.model.CommandListReturnModel;
import com.welneren.geozoncare.utils.DeviceListUtil;
import com.welneren.geozoncare.view.MyPickerView;
import com.xiaochao.lcrapiddeveloplibrary.cache.SharedPref;
import com.xiaochao.lcrapiddeveloplibrary.mvp.XActivity;

import java.util.ArrayList;
import java.util.List;

//定位
public class PositioningActivity extends XActivity implements DeviceListUtil.OnSendCommandListener {
    private TextView tvPosition;
    private Switch mSwitchPosition;
    private Switch mSwitchZhineng;
    private RelativeLayout Reward_RelativeLayout;
    private SharedPref sp;
    private MyPickerView singlePicker;
    private TextView Reward_TextView;
    private DeviceListUtil deviceListUtil;
    private TextView tvTips;
    private String DeviceType;
    private LinearLayout llZhineng;
    private LinearLayout llJiange;

    /**
     * Positioning value as a string: "1440" is treated as off, "0" as smart positioning, and any
     * other value as an interval in minutes.
     */
    private String CmdValue = "";
    private String CmdName = "";
    private String CmdCode = "";
    /**
     * Request code for the period editor, matched in onActivityResult.
     */
    private static final int REQUESTEDIT = 980;
    /**
     * 1 when the time window is on, 0 when off; set by updateUI from Period and by the period
     * switch.
     */
    private int isOpenPeriod;
    // 开关,开始时间,结束时间
    private String Period = "0,0800,1800";
    /**
     * Four-digit HHmm parts of Period, filled by updateUI; the period switch rebuilds Period from
     * them, so updateUI must run before that switch can be used.
     */
    private String startTime;
    private String endTime;
    private LinearLayout llPeriod;
    private TextView tvPeriod;
    private Switch swPeriod;
    /**
     * Picker rows "1" to "120", so row i stands for i+1 minutes.
     */
    private ArrayList<String> fflowerItems = new ArrayList<>();
    private int Index = 0;
    /**
     * Command list passed in by the caller; only its entry with code 9203 is read.
     */
    private List<CommandListReturnModel.ItemsBean> CompleteData;

    @Override
    protected void init() {
        super.init();
        deviceListUtil = new DeviceListUtil(context);
        sp = SharedPref.getInstance(context);
        DeviceType = sp.getString("Type", "");
        CmdValue = getIntent().getStringExtra("CmdValue");
        CmdName = getIntent().getStringExtra("CmdName");
        CmdCode = getIntent().getStringExtra("CmdCode");
        CompleteData = (List<CommandListReturnModel.ItemsBean>) getIntent().getSerializableExtra("CompleteData");
        // Overrides whatever the extra held, so the position switch, smart switch and picker all
        // send under 0003.
        CmdCode = "0003";
        // A missing or empty value is treated as off, so the later string comparisons never see
        // null.
        if (TextUtils.isEmpty(CmdValue)) {
            CmdValue = "1440";
        }
        if(!TextUtils.isEmpty(CmdValue)){
            Index = Integer.valueOf(CmdValue)-1;
        }
        for (int i = 1; i < 121; i++) {
            fflowerItems.add(String.valueOf(i));
        }
        // For devices other than RU_W1, Period comes from the 9203 entry with a non-empty value;
        // if several match, the last wins, and if none do the default "0,0800,1800" stays.
        if(!DeviceType.equals("RU_W1")){
            if(CompleteData!=null&&CompleteData.size()>0){
                for (int i = 0; i < CompleteData.size(); i++) {
                    if(CompleteData.get(i).Code.equals("9203")){
                        if(!TextUtils.isEmpty(CompleteData.get(i).CmdValue)){
                            Period = CompleteData.get(i).CmdValue;
                        }
                    }
                }
            }
        }

    }

    @Override
    protected String setToolbarTitle() {
        return getString(R.string.text_position);
    }


    @Override
    protected void initView() {
        super.initView();
        tvPosition = (TextView) findViewById(R.id.tv_position);
        mSwitchPosition = (Switch) findViewById(R.id.sw_position);
        mSwitchZhineng = (Switch) findViewById(R.id.sw_zhineng);
        tvTips = (TextView) findViewById(R.id.tv_tips);
        llPeriod = findViewById(R.id.ll_period);
        Reward_RelativeLayout = (RelativeLayout) findViewById(R.id.Reward_RelativeLayout);
        tvJiange = (TextView) findViewById(R.id.tv_jiange);
        Reward_TextView = (TextView) findViewById(R.id.Reward_TextView);
        llZhineng = (LinearLayout) findViewById(R.id.ll_zhineng);
        llJiange = (LinearLayout) findViewById(R.id.ll_jiange);
        tvPeriod = findViewById(R.id.tv_period);
        swPeriod = findViewById(R.id.sw_period);
        tvJiange.setText(CmdName);
        Reward_RelativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A fresh picker is built on each click and preselects the current interval (this
                // row shows only while CmdValue is a minute count).
                singlePicker = new MyPickerView(context);
                singlePicker.setTitle("");//标题
                singlePicker.setPicker(fflowerItems);//文本数据源
                singlePicker.setCyclic(true);
                singlePicker.setSelectOptions(Integer.valueOf(CmdValue) - 1);//默认选中
                singlePicker.setOnoptionsSelectListener(new MyPickerView.OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3) {
                        // options1 is zero-based: row 19 gives "20", which is shown at once and
                        // sent as 0003 with "20".
                        Index = options1;
                        Reward_TextView.setText(fflowerItems.get(Index) + getString(R.string.text_minute));
                        CmdValue = fflowerItems.get(Index);
                        deviceListUtil.sendCommand(CmdCode, CmdValue);
                    }
                });
                singlePicker.show();
            }
        });
        mSwitchPosition.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // updateUI calls setChecked, which also fires this listener; the isPressed check
                // keeps a redraw from resending the command.
                if (!buttonView.isPressed()){return;}
                if (isChecked) {//开启
                    // Turning on reuses the previous interval unless it was off: "1440" becomes
                    // "20", while "45" stays "45".
                    if (TextUtils.isEmpty(CmdValue)||CmdValue.equals("1440")) {
                        CmdValue = "20";
                    }
                    deviceListUtil.sendCommand(CmdCode, CmdValue);
                } else {//关闭
                    // "1440" makes updateUI hide both the smart and interval rows after a
                    // successful send.
                    CmdValue = "1440";
                    deviceListUtil.sendCommand(CmdCode, CmdValue);
                }
            }
        });
        mSwitchZhineng.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (!buttonView.isPressed()){return;}
                if (isChecked) {//开启
                    // "0" selects smart positioning; turning it off always returns to a fixed 20
                    // minutes, not the interval used before.
                    CmdValue = "0";
                    deviceListUtil.sendCommand(CmdCode, CmdValue);
                } else {//关闭
                    CmdValue = "20";
                    deviceListUtil.sendCommand(CmdCode, CmdValue);
                }
            }
        });
        llPeriod.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The editor receives the current Period string and code 9203, and returns the new
                // window in its "CmdValue" extra.
                Intent intent = new Intent();
                intent.setClass(context, Command_PeriodTimeEdit_Activity.class);
                intent.putExtra("CmdValue", Period);
                intent.putExtra("CmdName", CmdName);
                intent.putExtra("CmdCode", "9203");
                startActivityForResult(intent, REQUESTEDIT);
            }
        });
        swPeriod.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (!buttonView.isPressed()){return;}
                if (isChecked) {
                    isOpenPeriod = 1;
                } else {
                    isOpenPeriod = 0;
                }
                // Example: with Period "0,0800,1800", switching on sends "1,0800,1800" under 9203.
                // Period is set before sending, so SendSuccess redraws with the new value.
                Period = isOpenPeriod + "," + startTime + "," + endTime;
                deviceListUtil.sendCommand("9203", Period);
            }
        });
        deviceListUtil.setOnSendCommandListener(this);
        updateUI();
    }

    /**
     * Rebuilds every state-dependent view from CmdValue, DeviceType and Period; runs at the end of
     * initView, after a successful send and after the period editor returns.
     */
    private void updateUI() {
        llZhineng.setVisibility(View.VISIBLE);
        llJiange.setVisibility(View.VISIBLE);
        // These device types hide the smart row whatever the current value.
        if (DeviceType.equals("RU_W1B") || DeviceType.equals("RU_W5")||DeviceType.equals("RU_W6")) {
            llZhineng.setVisibility(View.GONE);
        }

        // Three states: "1440" is off and hides the tips-free rows, "0" is smart and hides the
        // interval row, and any other value is a fixed interval.
        if (CmdValue.equals("1440")) {//关闭
            llZhineng.setVisibility(View.GONE);
            llJiange.setVisibility(View.GONE);
            mSwitchPosition.setChecked(false);
            tvPosition.setText(getString(R.string.text_off));
            tvTips.setVisibility(View.VISIBLE);

        } else {
            if (CmdValue.equals("0")) {//开启
                llJiange.setVisibility(View.GONE);
                mSwitchPosition.setChecked(true);
                mSwitchZhineng.setChecked(true);
                tvPosition.setText(getString(R.string.text_on));
                tvTips.setVisibility(View.GONE);

            } else {//开启
                mSwitchPosition.setChecked(true);
                mSwitchZhineng.setChecked(false);
                tvPosition.setText(getString(R.string.text_on));
                tvTips.setVisibility(View.GONE);
            }
        }
        // An empty value falls back to a 20-minute label, or 10 minutes when the command code is
        // 0125.
        if (TextUtils.isEmpty(CmdValue)) {
            Reward_TextView.setText("20" + getString(R.string.text_minute));
            if (CmdCode.equals("0125")) {
                Reward_TextView.setText("10" + getString(R.string.text_minute));
            }
        } else {
            //智能定位
            if (CmdValue.equals("0")) {
                Reward_TextView.setText(R.string.text_upload_interval_smart_positioning);
            } else {
                // Example: "20" shows as 20 followed by the minute suffix.
                Reward_TextView.setText(CmdValue + getString(R.string.text_minute));
            }
        }
        if(!DeviceType.equals("RU_W1")){
            llPeriod.setVisibility(View.VISIBLE);
            // Needs at least three comma-separated parts and times of two or more characters:
            // "0,0800,1800" shows "08:00-18:00" with the switch off.
            String[] periods = Period.split(",");
            isOpenPeriod = Integer.parseInt(periods[0]);
            startTime = periods[1];
            endTime = periods[2];
            tvPeriod.setText(startTime.substring(0, 2) + ":" + startTime.substring(2, startTime.length())
                    + "-" + endTime.substring(0, 2) + ":" + endTime.substring(2, endTime.length()));
            if (isOpenPeriod == 1) {
                swPeriod.setChecked(true);
            } else {
                swPeriod.setChecked(false);
            }
        }
    }


    @Override
    public Object newP() {
        // No presenter; commands go through DeviceListUtil instead.
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_positioning;
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public void SendSuccess(int StatusCode) {
        // Only these two status codes trigger a redraw; other codes leave the views unchanged.
        if (StatusCode == Constant.State_0 || StatusCode == Constant.State_1803) {
            updateUI();
        }
    }

    private TextView tvJiange;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUESTEDIT:
                // A return without data, such as backing out, keeps the current Period; any
                // returned data replaces it.
                if (data == null) {
                    return;
                }
                Period = data.getStringExtra("CmdValue");
                updateUI();
                break;
        }
    }
}
