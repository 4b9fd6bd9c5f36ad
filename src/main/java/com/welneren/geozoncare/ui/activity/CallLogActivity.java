/*
 * Lists the device's call log in a pull-to-refresh RecyclerView and can clear it. Requests go
 * through CallLogPresent, using the token and serial number stored in SharedPref. showData,
 * showError and delData take the replies, then rebuild or empty dataList, refresh the adapter and
 * stop the refresh animation. Clearing asks for confirmation first, then sends the CallIDs of the
 * rows currently shown.
 */
package com.welneren.geozoncare.ui.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.Menu;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.welneren.geozoncare.Constant;
import com.welneren.geozoncare.R;
import com.welneren.geozoncare.adapter.CallLogAdapter;
import com.welneren.geozoncare.model.CallLogDelModel;
import com.welneren.geozoncare.model.CallLogListModel;
import com.welneren.geozoncare.model.CallLogModel;
import com.welneren.geozoncare.model.CallLogPostModel;
import com.welneren.geozoncare.present.CallLogPresent;
import com.xiaochao.lcrapiddeveloplibrary.cache.SharedPref;
import com.xiaochao.lcrapiddeveloplibrary.container.MeituanHeader;
import com.xiaochao.lcrapiddeveloplibrary.mvp.XActivity;
import com.xiaochao.lcrapiddeveloplibrary.net.NetError;
import com.xiaochao.lcrapiddeveloplibrary.widget.SpringView;

import java.util.ArrayList;
import java.util.List;

public class CallLogActivity extends XActivity<CallLogPresent> implements SpringView.OnFreshListener{
    private static final String TAG = "CallLogActivity";
    private SharedPref sp;
    /**
     * Shared with callLogAdapter, so it is changed in place and followed by notifyDataSetChanged
     * rather than replaced.
     */
    private List<CallLogModel> dataList;
    private RecyclerView recyclerView;
    private CallLogAdapter callLogAdapter;
    @BindView(R.id.springview)
    SpringView springView;
    @Override
    protected void init() {
        super.init();
        sp = SharedPref.getInstance(context);
    }

    @Override
    protected void initView() {
        super.initView();
        springView.setListener(this);
        springView.setType(SpringView.Type.FOLLOW);
        springView.setHeader(new MeituanHeader(context, Constant.pullAnimSrcs, Constant.refreshAnimSrcs));
        dataList = new ArrayList<>();
        callLogAdapter = new CallLogAdapter(context, dataList);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        LinearLayoutManager manager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(callLogAdapter);
        recyclerView.setItemViewCacheSize(6);

    }

    @Override
    public void initData(Bundle savedInstanceState) {
        getCallLog();
    }

    /**
     * Used by both initData and onRefresh. It always asks for page 1 of 30 non-deleted entries,
     * and missing prefs send empty strings for the serial number and token.
     */
    private void getCallLog() {
        CallLogPostModel callLogPostModel = new CallLogPostModel();
        callLogPostModel.Deleted = false;
        callLogPostModel.Imei = sp.getString("SerialNumber", "");
        callLogPostModel.PageNo = 1;
        callLogPostModel.PageSize = 30;
        getP().getCallLog(sp.getString("Access_Token", ""), callLogPostModel);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_call_log;
    }

    @Override
    public CallLogPresent newP() {
        return new CallLogPresent();
    }


    /**
     * Only stops the refresh animation; the rows already shown stay.
     */
    public void showError(NetError error) {
        springView.onFinishFreshAndLoad();
    }

    /**
     * Clears first so each refresh replaces the rows instead of appending to them; when State is
     * not 0, the list is left empty. Each item is copied field by field, for example Nickname into
     * name and StartTime into date.
     */
    public void showData(CallLogListModel ret) {
        dataList.clear();

        if (ret.State == 0) {
            Log.e(TAG, "showData: " + ret.Items.size());
            for (int i = 0; i < ret.Items.size(); i++) {
                CallLogModel model = new CallLogModel();
                model.CallID=ret.Items.get(i).CallID;
                model.name = ret.Items.get(i).Nickname;
                model.number = ret.Items.get(i).PhoneNumber;
                model.type = ret.Items.get(i).CallType;
                model.duration = ret.Items.get(i).CallDuration;
                model.date = ret.Items.get(i).StartTime;
                dataList.add(model);
            }
        }
        callLogAdapter.notifyDataSetChanged();
        springView.onFinishFreshAndLoad();
    }

    public void delData(CallLogListModel ret) {
        // Emptied only when the server deleted the calls.
        if (ret.State == 0) dataList.clear();
        callLogAdapter.notifyDataSetChanged();
        springView.onFinishFreshAndLoad();
    }


    @Override
    public void onLoadmore() {

    }

    @Override
    protected String setToolbarTitle() {
        return getResources().getString(R.string.text_9876);
    }


    @Override
    public void onRefresh() {
        getCallLog();

    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Renames the third menu item, at index 2, to the text_empty string before the menu is
        // shown.
        menu.getItem(2).setTitle(R.string.text_empty);
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    protected void onRight2ItemClick() {
        super.onRight2ItemClick();

        // The delete request is sent only from the positive button; cancelling sends nothing.
        new MaterialDialog.Builder(context)
                .content(R.string.RecordVC_SureToClean)
                .positiveText(R.string.App_Confirm)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {

                        // Joins the shown CallIDs with commas, adding a comma before every id
                        // except the first. Ids 5, 8 and 9 give "5,8,9", and an empty list sends
                        // an empty Id.
                        CallLogDelModel model=new CallLogDelModel();
                        model.Id="";
                        if (dataList!=null&&dataList.size()>0){
                            for (int i=0;i<dataList.size();i++){
                                if (i>0)
                                    model.Id=model.Id+",";
                                model.Id=model.Id+dataList.get(i).CallID;
                            }
                        }
                        getP().delCallLog(sp.getString("Access_Token",""),model);


                    }

                })
                .negativeText(R.string.App_Cancel)
                .show();
    }
}
