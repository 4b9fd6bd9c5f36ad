package com.welneren.geozoncare.present;

import com.welneren.geozoncare.model.FenceStatusChangeModel;
import com.welneren.geozoncare.model.GeofenceListRequestModel;
import com.welneren.geozoncare.model.GeofenceRequestModel;
import com.welneren.geozoncare.net.Api;
import com.welneren.geozoncare.net.GsonProvider;
import com.welneren.geozoncare.ui.activity.FenceListActivity;
import com.xiaochao.lcrapiddeveloplibrary.mvp.XPresent;
import com.xiaochao.lcrapiddeveloplibrary.net.ApiSubcriber;
import com.xiaochao.lcrapiddeveloplibrary.net.IModel;
import com.xiaochao.lcrapiddeveloplibrary.net.NetError;
import com.xiaochao.lcrapiddeveloplibrary.net.XApi;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import rx.Observable;
import rx.functions.Action1;

/**
 * Presenter for FenceListActivity: lists the safe areas of the watch, switches, deletes, creates
 * and edits one. Every change answers with showStateData.
 */
public class FenceListPresent extends XPresent<FenceListActivity> {
    public void getGeofenceList(String authorization, GeofenceListRequestModel model) {
        call(Api.getGankService().getGeofenceList(authorization, body(model)), getV()::showData);
    }

    public void geofenceSwitch(String authorization, FenceStatusChangeModel model) {
        call(Api.getGankService().geofenceSwitch(authorization, body(model)), getV()::showStateData);
    }

    public void deleteGeofence(String authorization, GeofenceRequestModel model) {
        call(Api.getGankService().deleteGeofence(authorization, body(model)), getV()::showStateData);
    }

    public void createGeofence(String authorization, GeofenceRequestModel model) {
        call(Api.getGankService().createGeofence(authorization, body(model)), getV()::showStateData);
    }

    public void editGeofence(String authorization, GeofenceRequestModel model) {
        call(Api.getGankService().editGeofence(authorization, body(model)), getV()::showStateData);
    }

    private RequestBody body(Object model) {
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), GsonProvider.getInstance().getGson().toJson(model));
    }

    private <T extends IModel> void call(Observable<T> request, Action1<T> next) {
        request.compose(XApi.<T>getApiTransformer())
                .compose(XApi.<T>getScheduler())
                .compose(getV().<T>bindToLifecycle())
                .subscribe(new ApiSubcriber<T>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().showError(error);
                    }

                    @Override
                    public void onNext(T t) {
                        next.call(t);
                    }
                });
    }
}
