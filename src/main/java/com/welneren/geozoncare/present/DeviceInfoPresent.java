/*
 * Reading and saving both wrap their model in a UTF-8 JSON body through the private body helper
 * and the shared Gson, then send it with the token. Each reply runs through the library's API
 * transformer, its scheduler and the activity's lifecycle binding. The profile goes to showData,
 * the save outcome to showSaveData, and failures of either to showError.
 */
package com.welneren.geozoncare.present;

import com.welneren.geozoncare.model.DeviceInformationModel;
import com.welneren.geozoncare.model.DeviceInformationRequestModel;
import com.welneren.geozoncare.model.DeviceInformationReturnModel;
import com.welneren.geozoncare.model.StateModel;
import com.welneren.geozoncare.net.Api;
import com.welneren.geozoncare.net.GsonProvider;
import com.welneren.geozoncare.ui.activity.DeviceInfoActivity;
import com.xiaochao.lcrapiddeveloplibrary.mvp.XPresent;
import com.xiaochao.lcrapiddeveloplibrary.net.ApiSubcriber;
import com.xiaochao.lcrapiddeveloplibrary.net.NetError;
import com.xiaochao.lcrapiddeveloplibrary.net.XApi;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Presenter for DeviceInfoActivity: the profile of the watch's wearer, read and saved.
 */
public class DeviceInfoPresent extends XPresent<DeviceInfoActivity> {
    public void getPersonProfile(String token, DeviceInformationRequestModel model) {
        // Loading sends the request model, while saving sends the full DeviceInformationModel.
        Api.getGankService().getPersonProfile(token, body(model))
                .compose(XApi.<DeviceInformationReturnModel>getApiTransformer())
                .compose(XApi.<DeviceInformationReturnModel>getScheduler())
                .compose(getV().<DeviceInformationReturnModel>bindToLifecycle())
                .subscribe(new ApiSubcriber<DeviceInformationReturnModel>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().showError(error);
                    }

                    @Override
                    public void onNext(DeviceInformationReturnModel returnModel) {
                        getV().showData(returnModel);
                    }
                });
    }

    /**
     * Saving answers with a StateModel only, routed to showSaveData so the activity can tell it
     * apart from a loaded profile.
     */
    public void savePersonProfile(String token, DeviceInformationModel model) {
        Api.getGankService().savePersonProfile(token, body(model))
                .compose(XApi.<StateModel>getApiTransformer())
                .compose(XApi.<StateModel>getScheduler())
                .compose(getV().<StateModel>bindToLifecycle())
                .subscribe(new ApiSubcriber<StateModel>() {
                    @Override
                    protected void onFail(NetError error) {
                        // A failed save and a failed load meet in the same showError.
                        getV().showError(error);
                    }

                    @Override
                    public void onNext(StateModel stateModel) {
                        getV().showSaveData(stateModel);
                    }
                });
    }

    /**
     * Builds the same kind of body as FamilyPresent.body, but is kept private to this presenter.
     */
    private RequestBody body(Object model) {
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), GsonProvider.getInstance().getGson().toJson(model));
    }
}
