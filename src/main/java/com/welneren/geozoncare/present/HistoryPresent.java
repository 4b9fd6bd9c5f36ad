/*
 * Fetches the track history for the history screen. The request model becomes a UTF-8 JSON body
 * through the shared Gson and is posted with the authorization value. The reply passes the
 * library's API transformer, then its scheduler, then the view's lifecycle binding, and ends in
 * showData on success or showError on failure.
 */
package com.welneren.geozoncare.present;

import com.welneren.geozoncare.model.HistoryListModel;
import com.welneren.geozoncare.model.HistoryRequestModel;
import com.welneren.geozoncare.net.Api;
import com.welneren.geozoncare.net.GsonProvider;
import com.welneren.geozoncare.ui.activity.HistoryActivity;
import com.xiaochao.lcrapiddeveloplibrary.mvp.XPresent;
import com.xiaochao.lcrapiddeveloplibrary.net.ApiSubcriber;
import com.xiaochao.lcrapiddeveloplibrary.net.NetError;
import com.xiaochao.lcrapiddeveloplibrary.net.XApi;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Presenter for HistoryActivity (and HistoryGoogleActivity), which reads the track of a watch.
 */
public class HistoryPresent extends XPresent<HistoryActivity> {
    public void getHistory(String authorization, HistoryRequestModel historyRequestModel){
        RequestBody body=RequestBody.create(MediaType.parse("application/json; charset=utf-8")
                ,GsonProvider.getInstance().getGson().toJson(historyRequestModel));
        // Each call starts a new request; nothing in this class cancels an earlier one, so
        // repeated calls can deliver several showData results.
        Api.getGankService().getHistory(authorization,body)
                .compose(XApi.<HistoryListModel>getApiTransformer())
                .compose(XApi.<HistoryListModel>getScheduler())
                .compose(getV().<HistoryListModel>bindToLifecycle())
                .subscribe(new ApiSubcriber<HistoryListModel>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().showError(error);
                    }

                    @Override
                    public void onNext(HistoryListModel historyListModel) {
                        getV().showData(historyListModel);
                    }
                });
    }
}
