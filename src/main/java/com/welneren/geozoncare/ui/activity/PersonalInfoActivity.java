package com.welneren.geozoncare.ui.activity;

import android.os.Bundle;

import com.welneren.geozoncare.R;
import com.welneren.geozoncare.model.StateModel;
import com.welneren.geozoncare.model.UserInfoReturnModel;
import com.welneren.geozoncare.present.PersonalInfoPresent;
import com.xiaochao.lcrapiddeveloplibrary.mvp.XActivity;
import com.xiaochao.lcrapiddeveloplibrary.net.NetError;

public class PersonalInfoActivity extends XActivity<PersonalInfoPresent> {
    @Override
    public int getLayoutId() {
        return R.layout.activity_personal_info;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
    }

    @Override
    public PersonalInfoPresent newP() {
        return new PersonalInfoPresent();
    }

    public void showData(UserInfoReturnModel model) {
    }

    public void showSaveData(StateModel model) {
    }

    public void showError(NetError error) {
    }
}
