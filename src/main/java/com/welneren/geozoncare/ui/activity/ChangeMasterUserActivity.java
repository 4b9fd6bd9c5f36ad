package com.welneren.geozoncare.ui.activity;

import android.os.Bundle;

import com.welneren.geozoncare.R;
import com.xiaochao.lcrapiddeveloplibrary.mvp.XActivity;

/**
 * 转让管理员
 */
public class ChangeMasterUserActivity extends XActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_change_master_user;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
    }

    @Override
    public Object newP() {
        return null;
    }
}
