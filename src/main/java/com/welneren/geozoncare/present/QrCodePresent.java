/*
 * Asks the server for version data for QrCodeActivity. The post model is serialized to JSON, sent
 * through the shared service, and run through the library's API and scheduler transformers and the
 * view's lifecycle binding. The QueryVersionModel or the error is then delivered back to the
 * activity.
 */
package com.welneren.geozoncare.present;

import com.welneren.geozoncare.model.QueryVersionModel;
import com.welneren.geozoncare.model.QueryVersionPostModel;
import com.welneren.geozoncare.net.Api;
import com.welneren.geozoncare.net.GsonProvider;
import com.welneren.geozoncare.ui.activity.QrCodeActivity;
import com.xiaochao.lcrapiddeveloplibrary.mvp.XPresent;
import com.xiaochao.lcrapiddeveloplibrary.net.ApiSubcriber;
import com.xiaochao.lcrapiddeveloplibrary.net.NetError;
import com.xiaochao.lcrapiddeveloplibrary.net.XApi;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class QrCodePresent extends XPresent<QrCodeActivity> {
    /**
     * The token is passed on unchanged as the first argument to queryVersion. The reply arrives as
     * a QueryVersionModel in showData.
     */
    public void queryVersion(String authorization, QueryVersionPostModel queryVersionPostModel) {
        // Only the fields Gson writes from QueryVersionPostModel reach the server. OkHttp encodes
        // the JSON text in the UTF-8 charset named by the media type.
        RequestBody body=RequestBody.create(MediaType.parse("application/json; charset=utf-8")
                ,GsonProvider.getInstance().getGson().toJson(queryVersionPostModel));
        Api.getGankService().queryVersion(authorization,body)
                .compose(XApi.<QueryVersionModel>getApiTransformer())
                .compose(XApi.<QueryVersionModel>getScheduler())
                .compose(getV().<QueryVersionModel>bindToLifecycle())
                .subscribe(new ApiSubcriber<QueryVersionModel>() {
                    @Override
                    protected void onFail(NetError error) {
                        // A failed request calls only showError, so showData is not reached for
                        // that call.
                        getV().showError(error);
                    }

                    @Override
                    public void onNext(QueryVersionModel queryVersionModel) {
                        getV().showData(queryVersionModel);
                    }
                });
    }
}
