/*
 * Confirmation screen for device commands that need no input: it shows a tip chosen by the command
 * code and, on press, sends the command with its value unchanged from the intent. Code 9102
 * differs: the button opens an SMS to the device's stored SIM with the "SMSContent" extra instead
 * of sending through DeviceListUtil. Several codes also relabel the button.
 */
package com.welneren.geozoncare.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.welneren.geozoncare.R;
import com.welneren.geozoncare.utils.DeviceListUtil;
import com.welneren.geozoncare.utils.ToolsClass;
import com.xiaochao.lcrapiddeveloplibrary.cache.SharedPref;
import com.xiaochao.lcrapiddeveloplibrary.mvp.XActivity;

/**
 * 设备指令提示内容
 */
public class Command_SetTips_Activity extends XActivity {

    private Button Setting_Button;
    private TextView Tips_TextView;
    private String CmdValue = "";
    private String CmdName = "" ;
    private String CmdCode = "" ;
    private String SMSContent = "" ;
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
        SMSContent = getIntent().getStringExtra("SMSContent");

        // The button is bound before the tip chain below because some branches change its label;
        // the click handler reads CmdCode only when pressed.
        Setting_Button = (Button)findViewById(R.id.Setting_Button);
        Setting_Button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(CmdCode.equals("9102")){//短信模式
                    // The SIM comes from SharedPref with an empty default and is read again at
                    // each press.
                    new ToolsClass().sendSmsWithBody(context,globalVariablesp.getString("Sim",""),SMSContent);
                }else {
                    // CmdValue is passed on exactly as the intent delivered it; nothing on this
                    // screen edits it.
                    deviceListUtil.sendCommand(CmdCode,CmdValue);
                }
            }
        });
        // Codes missing from this chain keep the layout's tip and button label.
        Tips_TextView = (TextView)findViewById(R.id.Tips_TextView);
        // 0031 first sets the general tip, then the listed types replace it with the _01 variant;
        // any other type keeps the first.
        if(CmdCode.equals("0031")){
            Tips_TextView.setText(R.string.TRCMD_Command_0031Tips);
            // Type is read from SharedPref with an empty default, which matches none of the listed
            // values.
            String type = globalVariablesp.getString("Type","");
            if(type.equals("RU_Z3") || type.equals("RU_Z6") || type.equals("RU_Z2")|| type.equals("RU_Z1")|| type.equals("RU_G5")
                    || type.equals("RU_W1")|| type.equals("RU_W1B")
                    || type.equals("RU_W1D")|| type.equals("RU_W1E")
                    || type.equals("RU_W5")|| type.equals("RU_W6")|| type.equals("RU_W5B")){
                Tips_TextView.setText(R.string.TRCMD_Command_0031Tips_01);
            }
        }else if(CmdCode.equals("0039")){
            Tips_TextView.setText(R.string.TRCMD_Command_0039Tips);
        }else if(CmdCode.equals("0048")){//关机
            Tips_TextView.setText(R.string.TRCMD_Command_0048Tips);
            Setting_Button.setText(R.string.TRCMD_Command_shutdown);
        }else if(CmdCode.equals("9012")){//立即测量
            Tips_TextView.setText(R.string.TRCMD_Command_9012Tips);
            Setting_Button.setText(R.string.TRCMD_Command_measure_now);//立即测量
        }else if(CmdCode.equals("9013")){//测量
            Tips_TextView.setText(R.string.TRCMD_Command_9013Tips);
            Setting_Button.setText(R.string.text_measure);//测量
        }else if(CmdCode.equals("9015")){
            Tips_TextView.setText(R.string.TRCMD_Command_9015Tips);
        }else if(CmdCode.equals("9018")){//寻物
            Tips_TextView.setText(R.string.TRCMD_Command_9018Tips);
            Setting_Button.setText(R.string.TRCMD_Command_find);//寻找
        }else if(CmdCode.equals("1015")){
            // 1015 reuses the 9018 tip but keeps the layout's button label.
            Tips_TextView.setText(R.string.TRCMD_Command_9018Tips);
        }else if(CmdCode.equals("0010")){//重启
            Tips_TextView.setText(R.string.TRCMD_Command_0010Tips);
            Setting_Button.setText(R.string.TRCMD_Command_restart);//重启
        }else if(CmdCode.equals("0011")){
            Tips_TextView.setText(R.string.TRCMD_Command_0011Tips);
        }else if(CmdCode.equals("9102")){
            Tips_TextView.setText(R.string.TRCMD_Command_9102Tips);
        }else if(CmdCode.equals("9119")){//ota升级
            Tips_TextView.setText(R.string.TRCMD_Command_9119Tips);
        }
        else if(CmdCode.equals("9118")){//人脸
            Tips_TextView.setText(R.string.COMM_Human_face);
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_command_set_tips;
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
