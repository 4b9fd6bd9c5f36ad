/*
 * The next button builds a CheckDeviceModel from the stored user id and the trimmed field text,
 * shows the progress view and asks the presenter to check it. The presenter answers through
 * showData or showError. The scan button starts a ZXing scan whose result only fills the field in
 * onActivityResult, so the user still has to press next. A passed check stores CheckDeviceId and
 * AddType in shared preferences for the following screens.
 */
package com.welneren.geozoncare.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import com.welneren.geozoncare.R;
import com.welneren.geozoncare.model.CheckDeviceModel;
import com.welneren.geozoncare.model.CheckDeviceResultModel;
import com.welneren.geozoncare.present.AddDvicePresent;
import com.welneren.geozoncare.utils.DeviceListUtil;
import com.welneren.geozoncare.view.ProgressView;
import com.xiaochao.lcrapiddeveloplibrary.cache.SharedPref;
import com.xiaochao.lcrapiddeveloplibrary.mvp.XActivity;
import com.xiaochao.lcrapiddeveloplibrary.net.NetError;
import com.xiaochao.lcrapiddeveloplibrary.router.Router;

/**
 * Add-watch step 1: the watch's number, typed or scanned (also from the QR code QrCodeActivity
 * shows, "...?IMEI=number"), is checked; AddDeviceNextActivity then binds the watch.
 */
public class AddDviceActivity extends XActivity<AddDvicePresent> {
    private EditText imeiEdt;
    private SharedPref sp;
    private ProgressView progressView;

    @Override
    protected void initView() {
        sp = SharedPref.getInstance(context);
        progressView = new ProgressView(context);
        imeiEdt = (EditText) findViewById(R.id.imei_edt);
    }

    @Override
    protected void initListener() {
        findViewById(R.id.scan_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The scan result returns through onActivityResult; parseActivityResult recognizes
                // it by the integrator's own request code.
                new IntentIntegrator(context).initiateScan();
            }
        });
        findViewById(R.id.next_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CheckDeviceModel model = new CheckDeviceModel();
                // -1 when no user id has been stored; it is sent as is.
                model.UserId = sp.getInt("UserId", -1);
                model.SerialNumber = imeiEdt.getText().toString().trim();
                // Empty after trimming: nothing is sent, and the progress view shows the
                // placeholder text as the error.
                if (model.SerialNumber.isEmpty()) {
                    progressView.failed(R.string.AddDeviceVC_IMEIPlaceHolder);
                } else {
                    progressView.show();
                    // Empty token if none is stored; the answer arrives in showData or showError,
                    // which end the progress view.
                    getP().checkDevice(sp.getString("Access_Token", ""), model);
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        IntentResult result = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
        // A null result means the activity result was not from the scanner; null contents mean the
        // scan was cancelled.
        if (result != null && result.getContents() != null) {
            String contents = result.getContents();
            // Keeps everything after the first "IMEI=": for "x?IMEI=123456", indexOf gives 2, plus
            // 5 is 7, leaving "123456"; text without the key is used whole.
            imeiEdt.setText(contents.contains("IMEI=") ? contents.substring(contents.indexOf("IMEI=") + 5) : contents);
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
    }

    public void showData(CheckDeviceResultModel model) {
        // The state is stored even on failure, so later readers of CheckIMEIState see the last
        // check's result.
        sp.putInt("CheckIMEIState", model.State);
        // A nonzero state shows the server's message and stores nothing else, so the previous
        // CheckDeviceId and AddType remain.
        if (model.State != 0) {
            progressView.failed(model.Message);
            return;
        }
        progressView.hide();
        sp.putInt(DeviceListUtil.CheckDeviceId, model.DeviceId);
        // The relation screen words the relations by it: 1 child's watch, 2 elder's.
        sp.putInt("AddType", model.DeviceType);
        Router.newIntent(context).to(AddDeviceNextActivity.class).launch();
    }

    public void showError(NetError error) {
        // Every network failure shows the same generic message; the error's details are not shown.
        progressView.failed(R.string.App_Tips_NetWorkFailed);
    }

    @Override
    protected String setToolbarTitle() {
        return getString(R.string.AddDeviceVC_Title);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_dvice;
    }

    @Override
    public AddDvicePresent newP() {
        return new AddDvicePresent();
    }
}
