/*
 * Lets the user pick how many classes each day of the schedule holds, then pushes the reshaped
 * schedule to the watch. init reads the stored schedule JSON from SharedPref under
 * ScheduleActivity.SCHEDULE_DATA and builds picker labels "1" to "10". initData parses that JSON
 * into scheduleDataModel and listData. Tapping the number row opens a cyclic picker whose choice
 * rewrites every day's comma-separated subject list, saves the JSON back and sends it with command
 * "4004". initData depends on CmdValue, so init has to have run first.
 */
package com.welneren.geozoncare.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import com.welneren.geozoncare.R;
import com.welneren.geozoncare.model.ScheduleDataModel;
import com.welneren.geozoncare.model.Timetable;
import com.welneren.geozoncare.utils.DeviceListUtil;
import com.welneren.geozoncare.view.MyPickerView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.xiaochao.lcrapiddeveloplibrary.cache.SharedPref;
import com.xiaochao.lcrapiddeveloplibrary.mvp.XActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ScheduleTimeActivity extends XActivity {

    private static final String TAG = "ScheduleTimeActivity";

    private LinearLayout llTimeNumber;

    private SharedPref sp;

    private DeviceListUtil deviceListUtil;

    /**
     * Zero-based picker position. 7 selects "8" on the first open; each pick replaces it, so a
     * reopened picker shows the last choice.
     */
    private int Index = 7;


    /**
     * Schedule JSON, loaded in init and rewritten after every pick.
     */
    private String CmdValue = "";
    /**
     * Picker labels; position p stands for p + 1 classes.
     */
    private ArrayList<String> fflowerItems = new ArrayList<>();

    public static void start(Context context) {
        Intent intent = new Intent(context, ScheduleTimeActivity.class);
        context.startActivity(intent);
    }

    private List<ScheduleDataModel> scheduleDataModel;

    private ArrayList<Timetable> listData = new ArrayList<>();
    /**
     * Entry count of the last day that passed the check in initData; it stays 16 if no day passed.
     */
    private int timeSize = 16;


    private MyPickerView singlePicker;

    @Override
    protected void init() {
        super.init();
        sp = SharedPref.getInstance(context);
        deviceListUtil = new DeviceListUtil(this);
        CmdValue = sp.getString(ScheduleActivity.SCHEDULE_DATA, ScheduleActivity.SCHEDULE_DATA_DEFAULT);
        // i runs from 1 to 10, which gives ten labels.
        for (int i = 1; i < 11; i++) {
            fflowerItems.add(String.valueOf(i));
        }
    }


    @Override
    protected void initView() {
        super.initView();
        llTimeNumber = findViewById(R.id.ll_number);

        llTimeNumber.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A new picker is built on each tap, so only Index carries over between opens.
                singlePicker = new MyPickerView<String>(context);

                singlePicker.setTitle("");//标题

                singlePicker.setPicker(fflowerItems);//添加数据
                singlePicker.setCyclic(true);//循环滚动
                singlePicker.setSelectOptions(Index);//初始化选中状态

                //监听事件
                singlePicker.setOnoptionsSelectListener(new MyPickerView.OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3) {
                        // Only the first wheel's position is kept; option2 and options3 are
                        // ignored. Every day gets options1 + 1 classes (blank ones added or the
                        // last ones dropped); the schedule is kept and sent to the watch.
                        Index = options1;
                        // If initData found no stored schedule, this starts from an empty list.
                        List<ScheduleDataModel> days = scheduleDataModel != null ? scheduleDataModel : new ArrayList<ScheduleDataModel>();
                        // Pads the list to seven days, numbering new days from size + 1 to 7. Five
                        // stored days gain weeks 6 and 7 with blank subjects; a list of seven or
                        // more is left as it is.
                        for (int week = days.size() + 1; week <= 7; week++) {
                            ScheduleDataModel day = new ScheduleDataModel();
                            day.setWeek(week);
                            day.setSubject("");
                            days.add(day);
                        }
                        for (ScheduleDataModel day : days) {
                            // Limit -1 keeps trailing empty entries, so "A,," stays three slots
                            // instead of collapsing to one.
                            List<String> classes = new ArrayList<>(Arrays.asList(day.getSubject().split(",", -1)));
                            while (classes.size() <= options1) classes.add("");
                            // With options1 = 2, "A,B" pads to ["A","B",""] and becomes "A,B,",
                            // while "A,B,C,D" is cut to "A,B,C".
                            day.setSubject(TextUtils.join(",", classes.subList(0, options1 + 1)));
                        }
                        scheduleDataModel = days;
                        // The same JSON string, padded days included, is both stored locally and
                        // sent to the device.
                        CmdValue = new Gson().toJson(days);
                        sp.putString(ScheduleActivity.SCHEDULE_DATA, CmdValue);
                        deviceListUtil.sendCommand("4004", CmdValue);
                    }
                });

                singlePicker.show();
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_schedule_time;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Cleared first so that a repeated call does not append duplicate rows.
        listData.clear();

        if (!TextUtils.isEmpty(CmdValue)) {
            scheduleDataModel = new Gson().fromJson(CmdValue, new TypeToken<List<ScheduleDataModel>>() {
            }.getType());
            int listSize = scheduleDataModel.size();
            for (int i = 0; i < listSize; i++) {
                // split without a limit drops trailing empty entries, unlike the picker's
                // split(",", -1), so "A,B," counts as 2 here.
                String[] split = scheduleDataModel.get(i).getSubject().split(",");
                // Day i counts only if it has more than i entries. Day 0 always passes, since even
                // "" splits into one element. listData gets one Timetable per entry of day 0 only.
                if (split != null && split.length > i) {
                    timeSize = split.length;
                    for (int j = 0; j < split.length; j++) {
                        if (i == 0) {
                            Timetable timetable = new Timetable();
                            timetable.setmTime(split[j]);
                            listData.add(timetable);
                        }
                    }
                }
            }
        }
    }

    @Override
    protected String setToolbarTitle() {
        return getString(R.string.App_Time_set);
    }

    @Override
    public Object newP() {
        // This screen has no presenter.
        return null;
    }
}
