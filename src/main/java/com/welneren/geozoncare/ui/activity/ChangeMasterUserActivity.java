/*
 * Loads the share list for the device stored under "Id" and shows the eligible members. A
 * confirmed tap asks the presenter to move the admin role to that member. showData refills
 * userList, the same list object the adapter was built on, so the rows follow it. A confirmed
 * choice sends the signed-in user's id, the chosen member's user id and that member's device id.
 * showChangeData closes the screen only on state 0, and network failures of either call show one
 * generic message.
 */
package com.welneren.geozoncare.ui.activity;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.welneren.geozoncare.R;
import com.welneren.geozoncare.adapter.ChangeMasterUserAdapter;
import com.welneren.geozoncare.model.ChangeMasterUserModel;
import com.welneren.geozoncare.model.ShareListModel;
import com.welneren.geozoncare.model.ShareListRequestModel;
import com.welneren.geozoncare.model.StateModel;
import com.welneren.geozoncare.present.ChangeMasterUserPresent;
import com.welneren.geozoncare.view.ProgressView;
import com.xiaochao.lcrapiddeveloplibrary.BaseQuickAdapter;
import com.xiaochao.lcrapiddeveloplibrary.cache.SharedPref;
import com.xiaochao.lcrapiddeveloplibrary.mvp.XActivity;
import com.xiaochao.lcrapiddeveloplibrary.net.NetError;

import java.util.ArrayList;
import java.util.List;

/**
 * 转让管理员：选择当前设备的另一位家庭成员作为管理员
 */
public class ChangeMasterUserActivity extends XActivity<ChangeMasterUserPresent> {
    private SharedPref sp;
    private ProgressView progressView;
    /**
     * The adapter's backing list; it is cleared and refilled, never replaced, so the adapter keeps
     * seeing the current rows.
     */
    private final List<ShareListModel.ItemsBean> userList = new ArrayList<>();
    private ChangeMasterUserAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_change_master_user;
    }

    @Override
    protected String setToolbarTitle() {
        return getString(R.string.FamilyVC_ChangeMaster);
    }

    @Override
    protected void init() {
        sp = SharedPref.getInstance(context);
        progressView = new ProgressView(context);
    }

    @Override
    protected void initView() {
        RecyclerView recyclerView = findViewById(R.id.family_rv);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // Given the same userList instance, so notifyDataSetChanged in showData is enough to show
        // the refilled rows.
        adapter = new ChangeMasterUserAdapter(R.layout.item_family, userList, this);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void initListener() {
        adapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The position indexes userList directly, which matches the adapter's rows because
                // both use one list.
                ShareListModel.ItemsBean bean = userList.get(position);
                // The dialog names the member; only the positive button sends anything, and cancel
                // leaves everything unchanged.
                new MaterialDialog.Builder(context)
                        .content(getString(R.string.FamilyVC_ChangeMasterAsk, bean.Username))
                        .positiveText(R.string.App_Confirm)
                        .negativeText(R.string.App_Cancel)
                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(MaterialDialog dialog, DialogAction which) {
                                ChangeMasterUserModel model = new ChangeMasterUserModel();
                                model.UserId = sp.getInt("UserId", -1);
                                model.NewUserId = bean.UserId;
                                // The device id comes from the member's row, not from the stored
                                // "Id" used to load the list.
                                model.DeviceId = bean.DeviceId;
                                // The progress view stays up until showChangeData or showError
                                // answers.
                                progressView.show();
                                getP().changeMasterUser(sp.getString("Access_Token", ""), model);
                            }
                        }).show();
            }
        });
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        ShareListRequestModel model = new ShareListRequestModel();
        // -1 when no device id has been stored.
        model.DeviceId = sp.getInt("Id", -1);
        getP().getShareList(sp.getString("Access_Token", ""), model);
    }

    @Override
    public ChangeMasterUserPresent newP() {
        return new ChangeMasterUserPresent();
    }

    /**
     * Lists the members other than the current admin and the signed-in user.
     */
    public void showData(ShareListModel shareListModel) {
        userList.clear();
        // A failed state or missing Items leaves the list empty, but the adapter is still
        // refreshed below, so old rows disappear.
        if (shareListModel.State == 0 && shareListModel.Items != null) {
            for (ShareListModel.ItemsBean bean : shareListModel.Items) {
                // Example: members user 1 (admin), user 2 (signed in) and user 3 yield a single
                // row, user 3.
                if (!bean.IsAdmin && bean.UserId != sp.getInt("UserId", -1)) {
                    userList.add(bean);
                }
            }
        }
        adapter.notifyDataSetChanged();
    }

    public void showChangeData(StateModel stateModel) {
        if (stateModel.State == 0) {
            progressView.success(stateModel.Message);
            // On success the screen closes right after the success message.
            finish();
        } else {
            progressView.failed(stateModel.Message);
        }
    }

    public void showError(NetError error) {
        progressView.failed(R.string.App_Tips_NetWorkFailed);
    }
}
