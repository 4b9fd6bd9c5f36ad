/*
 * Shows a device's reminder settings for two commands and routes edits to other screens. Entries
 * for command 0309 arrive as a serialized list in the launching intent and fill a vertical
 * RecyclerView. Tapping a row opens the class-time editor for a result; the JSON value it returns
 * is parsed back into the list and pushed into the adapter. Command 0310 is reached through a card
 * that opens the alarm list screen, passing its own list and value without expecting a result.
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
import com.welneren.geozoncare.model.AlarmWatchesModel;
import com.welneren.geozoncare.model.ClassTimeModel;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.xiaochao.lcrapiddeveloplibrary.BaseQuickAdapter;
import com.xiaochao.lcrapiddeveloplibrary.cache.SharedPref;
import com.xiaochao.lcrapiddeveloplibrary.mvp.XActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Command_Remind_Activity extends XActivity {

    private RecyclerView listView;
    /**
     * Rows for command 0309. The initial ArrayList is replaced by the intent extra in initView,
     * and again by each parsed edit result. The click handler reads this field at tap time, so
     * every edit starts from the latest list.
     */
    private List<ClassTimeModel> alarmWatchesModelList0309 = new ArrayList<>();
    private List<AlarmWatchesModel> alarmWatchesModelList0310 = new ArrayList<>();
    /**
     * The 0309 value returned by the editor is JSON for the whole row list, so onActivityResult
     * keeps this field and alarmWatchesModelList0309 in step.
     */
    private String CmdValue0309 = "";
    private String CmdValue0310 = "";
    private RemindListAdapter remindListAdapter;

    private CardView cardView;
    private SharedPref globalVariablesp;


    /**
     * Ties the 0309 edit launch to its branch in onActivityResult; a result under any other
     * request code is not acted on there.
     */
    private static final int REQUESTEDIT_0309 = 100;
    private static final int REQUESTEDIT_0310 = 200;

    @Override
    protected void init() {
        globalVariablesp = SharedPref.getInstance(context);
    }

    @Override
    protected void initView() {
        CmdValue0309 = getIntent().getStringExtra("CmdValue0309");
        alarmWatchesModelList0309 = (List<ClassTimeModel>) getIntent().getSerializableExtra("AlarmWatchsList0309");

        listView = (RecyclerView) findViewById(R.id.listView);

        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        listView.setLayoutManager(manager);
        listView.setHasFixedSize(true);
        // The adapter is built on the list received from the intent and tagged with command code
        // 0309. Load-more is switched off because the whole list is already in hand.
        remindListAdapter = new RemindListAdapter(context, R.layout.remind_list_item_layout, alarmWatchesModelList0309,"0309");
        remindListAdapter.openLoadMore(false);
        listView.setAdapter(remindListAdapter);

        remindListAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent();
                intent.setClass(context, Command_ClassTimeEdit_Activity.class);
                intent.putExtra("EditType", "Edit");
                intent.putExtra("SelectPosition", position);
                // The full list goes with the tapped position, so the editor can change one row
                // and still return a value for the whole list.
                intent.putExtra("ClassTimeList", (Serializable) alarmWatchesModelList0309);
                intent.putExtra("CmdValue", CmdValue0309);

                // RemindType 1 and 2 pick the name passed to the editor; any other type adds no
                // CmdName extra.
                if(alarmWatchesModelList0309.get(position).RemindType == 1){
                    intent.putExtra("CmdName", getString(R.string.TRCMDClockVC_Sedentariness));
                }
                else if(alarmWatchesModelList0309.get(position).RemindType == 2) {
                    intent.putExtra("CmdName", getString(R.string.TRCMDClockVC_Drinking));
                }

                intent.putExtra("CmdCode", "0309");
                startActivityForResult(intent, REQUESTEDIT_0309);
            }
        });


        // Command 0310 data is read here only to be handed on when the card is tapped; this screen
        // never reads the contents of the list.
        CmdValue0310 = getIntent().getStringExtra("CmdValue0310");
        alarmWatchesModelList0310 = (List<AlarmWatchesModel>) getIntent().getSerializableExtra("AlarmWatchsList0310");
        cardView = (CardView) findViewById(R.id.cardView);
        cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.putExtra("CmdValue", CmdValue0310);
                intent.putExtra("CmdName", getString(R.string.TRCMDClockVC_Medicine));
                intent.putExtra("CmdCode", "0310");
                intent.putExtra("SMSType", 0);
                intent.putExtra("SMSContent", "");
                intent.putExtra("AlarmWatchsList", (Serializable) alarmWatchesModelList0310);
                intent.setClass(context, Command_AlarmWatchList_Activity.class);
                // Started without a result, so this screen never updates its 0310 list or value
                // after the alarm list screen closes.
                startActivity(intent);
            }
        });
    }

    @Override
    protected String setToolbarTitle() {
        return getString(R.string.TRCMD_Command_Remind);
    }



    @Override
    public int getLayoutId() {
        return R.layout.activity_command_remind_list;
    }

    @Override
    public void initData(Bundle savedInstanceState) {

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
    public Object newP() {
        return null;
    }



    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only the request code is checked: any returned intent replaces the 0309 list whatever
        // the result code, and a null intent leaves the list untouched.
        if(requestCode == REQUESTEDIT_0309) {
            if (data == null) {
                return;
            }

            CmdValue0309 = data.getStringExtra("CmdValue");
            // The TypeToken keeps the List<ClassTimeModel> element type that erasure would lose. A
            // value holding two JSON objects yields a two-row list, which then replaces the
            // adapter's rows.
            alarmWatchesModelList0309 = new Gson().fromJson(CmdValue0309,new TypeToken<List<ClassTimeModel>>() {}.getType());
            remindListAdapter.updateListView(alarmWatchesModelList0309);
        }

    }

    @Override
    protected void onResume() {
        super.onResume();

    }


}
