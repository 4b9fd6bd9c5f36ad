/*
 * checkVersion posts the request model as a UTF-8 JSON body, serialized with the shared Gson,
 * together with the authorization token. It hands the CheckVersionReturnModel to MainActivity's
 * showData or the NetError to its showError. The library's API transformer, its scheduler and
 * MainActivity's lifecycle binding are composed before subscribing.
 */
package com.welneren.geozoncare.present;

import com.welneren.geozoncare.model.CheckVersionRequestModel;
import com.welneren.geozoncare.model.CheckVersionReturnModel;
import com.welneren.geozoncare.net.Api;
import com.welneren.geozoncare.net.GsonProvider;
import com.welneren.geozoncare.ui.activity.MainActivity;
import com.xiaochao.lcrapiddeveloplibrary.mvp.XPresent;
import com.xiaochao.lcrapiddeveloplibrary.net.ApiSubcriber;
import com.xiaochao.lcrapiddeveloplibrary.net.NetError;
import com.xiaochao.lcrapiddeveloplibrary.net.XApi;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Presenter for MainActivity, which asks the server whether a newer app version exists.
 */
public class CheckVersionPresent extends XPresent<MainActivity> {
    /**
     * Each call sends a new request; nothing here caches an earlier answer.
     */
    public void checkVersion(String authorization, CheckVersionRequestModel checkVersionRequestModel){
        RequestBody body=RequestBody.create(MediaType.parse("application/json; charset=utf-8")
                ,GsonProvider.getInstance().getGson().toJson(checkVersionRequestModel));
        Api.getGankService().checkVersion(authorization,body)
                .compose(XApi.<CheckVersionReturnModel>getApiTransformer())
                .compose(XApi.<CheckVersionReturnModel>getScheduler())
                .compose(getV().<CheckVersionReturnModel>bindToLifecycle())
                .subscribe(new ApiSubcriber<CheckVersionReturnModel>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().showError(error);
                    }

                    @Override
                    public void onNext(CheckVersionReturnModel checkVersionReturnModel) {
                        // Deciding from the returned model whether to offer an update is
                        // MainActivity's work.
                        getV().showData(checkVersionReturnModel);
                    }
                });
    }
}
