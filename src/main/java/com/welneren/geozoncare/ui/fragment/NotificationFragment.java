/*
 * Shows the requests other users sent to join the user's watches. The user can accept or refuse
 * each pending request and delete chosen ones in bulk. initData asks NotificationPresent for the
 * list using the stored token and user id. showData renders a list reply, showStateData handles
 * the State of an accept, refuse or delete and then reloads, and showError shows the error page.
 * requestList backs the adapter, while deleteList and isShowDelete hold the delete mode that
 * listener() mirrors on the parent MessageFragment's edit button. init must run first, because
 * getData does nothing while sp is null.
 */
package com.welneren.geozoncare.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welneren.geozoncare.Constant;
import com.welneren.geozoncare.R;
import com.welneren.geozoncare.model.DelMessageModel;
import com.welneren.geozoncare.model.ProcessRequestModel;
import com.welneren.geozoncare.model.RequestListModel;
import com.welneren.geozoncare.model.RequestListRequestModel;
import com.welneren.geozoncare.model.RequestListReturnModel;
import com.welneren.geozoncare.model.StateModel;
import com.welneren.geozoncare.present.NotificationPresent;
import com.welneren.geozoncare.view.ProgressView;
import com.xiaochao.lcrapiddeveloplibrary.BaseQuickAdapter;
import com.xiaochao.lcrapiddeveloplibrary.BaseViewHolder;
import com.xiaochao.lcrapiddeveloplibrary.cache.SharedPref;
import com.xiaochao.lcrapiddeveloplibrary.container.MeituanHeader;
import com.xiaochao.lcrapiddeveloplibrary.mvp.XFragment;
import com.xiaochao.lcrapiddeveloplibrary.net.NetError;
import com.xiaochao.lcrapiddeveloplibrary.viewtype.ProgressActivity;
import com.xiaochao.lcrapiddeveloplibrary.widget.SpringView;

import java.util.ArrayList;
import java.util.List;

/**
 * 通知：申请加入用户设备的请求，同意、拒绝、删除
 */
public class NotificationFragment extends XFragment<NotificationPresent> implements SpringView.OnFreshListener {
    /**
     * The pull-to-refresh container. showData and showError both end its refresh animation,
     * whatever the outcome.
     */
    private SpringView springview;
    private ProgressActivity progressActivity;
    /**
     * sp stays null until init runs, and getData checks for that.
     */
    private SharedPref sp;
    private ProgressView progressView;
    //是否正在显示删除--true显示，false不显示
    private boolean isShowDelete = false;
    //已经选中删除的申请ID集合
    private final List<String> deleteList = new ArrayList<>();
    /**
     * The adapter holds this same list object, so it is only cleared and refilled, never replaced.
     */
    private final List<RequestListModel> requestList = new ArrayList<>();
    private BaseQuickAdapter<RequestListModel> adapter;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_notification;
    }

    @Override
    public void init() {
        sp = SharedPref.getInstance(context);
        progressView = new ProgressView(context);
    }

    @Override
    public void initView() {
        progressActivity = getView().findViewById(R.id.progress_activity);
        springview = getView().findViewById(R.id.springview);
        springview.setListener(this);
        springview.setType(SpringView.Type.FOLLOW);
        springview.setHeader(new MeituanHeader(context, Constant.pullAnimSrcs, Constant.refreshAnimSrcs));
        RecyclerView recyclerView = getView().findViewById(R.id.notification_rv);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // Status 1 appends the accepted line to the row text, 2 appends the refused line, and any
        // other value appends nothing.
        adapter = new BaseQuickAdapter<RequestListModel>(R.layout.item_notification, requestList) {
            @Override
            protected void convert(BaseViewHolder helper, RequestListModel item) {
                ((TextView) helper.getView(R.id.Name_TextView)).setText(getString(R.string.NotificationVC_Request, item.Nickname, item.UserName, item.IMEI, item.Info)
                        + (item.Status == 1 ? "\n" + getString(R.string.NotificationVC_Accepted) : item.Status == 2 ? "\n" + getString(R.string.NotificationVC_Refused) : ""));
                // Accept and refuse are visible only while Status is 0. A request already answered
                // with 1 or 2 shows its outcome in the text instead.
                Button accept = helper.getView(R.id.accept_btn);
                Button refuse = helper.getView(R.id.refuse_btn);
                accept.setVisibility(item.Status == 0 ? View.VISIBLE : View.GONE);
                refuse.setVisibility(item.Status == 0 ? View.VISIBLE : View.GONE);
                accept.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        process(item, 1);
                    }
                });
                refuse.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        process(item, 0);
                    }
                });
                CheckBox checkBox = helper.getView(R.id.Delete_CheckBox);
                // Rows are recycled, so the old listener is cleared before setChecked. Otherwise,
                // setting the check state of a reused row would fire the previous item's listener
                // and change deleteList for the wrong id.
                checkBox.setOnCheckedChangeListener(null);
                checkBox.setVisibility(isShowDelete ? View.VISIBLE : View.GONE);
                // The check state comes from item.isDelete, not from the recycled view, so a row
                // keeps its choice after scrolling.
                checkBox.setChecked(item.isDelete);
                checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        item.isDelete = isChecked;
                        if (isChecked) {
                            deleteList.add(String.valueOf(item.RequestId));
                        } else {
                            deleteList.remove(String.valueOf(item.RequestId));
                        }
                        // The edit button is relabelled at once, switching to Delete when the
                        // first row is checked and back to Cancel when the last one is unchecked.
                        listener();
                    }
                });
            }
        };
        recyclerView.setAdapter(adapter);
    }

    /**
     * TypeId 1 accepts the request, 0 refuses it.
     */
    private void process(RequestListModel item, int typeId) {
        // The progress view stays up until showStateData hides it or shows the failure; that
        // method then reloads the list.
        ProcessRequestModel model = new ProcessRequestModel();
        model.RequestId = item.RequestId;
        model.TypeId = typeId;
        progressView.show();
        getP().process(sp.getString("Access_Token", ""), model);
    }

    /**
     * Labels the parent's shared edit button for this list and makes it act on it, as
     * InfoFragment.listener() does for the alerts: Edit, Cancel in delete mode, Delete once a row
     * is chosen. Hidden while the list is empty.
     */
    public void listener() {
        // Only a MessageFragment parent has the edit button, so anywhere else this method does
        // nothing.
        if (!(getParentFragment() instanceof MessageFragment)) {
            return;
        }
        TextView editTv = ((MessageFragment) getParentFragment()).edit_tv;
        editTv.setVisibility(requestList.isEmpty() ? View.INVISIBLE : View.VISIBLE);
        // For example, with nothing chosen and isShowDelete false the button reads Edit. One tap
        // turns delete mode on and the button reads Cancel. Checking a row makes it read Delete.
        editTv.setText(!deleteList.isEmpty() ? R.string.App_Delete : isShowDelete ? R.string.App_Cancel : R.string.App_Edit);
        // The click listener is replaced on every call, so the shared button always acts on this
        // fragment's latest state.
        editTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With nothing chosen, a tap only toggles the checkboxes. With rows chosen, it
                // leaves delete mode and deletes those rows.
                if (deleteList.isEmpty()) {
                    isShowDelete = !isShowDelete;
                } else {
                    isShowDelete = false;
                    String ids = "";
                    for (String id : deleteList) {
                        // Each id is followed by a comma, so ids 12 and 15 give "12,15,".
                        ids = ids + id + ",";
                    }
                    DelMessageModel model = new DelMessageModel();
                    model.Ids = ids;
                    model.TypeId = 2;
                    // The list of chosen ids is emptied before the reply arrives, so the relabel
                    // below already shows Edit.
                    deleteList.clear();
                    progressView.show();
                    getP().delMessage(sp.getString("Access_Token", ""), model);
                }
                // After relabelling, every row is rebound so the checkboxes appear or disappear to
                // match isShowDelete.
                listener();
                adapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        getData();
    }

    public void getData() {
        if (sp == null) {
            return;
        }
        RequestListRequestModel model = new RequestListRequestModel();
        // If no user id is stored, -1 is sent.
        model.UserId = sp.getInt("UserId", -1);
        getP().requestList(sp.getString("Access_Token", ""), model);
    }

    @Override
    public void onRefresh() {
        getData();
    }

    @Override
    public void onLoadmore() {
    }

    @Override
    public NotificationPresent newP() {
        return new NotificationPresent();
    }

    public void showData(RequestListReturnModel model) {
        springview.onFinishFreshAndLoad();
        requestList.clear();
        // An error State, a null item list and an empty item list all show the empty page. The
        // list is cleared first in every case, so stale rows never remain.
        if (model.State == 0 && model.Items != null && !model.Items.isEmpty()) {
            requestList.addAll(model.Items);
            progressActivity.showContent();
        } else {
            progressActivity.showEmpty(context.getResources().getDrawable(R.mipmap.loading_failed), "", Constant.EMPTY_CONTEXT);
        }
        adapter.notifyDataSetChanged();
        // This runs after the list is refilled, so the edit button hides once no rows are left.
        listener();
    }

    public void showStateData(StateModel stateModel) {
        if (stateModel.State == 0) {
            progressView.hide();
        } else {
            progressView.failed(stateModel.Message);
        }
        // The list is reloaded whether the action succeeded or failed, so the rows show the
        // server's current statuses.
        getData();
    }

    public void showError(NetError error) {
        springview.onFinishFreshAndLoad();
        progressView.hide();
        // The retry button on the error page simply reloads the list.
        progressActivity.showError(context.getResources().getDrawable(R.mipmap.network_error), Constant.ERROR_TITLE, Constant.ERROR_CONTEXT, Constant.ERROR_BUTTON, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getData();
            }
        });
    }
}
