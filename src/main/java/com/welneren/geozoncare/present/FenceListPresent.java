/*
 * Each method serializes its model to a UTF-8 JSON body with the shared Gson and sends it with the
 * authorization token. Before subscribing, it composes the library's API transformer, its
 * scheduler and the activity's lifecycle binding. The list arrives at showData and any failure at
 * showError. Because switching, deleting, creating and editing all land in one callback, the
 * activity cannot tell from the reply which change it answers.
 */
package com.welneren.geozoncare.present;

import com.welneren.geozoncare.model.FenceStatusChangeModel;
import com.welneren.geozoncare.model.GeofenceListModel;
import com.welneren.geozoncare.model.GeofenceListRequestModel;
import com.welneren.geozoncare.model.GeofenceRequestModel;
import com.welneren.geozoncare.model.StateModel;
import com.welneren.geozoncare.net.Api;
import com.welneren.geozoncare.net.GsonProvider;
import com.welneren.geozoncare.ui.activity.FenceListActivity;
import com.xiaochao.lcrapiddeveloplibrary.mvp.XPresent;
import com.xiaochao.lcrapiddeveloplibrary.net.ApiSubcriber;
import com.xiaochao.lcrapiddeveloplibrary.net.NetError;
import com.xiaochao.lcrapiddeveloplibrary.net.XApi;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Presenter for FenceListActivity: lists the safe areas of the watch, switches, deletes, creates
 * and edits one. Every change answers with showStateData.
 */
public class FenceListPresent extends XPresent<FenceListActivity> {
    /**
     * Fetching the list is the only call here whose reply is typed other than StateModel.
     */
    public void getGeofenceList(String authorization, GeofenceListRequestModel model) {
        RequestBody body=RequestBody.create(MediaType.parse("application/json; charset=utf-8")
                ,GsonProvider.getInstance().getGson().toJson(model));
        // getV() is read when each callback runs, not when the request is made.
        Api.getGankService().getGeofenceList(authorization,body)
                .compose(XApi.<GeofenceListModel>getApiTransformer())
                .compose(XApi.<GeofenceListModel>getScheduler())
                .compose(getV().<GeofenceListModel>bindToLifecycle())
                .subscribe(new ApiSubcriber<GeofenceListModel>() {
                    @Override
                    protected void onFail(NetError error) {
                        // Failures of all five requests meet in this one showError callback of the
                        // activity.
                        getV().showError(error);
                    }

                    @Override
                    public void onNext(GeofenceListModel geofenceListModel) {
                        // The GeofenceListModel goes to showData unchanged.
                        getV().showData(geofenceListModel);
                    }
                });
    }

    /**
     * The switch takes its own FenceStatusChangeModel; the other three changes share
     * GeofenceRequestModel.
     */
    public void geofenceSwitch(String authorization, FenceStatusChangeModel model) {
        RequestBody body=RequestBody.create(MediaType.parse("application/json; charset=utf-8")
                ,GsonProvider.getInstance().getGson().toJson(model));
        Api.getGankService().geofenceSwitch(authorization,body)
                .compose(XApi.<StateModel>getApiTransformer())
                .compose(XApi.<StateModel>getScheduler())
                .compose(getV().<StateModel>bindToLifecycle())
                .subscribe(new ApiSubcriber<StateModel>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().showError(error);
                    }

                    // A successful switch is reported only through the StateModel; the fence list
                    // the activity holds is not updated here.
                    @Override
                    public void onNext(StateModel stateModel) {
                        getV().showStateData(stateModel);
                    }
                });
    }

    /**
     * Delete, create and edit all take a GeofenceRequestModel, so the service method alone decides
     * which change is asked for.
     */
    public void deleteGeofence(String authorization, GeofenceRequestModel model) {
        RequestBody body=RequestBody.create(MediaType.parse("application/json; charset=utf-8")
                ,GsonProvider.getInstance().getGson().toJson(model));
        Api.getGankService().deleteGeofence(authorization,body)
                .compose(XApi.<StateModel>getApiTransformer())
                .compose(XApi.<StateModel>getScheduler())
                .compose(getV().<StateModel>bindToLifecycle())
                .subscribe(new ApiSubcriber<StateModel>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().showError(error);
                    }

                    @Override
                    public void onNext(StateModel stateModel) {
                        getV().showStateData(stateModel);
                    }
                });
    }

    /**
     * Each method builds its own body the same way; a change to the media type or the Gson must be
     * made in all five.
     */
    public void createGeofence(String authorization, GeofenceRequestModel model) {
        RequestBody body=RequestBody.create(MediaType.parse("application/json; charset=utf-8")
                ,GsonProvider.getInstance().getGson().toJson(model));
        Api.getGankService().createGeofence(authorization,body)
                .compose(XApi.<StateModel>getApiTransformer())
                .compose(XApi.<StateModel>getScheduler())
                .compose(getV().<StateModel>bindToLifecycle())
                .subscribe(new ApiSubcriber<StateModel>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().showError(error);
                    }

                    @Override
                    public void onNext(StateModel stateModel) {
                        getV().showStateData(stateModel);
                    }
                });
    }

    /**
     * Gson with default settings writes every non-null field of the model, so an edit sends the
     * whole fence as it stands, not only the changed fields.
     */
    public void editGeofence(String authorization, GeofenceRequestModel model) {
        RequestBody body=RequestBody.create(MediaType.parse("application/json; charset=utf-8")
                ,GsonProvider.getInstance().getGson().toJson(model));
        Api.getGankService().editGeofence(authorization,body)
                .compose(XApi.<StateModel>getApiTransformer())
                .compose(XApi.<StateModel>getScheduler())
                .compose(getV().<StateModel>bindToLifecycle())
                .subscribe(new ApiSubcriber<StateModel>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().showError(error);
                    }

                    @Override
                    public void onNext(StateModel stateModel) {
                        // After a change, reloading the list with getGeofenceList is left to the
                        // activity.
                        getV().showStateData(stateModel);
                    }
                });
    }
}
