/*
 * Lists the reminder items of command "0309" and opens Command_ClassTimeEdit_Activity to edit one.
 * The list and its JSON come in as intent extras. Tapping a row hands the editor the whole list,
 * the row position and the JSON. The JSON it returns replaces both fields and rebuilds the
 * adapter. The card view is hidden from the start.
 */
package com.welneren.geozoncare.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welneren.geozoncare.R;
import com.welneren.geozoncare.adapter.RemindListAdapter;
import com.welneren.geozoncare.model.ClassTimeModel;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.xiaochao.lcrapiddeveloplibrary.BaseQuickAdapter;
import com.xiaochao.lcrapiddeveloplibrary.cache.SharedPref;
import com.xiaochao.lcrapiddeveloplibrary.mvp.XActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 描述：久坐提醒
 */
public class SedentaryActivity extends XActivity {

    private CardView cardView;
    private SharedPref globalVariablesp;
    private RecyclerView listView;
    private RemindListAdapter remindListAdapter;//时间段设置列表
    /**
     * Shared by the adapter and the click handlers; it is taken from the intent and then replaced
     * as a whole after each edit.
     */
    private List<ClassTimeModel> alarmWatchesModelList0309 = new ArrayList<>();
    /**
     * JSON form of the same list; it is sent to the editor and replaced by the editor's reply.
     */
    private String CmdValue0309 = "";
    /**
     * Request code that ties the editor's result to onActivityResult.
     */
    private static final int REQUESTEDIT_0309 = 100;

    @Override
    protected void init() {
        globalVariablesp = SharedPref.getInstance(context);
    }

    @Override
    protected void initView() {
        CmdValue0309 = getIntent().getStringExtra("CmdValue0309");
        // The cast checks only for List, so the caller must put a serializable
        // List<ClassTimeModel> under this key.
        alarmWatchesModelList0309 = (List<ClassTimeModel>) getIntent().getSerializableExtra("AlarmWatchsList0309");

        listView = (RecyclerView) findViewById(R.id.listView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        listView.setLayoutManager(layoutManager);
        // Tells RecyclerView that item changes never resize the view itself, which lets it skip
        // relayouts.
        listView.setHasFixedSize(true);
        remindListAdapter = new RemindListAdapter(context, R.layout.remind_list_item_layout, alarmWatchesModelList0309, "0309");
        // Load-more paging is off, since the whole list is already in hand.
        remindListAdapter.openLoadMore(false);
        listView.setAdapter(remindListAdapter);

        remindListAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent();
                intent.setClass(context, Command_ClassTimeEdit_Activity.class);
                intent.putExtra("EditType", "Edit");
                intent.putExtra("SelectPosition", position);
                // The editor gets every item along with SelectPosition, the index of the one to
                // edit.
                intent.putExtra("ClassTimeList", (Serializable) alarmWatchesModelList0309);
                intent.putExtra("CmdValue", CmdValue0309);
                // RemindType 1 gives the editor the sedentary title and 2 the drinking title; any
                // other value sends no "CmdName".
                if (alarmWatchesModelList0309.get(position).RemindType == 1) {
                    intent.putExtra("CmdName", getString(R.string.TRCMDClockVC_Sedentariness));
                } else if (alarmWatchesModelList0309.get(position).RemindType == 2) {
                    intent.putExtra("CmdName", getString(R.string.TRCMDClockVC_Drinking));
                }

                intent.putExtra("CmdCode", "0309");
                // The answer comes back to onActivityResult under REQUESTEDIT_0309.
                startActivityForResult(intent, REQUESTEDIT_0309);
            }
        });
        cardView = (CardView) findViewById(R.id.cardView);
        cardView.setVisibility(View.GONE);
    }

    @Override
    protected String setToolbarTitle() {
        return getString(R.string.TRCMDClockVC_Sedentariness);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    protected void onRight2ItemClick() {
        super.onRight2ItemClick();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUESTEDIT_0309:
                // Only the returned Intent matters here; resultCode plays no part, and a null
                // Intent leaves the list as it was.
                if (data == null) {
                    return;
                }
                // The edited list comes back only as JSON, which becomes the new source for both
                // fields.
                CmdValue0309 = data.getStringExtra("CmdValue");
                alarmWatchesModelList0309 = new Gson().fromJson(CmdValue0309, new TypeToken<List<ClassTimeModel>>() {
                }.getType());
                // A new adapter replaces the old one, so the click listener has to be attached
                // again. The handler below matches the one in initView and reads the fields, so it
                // always sees the newest list.
                remindListAdapter = new RemindListAdapter(context, R.layout.remind_list_item_layout, alarmWatchesModelList0309, "0309");
                remindListAdapter.openLoadMore(false);
                listView.setAdapter(remindListAdapter);

                remindListAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        Intent intent = new Intent();
                        intent.setClass(context, Command_ClassTimeEdit_Activity.class);
                        intent.putExtra("EditType", "Edit");
                        intent.putExtra("SelectPosition", position);
                        intent.putExtra("ClassTimeList", (Serializable) alarmWatchesModelList0309);
                        intent.putExtra("CmdValue", CmdValue0309);
                        if (alarmWatchesModelList0309.get(position).RemindType == 1) {
                            intent.putExtra("CmdName", getString(R.string.TRCMDClockVC_Sedentariness));
                        } else if (alarmWatchesModelList0309.get(position).RemindType == 2) {
                            intent.putExtra("CmdName", getString(R.string.TRCMDClockVC_Drinking));
                        }

                        intent.putExtra("CmdCode", "0309");
                        startActivityForResult(intent, REQUESTEDIT_0309);
                    }
                });
                break;
            default:
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_sedentary;
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public Object newP() {
        return null;
    }
}
