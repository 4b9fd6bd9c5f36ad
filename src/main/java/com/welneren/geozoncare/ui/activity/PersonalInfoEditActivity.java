package com.welneren.geozoncare.ui.activity;

import android.os.Bundle;

import com.welneren.geozoncare.R;
import com.welneren.geozoncare.model.StateModel;
import com.welneren.geozoncare.present.PersonalInfoEditPresent;
import com.xiaochao.lcrapiddeveloplibrary.mvp.XActivity;
import com.xiaochao.lcrapiddeveloplibrary.net.NetError;

public class PersonalInfoEditActivity extends XActivity<PersonalInfoEditPresent> {
    @Override
    public int getLayoutId() {
        return R.layout.activity_personal_info_edit;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
    }

    @Override
    public PersonalInfoEditPresent newP() {
        return new PersonalInfoEditPresent();
    }

    public void showSaveData(StateModel model) {
    }

    public void showError(NetError error) {
    }
}
