/*
 * Lists the members who share the current device and lets the user rename a member's relation or
 * remove a member; buttons lead to the invite and hand-over screens. getData() asks FamilyPresent
 * for the list, using the device id and access token kept in SharedPref. showData refills
 * familyList, which the adapter reads directly. Rename and remove send their requests through the
 * presenter, and showStateData reloads the list on success. showError offers a retry that also
 * reloads.
 */
package com.welneren.geozoncare.ui.fragment;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.allen.library.SuperTextView;
import com.bumptech.glide.Glide;
import com.welneren.geozoncare.Constant;
import com.welneren.geozoncare.R;
import com.welneren.geozoncare.model.RemoveShareModel;
import com.welneren.geozoncare.model.ShareListModel;
import com.welneren.geozoncare.model.ShareListRequestModel;
import com.welneren.geozoncare.model.StateModel;
import com.welneren.geozoncare.model.UpdateRelationNameModel;
import com.welneren.geozoncare.present.FamilyPresent;
import com.welneren.geozoncare.ui.activity.ChangeMasterUserActivity;
import com.welneren.geozoncare.ui.activity.QrCodeActivity;
import com.welneren.geozoncare.view.ProgressView;
import com.xiaochao.lcrapiddeveloplibrary.BaseQuickAdapter;
import com.xiaochao.lcrapiddeveloplibrary.BaseViewHolder;
import com.xiaochao.lcrapiddeveloplibrary.cache.SharedPref;
import com.xiaochao.lcrapiddeveloplibrary.mvp.XFragment;
import com.xiaochao.lcrapiddeveloplibrary.net.NetError;
import com.xiaochao.lcrapiddeveloplibrary.router.Router;
import com.xiaochao.lcrapiddeveloplibrary.viewtype.ProgressActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 家庭成员界面：当前设备的家庭成员，修改关系、移除成员、转让管理员、邀请
 */
public class FamilyFragment extends XFragment<FamilyPresent> {
    private ProgressActivity progressActivity;
    private SharedPref sp;
    private ProgressView progressView;
    /**
     * The list the adapter reads; only showData changes it, and then calls notifyDataSetChanged.
     */
    private final List<ShareListModel.ItemsBean> familyList = new ArrayList<>();
    private BaseQuickAdapter<ShareListModel.ItemsBean> adapter;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_family;
    }

    @Override
    public void init() {
        sp = SharedPref.getInstance(context);
        progressView = new ProgressView(context);
    }

    @Override
    public void initView() {
        progressActivity = getView().findViewById(R.id.progress_activity);
        RecyclerView recyclerView = getView().findViewById(R.id.family_rv);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // Each row shows the avatar (a default icon if loading fails), "relation(username)", the
        // login name, and a master label for the admin.
        adapter = new BaseQuickAdapter<ShareListModel.ItemsBean>(R.layout.item_family, familyList) {
            @Override
            protected void convert(BaseViewHolder helper, ShareListModel.ItemsBean bean) {
                SuperTextView superTextView = helper.getView(R.id.item_family_stv);
                Glide.with(mContext).load(bean.Avatar).error(R.mipmap.head_default_icon).into(superTextView.getLeftIconIV());
                superTextView.setLeftTopString(bean.RelationName + "(" + bean.Username + ")");
                superTextView.setLeftBottomString(bean.LoginName);
                // Non-admins get an empty right text, so a recycled row does not keep an earlier
                // master label.
                superTextView.setRightString(bean.IsAdmin ? getString(R.string.AddDevice_Relation_Master) : "");
            }
        };
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void initListener() {
        getView().findViewById(R.id.invite_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Router.newIntent(context).to(QrCodeActivity.class).launch();
            }
        });
        getView().findViewById(R.id.change_master_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Router.newIntent(context).to(ChangeMasterUserActivity.class).launch();
            }
        });
        adapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The member is looked up by adapter position in familyList, the same list the
                // adapter shows.
                ShareListModel.ItemsBean bean = familyList.get(position);
                new AlertDialog.Builder(context)
                        .setTitle(bean.RelationName + "(" + bean.Username + ")")
                        .setItems(new String[]{getString(R.string.FamilyVC_Rename), getString(R.string.FamilyVC_Remove)}, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Item 0 is rename and item 1 is remove, following the order of
                                // the array above.
                                if (which == 0) {
                                    rename(bean);
                                } else {
                                    remove(bean);
                                }
                            }
                        }).show();
            }
        });
    }

    private void rename(ShareListModel.ItemsBean bean) {
        // The input allows at most 8 characters, may not be empty, and starts filled with the
        // current relation name.
        new MaterialDialog.Builder(context)
                .title(R.string.FamilyVC_Rename)
                .inputMaxLength(8)
                .input(getString(R.string.AddDevice_Relation), bean.RelationName, false, new MaterialDialog.InputCallback() {
                    @Override
                    public void onInput(MaterialDialog dialog, CharSequence input) {
                        UpdateRelationNameModel model = new UpdateRelationNameModel();
                        model.UserId = bean.UserId;
                        model.DeviceId = bean.DeviceId;
                        // The reply arrives in showStateData, which reloads the list on success.
                        model.RelationName = input.toString().trim();
                        progressView.show();
                        // The token is an empty string when none is stored.
                        getP().updateRelationName(sp.getString("Access_Token", ""), model);
                    }
                })
                .positiveText(R.string.App_Confirm)
                .negativeText(R.string.App_Cancel)
                .show();
    }

    private void remove(ShareListModel.ItemsBean bean) {
        // Removal asks for confirmation; only the positive button sends the request.
        new MaterialDialog.Builder(context)
                .content(getString(R.string.FamilyVC_Remove) + ": " + bean.RelationName + "(" + bean.Username + ")")
                .positiveText(R.string.App_Confirm)
                .negativeText(R.string.App_Cancel)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        RemoveShareModel model = new RemoveShareModel();
                        model.UserId = bean.UserId;
                        // A member is removed by user, group and device id together.
                        model.UserGroupId = bean.UserGroupId;
                        model.DeviceId = bean.DeviceId;
                        progressView.show();
                        getP().unBindDevice(sp.getString("Access_Token", ""), model);
                    }
                }).show();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
    }

    /**
     * Also run on every resume, so a hand-over made in ChangeMasterUserActivity shows on return.
     */
    public void getData() {
        // Returns early when the fragment is not added, or when init() has not yet set sp, so an
        // outside call made before setup sends nothing.
        if (!isAdded() || sp == null) {
            return;
        }
        ShareListRequestModel model = new ShareListRequestModel();
        // -1 when no device id is stored.
        model.DeviceId = sp.getInt("Id", -1);
        getP().getShareList(sp.getString("Access_Token", ""), model);
    }

    @Override
    public void onResume() {
        super.onResume();
        getData();
    }

    @Override
    public FamilyPresent newP() {
        return new FamilyPresent();
    }

    public void showData(ShareListModel shareListModel) {
        // The old list is cleared first, so a failed or empty reply leaves no old rows behind.
        familyList.clear();
        // Content shows only for state 0 with a non-empty item list; every other case shows the
        // empty view.
        if (shareListModel.State == 0 && shareListModel.Items != null && !shareListModel.Items.isEmpty()) {
            familyList.addAll(shareListModel.Items);
            progressActivity.showContent();
        } else {
            progressActivity.showEmpty(context.getResources().getDrawable(R.mipmap.loading_failed), "", Constant.EMPTY_CONTEXT);
        }
        // Runs in both branches, so the adapter matches the cleared or refilled list.
        adapter.notifyDataSetChanged();
    }

    /**
     * Used by both rename and remove: success shows the message and reloads the list, while
     * failure only shows the message.
     */
    public void showStateData(StateModel stateModel) {
        if (stateModel.State == 0) {
            progressView.success(stateModel.Message);
            getData();
        } else {
            progressView.failed(stateModel.Message);
        }
    }

    public void showError(NetError error) {
        // Hides any progress dialog left open by a rename or remove before showing the error view,
        // whose button calls getData again.
        progressView.hide();
        progressActivity.showError(context.getResources().getDrawable(R.mipmap.network_error), Constant.ERROR_TITLE, Constant.ERROR_CONTEXT, Constant.ERROR_BUTTON, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getData();
            }
        });
    }
}
