/*
 * Lets the user pick one minute-based value for command 0125, 0003 or 9200 and send it to the
 * device, and for six device types also shows and edits a 9202 time window. init reads the current
 * value, builds the picker rows for the code and pulls the 9202 value from CompleteData. initView
 * sets the label and wires the picker, the send button, the window row and its switch, then calls
 * updateUI to parse the window. The picker only changes the shared CmdValue and Index, and nothing
 * reaches the device until the button is pressed, while toggling the switch sends 9202 at once.
 */
package com.welneren.geozoncare.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.welneren.geozoncare.R;
import com.welneren.geozoncare.model.CommandListReturnModel;
import com.welneren.geozoncare.utils.CaseData;
import com.welneren.geozoncare.utils.DeviceListUtil;
import com.welneren.geozoncare.view.MyPickerView;
import com.xiaochao.lcrapiddeveloplibrary.cache.SharedPref;
import com.xiaochao.lcrapiddeveloplibrary.mvp.XActivity;

import java.util.ArrayList;
import java.util.List;

public class Command_RewardSafflower_Activity extends XActivity {
    /**
     * Value the send button transmits: taken from the intent, a default or the picker's last
     * choice, with the close row stored as 1440.
     */
    private String CmdValue = "1";
    private String CmdName = "";
    private String CmdCode = "";
    /**
     * Picker rows as strings. 0125 gets 0 to 120 in steps of 10 (13 rows), 0003 gets 0 to 60 (61
     * rows), and 9200 gets 1 to 1439 plus a close label as row 1439 (1440 rows). Any other code
     * gets no rows.
     */
    private ArrayList<String> fflowerItems = new ArrayList<>();

    private RelativeLayout Reward_RelativeLayout;
    private TextView Reward_TextView;
    private MyPickerView singlePicker;
    private Button Setting_Button;
    /**
     * Row the picker opens at, which is also the last row chosen.
     */
    private int Index = 0;
    private SharedPref sp;
    private String DeviceType;

    private ImageView ivIcon;
    private TextView tvTips;
    private LinearLayout llPeriod;
    private TextView tvPeriod;
    private Switch swPeriod;
    /**
     * Time window in the form flag,start,end with HHmm times, parsed by updateUI. The default is
     * off, 08:00 to 18:00.
     */
    private String Period = "0,0800,1800";
    private int isOpenPeriod;
    private String startTime;
    private String endTime;
    private DeviceListUtil deviceListUtil;
    private List<CommandListReturnModel.ItemsBean> CompleteData;
    private static final int REQUESTEDIT = 980;

    @Override
    protected void init() {
        sp = SharedPref.getInstance(context);
        deviceListUtil = new DeviceListUtil(context);
        DeviceType = sp.getString("Type", "");

        CmdValue = getIntent().getStringExtra("CmdValue");
        CmdName = getIntent().getStringExtra("CmdName");
        CmdCode = getIntent().getStringExtra("CmdCode");
        CompleteData = (List<CommandListReturnModel.ItemsBean>) getIntent().getSerializableExtra("CompleteData");
        // Integer.valueOf throws on non-numeric text, so a non-empty value must be digits. For
        // 9200 the value 1440 gives row 1439, which is the close label.
        if(!TextUtils.isEmpty(CmdValue))
            Index = Integer.valueOf(CmdValue) - 1;

        if(CmdCode.equals("0125")){
            for(int i = 0; i < 13; i++){
                fflowerItems.add(String.valueOf(i*10));
            }
        }
        else if(CmdCode.equals("0003")){
            for(int i = 0; i < 61; i++){
                fflowerItems.add(String.valueOf(i));
            }
        }
        else if(CmdCode.equals("9200")){
            for(int i = 1; i <= 1440; i++){
                if(i == 1440){
                    fflowerItems.add(getString(R.string.text_9200_close));
                }else{
                    fflowerItems.add(String.valueOf(i));
                }
            }
        }
        // The row holding the value itself: value - 1 is right only for 9200's list.
        if(fflowerItems.contains(CmdValue))
            Index = fflowerItems.indexOf(CmdValue);

        // Only these six device types have the 9202 window. When several CompleteData items carry
        // code 9202, the last non-empty value wins; an empty value keeps the default.
        if(DeviceType.equals("RU_W1B")||DeviceType.equals("RU_Z3")||
                DeviceType.equals("RU_Z6")||DeviceType.equals("RU_G5")||DeviceType.equals("RU_W5")
                ||DeviceType.equals("RU_W1D")){
            if (CompleteData != null && CompleteData.size() > 0) {
                for (int i = 0; i < CompleteData.size(); i++) {
                    if (CompleteData.get(i).Code.equals("9202")) {
                        if (!TextUtils.isEmpty(CompleteData.get(i).CmdValue)) {
                            Period = CompleteData.get(i).CmdValue;
                        }
                    }
                }
            }
        }
    }

    @Override
    public void initView() {
        Reward_RelativeLayout = (RelativeLayout) findViewById(R.id.Reward_RelativeLayout);
        ivIcon = (ImageView) findViewById(R.id.iv_icon);
        Reward_TextView = (TextView) findViewById(R.id.Reward_TextView);
        tvTips = (TextView) findViewById(R.id.Tips_TextView);

        // With no value, the screen shows a default (10 for 0125, 30 for 9200, 20 otherwise),
        // which is also the value sent and the row the picker opens at.
        if(TextUtils.isEmpty(CmdValue)){
            Reward_TextView.setText("20" + getString(R.string.text_minute));
            CmdValue = "20";
            if(CmdCode.equals("0125")){
                Reward_TextView.setText("10" + getString(R.string.text_minute));
                CmdValue = "10";
            }
            if(CmdCode.equals("9200")){
                Reward_TextView.setText("30" + getString(R.string.text_minute));
                CmdValue = "30";
            }
            Index = fflowerItems.indexOf(CmdValue);
        }else{
            // 0 means closed; for 0003 it is shown as smart positioning instead.
            if(CmdValue.equals("0")){
                Reward_TextView.setText(getString(R.string.text_close));
                if(CmdCode.equals("0003")){
                    Reward_TextView.setText(R.string.text_upload_interval_smart_positioning);
                }
            }
            else if(CmdValue.equals("1440"))
            {
                if(CmdCode.equals("9200")){
                    Reward_TextView.setText(R.string.text_9200_close);
                }
            }
            else{
                Reward_TextView.setText(CmdValue + getString(R.string.text_minute));
            }
        }


        Reward_RelativeLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                //选项选择器
                singlePicker = new MyPickerView<String>(context);
                singlePicker.setTitle("");
                singlePicker.setPicker(fflowerItems);
                //循环滚动
                singlePicker.setCyclic(true);
                singlePicker.setSelectOptions(Index);
                singlePicker.setOnoptionsSelectListener(new MyPickerView.OnOptionsSelectListener() {

                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3) {
                        // Row 0 shows the close text for 0125 and 0003, whose row 0 is 0, but 1
                        // minute for 9200, whose row 0 is 1.
                        Index = options1;
                        if(Index==0)
                        {
                            Reward_TextView.setText(getString(R.string.text_close));
                            if(CmdCode.equals("0003")){
                                Reward_TextView.setText(R.string.text_upload_interval_smart_positioning);
                            }
                            if(CmdCode.equals("9200")){
                                Reward_TextView.setText(fflowerItems.get(Index)+getString(R.string.text_minute));
                            }
                        }
                        else if(fflowerItems.get(Index).equals(getString(R.string.text_9200_close))){
                            Reward_TextView.setText(fflowerItems.get(Index));
                        }
                        else{
                            Reward_TextView.setText(fflowerItems.get(Index)+getString(R.string.text_minute));
                        }

                        // The close label maps back to 1440; any other row's text is the value
                        // itself, so row 3 of 0125 gives 30.
                        if(fflowerItems.get(Index).equals(getString(R.string.text_9200_close))){
                            CmdValue = "1440";
                        }
                        else{
                            CmdValue = fflowerItems.get(Index);
                        }
                    }
                });

                singlePicker.show();
            }
        });


        Setting_Button = (Button)findViewById(R.id.Setting_Button);
        Setting_Button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the current pick; choices made in the picker stay local until this press.
                deviceListUtil.sendCommand(CmdCode, CmdValue);
            }
        });


        llPeriod=(LinearLayout)findViewById(R.id.ll_period);
        tvPeriod=(TextView)findViewById(R.id.tv_period);
        swPeriod=(Switch)findViewById(R.id.sw_period);

        llPeriod.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(context, Command_PeriodTimeEdit_Activity.class);
                intent.putExtra("CmdValue", Period);
                intent.putExtra("CmdName", CmdName);
                intent.putExtra("CmdCode", "9202");
                startActivityForResult(intent, REQUESTEDIT);
            }
        });



        swPeriod.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton view, boolean isChecked) {
                // setChecked calls from updateUI also fire this listener; the isPressed test lets
                // only a user's touch send a command.
                if(!view.isPressed()){
                    return;
                }
                if (isChecked) {
                    isOpenPeriod = 1;
                } else {
                    isOpenPeriod = 0;
                }
                // Rebuilds the window from the times parsed by the last updateUI and sends it at
                // once, without the main button. Turning the switch on over the default gives
                // 1,0800,1800.
                Period= isOpenPeriod + "," + startTime + "," + endTime;
                deviceListUtil.sendCommand("9202", Period);
            }
        });

        // The icon follows the command code, and only 9200 gets a tip line.
        ivIcon.setImageResource(new CaseData().returnCommandIconID(CmdCode));
        if(CmdCode.equals("9200")) {
            tvTips.setText(R.string.tips_9200);
            tvTips.setVisibility(View.VISIBLE);
        }
        updateUI();
    }

    /**
     * Parses Period for the six device types that have a window. It needs three comma fields and
     * times of at least two characters, and formats 0800 as 08:00 so the row reads 08:00-18:00.
     * For other device types the row's visibility and the cached times are left as they are.
     */
    private void updateUI(){
        if(DeviceType.equals("RU_W1B")||DeviceType.equals("RU_Z3")||DeviceType.equals
                ("RU_Z6")||DeviceType.equals("RU_G5")||DeviceType.equals("RU_W5")||DeviceType.equals("RU_W1D")){
            llPeriod.setVisibility(View.VISIBLE);
            String[] periods = Period.split(",");
            isOpenPeriod = Integer.parseInt(periods[0]);
            startTime = periods[1];
            endTime = periods[2];
            tvPeriod.setText(startTime.substring(0,2)+":"+startTime.substring(2,startTime.length())+"-"+endTime.substring(0,2)+":"+endTime.substring(2,endTime.length()));
            if(isOpenPeriod == 1){
                swPeriod.setChecked(true);
            }else{
                swPeriod.setChecked(false);
            }
        }
    }

    @Override
    protected String setToolbarTitle() {
        // 0125 gets a fixed title; every other code uses the name from the intent.
        if(CmdCode.equals("0125")){
            return getString(R.string.text_jiange);
        }
        else{
            return getIntent().getStringExtra("CmdName");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A returned window replaces Period. updateUI then re-parses it and moves the switch
        // without sending anything, because of the isPressed check.
        if (requestCode == REQUESTEDIT) {
            if (data == null) {
                return;
            }
            Period = data.getStringExtra("CmdValue");
            updateUI();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_command_reward_safflower;
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }


    @Override
    public Object newP() {
        return null;
    }
}
