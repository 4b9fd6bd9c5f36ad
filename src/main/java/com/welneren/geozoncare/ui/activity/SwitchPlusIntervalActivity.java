/*
 * Lets the user turn a device command on or off and choose its interval in hours, and sends both
 * together as "state,value". In init the incoming CmdValue is split into isOpen and interval, and
 * the picker items are built. initView shows these values. Every change (flipping the switch,
 * choosing from the picker, or pressing the button) updates the shared fields and calls tijiao,
 * which builds and sends the command right away.
 */
package com.welneren.geozoncare.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.welneren.geozoncare.R;
import com.welneren.geozoncare.utils.DeviceListUtil;
import com.welneren.geozoncare.view.MyPickerView;
import com.xiaochao.lcrapiddeveloplibrary.cache.SharedPref;
import com.xiaochao.lcrapiddeveloplibrary.mvp.XActivity;

import java.util.ArrayList;

/**
 * 带间隔小时数的下发
 */
public class SwitchPlusIntervalActivity extends XActivity {
    private DeviceListUtil deviceListUtil;
    private SharedPref globalVariablesp;
    private Switch mSwitch;
    /**
     * Holds the raw "state,value" text during init and is overwritten by tijiao before each send.
     */
    private String CmdValue = "1";
    private String CmdName = "";
    private String CmdCode = "";
    private MyPickerView singlePicker;
    private ArrayList<String> hourItems = new ArrayList<>();
    /**
     * Zero-based picker position. It is always interval - 1 because the picker items start at "1".
     */
    private int Index = 0;
    private RelativeLayout Reward_RelativeLayout;
    private TextView Reward_TextView;
    private Button Setting_Button;
    private TextView tvTips;
    private boolean isOpen = false;
    /**
     * Interval in the units shown with the App_Hour label. The device value is this number times
     * 60.
     */
    private int interval = 1;

    @Override
    public int getLayoutId() {
        return R.layout.activity_command_switch_plus_interval;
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
        globalVariablesp = SharedPref.getInstance(context);
        deviceListUtil = new DeviceListUtil(context);
        CmdValue = getIntent().getStringExtra("CmdValue");
        CmdName = getIntent().getStringExtra("CmdName");
        CmdCode = getIntent().getStringExtra("CmdCode");

        if (TextUtils.isEmpty(CmdValue)) {
            isOpen = false;
            interval = 1;
        } else {
            // 格式：开关,间隔秒数
            String[] splits = CmdValue.split(",");
            // A value with no comma leaves isOpen false and interval 1, so Index becomes 0. For
            // example "1,180" gives isOpen true, interval 180 / 60 = 3, and Index 2.
            if (splits != null && splits.length > 1) {
                if (splits[0].equals("1")) {
                    isOpen = true;
                } else {
                    isOpen = false;
                }
                interval = Integer.valueOf(splits[1]) / 60;
            }
            Index = interval - 1;
        }
        // The hour items "1" to "23" are built only for "9113". Any other code leaves the picker
        // list empty.
        if (CmdCode.equals("9113")) {
            for (int i = 1; i < 24; i++) {
                hourItems.add(String.valueOf(i));
            }
        }
    }

    @Override
    public void initView() {
        mSwitch = (Switch) findViewById(R.id.sw);
        Reward_RelativeLayout = (RelativeLayout) findViewById(R.id.Reward_RelativeLayout);
        Reward_TextView = (TextView) findViewById(R.id.Reward_TextView);
        tvTips = (TextView) findViewById(R.id.tv_tips);
        tvTips.setText(getString(R.string.text_tips_9113));
        // Set before the listener is attached further down, so showing the stored state does not
        // send a command.
        mSwitch.setChecked(isOpen);
        Reward_TextView.setText(interval + getString(R.string.App_Hour));

        Reward_RelativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                singlePicker = new MyPickerView(context);
                singlePicker.setTitle("");
                singlePicker.setPicker(hourItems);
                singlePicker.setCyclic(true);
                singlePicker.setSelectOptions(Index);
                singlePicker.setOnoptionsSelectListener(new MyPickerView.OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3) {
                        // options1 is the position of the chosen item. Because item i holds the
                        // text i + 1, interval ends up as options1 + 1.
                        Index = options1;
                        Reward_TextView.setText(hourItems.get(Index) + getString(R.string.App_Hour));
                        interval = Integer.parseInt(hourItems.get(Index));
                        tijiao();
                    }
                });
                singlePicker.show();
            }
        });

        Setting_Button = (Button) findViewById(R.id.Setting_Button);
        Setting_Button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tijiao();
            }
        });

        mSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                isOpen = isChecked;
                tijiao();
            }
        });
    }

    /**
     * Builds "1," or "0," followed by interval * 60 and sends it. For example, on with 3 hours
     * sends "1,180". The command uses whatever isOpen and interval hold at the time of the call.
     */
    private void tijiao() {
        if (isOpen) {
            CmdValue = "1," + interval * 60;
        } else {
            CmdValue = "0," + interval * 60;
        }
        deviceListUtil.sendCommand(CmdCode, CmdValue);
    }
}
