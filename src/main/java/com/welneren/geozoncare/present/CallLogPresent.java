/*
 * Both methods build a UTF-8 JSON body from their model with the shared Gson and send it with the
 * token. Each reply runs through the library's API transformer, its scheduler and the activity's
 * lifecycle binding. Loading hands the CallLogListModel to showData, deleting hands the same type
 * to delData, and any failure goes to showError.
 */
package com.welneren.geozoncare.present;

import com.welneren.geozoncare.model.CallLogDelModel;
import com.welneren.geozoncare.model.CallLogListModel;
import com.welneren.geozoncare.model.CallLogPostModel;
import com.welneren.geozoncare.net.Api;
import com.welneren.geozoncare.net.GsonProvider;
import com.welneren.geozoncare.ui.activity.CallLogActivity;
import com.xiaochao.lcrapiddeveloplibrary.mvp.XPresent;
import com.xiaochao.lcrapiddeveloplibrary.net.ApiSubcriber;
import com.xiaochao.lcrapiddeveloplibrary.net.NetError;
import com.xiaochao.lcrapiddeveloplibrary.net.XApi;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Presenter for CallLogActivity: loads the call log of the watch and deletes from it.
 */
public class CallLogPresent extends XPresent<CallLogActivity> {
    public void getCallLog(String authorization, CallLogPostModel callLogPostModel){
        RequestBody body=RequestBody.create(MediaType.parse("application/json; charset=utf-8")
                ,GsonProvider.getInstance().getGson().toJson(callLogPostModel));
        // Nothing here orders a load against a delete; each call starts its own request.
        Api.getGankService().getCallLog(authorization,body)
                .compose(XApi.<CallLogListModel>getApiTransformer())
                .compose(XApi.<CallLogListModel>getScheduler())
                .compose(getV().<CallLogListModel>bindToLifecycle())
                .subscribe(new ApiSubcriber<CallLogListModel>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().showError(error);
                    }

                    @Override
                    public void onNext(CallLogListModel callLogListModel) {
                        getV().showData(callLogListModel);
                    }
                });
    }

    /**
     * The delete reply is a CallLogListModel as well; only the callback, delData instead of
     * showData, marks it as the answer to a delete.
     */
    public void delCallLog(String authorization, CallLogDelModel callLogDelModel){
        RequestBody body=RequestBody.create(MediaType.parse("application/json; charset=utf-8")
                ,GsonProvider.getInstance().getGson().toJson(callLogDelModel));
        Api.getGankService().delCallLog(authorization,body)
                .compose(XApi.<CallLogListModel>getApiTransformer())
                .compose(XApi.<CallLogListModel>getScheduler())
                .compose(getV().<CallLogListModel>bindToLifecycle())
                .subscribe(new ApiSubcriber<CallLogListModel>() {
                    @Override
                    protected void onFail(NetError error) {
                        // A failed delete reaches the same showError as a failed load, so the
                        // error alone does not say which one failed.
                        getV().showError(error);
                    }

                    @Override
                    public void onNext(CallLogListModel callLogListModel) {
                        getV().delData(callLogListModel);
                    }
                });
    }
}
