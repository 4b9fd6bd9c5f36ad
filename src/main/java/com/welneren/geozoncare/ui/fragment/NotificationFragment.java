package com.welneren.geozoncare.ui.fragment;

import android.os.Bundle;

import com.welneren.geozoncare.R;
import com.xiaochao.lcrapiddeveloplibrary.mvp.XFragment;

/**
 * 通知：申请加入设备的请求
 */
public class NotificationFragment extends XFragment {

    @Override
    public int getLayoutId() {
        return R.layout.fragment_notification;
    }

    public void getData() {
    }

    public void listener() {
    }

    @Override
    public void initData(Bundle savedInstanceState) {
    }

    @Override
    public Object newP() {
        return null;
    }
}
