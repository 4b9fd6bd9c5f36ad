/*
 * Sets an on/off device command. CmdValue starts as the "CmdValue" extra, getData turns it into
 * the switch state, the switch listener rewrites it as "1" or "0", and the send button passes
 * whatever it holds, with CmdCode, to DeviceListUtil. The tip text depends on the code, and the
 * switch label shows the command name.
 */
package com.welneren.geozoncare.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.Switch;
import android.widget.TextView;

import com.welneren.geozoncare.R;
import com.welneren.geozoncare.utils.DeviceListUtil;
import com.xiaochao.lcrapiddeveloplibrary.cache.SharedPref;
import com.xiaochao.lcrapiddeveloplibrary.mvp.XActivity;

/**
 * 设备指令切换开关
 */
public class Command_SetSwitch_Activity extends XActivity {

    private Button Setting_Button;
    private Switch Switch_Switch;
    private TextView Switch_TextView;
    private TextView Tips_TextView;
    private String CmdValue = "";
    private String CmdName = "" ;
    private String CmdCode = "" ;
    private DeviceListUtil deviceListUtil;
    private SharedPref globalVariablesp;

    @Override
    protected void init() {
        globalVariablesp = SharedPref.getInstance(context);
        deviceListUtil = new DeviceListUtil(context);
    }

    @Override
    protected void initView() {
        CmdValue = getIntent().getStringExtra("CmdValue");
        CmdName = getIntent().getStringExtra("CmdName");
        CmdCode = getIntent().getStringExtra("CmdCode");

        Tips_TextView = (TextView)findViewById(R.id.Tips_TextView);
        Switch_TextView = (TextView)findViewById(R.id.Switch_TextView);
        Switch_TextView.setText(CmdName);
        if (CmdCode.equals("0052")){
            Tips_TextView.setText(R.string.TRCMD_Command_0052Tips);
        }else if(CmdCode.equals("0056")){
            Tips_TextView.setText(R.string.TRCMD_Command_0056Tips);
        }else if(CmdCode.equals("0079")){
            Tips_TextView.setText(R.string.TRCMD_Command_0079Tips);
        }else if(CmdCode.equals("0087")){
            Tips_TextView.setText(R.string.TRCMD_Command_0087Tips);
        }else if(CmdCode.equals("0046")){
            Tips_TextView.setText(R.string.TRCMD_Command_0046Tips);
        }else if(CmdCode.equals("0311")){
            Tips_TextView.setText(R.string.TRCMD_Command_0311Tips);
        }

        Switch_Switch = (Switch)findViewById(R.id.Switch_Switch);
        // Registered before getData runs, so getData's setChecked goes through this listener
        // whenever it changes the state; with an extra of "1" the switch turns on and CmdValue is
        // rewritten to the same "1".
        Switch_Switch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (isChecked){
                    CmdValue = "1";
                }else {
                    CmdValue = "0";
                }
            }
        });

        Setting_Button = (Button)findViewById(R.id.Setting_Button);
        Setting_Button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // If the switch is never touched, the value sent is the extra as received, for
                // example "" when it came empty, since getData then skips setChecked.
                deviceListUtil.sendCommand(CmdCode,CmdValue);
            }
        });
        getData();
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }


    public void getData(){
        if(!CmdValue.equals("")){
            try{
                // Any value other than "1" unchecks the switch; for "0" or "5" on a switch that is
                // already off no change fires, so CmdValue keeps that text until the user toggles.
                if(CmdValue.equals("1")){
                    Switch_Switch.setChecked(true);
                }else {
                    Switch_Switch.setChecked(false);
                }
            }catch(Exception e){
                e.printStackTrace();
            }
        }
    }
    @Override
    public int getLayoutId() {
        return R.layout.activity_command_set_switch;
    }
    @Override
    protected String setToolbarTitle() {
        return getIntent().getStringExtra("CmdName");
    }
    @Override
    public Object newP() {
        return null;
    }

}
