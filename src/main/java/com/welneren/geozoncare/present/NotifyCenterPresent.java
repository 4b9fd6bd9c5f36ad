/*
 * Reads and saves the user's push-notification settings for NotifyCenterActivity. Both methods
 * turn their model into a UTF-8 JSON body with the shared Gson from GsonProvider and call the API
 * with the authorization string. The reply then passes through the library's transformer,
 * scheduler and the activity's lifecycle binding. A read reply goes to showData, a save reply to
 * showSaveData, and either failure to showError. The two calls are independent, and nothing here
 * reloads the settings after a save.
 */
package com.welneren.geozoncare.present;

import com.welneren.geozoncare.model.GetPushSettingModel;
import com.welneren.geozoncare.model.ReturnSavePushSettingModel;
import com.welneren.geozoncare.model.SavePushSettingModel;
import com.welneren.geozoncare.model.StateModel;
import com.welneren.geozoncare.net.Api;
import com.welneren.geozoncare.net.GsonProvider;
import com.welneren.geozoncare.ui.activity.NotifyCenterActivity;
import com.xiaochao.lcrapiddeveloplibrary.mvp.XPresent;
import com.xiaochao.lcrapiddeveloplibrary.net.ApiSubcriber;
import com.xiaochao.lcrapiddeveloplibrary.net.NetError;
import com.xiaochao.lcrapiddeveloplibrary.net.XApi;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Presenter for NotifyCenterActivity: the user's push settings, read and saved.
 */
public class NotifyCenterPresent extends XPresent<NotifyCenterActivity> {
    /**
     * The read reply is typed ReturnSavePushSettingModel and is handed whole to showData.
     */
    public void getPushSetting(String authorization, GetPushSettingModel getPushSettingModel){
        // Serializes the whole model with the shared Gson, so the model's field names, unless
        // annotated, become the JSON keys.
        RequestBody body=RequestBody.create(MediaType.parse("application/json; charset=utf-8")
                ,GsonProvider.getInstance().getGson().toJson(getPushSettingModel));
        Api.getGankService().getPushSetting(authorization,body)
                .compose(XApi.<ReturnSavePushSettingModel>getApiTransformer())
                .compose(XApi.<ReturnSavePushSettingModel>getScheduler())
                .compose(getV().<ReturnSavePushSettingModel>bindToLifecycle())
                .subscribe(new ApiSubcriber<ReturnSavePushSettingModel>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().showError(error);
                    }

                    @Override
                    public void onNext(ReturnSavePushSettingModel returnSavePushSettingModel) {
                        getV().showData(returnSavePushSettingModel);
                    }
                });
    }

    /**
     * The save reply is only a StateModel; the saved settings are not sent back, so the activity
     * keeps what it submitted.
     */
    public void savePushSetting(String authorization, SavePushSettingModel savePushSettingModel){
        RequestBody body=RequestBody.create(MediaType.parse("application/json; charset=utf-8")
                ,GsonProvider.getInstance().getGson().toJson(savePushSettingModel));
        Api.getGankService().savePushSetting(authorization,body)
                .compose(XApi.<StateModel>getApiTransformer())
                .compose(XApi.<StateModel>getScheduler())
                .compose(getV().<StateModel>bindToLifecycle())
                .subscribe(new ApiSubcriber<StateModel>() {
                    @Override
                    protected void onFail(NetError error) {
                        // Save failures share showError with read failures; the activity cannot
                        // tell from the call which request failed.
                        getV().showError(error);
                    }

                    @Override
                    public void onNext(StateModel stateModel) {
                        getV().showSaveData(stateModel);
                    }
                });
    }
}
