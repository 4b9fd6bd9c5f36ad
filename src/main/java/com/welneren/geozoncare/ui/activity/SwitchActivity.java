/*
 * Shows one on/off switch for a device command and sends the new state as soon as the user flips
 * it. In initView the CmdCode, CmdValue and CmdName extras choose the tip text and the starting
 * switch position, and each command code has its own default for an empty CmdValue. The listener
 * then turns the checked state into a value for DeviceListUtil.sendCommand. The code "00030" is
 * rewritten to "0003" and uses inverted values. "00005" is never sent; it is only kept in
 * SharedPref.
 */
package com.welneren.geozoncare.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.CompoundButton;
import android.widget.Switch;
import android.widget.TextView;

import com.welneren.geozoncare.R;
import com.welneren.geozoncare.utils.DeviceListUtil;
import com.xiaochao.lcrapiddeveloplibrary.cache.SharedPref;
import com.xiaochao.lcrapiddeveloplibrary.mvp.XActivity;

/**
 * 开关活动
 */
public class SwitchActivity extends XActivity {
    private TextView tvTips;
    private String CmdValue = "";
    private String CmdName = "";
    private String CmdCode = "";
    private String SMSContent = "";
    /**
     * Device model read from the shared "Type" preference in init; the "00005" and "9209" branches
     * use it to choose their defaults.
     */
    private String DeviceType;
    private Switch mSwitch;
    private DeviceListUtil deviceListUtil;
    private SharedPref globalVariablesp;

    @Override
    public int getLayoutId() {
        return R.layout.activity_switch;
    }

    @Override
    public Object newP() {
        return null;
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    protected String setToolbarTitle() {
        return getIntent().getStringExtra("CmdName");
    }

    @Override
    protected void init() {
        super.init();
        deviceListUtil = new DeviceListUtil(context);
        globalVariablesp = SharedPref.getInstance(context);
        // Reads the shared preference before initView runs, because the DeviceType.equals checks
        // below need a non-null value and the empty-string default gives them one.
        DeviceType = globalVariablesp.getString("Type", "");
    }

    @Override
    protected void initView() {
        super.initView();
        CmdValue = getIntent().getStringExtra("CmdValue");
        CmdName = getIntent().getStringExtra("CmdName");
        CmdCode = getIntent().getStringExtra("CmdCode");
        SMSContent = getIntent().getStringExtra("SMSContent");
        mSwitch = (Switch) findViewById(R.id.sw);
        tvTips = (TextView) findViewById(R.id.tv_tips);
        // "00030" is shortened to "0003" here, so the listener below matches "0003". For this
        // command the device value is inverted: "0" means on and any other stored value means off,
        // for example "20" shows the switch as off.
        if (CmdCode.equals("00030")) {
            //智能定位，开启返回0，关闭返回20
            CmdCode = "0003";
            tvTips.setText(getString(R.string.text_tips_zhineng_dingwei));
            if (TextUtils.isEmpty(CmdValue)) {
                mSwitch.setChecked(false);
            } else {
                if (CmdValue.equals("0")) {
                    mSwitch.setChecked(true);
                } else {
                    mSwitch.setChecked(false);
                }
            }
        } else if (CmdCode.equals("0031")) {
            if (TextUtils.isEmpty(CmdValue)) {
                mSwitch.setChecked(true);
            } else {
                if (CmdValue.equals("0")) {
                    mSwitch.setChecked(false);
                } else {
                    mSwitch.setChecked(true);
                }
            }
        } else if (CmdCode.equals("00005")) {
            tvTips.setText(getString(R.string.text_tips_lbs));
            //基站定位
            if (DeviceType.equals("RU_W1B") || DeviceType.equals("RU_W5") || DeviceType.equals("RU_W6") || DeviceType.equals("PT01")) {
                mSwitch.setChecked(globalVariablesp.getBoolean("ShowLBSCheck", true));
            } else {
                mSwitch.setChecked(globalVariablesp.getBoolean("ShowLBSCheck", false));
            }
        } else if (CmdCode.equals("9008")) {
            tvTips.setText(getString(R.string.text_tips_9008));
            if (TextUtils.isEmpty(CmdValue)) {
                mSwitch.setChecked(true);
            } else {
                if (CmdValue.equals("0")) {
                    mSwitch.setChecked(false);
                } else {
                    mSwitch.setChecked(true);
                }
            }
        } else if (CmdCode.equals("0115")) {
            // The same command code uses two texts. CmdName is compared with a title string to
            // tell them apart, and the match also changes the default for an empty value below
            // (off when it matches, on otherwise).
            if (CmdName.equals(getString(R.string.text_0115_pt03_title))) {
                tvTips.setText(getString(R.string.text_tips_0115_pt03));
            } else {
                tvTips.setText(getString(R.string.text_tips_0115));
            }
            if (TextUtils.isEmpty(CmdValue)) {
                if (CmdName.equals(getString(R.string.text_0115_pt03_title))) {
                    mSwitch.setChecked(false);
                } else {
                    mSwitch.setChecked(true);
                }
            } else {
                if (CmdValue.equals("0")) {
                    mSwitch.setChecked(false);
                } else {
                    mSwitch.setChecked(true);
                }
            }
        } else if (CmdCode.equals("0144")) {
            tvTips.setText(getString(R.string.text_tips_0144));
            if (TextUtils.isEmpty(CmdValue)) {
                mSwitch.setChecked(true);
            } else {
                if (CmdValue.equals("0")) {
                    mSwitch.setChecked(false);
                } else {
                    mSwitch.setChecked(true);
                }
            }
        } else if (CmdCode.equals("9117")) {
            tvTips.setText(getString(R.string.COMM_Hidden_game));
            if (TextUtils.isEmpty(CmdValue)) {
                mSwitch.setChecked(false);
            } else {
                if (CmdValue.equals("0")) {
                    mSwitch.setChecked(false);
                } else {
                    mSwitch.setChecked(true);
                }
            }
        } else if (CmdCode.equals("9209")) {
            tvTips.setText(getString(R.string.text_tips_9209));
            if (TextUtils.isEmpty(CmdValue)) {
                // When no value has been received, the switch starts on for "PT03" and "PT01" and
                // off for every other model.
                if (DeviceType.equals("PT03") || DeviceType.equals("PT01")) {
                    mSwitch.setChecked(true);
                } else {
                    mSwitch.setChecked(false);
                }
            } else {
                if (CmdValue.equals("0")) {
                    mSwitch.setChecked(false);
                } else {
                    mSwitch.setChecked(true);
                }
            }
        }
        // The listener is attached only after the starting state is set, so the setChecked calls
        // above do not send a command when the screen opens.
        mSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                //基站定位只在本地保存
                if (CmdCode.equals("00005")) {
                    globalVariablesp.putBoolean("ShowLBSCheck", isChecked);
                    return;
                }
                // The usual values are "1" for on and "0" for off. For "0003" on sends "0" and off
                // sends "20", which matches how initView reads that value.
                if (isChecked) {
                    CmdValue = "1";
                    if (CmdCode.equals("0003")) {
                        CmdValue = "0";
                    }
                    deviceListUtil.sendCommand(CmdCode, CmdValue);
                } else {
                    CmdValue = "0";
                    if (CmdCode.equals("0003")) {
                        CmdValue = "20";
                    }
                    deviceListUtil.sendCommand(CmdCode, CmdValue);
                }
            }
        });
    }


}
