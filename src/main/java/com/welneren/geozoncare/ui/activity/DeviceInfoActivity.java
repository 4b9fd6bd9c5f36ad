/*
 * Loads, edits and saves the profile of the selected watch's wearer. initData sends the stored
 * device Id, UserId and token to the presenter, which answers through showData (fill the form) or
 * showError. Save copies the trimmed fields into item and sends it. The result comes back through
 * showSaveData, which on success stores NickName and Sim locally and closes. initData reads sp, so
 * it relies on initView having set it first.
 */
package com.welneren.geozoncare.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.welneren.geozoncare.R;
import com.welneren.geozoncare.model.DeviceInformationModel;
import com.welneren.geozoncare.model.DeviceInformationRequestModel;
import com.welneren.geozoncare.model.DeviceInformationReturnModel;
import com.welneren.geozoncare.model.StateModel;
import com.welneren.geozoncare.present.DeviceInfoPresent;
import com.xiaochao.lcrapiddeveloplibrary.cache.SharedPref;
import com.xiaochao.lcrapiddeveloplibrary.mvp.XActivity;
import com.xiaochao.lcrapiddeveloplibrary.net.NetError;

/**
 * The profile of the selected watch's wearer: shown, edited and saved.
 */
public class DeviceInfoActivity extends XActivity<DeviceInfoPresent> {
    private EditText nickname_et, sim_et, height_et, weight_et;
    private SharedPref sp;
    /**
     * Starts empty so a save works before any load. Once a load succeeds it is replaced by the
     * server's model, so fields not on this form are sent back as they came.
     */
    private DeviceInformationModel item = new DeviceInformationModel();

    @Override
    public int getLayoutId() {
        return R.layout.activity_device_info;
    }

    @Override
    public DeviceInfoPresent newP() {
        return new DeviceInfoPresent();
    }

    @Override
    protected String setToolbarTitle() {
        return getString(R.string.DeviceInfoVC_Title);
    }

    @Override
    protected void initView() {
        sp = SharedPref.getInstance(context);
        nickname_et = findViewById(R.id.nickname_et);
        sim_et = findViewById(R.id.sim_et);
        height_et = findViewById(R.id.height_et);
        weight_et = findViewById(R.id.weight_et);
        findViewById(R.id.save_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the nickname is required; SIM, height and weight may be saved empty.
                if (nickname_et.getText().toString().trim().isEmpty()) {
                    getvDelegate().toastShort(getString(R.string.App_InputFullInfo));
                    return;
                }
                // Both ids fall back to -1 when nothing is stored.
                item.DeviceID = sp.getInt("Id", -1);
                item.UserId = sp.getInt("UserId", -1);
                item.Nickname = nickname_et.getText().toString().trim();
                item.Sim = sim_et.getText().toString().trim();
                item.Height = height_et.getText().toString().trim();
                item.Weight = weight_et.getText().toString().trim();
                getP().savePersonProfile(sp.getString("Access_Token", ""), item);
            }
        });
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        DeviceInformationRequestModel model = new DeviceInformationRequestModel();
        model.DeviceId = sp.getInt("Id", -1);
        model.UserId = sp.getInt("UserId", -1);
        getP().getPersonProfile(sp.getString("Access_Token", ""), model);
    }

    public void showData(DeviceInformationReturnModel model) {
        // Only State 0 with an Item fills the form; any other reply leaves the fields as they
        // were.
        if (model.State == 0 && model.Item != null) {
            item = model.Item;
            nickname_et.setText(item.Nickname);
            sim_et.setText(item.Sim);
            height_et.setText(item.Height);
            weight_et.setText(item.Weight);
        }
    }

    /**
     * The home screen's call reads the stored Sim and the QR screen the NickName, so a saved
     * profile updates them at once.
     */
    public void showSaveData(StateModel model) {
        getvDelegate().toastShort(model.Message);
        if (model.State == 0) {
            // These are the values the save handler copied into item, so they match what was just
            // saved.
            sp.putString("NickName", item.Nickname);
            sp.putString("Sim", item.Sim);
            finish();
        }
    }

    public void showError(NetError error) {
        // The error's details are not shown; every failure gets the same message.
        getvDelegate().toastShort(getString(R.string.App_Tips_NetWorkFailed));
    }
}
