/*
 * Sends the health requests for the health screens and hands each decoded reply, or a NetError,
 * back to the attached view. The private body helper turns each request model into a JSON body,
 * which is posted with the caller's token through the service from Api. Both requests run the same
 * three compose steps in the same order: the library's API transformer, then its scheduler, then
 * the view's lifecycle binding. The sleep request reaches a method that only HealthSleepActivity
 * has, so it needs that activity as the attached view.
 */
package com.welneren.geozoncare.present;

import com.welneren.geozoncare.model.HealthSleepModel;
import com.welneren.geozoncare.model.HealthSleepRequestModel;
import com.welneren.geozoncare.model.HeartrateAndBloodModel;
import com.welneren.geozoncare.model.HeartrateAndBloodRequestModel;
import com.welneren.geozoncare.net.Api;
import com.welneren.geozoncare.net.GsonProvider;
import com.welneren.geozoncare.ui.activity.HealthHearRateActivity;
import com.welneren.geozoncare.ui.activity.HealthSleepActivity;
import com.xiaochao.lcrapiddeveloplibrary.mvp.XPresent;
import com.xiaochao.lcrapiddeveloplibrary.net.ApiSubcriber;
import com.xiaochao.lcrapiddeveloplibrary.net.NetError;
import com.xiaochao.lcrapiddeveloplibrary.net.XApi;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Presenter of the health screens: the readings of one type (heart rate, blood pressure,
 * temperature) and the sleep records.
 */
public class HealthPresent extends XPresent<HealthHearRateActivity> {
    public void getHealthByType(String token, HeartrateAndBloodRequestModel model) {
        // The model is serialized once here, so changes made to it after this call do not reach
        // the request.
        Api.getGankService().getHealthByType(token, body(model))
                .compose(XApi.<HeartrateAndBloodModel>getApiTransformer())
                .compose(XApi.<HeartrateAndBloodModel>getScheduler())
                .compose(getV().<HeartrateAndBloodModel>bindToLifecycle())
                .subscribe(new ApiSubcriber<HeartrateAndBloodModel>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().showError(error);
                    }

                    @Override
                    public void onNext(HeartrateAndBloodModel model) {
                        getV().showData(model);
                    }
                });
    }

    public void getHealthSleep(String token, HealthSleepRequestModel model) {
        Api.getGankService().getHealthSleep(token, body(model))
                .compose(XApi.<HealthSleepModel>getApiTransformer())
                .compose(XApi.<HealthSleepModel>getScheduler())
                .compose(getV().<HealthSleepModel>bindToLifecycle())
                .subscribe(new ApiSubcriber<HealthSleepModel>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().showError(error);
                    }

                    // getV() is declared as HealthHearRateActivity, so the cast is what makes
                    // showSleepData reachable; if the attached view is not a HealthSleepActivity,
                    // the cast throws ClassCastException.
                    @Override
                    public void onNext(HealthSleepModel model) {
                        ((HealthSleepActivity) getV()).showSleepData(model);
                    }
                });
    }

    /**
     * Both requests use this helper: the Gson from GsonProvider writes the model's fields as JSON,
     * and the body is tagged as UTF-8 JSON so the server reads it that way.
     */
    private RequestBody body(Object model) {
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), GsonProvider.getInstance().getGson().toJson(model));
    }
}
