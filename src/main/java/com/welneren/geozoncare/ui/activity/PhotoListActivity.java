/*
 * Shows one watch's photos or videos in a three-column grid, fetched a page at a time through the
 * presenter. minDate is the paging cursor: empty means the first page, and each response moves it
 * to the date of its last group so the next load-more continues from there. Switching type,
 * pulling down or deleting resets the cursor and reloads. The edit menu item toggles the adapter's
 * selection mode; while it is on, taps mark files, and pressing the item again with marks asks to
 * delete them.
 */
package com.welneren.geozoncare.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.welneren.geozoncare.Constant;
import com.welneren.geozoncare.R;
import com.welneren.geozoncare.adapter.PhotoListAdapter;
import com.welneren.geozoncare.model.DeleteFileByIdsModel;
import com.welneren.geozoncare.model.GetPictureModel;
import com.welneren.geozoncare.model.PhotoGroupListModel;
import com.welneren.geozoncare.model.PhotoListModel;
import com.welneren.geozoncare.model.PhotoSubGroupModel;
import com.welneren.geozoncare.model.StateModel;
import com.welneren.geozoncare.present.PhotoListPresent;
import com.xiaochao.lcrapiddeveloplibrary.BaseQuickAdapter;
import com.xiaochao.lcrapiddeveloplibrary.cache.SharedPref;
import com.xiaochao.lcrapiddeveloplibrary.container.MeituanFooter;
import com.xiaochao.lcrapiddeveloplibrary.container.MeituanHeader;
import com.xiaochao.lcrapiddeveloplibrary.mvp.XActivity;
import com.xiaochao.lcrapiddeveloplibrary.net.NetError;
import com.xiaochao.lcrapiddeveloplibrary.widget.SpringView;

import java.util.ArrayList;
import java.util.List;

/**
 * The photos or videos of the watch with the extra "SerialNumber", a few days a page (pull up for
 * older ones); Edit selects files, Delete deletes them.
 */
public class PhotoListActivity extends XActivity<PhotoListPresent> implements SpringView.OnFreshListener {
    /**
     * Sent as DayPerPage, so each request covers up to seven days of files.
     */
    private static final int DAY_PER_PAGE = 7;
    private SpringView springView;
    private RadioGroup typeRg;
    private List<PhotoListModel> list = new ArrayList<>();
    private PhotoListAdapter adapter;
    private SharedPref sp;
    /**
     * An empty cursor tells showPictureData to replace the list rather than append to it.
     */
    private String minDate = "";

    @Override
    protected void initView() {
        sp = SharedPref.getInstance(context);
        typeRg = (RadioGroup) findViewById(R.id.type_rg);
        springView = (SpringView) findViewById(R.id.springview);
        springView.setListener(this);
        springView.setType(SpringView.Type.FOLLOW);
        springView.setHeader(new MeituanHeader(context, Constant.pullAnimSrcs, Constant.refreshAnimSrcs));
        springView.setFooter(new MeituanFooter(context, Constant.refreshAnimSrcs));
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new GridLayoutManager(context, 3));
        adapter = new PhotoListAdapter(R.layout.item_photo_list, list);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void initListener() {
        typeRg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // A new type must start from the first page, so the cursor is reset through
                // onRefresh.
                onRefresh();
            }
        });
        adapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                PhotoListModel item = list.get(position);
                // In selection mode a tap toggles the item's IsDelect mark. Otherwise the file is
                // opened in an external viewer, built from the server's base FileUrl plus
                // FileName, with the MIME type taken from the current tab.
                if (adapter.isShowDelete) {
                    item.IsDelect = !item.IsDelect;
                    adapter.notifyItemChanged(position);
                } else {
                    startActivity(new Intent(Intent.ACTION_VIEW).setDataAndType(Uri.parse(adapter.fileUrl + item.FileName), isVideo() ? "video/*" : "image/*"));
                }
            }
        });
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        getData();
    }

    private boolean isVideo() {
        // Any checked button other than the video one means photos.
        return typeRg.getCheckedRadioButtonId() == R.id.video_rb;
    }

    private void getData() {
        GetPictureModel model = new GetPictureModel();
        model.UserId = sp.getInt("UserId", -1);
        model.Imei = getIntent().getStringExtra("SerialNumber");
        model.DayPerPage = DAY_PER_PAGE;
        model.MinDate = minDate;
        // The token is carried both in the model and as a separate argument to the presenter.
        model.Token = sp.getString("Access_Token", "");
        if (isVideo()) {
            getP().getVideo(model.Token, model);
        } else {
            getP().getPicture(model.Token, model);
        }
    }

    @Override
    public void onRefresh() {
        // Clearing the cursor makes the next response replace the whole list.
        minDate = "";
        getData();
    }

    @Override
    public void onLoadmore() {
        // The cursor is kept, so the request continues after the last date already shown.
        getData();
    }

    public void showPictureData(PhotoGroupListModel model) {
        // The spinner is stopped before State is checked, so a failed response does not leave it
        // running.
        springView.onFinishFreshAndLoad();
        if (model.State != 0) {
            return;
        }
        // Only a first-page response clears the list; later pages are appended.
        if (minDate.isEmpty()) {
            list.clear();
        }
        adapter.fileUrl = model.FileUrl;
        // Groups are added in response order, and minDate ends as the last group's Date: with
        // groups dated A, B and C it becomes C. An empty Items leaves the cursor where it was.
        for (PhotoSubGroupModel group : model.Items) {
            list.addAll(group.Items);
            minDate = group.Date;
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // The item at index 2 is the edit action; its title shows what the next press will do.
        menu.getItem(2).setTitle(adapter.isShowDelete ? R.string.App_Delete : R.string.App_Edit);
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    protected void onRight2ItemClick() {
        // Collects the marked files as a comma-separated list: marks on ids 5 and 9 give "5,9".
        final DeleteFileByIdsModel model = new DeleteFileByIdsModel();
        model.FileIds = "";
        for (PhotoListModel item : list) {
            if (item.IsDelect) {
                model.FileIds += (model.FileIds.isEmpty() ? "" : ",") + item.FileId;
            }
        }
        // Outside selection mode the press turns it on; inside it with nothing marked, the press
        // turns it off. Only with marks does a deletion follow.
        if (!adapter.isShowDelete || model.FileIds.isEmpty()) {
            adapter.isShowDelete = !adapter.isShowDelete;
            adapter.notifyDataSetChanged();
            invalidateOptionsMenu();
            return;
        }
        model.Token = sp.getString("Access_Token", "");
        // The delete request is sent only on Confirm; Cancel leaves selection mode and the marks
        // as they are.
        new MaterialDialog.Builder(context)
                .content(R.string.PhotoListVC_SureToDelete)
                .positiveText(R.string.App_Confirm)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        getP().deleteFileByIds(model.Token, model);
                    }
                })
                .negativeText(R.string.App_Cancel)
                .show();
    }

    public void showdeleteFileByIdsData(StateModel model) {
        Toast.makeText(context, model.Message, Toast.LENGTH_SHORT).show();
        // After a successful delete, selection mode ends and the list reloads from the first page,
        // which replaces the marked items.
        if (model.State == 0) {
            adapter.isShowDelete = false;
            invalidateOptionsMenu();
            onRefresh();
        }
    }

    public void showError(NetError error) {
        // The spinner must also stop on a network failure, or a pull would stay stuck.
        springView.onFinishFreshAndLoad();
        Toast.makeText(context, R.string.App_Tips_NetWorkFailed, Toast.LENGTH_SHORT).show();
    }

    @Override
    protected String setToolbarTitle() {
        return getString(R.string.COMM_photo_album);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_photo_list;
    }

    @Override
    public PhotoListPresent newP() {
        return new PhotoListPresent();
    }
}
