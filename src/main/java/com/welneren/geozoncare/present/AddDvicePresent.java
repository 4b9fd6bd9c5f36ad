/*
 * checkDevice turns the model into a UTF-8 JSON body with the shared Gson and sends it with the
 * authorization token. It passes the CheckDeviceResultModel to showData or the NetError to
 * showError. Before subscribing, the chain composes the library's API transformer, its scheduler
 * and the activity's lifecycle binding, in that order.
 */
package com.welneren.geozoncare.present;

import com.welneren.geozoncare.model.CheckDeviceModel;
import com.welneren.geozoncare.model.CheckDeviceResultModel;
import com.welneren.geozoncare.net.Api;
import com.welneren.geozoncare.net.GsonProvider;
import com.welneren.geozoncare.ui.activity.AddDviceActivity;
import com.xiaochao.lcrapiddeveloplibrary.mvp.XPresent;
import com.xiaochao.lcrapiddeveloplibrary.net.ApiSubcriber;
import com.xiaochao.lcrapiddeveloplibrary.net.NetError;
import com.xiaochao.lcrapiddeveloplibrary.net.XApi;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Presenter for AddDviceActivity: Device/CheckDevice, whether a watch with this number can be added.
 */
public class AddDvicePresent extends XPresent<AddDviceActivity> {
    public void checkDevice(String authorization, CheckDeviceModel checkDeviceModel){
        RequestBody body=RequestBody.create(MediaType.parse("application/json; charset=utf-8")
                ,GsonProvider.getInstance().getGson().toJson(checkDeviceModel));
        // getV() is read when each callback runs, not when the request is made.
        Api.getGankService().checkDevice(authorization,body)
                .compose(XApi.<CheckDeviceResultModel>getApiTransformer())
                .compose(XApi.<CheckDeviceResultModel>getScheduler())
                .compose(getV().<CheckDeviceResultModel>bindToLifecycle())
                .subscribe(new ApiSubcriber<CheckDeviceResultModel>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().showError(error);
                    }

                    @Override
                    public void onNext(CheckDeviceResultModel checkDeviceResultModel) {
                        // Whether the watch may be added is left to the activity to read from the
                        // result model.
                        getV().showData(checkDeviceResultModel);
                    }
                });
    }
}
