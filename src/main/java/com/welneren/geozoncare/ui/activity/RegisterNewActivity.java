package com.welneren.geozoncare.ui.activity;

import android.os.Bundle;

import com.welneren.geozoncare.R;
import com.welneren.geozoncare.model.RegisterReturnModel;
import com.welneren.geozoncare.model.StateModel;
import com.welneren.geozoncare.present.RegisterNewPresent;
import com.xiaochao.lcrapiddeveloplibrary.mvp.XActivity;
import com.xiaochao.lcrapiddeveloplibrary.net.NetError;

public class RegisterNewActivity extends XActivity<RegisterNewPresent> {
    @Override
    public int getLayoutId() {
        return R.layout.activity_register_new;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
    }

    @Override
    public RegisterNewPresent newP() {
        return new RegisterNewPresent();
    }

    public void showData(RegisterReturnModel model) {
    }

    public void showForgotPwdData(StateModel model) {
    }

    public void showRegisterEmailData(StateModel model) {
    }

    public void showForgotPwdEmailData(StateModel model) {
    }

    public void showCodeData(StateModel model) {
    }

    public void showError(NetError error) {
    }
}
