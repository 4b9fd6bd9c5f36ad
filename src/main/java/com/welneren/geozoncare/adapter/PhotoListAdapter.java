/*
 * convert binds each PhotoListModel: Glide loads fileUrl joined with FileName and shows
 * loading_failed on error, and the check box follows isShowDelete and IsDelect.
 */
package com.welneren.geozoncare.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.welneren.geozoncare.R;
import com.welneren.geozoncare.model.PhotoListModel;
import com.xiaochao.lcrapiddeveloplibrary.BaseQuickAdapter;
import com.xiaochao.lcrapiddeveloplibrary.BaseViewHolder;

import java.util.List;

/**
 * The watch's photos or videos (fileUrl + FileName) with their time; with isShowDelete, each row's
 * box shows whether it is selected (IsDelect).
 */
public class PhotoListAdapter extends BaseQuickAdapter<PhotoListModel> {
    /**
     * Read only in convert, so rows already bound keep their box state until they are bound again.
     */
    public boolean isShowDelete;
    public String fileUrl = "";

    public PhotoListAdapter(int layoutResId, List<PhotoListModel> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PhotoListModel item) {
        Glide.with(mContext).load(fileUrl + item.FileName).error(R.mipmap.loading_failed).into((ImageView) helper.getView(R.id.photo_iv));
        ((TextView) helper.getView(R.id.time_tv)).setText(item.Created);
        CheckBox selectCb = helper.getView(R.id.select_cb);
        selectCb.setVisibility(isShowDelete ? View.VISIBLE : View.GONE);
        // No listener is set on the box; a selection change reaches the row only through IsDelect
        // and a rebind.
        selectCb.setChecked(item.IsDelect);
    }
}
