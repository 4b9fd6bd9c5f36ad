/*
 * Intent extras give the mode ("Add" or "Edit"), the command code, the selected position and the
 * current list. In Edit mode the entry being changed is the list's own element. The time rows open
 * a 24-hour picker, and the week row opens WeekSelectActivity for a week string. Delete and the
 * save menu item call send, which copies the list, applies the change, serializes it with Gson and
 * sends it through DeviceListUtil. Only an accepted state returns the JSON and finishes; any other
 * state leaves the screen open.
 */
package com.welneren.geozoncare.ui.activity;

import android.app.TimePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.TextView;
import android.widget.TimePicker;

import com.welneren.geozoncare.Constant;
import com.welneren.geozoncare.R;
import com.welneren.geozoncare.model.ClassTimeModel;
import com.welneren.geozoncare.utils.CaseData;
import com.welneren.geozoncare.utils.DeviceListUtil;
import com.welneren.geozoncare.utils.ToolsClass;
import com.google.gson.Gson;
import com.xiaochao.lcrapiddeveloplibrary.mvp.XActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Adds, edits or deletes one time window ("HH:mm" to "HH:mm", with its week days) of a device
 * command. The whole list is sent to the device, and on acceptance it goes back to the caller as
 * JSON in "CmdValue".
 */
public class Command_ClassTimeEdit_Activity extends XActivity {
    /**
     * Request code for WeekSelectActivity, matched in onActivityResult.
     */
    private static final int REQUESTWEEK = 101;
    /**
     * Must be "Add" or "Edit" from the caller; initView calls equals on it, so the extra is
     * required.
     */
    private String EditType = "";
    private String CmdCode = "";
    /**
     * -1 when the extra is missing; only Edit mode and delete use it.
     */
    private int SelectPosition;
    /**
     * The caller's list; send works on a shallow copy, so in Edit mode the changed element is one
     * object in both lists.
     */
    private List<ClassTimeModel> classTimeModelList;
    /**
     * In Edit mode this is the list element at SelectPosition, changed in place.
     */
    private ClassTimeModel selectClassTimeModel = new ClassTimeModel();
    private TextView StartTime_TextView, EndTime_TextView, Weeks_TextView;
    private DeviceListUtil deviceListUtil;

    @Override
    protected String setToolbarTitle() {
        return getIntent().getStringExtra("CmdName");
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Relabels the third menu item as save; the menu must have at least three items, or
        // getItem throws.
        menu.getItem(2).setTitle(R.string.App_Save);
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    protected void onRight2ItemClick() {
        super.onRight2ItemClick();
        // Both times must be set; an empty one only shows a toast, and nothing is sent. Weeks are
        // not checked.
        if (selectClassTimeModel.StartTime.equals("") || selectClassTimeModel.EndTime.equals("")) {
            getvDelegate().toastShort(getString(R.string.App_InputFullInfo));
        } else {
            // false means add or edit, not delete.
            send(false);
        }
    }

    @Override
    protected void init() {
        deviceListUtil = new DeviceListUtil(context);
    }

    @Override
    protected void initView() {
        CmdCode = getIntent().getStringExtra("CmdCode");
        EditType = getIntent().getStringExtra("EditType");
        SelectPosition = getIntent().getIntExtra("SelectPosition", -1);
        classTimeModelList = (List<ClassTimeModel>) getIntent().getSerializableExtra("ClassTimeList");
        // In Edit mode the entry shown and changed is the list element itself, so send needs no
        // replace step.
        if (EditType.equals("Edit")) {
            selectClassTimeModel = classTimeModelList.get(SelectPosition);
            // Delete is offered only for an existing entry, since in Add mode SelectPosition
            // points at nothing to remove.
            findViewById(R.id.Delete_RelativeLayout).setVisibility(View.VISIBLE);
        }
        // The same codes as in ClassTimeListAdapter have no week days.
        if (CmdCode.equals("1107") || CmdCode.equals("9019") || CmdCode.equals("2812")) {
            findViewById(R.id.Weeks_RelativeLayout).setVisibility(View.GONE);
        }
        StartTime_TextView = (TextView) findViewById(R.id.StartTime_TextView);
        EndTime_TextView = (TextView) findViewById(R.id.EndTime_TextView);
        Weeks_TextView = (TextView) findViewById(R.id.Weeks_TextView);
        findViewById(R.id.StartTime_RelativeLayout).setOnClickListener(onClickListener);
        findViewById(R.id.EndTime_RelativeLayout).setOnClickListener(onClickListener);
        findViewById(R.id.Weeks_RelativeLayout).setOnClickListener(onClickListener);
        findViewById(R.id.Delete_RelativeLayout).setOnClickListener(onClickListener);
        // Shows the entry's values; for a new entry these are the ones ClassTimeModel starts with.
        setView();
    }

    private void setView() {
        StartTime_TextView.setText(selectClassTimeModel.StartTime);
        EndTime_TextView.setText(selectClassTimeModel.EndTime);
        // CaseData turns the week string into readable day names for display.
        Weeks_TextView.setText(new CaseData().getWeekStr(selectClassTimeModel.Weeks, context));
    }

    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.StartTime_RelativeLayout:
                    pickTime(true);
                    break;
                case R.id.EndTime_RelativeLayout:
                    pickTime(false);
                    break;
                case R.id.Weeks_RelativeLayout:
                    Intent intent = new Intent(context, WeekSelectActivity.class);
                    intent.putExtra("WeekStr", selectClassTimeModel.Weeks);
                    // The current week string goes in, and the chosen one comes back under the
                    // same key.
                    startActivityForResult(intent, REQUESTWEEK);
                    break;
                case R.id.Delete_RelativeLayout:
                    // Deletes at once, without a confirmation step.
                    send(true);
                    break;
            }
        }
    };

    private void pickTime(final boolean start) {
        // Parses "HH:mm": "07:30" opens the picker at 7:30, while an empty time splits into one
        // part and opens it at 08:00.
        String[] time = (start ? selectClassTimeModel.StartTime : selectClassTimeModel.EndTime).split(":");
        int hour = time.length == 2 ? Integer.parseInt(time[0]) : 8;
        int minute = time.length == 2 ? Integer.parseInt(time[1]) : 0;
        new TimePickerDialog(context, new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                // Locale.US keeps Western digits; hour 7 and minute 5 give "07:05".
                String picked = String.format(Locale.US, "%02d:%02d", hourOfDay, minute);
                // The pair checked is the newly picked value with the other, unchanged end.
                String startTime = start ? picked : selectClassTimeModel.StartTime;
                String endTime = start ? selectClassTimeModel.EndTime : picked;
                // A do-not-disturb window (2812) and 9019 may run past midnight.
                if (!CmdCode.equals("9019") && !CmdCode.equals("2812") && !startTime.equals("") && !endTime.equals("")
                        && new ToolsClass().TimeCompare(startTime, endTime)) {
                    // When TimeCompare returns true for start and end, the pick is dropped and
                    // both stored times stay as they were; the check waits until both ends are
                    // set.
                    getvDelegate().toastShort(getString(R.string.TRCMD_Command_0117Tips));
                    return;
                }
                if (start) {
                    selectClassTimeModel.StartTime = picked;
                } else {
                    selectClassTimeModel.EndTime = picked;
                }
                setView();
            }
        }, hour, minute, true).show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the request code and a non-null intent are checked, not the result code.
        if (requestCode == REQUESTWEEK && data != null) {
            selectClassTimeModel.Weeks = data.getStringExtra("WeekStr");
            setView();
        }
    }

    /**
     * Sends the whole list with the change; only 0 and 1803 count as accepted, which returns the
     * list and closes the screen.
     */
    private void send(boolean delete) {
        // A copy, so removing or adding here does not change the caller's list even if the send
        // fails.
        List<ClassTimeModel> list = new ArrayList<>(classTimeModelList);
        if (delete) {
            // Removes by index; SelectPosition points at an element because Delete is visible only
            // in Edit mode.
            list.remove(SelectPosition);
        } else if (EditType.equals("Add")) {
            // In Edit mode nothing is added, because the list's element was already changed in
            // place.
            list.add(selectClassTimeModel);
        }
        // Final so the listener returns exactly the JSON that was sent; adding to a two-entry list
        // sends and returns three entries.
        final String json = new Gson().toJson(list);
        deviceListUtil.sendCommand(CmdCode, json).setOnSendCommandListener(new DeviceListUtil.OnSendCommandListener() {
            @Override
            public void SendSuccess(int state) {
                // Any other state leaves the screen open, with the entry's changes still held.
                if (state == Constant.State_0 || state == Constant.State_1803) {
                    Intent intent = new Intent();
                    intent.putExtra("CmdValue", json);
                    // The caller gets the full new list as JSON, not only the changed entry.
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_command_class_time_edit;
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public Object newP() {
        return null;
    }
}
