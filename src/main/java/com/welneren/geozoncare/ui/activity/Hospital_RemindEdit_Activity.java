/*
 * Edits one hospital reminder (its text and an alarm time), or adds one, or deletes one, inside a
 * list passed in by the caller. It then sends the resulting list to the device as JSON through
 * DeviceListUtil under CmdCode. Before sending, every reminder whose time is not later than now is
 * dropped. If the device answers with an accepted state, the sent JSON is returned to the caller
 * as CmdValue and the screen closes. If not, the in-memory list is rolled back for an add or a
 * delete and the screen stays open. The time picker opens as soon as the screen is built, and each
 * pick updates both the label and the reminder's SeekTime, which holds epoch milliseconds as a
 * string.
 */
package com.welneren.geozoncare.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.welneren.geozoncare.Constant;
import com.welneren.geozoncare.R;
import com.welneren.geozoncare.model.HospitalRemindModel;
import com.welneren.geozoncare.utils.DeviceListUtil;
import com.welneren.geozoncare.utils.TimeUtil;
import com.google.gson.Gson;
import com.xiaochao.lcrapiddeveloplibrary.cache.SharedPref;
import com.xiaochao.lcrapiddeveloplibrary.mvp.XActivity;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.jaaksi.pickerview.dialog.DefaultPickerDialog;
import org.jaaksi.pickerview.picker.BasePicker;
import org.jaaksi.pickerview.picker.TimePicker;
import org.jaaksi.pickerview.widget.PickerView;

public class Hospital_RemindEdit_Activity extends XActivity implements TimePicker.OnTimeSelectListener {

    /**
     * A single pattern, yyyy-MM-dd HH:mm, is used both to write the time label and to parse it
     * back when the picker is reopened.
     */
    public static final DateFormat sSimpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
    private TimePicker mTimePicker;//日期选择器
    private int mCurrYear;
    private EditText etName;
    private RelativeLayout AlarmTime_RelativeLayout, Delete_RelativeLayout;
    private TextView AlarmTime_TextView;
    private String EditType = "";
    private SharedPref globalVariablesp;
    /**
     * The index of the edited entry; it is -1 if the extra is missing, and the list screen sends 0
     * for Add.
     */
    private int SelectPosition;
    private List<HospitalRemindModel> hospitalRemindModelList = new ArrayList<>();
    /**
     * A fresh model when adding; in Edit mode it is replaced by the list entry itself, so edits
     * change that entry in place.
     */
    private HospitalRemindModel selectHospitalRemindModel = new HospitalRemindModel();
    /**
     * Records whether the last action was Delete or Save, so a failed send knows whether to
     * restore a deleted entry.
     */
    private String clickMark = "";
    private DeviceListUtil deviceListUtil;//发指令
    private String CmdValue = "";
    private String CmdName = "";
    private String CmdCode = "";

    @Override
    protected void init() {
        globalVariablesp = SharedPref.getInstance(context);
        deviceListUtil = new DeviceListUtil(context);
    }

    @Override
    protected void initView() {
        mCurrYear = Calendar.getInstance().get(Calendar.YEAR);
        CmdValue = getIntent().getStringExtra("CmdValue");
        CmdName = getIntent().getStringExtra("CmdName");
        CmdCode = getIntent().getStringExtra("CmdCode");

        EditType = getIntent().getStringExtra("EditType");
        SelectPosition = getIntent().getIntExtra("SelectPosition", -1);
        hospitalRemindModelList = (List<HospitalRemindModel>) getIntent().getSerializableExtra("hospitalRemindList");
        AlarmTime_RelativeLayout = (RelativeLayout) findViewById(R.id.AlarmTime_RelativeLayout);
        etName = (EditText) findViewById(R.id.et_text);
        etName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
                // This runs before each change is applied, so it stores the text from before the
                // keystroke; the save handler copies the field again before sending.
                selectHospitalRemindModel.ReminderContent = etName.getText().toString();
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }
        });
        AlarmTime_TextView = (TextView) findViewById(R.id.AlarmTime_TextView);
        // EditType must be present, since calling equals on a missing extra would throw; in Edit
        // mode the entry at SelectPosition fills the field and the label.
        if (EditType.equals("Edit")) {
            selectHospitalRemindModel = hospitalRemindModelList.get(SelectPosition);

            etName.setText(selectHospitalRemindModel.ReminderContent);
            AlarmTime_TextView.setText(TimeUtil.stampToDate(selectHospitalRemindModel.SeekTime));
        }
        Delete_RelativeLayout = (RelativeLayout) findViewById(R.id.Delete_RelativeLayout);
        if (EditType.equals("Edit")) {
            Delete_RelativeLayout.setVisibility(View.VISIBLE);
        }

        Delete_RelativeLayout.setOnClickListener(onClickListener);
        AlarmTime_RelativeLayout.setOnClickListener(onClickListener);
        // setView builds and shows the picker, so the time dialog pops up as soon as the screen
        // opens.
        setView();
    }

    //初始化时间选择器
    private void initTime() {
        //初始化开始开始设置的时间
        final long currentTimeMillis = System.currentTimeMillis();
        // For a new reminder the picker starts at the current time; otherwise it starts at the
        // stored epoch milliseconds.
        long seekTime = TextUtils.isEmpty(selectHospitalRemindModel.SeekTime) ? currentTimeMillis : Long.parseLong(selectHospitalRemindModel.SeekTime);
        // 31：年、月、日、时、分
        mTimePicker = new TimePicker
                .Builder(this, 31, this)
                .setRangDate(System.currentTimeMillis() + 60 * 1000, 1893563460000L)
                .setSelectedDate(seekTime)
                .setInterceptor(new BasePicker.Interceptor() {
                    // Limits each picker column to three visible rows.
                    @Override
                    public void intercept(PickerView pickerView, LinearLayout.LayoutParams layoutParams) {
                        // 这里设置可见item的个数
                        pickerView.setVisibleItemCount(3);
                        int id = (int) pickerView.getTag();
                    }
                })
                // 设置格式器，格式器能灵活的控制返回值，比如一些特别的数字不想有前导零，如公历月，日，时，分
                .setFormatter(new TimePicker.DefaultFormatter() {
                    @Override
                    public CharSequence format(TimePicker picker, int type, int index, long time) {
                        // Years, months, days, hours and minutes are shown as plain numbers with
                        // no leading zero, so a minute of 5 is shown as 5 and not 05.
                        if (type == 1) {
                            // 公历年
                            return String.valueOf(time);
                        } else if (type == 2) {
                            // 公历月
                            return String.valueOf(time);
                        } else if (type == 4) {
                            // 公历日
                            return String.valueOf(time);
                        } else if (type == 8) {
                            // 时
                            return String.valueOf(time);
                        } else if (type == 16) {
                            // 分
                            return String.valueOf(time);
                        }
                        return super.format(picker, type, index, time);
                    }
                })

                .create();

        // The picker's default dialog is cast so that its confirm and cancel buttons can use the
        // app's own strings.
        TextView btnConfirm = (TextView) (((DefaultPickerDialog) mTimePicker.dialog()).getBtnConfirm());
        btnConfirm.setText(getString(R.string.App_Confirm));
        TextView btnCancel = (TextView) (((DefaultPickerDialog) mTimePicker.dialog()).getBtnCancel());
        btnCancel.setText(getString(R.string.App_Cancel));

        mTimePicker.show();
    }

    /*时间选择器*/
    public void setView() {
        initTime();
    }

    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.Delete_RelativeLayout://删除
                    clickMark = "Delete";
                    // The entry is removed by equals; in Edit mode it is the same object taken
                    // from the list, so that exact entry goes before the list is filtered and
                    // sent.
                    hospitalRemindModelList.remove(selectHospitalRemindModel);
                    filterList();
                    break;

                case R.id.AlarmTime_RelativeLayout:
                    try {
                        // The picker starts at the time in the label; if the label does not match
                        // the pattern, as when it is still empty, the exception is logged and the
                        // picker keeps its current date.
                        Date date = sSimpleDateFormat.parse(AlarmTime_TextView.getText().toString());
                        mTimePicker.setSelectedDate(date.getTime());
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    mTimePicker.show();
                    break;
            }
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    //下发提醒指令，失败时还原列表
    public void setAlarmWatch(List<HospitalRemindModel> resultList) {
        // The filtered list is sent to the device as JSON under CmdCode, and the result arrives
        // through the listener.
        deviceListUtil.sendCommand(CmdCode, new Gson().toJson(resultList)).setOnSendCommandListener(new DeviceListUtil.OnSendCommandListener() {
            @Override
            public void SendSuccess(int state) {
                // Either of the two accepted states counts as success: the same JSON goes back to
                // the caller as CmdValue with RESULT_OK, and the screen closes.
                if (state == Constant.State_0 || state == Constant.State_1803) {
                    Intent intent = new Intent();
                    intent.putExtra("CmdValue", new Gson().toJson(resultList));
                    setResult(RESULT_OK, intent);
                    finish();
                } else {
                    // An add inserted at index 0, and SelectPosition is 0 for Add, so removing
                    // that index undoes the insert.
                    if (EditType.equals("Add")) {
                        hospitalRemindModelList.remove(SelectPosition);
                    } else {
                        if (clickMark.equals("Delete")) {
                            // A failed delete puts the entry back: at its old index, or appended
                            // if the list is now empty. For example, after deleting B from [A, B],
                            // the list is [A], and add(1, B) gives [A, B] again.
                            if (hospitalRemindModelList.size() == 0) {
                                hospitalRemindModelList.add(selectHospitalRemindModel);
                            } else {
                                hospitalRemindModelList.add(SelectPosition, selectHospitalRemindModel);
                            }
                        }
                    }
                }
            }
        });
    }

    @Override
    protected String setToolbarTitle() {
        return getIntent().getStringExtra("CmdName");
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // The third menu item is retitled Save; onRight2ItemClick below handles that save.
        menu.getItem(2).setTitle(R.string.App_Save);
        return super.onPrepareOptionsMenu(menu);
    }

    //保存提醒
    @Override
    protected void onRight2ItemClick() {
        clickMark = "Save";
        // An empty name or an empty time label stops the save before the list is touched.
        if (etName.getText().toString().equals("")) {
            Toast.makeText(context, getString(R.string.text_name_hint), Toast.LENGTH_SHORT).show();
            return;
        }

        if (AlarmTime_TextView.getText().toString().equals("")) {
            Toast.makeText(context, getString(R.string.text_time_choice), Toast.LENGTH_SHORT).show();
            return;
        }

        if (EditType.equals("Edit")) {
            hospitalRemindModelList.set(SelectPosition, selectHospitalRemindModel);
        } else {
            // At most three reminders are allowed: with three already in the list, an add shows a
            // toast and changes nothing.
            if (hospitalRemindModelList.size() >= 3) {
                Toast.makeText(context, getString(R.string.text_0316_max_tips), Toast.LENGTH_SHORT).show();
                return;
            }
            hospitalRemindModelList.add(0, selectHospitalRemindModel);
        }
        // The field is copied again here because the text watcher stores the text from before the
        // last change.
        selectHospitalRemindModel.ReminderContent = etName.getText().toString();
        filterList();
    }

    //过滤掉时间小于当前时间的
    private void filterList() {
        // Keeps only reminders whose SeekTime, in epoch milliseconds, is later than now. For
        // example, a reminder set one minute in the past is left out of both the send and the
        // returned JSON.
        List<HospitalRemindModel> resultList = new ArrayList<>();
        for (int i = 0; i < hospitalRemindModelList.size(); i++) {
            if (Long.parseLong(hospitalRemindModelList.get(i).SeekTime) > System.currentTimeMillis()) {
                resultList.add(hospitalRemindModelList.get(i));
            }
        }
        setAlarmWatch(resultList);
    }

    //時間选择监听
    @Override
    public void onTimeSelect(TimePicker picker, Date date) {
        AlarmTime_TextView.setText(sSimpleDateFormat.format(date));
        // SeekTime is stored as epoch milliseconds, the same form that initTime and filterList
        // read back with Long.parseLong.
        selectHospitalRemindModel.SeekTime = String.valueOf(date.getTime());
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_hospital_remind_edit;
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public Object newP() {
        return null;
    }

}
