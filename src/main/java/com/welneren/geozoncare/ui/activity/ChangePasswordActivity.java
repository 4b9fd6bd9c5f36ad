package com.welneren.geozoncare.ui.activity;

import android.os.Bundle;

import com.welneren.geozoncare.R;

import com.xiaochao.lcrapiddeveloplibrary.mvp.XActivity;
import com.xiaochao.lcrapiddeveloplibrary.net.NetError;

public class ChangePasswordActivity extends XActivity<Object> {
    @Override
    public int getLayoutId() {
        return R.layout.activity_change_password;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
    }

    @Override
    public Object newP() {
        return null;
    }

    public void showError(NetError error) {
    }
}
