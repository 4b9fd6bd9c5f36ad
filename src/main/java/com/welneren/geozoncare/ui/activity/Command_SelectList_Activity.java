/*
 * Shows a list of options handed over in the launching intent and returns the one tapped to the
 * caller. initView takes the "SelectList" extra as both the adapter's data and the list the click
 * handler reads, and passes the "SelectName" extra to the adapter. On a tap it puts that item's
 * Value under "Content" in the result and closes. The toolbar title comes from the "Title" extra.
 */
package com.welneren.geozoncare.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.welneren.geozoncare.R;
import com.welneren.geozoncare.adapter.SelectListAdapter;
import com.welneren.geozoncare.model.SelectModel;
import com.xiaochao.lcrapiddeveloplibrary.mvp.XActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 设备指令选择命令选项 Activity
 */
public class Command_SelectList_Activity extends XActivity {
    private SelectListAdapter selectListAdapter;

    private List<SelectModel> selectModelList = new ArrayList<SelectModel>();
    private ListView listView;

    @Override
    protected void init() {

    }

    @Override
    protected void initView() {
        // The unchecked cast replaces the field's empty list, so the adapter and the click handler
        // read the same list and their positions line up.
        selectModelList = (List<SelectModel>) getIntent().getSerializableExtra("SelectList");

        //设置适配器
        selectListAdapter = new SelectListAdapter(context, selectModelList,getIntent().getStringExtra("SelectName"));

        listView = findViewById(R.id.listView);
        listView.setAdapter(selectListAdapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, final View view, final int position, final long id) {
                Intent intent = new Intent();
                intent.putExtra("Content",selectModelList.get(position).Value);
                // Result code 1 is not RESULT_OK (-1), so the caller must compare against 1 to
                // pick up "Content".
                setResult(1,intent);
                finish();
            }
        });



    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    protected String setToolbarTitle() {
        return getIntent().getStringExtra("Title");
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_command_select_list;
    }

    @Override
    public Object newP() {
        return null;
    }

}
