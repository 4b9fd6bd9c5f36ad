/*
 * Shows the alarm list passed in the intent through AlarmWatchListAdapter, handing the adapter the
 * command code. The title comes from the "CmdName" extra. It has no presenter and loads nothing
 * itself.
 */
package com.welneren.geozoncare.ui.activity;

import android.os.Bundle;
import android.widget.ListView;

import com.welneren.geozoncare.R;
import com.welneren.geozoncare.adapter.AlarmWatchListAdapter;
import com.welneren.geozoncare.model.AlarmWatchesModel;
import com.xiaochao.lcrapiddeveloplibrary.mvp.XActivity;

import java.util.List;

/**
 * The alarms of one command (9017 alarms, 0310 medicine, ...) from the "AlarmWatchsList" extra; each row's switch
 * sends the whole list under CmdCode.
 */
public class Command_AlarmWatchList_Activity extends XActivity {

    @Override
    protected void initView() {
        // Unchecked cast; the caller must put a serializable List of AlarmWatchesModel under
        // exactly this key.
        List<AlarmWatchesModel> list = (List<AlarmWatchesModel>) getIntent().getSerializableExtra("AlarmWatchsList");
        ((ListView) findViewById(R.id.listView)).setAdapter(new AlarmWatchListAdapter(context, list, getIntent().getStringExtra("CmdCode")));
    }

    @Override
    protected String setToolbarTitle() {
        return getIntent().getStringExtra("CmdName");
    }

    @Override
    public int getLayoutId() {
        // Reuses the phone-book list layout, which must contain a ListView with id listView.
        return R.layout.activity_command_phonebook_list;
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public Object newP() {
        // No presenter: every send happens in the adapter.
        return null;
    }
}
