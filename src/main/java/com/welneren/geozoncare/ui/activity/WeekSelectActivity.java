/*
 * Multi-choice weekday picker. It reads and returns a string of day digits from 1 to 7. Each of
 * the seven CheckedTextViews has its own string field, which holds its day digit when checked and
 * is empty otherwise. The incoming WeekStr is replayed through onClick to restore the checks. On
 * save the fields are joined in day order, so the result is always ascending whatever the tap
 * order. An empty selection shows a message and keeps the screen open; otherwise the string is
 * returned with result code 101.
 */
package com.welneren.geozoncare.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.Toast;

import com.welneren.geozoncare.R;
import com.xiaochao.lcrapiddeveloplibrary.mvp.XActivity;

import java.util.ArrayList;

/**
 * 星期选择
 */

public class WeekSelectActivity extends XActivity implements View.OnClickListener {
    /**
     * Result code passed to setResult when the selected days are returned.
     */
    private final static int RESULTWEEK = 101;
    private CheckedTextView mWeek1, mWeek2, mWeek3, mWeek4, mWeek5, mWeek6, mWeek7;
    private String WeekStr;
    /**
     * One field per day, holding its digit or "". Joining them in order builds the result, so no
     * sorting is needed.
     */
    private String week1 = "", week2 = "", week3 = "", week4 = "", week5 = "", week6 = "", week7 = "";
    private ArrayList<CheckedTextView> mCheckedTextList = new ArrayList<>();
    private Context context;

    @Override
    public int getLayoutId() {
        return R.layout.activity_week_select;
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
        return getString(R.string.TRCMDClockVC_Frequency);
    }

    @Override
    protected void initView() {
        context = this;
        WeekStr = getIntent().getStringExtra("WeekStr");

        mWeek1 = (CheckedTextView) findViewById(R.id.week1);
        mWeek2 = (CheckedTextView) findViewById(R.id.week2);
        mWeek3 = (CheckedTextView) findViewById(R.id.week3);
        mWeek4 = (CheckedTextView) findViewById(R.id.week4);
        mWeek5 = (CheckedTextView) findViewById(R.id.week5);
        mWeek6 = (CheckedTextView) findViewById(R.id.week6);
        mWeek7 = (CheckedTextView) findViewById(R.id.week7);
        mCheckedTextList.add(mWeek1);
        mCheckedTextList.add(mWeek2);
        mCheckedTextList.add(mWeek3);
        mCheckedTextList.add(mWeek4);
        mCheckedTextList.add(mWeek5);
        mCheckedTextList.add(mWeek6);
        mCheckedTextList.add(mWeek7);
        mWeek1.setOnClickListener(this);
        mWeek2.setOnClickListener(this);
        mWeek3.setOnClickListener(this);
        mWeek4.setOnClickListener(this);
        mWeek5.setOnClickListener(this);
        mWeek6.setOnClickListener(this);
        mWeek7.setOnClickListener(this);
        // 每个字符是一个星期序号（1-7）
        for (int i = 0; i < WeekStr.length(); i++) {
            int index = Integer.parseInt(String.valueOf(WeekStr.charAt(i)));
            onClick(mCheckedTextList.get(index - 1));
        }
    }

    @Override
    public void onClick(View v) {
        // Each case toggles its view, then copies the new checked state into the day field, so the
        // view and the field always agree.
        switch (v.getId()) {
            case R.id.week1:
                mWeek1.toggle();
                if (mWeek1.isChecked()) {
                    week1 = "1";
                } else {
                    week1 = "";
                }
                break;
            case R.id.week2:
                mWeek2.toggle();
                if (mWeek2.isChecked()) {
                    week2 = "2";
                } else {
                    week2 = "";
                }
                break;
            case R.id.week3:
                mWeek3.toggle();
                if (mWeek3.isChecked()) {
                    week3 = "3";
                } else {
                    week3 = "";
                }
                break;
            case R.id.week4:
                mWeek4.toggle();
                if (mWeek4.isChecked()) {
                    week4 = "4";
                } else {
                    week4 = "";
                }
                break;
            case R.id.week5:
                mWeek5.toggle();
                if (mWeek5.isChecked()) {
                    week5 = "5";
                } else {
                    week5 = "";
                }
                break;
            case R.id.week6:
                mWeek6.toggle();
                if (mWeek6.isChecked()) {
                    week6 = "6";
                } else {
                    week6 = "";
                }
                break;
            case R.id.week7:
                mWeek7.toggle();
                if (mWeek7.isChecked()) {
                    week7 = "7";
                } else {
                    week7 = "";
                }
                break;
        }
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        menu.getItem(2).setTitle(R.string.App_Save);
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    protected void onRight2ItemClick() {
        super.onRight2ItemClick();

        // The order of concatenation fixes the output order. Checking days 5 then 2 still gives
        // "25".
        WeekStr = week1 + week2 + week3 + week4 + week5 + week6 + week7;
        if (WeekStr.isEmpty()) {
            Toast.makeText(getApplicationContext(), R.string.App_InputFullInfo, Toast.LENGTH_SHORT).show();
        } else {
            Intent intent = new Intent();
            intent.putExtra("WeekStr", WeekStr);
            setResult(RESULTWEEK, intent);
            finish();
        }
    }
}
