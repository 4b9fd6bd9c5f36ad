/*
 * Lists the time windows of one device command and hands them to the edit screen for adding or
 * changing one. The list, the command's JSON value, its name and its code come in as extras in
 * initView. edit passes all of them, with the chosen position, to Command_ClassTimeEdit_Activity.
 * When that screen returns data, the returned JSON value replaces CmdValue and is parsed into a
 * fresh list, which is handed to the adapter.
 */
package com.welneren.geozoncare.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.welneren.geozoncare.R;
import com.welneren.geozoncare.adapter.ClassTimeListAdapter;
import com.welneren.geozoncare.model.ClassTimeModel;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.xiaochao.lcrapiddeveloplibrary.mvp.XActivity;

import java.io.Serializable;
import java.util.List;

/**
 * Shows the time windows of a device command (class-time silence, do not disturb) and opens the
 * edit screen for adding or editing one.
 */
public class Command_ClassTimeList_Activity extends XActivity {

    /**
     * The whole list goes to the edit screen; after an edit it is replaced by a new list parsed
     * from the returned value, not changed in place.
     */
    private List<ClassTimeModel> classTimeModelList;
    /**
     * The command's current value as a JSON array of ClassTimeModel, passed on unchanged to the
     * edit screen.
     */
    private String CmdValue = "";
    private String CmdName = "";
    private String CmdCode = "";
    private ClassTimeListAdapter classTimeListAdapter;
    /**
     * Request code that onActivityResult checks, so results from other screens are ignored.
     */
    private static final int REQUESTEDIT = 100;//编辑

    @Override
    protected String setToolbarTitle() {
        return getIntent().getStringExtra("CmdName");
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // The third menu item gets the add icon; its click is handled by onRight2ItemClick.
        menu.getItem(2).setIcon(R.mipmap.fence_add_icon);
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    protected void onRight2ItemClick() {
        super.onRight2ItemClick();
        // Position 0 is only a placeholder for "Add"; the edit screen still gets the full list to
        // append to.
        edit("Add", 0);
    }

    private void edit(String editType, int position) {
        Intent intent = new Intent();
        intent.setClass(context, Command_ClassTimeEdit_Activity.class);
        intent.putExtra("EditType", editType);
        intent.putExtra("SelectPosition", position);
        // The cast needs the runtime list to be Serializable, as an ArrayList is.
        intent.putExtra("ClassTimeList", (Serializable) classTimeModelList);
        intent.putExtra("CmdValue", CmdValue);
        intent.putExtra("CmdName", CmdName);
        intent.putExtra("CmdCode", CmdCode);
        startActivityForResult(intent, REQUESTEDIT);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // No data: the edit screen closed before the watch took the change.
        if (requestCode == REQUESTEDIT && data != null) {
            CmdValue = data.getStringExtra("CmdValue");
            // The TypeToken keeps the element type, so Gson builds ClassTimeModel objects rather
            // than generic maps.
            classTimeModelList = new Gson().fromJson(CmdValue, new TypeToken<List<ClassTimeModel>>() {
            }.getType());
            // The adapter must get the new list object, because the old one is no longer the
            // activity's list.
            classTimeListAdapter.updateListView(classTimeModelList);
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
    protected void initView() {
        // The extras are read before the adapter is built, because the adapter takes both the list
        // and CmdCode.
        CmdValue = getIntent().getStringExtra("CmdValue");
        CmdName = getIntent().getStringExtra("CmdName");
        CmdCode = getIntent().getStringExtra("CmdCode");
        classTimeModelList = (List<ClassTimeModel>) getIntent().getSerializableExtra("ClassTimeList");

        classTimeListAdapter = new ClassTimeListAdapter(context, classTimeModelList, CmdCode);
        ListView listView = (ListView) findViewById(R.id.listView);
        listView.setAdapter(classTimeListAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // The tapped row's index becomes SelectPosition, so the edit screen opens that
                // window.
                edit("Edit", position);
            }
        });
    }
}
