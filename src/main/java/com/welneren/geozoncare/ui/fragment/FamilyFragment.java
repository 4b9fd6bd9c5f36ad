package com.welneren.geozoncare.ui.fragment;

import android.os.Bundle;

import com.welneren.geozoncare.R;
import com.xiaochao.lcrapiddeveloplibrary.mvp.XFragment;

/**
 * 家庭成员界面
 */
public class FamilyFragment extends XFragment {

    @Override
    public int getLayoutId() {
        return R.layout.fragment_family;
    }

    public void getData() {
    }

    @Override
    public void initData(Bundle savedInstanceState) {
    }

    @Override
    public Object newP() {
        return null;
    }
}
