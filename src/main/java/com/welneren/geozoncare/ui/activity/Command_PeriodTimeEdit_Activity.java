/*
 * Edits a command value of the form "flag,HHmm,HHmm" that arrives in the intent, then sends it
 * back to the device. setView splits the value into the on/off switch and two time labels. A
 * shared 24-hour TimePickerDialog changes either time, and TimeMark tells it which one.
 * isOpenPeriod, startTime and endTime are the shared state: setView fills them, the switch
 * listener and picker callback change them, and setAlarmWatch reads them. When the toolbar's
 * second right item is tapped, setAlarmWatch sends the rebuilt value, and on code State_0 or
 * State_1803 the value goes back to the caller and the screen closes.
 */
package com.welneren.geozoncare.ui.activity;

import android.app.TimePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.TimePicker;

import com.welneren.geozoncare.Constant;
import com.welneren.geozoncare.R;
import com.welneren.geozoncare.utils.DeviceListUtil;
import com.welneren.geozoncare.utils.ToolsClass;
import com.xiaochao.lcrapiddeveloplibrary.cache.SharedPref;
import com.xiaochao.lcrapiddeveloplibrary.mvp.XActivity;

//选择时间
public class Command_PeriodTimeEdit_Activity extends XActivity {
    /**
     * Comma-separated "flag,start,end" text: setView reads it from the intent and setAlarmWatch
     * rebuilds it before sending.
     */
    private String CmdValue = "";
    private String CmdName = "";
    private String CmdCode = "";

    private SharedPref sp;
    private DeviceListUtil deviceListUtil;
    private static final int RESULTPERIOD = 980;


    private RelativeLayout StartTime_RelativeLayout,EndTime_RelativeLayout,Switch_RelativeLayout;
    private TextView StartTime_TextView,Tips_TextView,EndTime_TextView;
    private Switch Switch_Switch;
    /**
     * 1 when the switch is on and 0 when it is off; command 9206 forces it to 1.
     */
    private int isOpenPeriod;
    /**
     * Either "Start" or "End", set just before the picker opens so its one callback knows which
     * time to update.
     */
    private String DeviceType,TimeMark="";
    /**
     * Integer copies of the two times; their only use here is to preset the picker when it opens
     * again.
     */
    private int Hour, Minute,EndHour,EndMinute;
    /**
     * Four-character HHmm strings such as "0830"; these, not the integer fields, go into the sent
     * value.
     */
    private String startTime,endTime;

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    protected void init() {
        sp = SharedPref.getInstance(context);
        deviceListUtil = new DeviceListUtil(context);
    }

    @Override
    protected void initView() {
        CmdValue = getIntent().getStringExtra("CmdValue");
        CmdName = getIntent().getStringExtra("CmdName");
        CmdCode = getIntent().getStringExtra("CmdCode");
        StartTime_RelativeLayout = (RelativeLayout) findViewById(R.id.StartTime_RelativeLayout);
        StartTime_TextView = (TextView) findViewById(R.id.StartTime_TextView);
        EndTime_RelativeLayout = (RelativeLayout) findViewById(R.id.EndTime_RelativeLayout);
        EndTime_TextView = (TextView) findViewById(R.id.EndTime_TextView);
        Tips_TextView = (TextView) findViewById(R.id.Tips_TextView);
        Switch_RelativeLayout = (RelativeLayout) findViewById(R.id.Switch_RelativeLayout);

        Switch_Switch = (Switch) findViewById(R.id.Switch_Switch);
        Switch_Switch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton switchButton, boolean isChecked) {
                // Only a user touch changes the flag, so the setChecked call in setView does not
                // fire this path.
                if(!switchButton.isPressed()) {
                   return;
                }
                if (isChecked){
                    isOpenPeriod = 1;
                }else {
                    isOpenPeriod = 0;
                }
            }
        });

        StartTime_RelativeLayout.setOnClickListener(onClickListener);
        EndTime_RelativeLayout.setOnClickListener(onClickListener);


        setView();
    }

    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Intent intent = new Intent();
            switch (v.getId()) {
                case R.id.StartTime_RelativeLayout:
                    TimeMark = "Start";
                    // The picker opens preset to the start time currently shown.
                    DatePopupWindow(Hour,Minute);
                    break;
                case R.id.EndTime_RelativeLayout:
                    TimeMark = "End";
                    DatePopupWindow(EndHour,EndMinute);
                    break;
            }
        }
    };
    public void setView(){
        // The value needs at least three fields, and the flag must be numeric; otherwise the next
        // lines throw, and nothing here catches it.
        String[] result = CmdValue.split(",");
        isOpenPeriod = Integer.parseInt(result[0]);
        startTime = result[1];
        endTime = result[2];

        // Command 9206 has no on/off choice, so its flag is fixed at 1 and the switch row is
        // hidden.
        if (CmdCode.equals("9206")){
            isOpenPeriod = 1;
            Switch_RelativeLayout.setVisibility(View.GONE);
        }

        // "0830" gives Hour 8, Minute 30 and the label "08:30". If a number fails to parse, the
        // catch leaves the later fields and labels unset.
        try {
            Hour = Integer.valueOf(startTime.substring(0, 2));
            Minute = Integer.valueOf(startTime.substring(2, startTime.length()));
            StartTime_TextView.setText(startTime.substring(0, 2) + ":" + startTime.substring(2, startTime.length()));

            EndHour = Integer.valueOf(endTime.substring(0, 2));
            EndMinute = Integer.valueOf(endTime.substring(2, endTime.length()));
            EndTime_TextView.setText(endTime.substring(0, 2) + ":" + endTime.substring(2, endTime.length()));
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }

        if (isOpenPeriod==1){
            Switch_Switch.setChecked(true);
        }else {
            Switch_Switch.setChecked(false);
        }
    }
    public void setAlarmWatch(){

        // For example, switch on, 08:30 to 17:30 sends "1,0830,1730".
        CmdValue = isOpenPeriod+","+startTime+","+endTime;
        deviceListUtil.sendCommand(CmdCode, CmdValue).setOnSendCommandListener(new DeviceListUtil.OnSendCommandListener() {
            @Override
            public void SendSuccess(int Code) {
                // Any other code keeps the screen open and returns nothing.
                if (Code == Constant.State_0||Code==Constant.State_1803){
                    Intent intent = new Intent();
                    intent.putExtra("CmdValue", CmdValue);
                    // The caller receives the new CmdValue under result code RESULTPERIOD.
                    setResult(RESULTPERIOD, intent);
                    finish();
                }
            }
        });
    }
    public void DatePopupWindow(int hour, int minute) {
        // The last argument, true, gives a 24-hour picker, matching the HH form of the stored
        // strings.
        TimePickerDialog dialog = new TimePickerDialog(context, new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                String  h,m;

                // Zero-padding keeps the HHmm form: 7:05 becomes "07" and "05".
                if (hourOfDay < 10) {
                    h = "0" + hourOfDay;
                } else {
                    h = hourOfDay + "";
                }
                if (minute < 10) {
                    m = "0" + minute;
                } else {
                    m = minute + "";
                }
                try {
                    // For every command except 9019, a new start is compared with the current end
                    // through ToolsClass.TimeCompare. When that returns true, a toast is shown and
                    // the old time is kept.
                    if (!CmdCode.equals("9019")&& TimeMark.equals("Start")) {
                        ToolsClass toolsClass = new ToolsClass();
                        if (toolsClass.TimeCompare(h + ":" + m,endTime.substring(0, 2) + ":" + endTime.substring(2, endTime.length()))) {
                            getvDelegate().toastShort(getString(R.string.TRCMD_Command_0117Tips));
                            return;
                        }
                    }
                    // For every command except 9019, a new end is compared with the current start
                    // in the same way.
                    if (!CmdCode.equals("9019")&& TimeMark.equals("End")) {
                        ToolsClass toolsClass = new ToolsClass();
                        if (toolsClass.TimeCompare(startTime.substring(0, 2) + ":" + startTime.substring(2, startTime.length()),h + ":" + m)) {
                            getvDelegate().toastShort(getString(R.string.TRCMD_Command_0117Tips));
                            return;
                        }
                    }

                    // Both the integers (for the next preset) and the string (for sending) are
                    // updated, so the two stay in step.
                    if (TimeMark.equals("Start")){
                        Hour = hourOfDay;
                        Minute = minute;
                        StartTime_TextView.setText(h + ":" + m);
                        startTime = h + m;
                    }else {
                        EndHour = hourOfDay;
                        EndMinute = minute;
                        EndTime_TextView.setText(h + ":" + m);
                        endTime = h + m;
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }


            }
        },  hour, minute, true);

        dialog.show();
    }

    @Override
    protected String setToolbarTitle() {
        // The title comes straight from the CmdName extra.
        return getIntent().getStringExtra("CmdName");
    }
    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Relabels the menu item at index 2 as Save, so the menu must have at least three items.
        menu.getItem(2).setTitle(R.string.App_Save);
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    protected void onRight2ItemClick() {
        super.onRight2ItemClick();
        // Saving sends the command; the screen closes only in the listener above.
        setAlarmWatch();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_command_periodtime_edit;
    }

    @Override
    public Object newP() {
        // This screen uses no presenter.
        return null;
    }
}
