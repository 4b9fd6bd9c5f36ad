/*
 * Shows the device phone book for one command and hands entries to Command_PhoneBookEdit_Activity
 * for adding or editing. initView takes the list, command code and name from the launching intent
 * and binds them to PhoneBookListAdapter. Each add or edit launch passes the current list as a
 * Serializable extra with request code REQUESTEDIT. The edit screen returns the updated list as
 * JSON under CmdValue, and onActivityResult parses that and pushes it into the adapter.
 */
package com.welneren.geozoncare.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.welneren.geozoncare.R;
import com.welneren.geozoncare.adapter.PhoneBookListAdapter;
import com.welneren.geozoncare.model.PhoneBookModel;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.xiaochao.lcrapiddeveloplibrary.cache.SharedPref;
import com.xiaochao.lcrapiddeveloplibrary.mvp.XActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Command_PhoneBookList_Activity extends XActivity {

    private SharedPref globalVariablesp;
    private List<PhoneBookModel> phoneBookModelList = new ArrayList<>();
    private String CmdValue = "";
    private String CmdName = "";
    private String CmdCode = "";
    private ListView listView;
    private PhoneBookListAdapter phoneBookListAdapter;
    /**
     * A single request code serves both add and edit launches, so one result branch handles both.
     */
    private static final int REQUESTEDIT = 100;//编辑

    @Override
    protected String setToolbarTitle() {
        return getIntent().getStringExtra("CmdName");
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // The toolbar menu item at index 2 is shown as the add icon and opens the edit screen in
        // Add mode.
        MenuItem Right2Item = menu.getItem(2);
        Right2Item.setIcon(R.mipmap.fence_add_icon);
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    protected void onRight2ItemClick() {
        super.onRight2ItemClick();
        Intent intent = new Intent();
        intent.setClass(context, Command_PhoneBookEdit_Activity.class);
        intent.putExtra("EditType", "Add");
        // Add always passes 0, the index where the edit screen inserts a new entry and from which
        // it removes it if the device rejects the list.
        intent.putExtra("SelectPosition", 0);
        intent.putExtra("PhoneBookList", (Serializable) phoneBookModelList);
        intent.putExtra("CmdValue", CmdValue);
        intent.putExtra("CmdName", CmdName);
        intent.putExtra("CmdCode", CmdCode);
        startActivityForResult(intent, REQUESTEDIT);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUESTEDIT:
                // No data means the edit screen closed without an accepted send, so the list stays
                // as it was.
                if (data == null) {
                    return;
                }
                // CmdValue is replaced with the returned JSON, so later launches pass a non-empty
                // value; the edit screen syncs its SOS switch only when CmdValue is non-empty.
                CmdValue = data.getStringExtra("CmdValue");
                // The parsed list is a new object and replaces the field, so later launches and
                // the adapter both use the returned version.
                phoneBookModelList = new Gson().fromJson(CmdValue, new TypeToken<List<PhoneBookModel>>() {
                }.getType());
                phoneBookListAdapter.updateListView(phoneBookModelList);
                break;
        }

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_command_phonebook_list;
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public Object newP() {
        return null;
    }

    @Override
    protected void init() {
        globalVariablesp = SharedPref.getInstance(context);
    }

    @Override
    protected void initView() {
        CmdValue = getIntent().getStringExtra("CmdValue");
        CmdName = getIntent().getStringExtra("CmdName");
        CmdCode = getIntent().getStringExtra("CmdCode");

        phoneBookModelList = (List<PhoneBookModel>) getIntent().getSerializableExtra("PhoneBookList");
        phoneBookListAdapter = new PhoneBookListAdapter(context, phoneBookModelList,CmdCode);
        listView = (ListView) findViewById(R.id.listView);
        listView.setAdapter(phoneBookListAdapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                Intent intent = new Intent();
                intent.setClass(context, Command_PhoneBookEdit_Activity.class);
                intent.putExtra("EditType", "Edit");
                // The tapped row's position becomes SelectPosition, the index the edit screen
                // replaces or deletes.
                intent.putExtra("SelectPosition", position);
                intent.putExtra("PhoneBookList", (Serializable) phoneBookModelList);
                intent.putExtra("CmdValue", CmdValue);
                intent.putExtra("CmdName", CmdName);
                intent.putExtra("CmdCode", CmdCode);
                startActivityForResult(intent, REQUESTEDIT);
            }
        });

    }
    @Override
    protected void onResume() {
        super.onResume();

    }
}
