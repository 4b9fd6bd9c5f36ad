/*
 * Sends a sign-up request for RegisterActivity. register serializes the RegisterRequestModel to
 * JSON and posts it through the shared service with no authorization value. It runs the library's
 * API and scheduler transformers and the view's lifecycle binding, then hands the
 * RegisterReturnModel to showData or a failure to showError.
 */
package com.welneren.geozoncare.present;

import com.welneren.geozoncare.model.RegisterRequestModel;
import com.welneren.geozoncare.model.RegisterReturnModel;
import com.welneren.geozoncare.net.Api;
import com.welneren.geozoncare.net.GsonProvider;
import com.welneren.geozoncare.ui.activity.RegisterActivity;
import com.xiaochao.lcrapiddeveloplibrary.mvp.XPresent;
import com.xiaochao.lcrapiddeveloplibrary.net.ApiSubcriber;
import com.xiaochao.lcrapiddeveloplibrary.net.NetError;
import com.xiaochao.lcrapiddeveloplibrary.net.XApi;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class RegisterPresent extends XPresent<RegisterActivity> {
    /**
     * Calling this twice sends two requests, because nothing here tracks a request already in
     * flight.
     */
    public void register(RegisterRequestModel registerRequestModel){
        // The model is serialized at call time, so later changes to it do not alter the body
        // already built.
        RequestBody body=RequestBody.create(MediaType.parse("application/json; charset=utf-8")
                ,GsonProvider.getInstance().getGson().toJson(registerRequestModel));
        Api.getGankService().register(body)
                .compose(XApi.<RegisterReturnModel>getApiTransformer())
                .compose(XApi.<RegisterReturnModel>getScheduler())
                .compose(getV().<RegisterReturnModel>bindToLifecycle())
                .subscribe(new ApiSubcriber<RegisterReturnModel>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().showError(error);
                    }

                    @Override
                    public void onNext(RegisterReturnModel registerReturnModel) {
                        getV().showData(registerReturnModel);
                    }
                });
    }
}
