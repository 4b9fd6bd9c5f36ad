package com.welneren.geozoncare.ui.activity;

import android.os.Bundle;

import com.welneren.geozoncare.R;
import com.welneren.geozoncare.model.PhotoGroupListModel;
import com.welneren.geozoncare.model.StateModel;
import com.welneren.geozoncare.present.PhotoListPresent;
import com.xiaochao.lcrapiddeveloplibrary.mvp.XActivity;
import com.xiaochao.lcrapiddeveloplibrary.net.NetError;

public class PhotoListActivity extends XActivity<PhotoListPresent> {
    @Override
    public int getLayoutId() {
        return R.layout.activity_photo_list;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
    }

    @Override
    public PhotoListPresent newP() {
        return new PhotoListPresent();
    }

    public void showPictureData(PhotoGroupListModel model) {
    }

    public void showdeleteFileByIdsData(StateModel model) {
    }

    public void showError(NetError error) {
    }
}
