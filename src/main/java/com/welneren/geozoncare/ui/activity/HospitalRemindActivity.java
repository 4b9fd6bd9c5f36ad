/*
 * Shows the hospital reminders passed in through the launching intent, opens
 * Hospital_RemindEdit_Activity to add or edit one, and rebuilds the list from the JSON that the
 * editor sends back. The three Cmd strings go unchanged to every editor launch, except CmdValue,
 * which each result replaces with the returned JSON. The list field, the adapter and the editor's
 * result stay in step: each result swaps in a new list and a new adapter. The refresh callbacks
 * are empty and the spring container is switched off.
 */
package com.welneren.geozoncare.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.welneren.geozoncare.R;
import com.welneren.geozoncare.adapter.HospitalRemindListAdapter;
import com.welneren.geozoncare.model.HospitalRemindModel;
import com.welneren.geozoncare.view.ProgressView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.xiaochao.lcrapiddeveloplibrary.BaseQuickAdapter;
import com.xiaochao.lcrapiddeveloplibrary.cache.SharedPref;
import com.xiaochao.lcrapiddeveloplibrary.container.DefaultHeader;
import com.xiaochao.lcrapiddeveloplibrary.mvp.XActivity;
import com.xiaochao.lcrapiddeveloplibrary.net.NetError;
import com.xiaochao.lcrapiddeveloplibrary.widget.SpringView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class HospitalRemindActivity extends XActivity implements SpringView.OnFreshListener {
    /**
     * Add and edit launches share this request code, so onActivityResult handles both in one
     * branch.
     */
    private final static int REQUESTEDIT = 100;//编辑提醒回调

    @BindView(R.id.Fence_RecyclerView)
    RecyclerView FenceRecyclerView;
    @BindView(R.id.Fence_SpringView)
    SpringView FenceSpringView;
    @BindView(R.id.add_fence_iv)
    ImageView addIv;

    private SharedPref sp;
    private HospitalRemindListAdapter mAdapter;
    private ProgressView progressView;
    /**
     * CmdValue, CmdName and CmdCode come from the launching intent and are passed on to the
     * editor; CmdValue later holds the JSON list returned by the editor.
     */
    private String CmdValue = "";
    private String CmdName = "";
    private String CmdCode = "";
    /**
     * The list shown on screen, which is also sent serialized to the editor; it is replaced by the
     * deserialized list after each result.
     */
    private List<HospitalRemindModel> hospitalRemindModelList = new ArrayList<>();

    @Override
    protected void init() {
        sp = SharedPref.getInstance(context);
        progressView = new ProgressView(context);
        CmdValue = getIntent().getStringExtra("CmdValue");
        CmdName = getIntent().getStringExtra("CmdName");
        CmdCode = getIntent().getStringExtra("CmdCode");

        // The extra replaces the empty default list, and the adapter below gets this same
        // reference.
        hospitalRemindModelList = (List<HospitalRemindModel>) getIntent().getSerializableExtra("hospitalRemindList");
        FenceRecyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        FenceRecyclerView.setHasFixedSize(true);
        mAdapter = new HospitalRemindListAdapter(R.layout.hospital_remind_list_item_layout, hospitalRemindModelList);
        FenceRecyclerView.setAdapter(mAdapter);
        // The container is turned off here and again after each result, so the list changes only
        // through the editor's result.
        FenceSpringView.setEnable(false);

    }

    @Override
    protected void initView() {
        super.initView();
    }

    @Override
    protected void initListener() {
        super.initListener();
        addIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Add always sends position 0, which matches the editor inserting new reminders at
                // index 0 and removing index 0 again when the send fails.
                Intent intent = new Intent();
                intent.setClass(context, Hospital_RemindEdit_Activity.class);
                intent.putExtra("EditType", "Add");
                intent.putExtra("SelectPosition", 0);
                intent.putExtra("hospitalRemindList", (Serializable) hospitalRemindModelList);
                intent.putExtra("CmdValue", CmdValue);
                intent.putExtra("CmdName", CmdName);
                intent.putExtra("CmdCode", CmdCode);
                startActivityForResult(intent, REQUESTEDIT);
            }
        });

        mAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Edit sends the tapped position, which the editor uses to read, replace or
                // reinsert that entry.
                Intent intent = new Intent();
                intent.setClass(context, Hospital_RemindEdit_Activity.class);
                intent.putExtra("EditType", "Edit");
                intent.putExtra("SelectPosition", position);
                intent.putExtra("hospitalRemindList", (Serializable) hospitalRemindModelList);
                intent.putExtra("CmdValue", CmdValue);
                intent.putExtra("CmdName", CmdName);
                intent.putExtra("CmdCode", CmdCode);
                startActivityForResult(intent, REQUESTEDIT);
            }
        });

        // The container is set up only after setEnable(false) in init, and this setup is repeated
        // after every result.
        FenceSpringView.setType(SpringView.Type.FOLLOW);
        FenceSpringView.setHeader(new DefaultHeader(this));
        FenceSpringView.setListener(this);


    }

    @Override
    protected String setToolbarTitle() {
        return getString(R.string.text_jiuyi);
    }


    /**
     * Hides the progress view, ends any refresh or load animation, and shows the network failure
     * toast.
     */
    public void showError(NetError error) {
        progressView.hide();
        FenceSpringView.onFinishFreshAndLoad();
        Toast.makeText(context, R.string.App_Tips_NetWorkFailed, Toast.LENGTH_SHORT).show();

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUESTEDIT:
                // A null intent, as when the editor finishes without calling setResult, leaves the
                // current list and adapter untouched.
                if (data == null) {
                    return;
                }
                // The editor returns only the reminders it kept after filtering, as JSON; storing
                // the JSON here means the next editor launch receives the updated value.
                CmdValue = data.getStringExtra("CmdValue");
                // A TypeToken is needed because Gson cannot take the element type of a generic
                // List from a plain class literal.
                List<HospitalRemindModel> resultList = new Gson().fromJson(CmdValue, new TypeToken<List<HospitalRemindModel>>() {
                }.getType());


                hospitalRemindModelList = resultList;
                // A new adapter replaces the old one, so the item click listener and the container
                // setup below must be attached again in the same way as in initListener.
                mAdapter = new HospitalRemindListAdapter(R.layout.hospital_remind_list_item_layout, resultList);
                FenceRecyclerView.setAdapter(mAdapter);
                FenceSpringView.setEnable(false);

                mAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        Intent intent = new Intent();
                        intent.setClass(context, Hospital_RemindEdit_Activity.class);
                        intent.putExtra("EditType", "Edit");
                        intent.putExtra("SelectPosition", position);
                        intent.putExtra("hospitalRemindList", (Serializable) hospitalRemindModelList);
                        intent.putExtra("CmdValue", CmdValue);
                        intent.putExtra("CmdName", CmdName);
                        intent.putExtra("CmdCode", CmdCode);
                        startActivityForResult(intent, REQUESTEDIT);
                    }
                });

                FenceSpringView.setType(SpringView.Type.FOLLOW);
                FenceSpringView.setHeader(new DefaultHeader(this));
                FenceSpringView.setListener(this);
                break;
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public void onRefresh() {
    }

    @Override
    public void onLoadmore() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_hospital_remind;
    }

    @Override
    public Object newP() {
        return null;
    }
}
