/*
 * Sends the two step queries of the step screen and routes each answer to its own display method
 * on HealthStepActivity. Each method builds its UTF-8 JSON body inline from the request model with
 * the shared Gson and posts it with the authorization value. Each reply then runs through the
 * library's API transformer, scheduler and lifecycle binding before the subscriber gets it. The
 * two calls share no state in this class, so they can be issued in any order, and a failure of
 * either one goes to the same showError.
 */
package com.welneren.geozoncare.present;

import com.welneren.geozoncare.model.HealthDayStepModel;
import com.welneren.geozoncare.model.HealthDayStepRequestModel;
import com.welneren.geozoncare.model.HealthStepModel;
import com.welneren.geozoncare.model.HealthStepRequestModel;
import com.welneren.geozoncare.net.Api;
import com.welneren.geozoncare.net.GsonProvider;
import com.welneren.geozoncare.ui.activity.HealthStepActivity;
import com.xiaochao.lcrapiddeveloplibrary.mvp.XPresent;
import com.xiaochao.lcrapiddeveloplibrary.net.ApiSubcriber;
import com.xiaochao.lcrapiddeveloplibrary.net.NetError;
import com.xiaochao.lcrapiddeveloplibrary.net.XApi;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Presenter for HealthStepActivity: the steps of one day by hour, and of a span of days.
 */
public class HealthStepPresent extends XPresent<HealthStepActivity> {
    public void getStepsForHour(String authorization, HealthDayStepRequestModel healthDayStepRequestModel){
        RequestBody body=RequestBody.create(MediaType.parse("application/json; charset=utf-8")
                ,GsonProvider.getInstance().getGson().toJson(healthDayStepRequestModel));
        // The hourly endpoint's answer feeds showDayDate and the daily endpoint's answer feeds
        // showMonthDate, so the view tells the two results apart only by which method is called.
        Api.getGankService().getStepsForHour(authorization,body)
                .compose(XApi.<HealthDayStepModel>getApiTransformer())
                .compose(XApi.<HealthDayStepModel>getScheduler())
                .compose(getV().<HealthDayStepModel>bindToLifecycle())
                .subscribe(new ApiSubcriber<HealthDayStepModel>() {
                    // Failures from either query reach the same showError, so the view cannot tell
                    // from this callback which query failed.
                    @Override
                    protected void onFail(NetError error) {
                        getV().showError(error);
                    }

                    @Override
                    public void onNext(HealthDayStepModel healthDayStepModel) {
                        getV().showDayDate(healthDayStepModel);
                    }
                });
    }

    public void getStepsForDay(String authorization, HealthStepRequestModel healthStepRequestModel){
        RequestBody body=RequestBody.create(MediaType.parse("application/json; charset=utf-8")
                ,GsonProvider.getInstance().getGson().toJson(healthStepRequestModel));
        Api.getGankService().getStepsForDay(authorization,body)
                .compose(XApi.<HealthStepModel>getApiTransformer())
                .compose(XApi.<HealthStepModel>getScheduler())
                .compose(getV().<HealthStepModel>bindToLifecycle())
                .subscribe(new ApiSubcriber<HealthStepModel>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().showError(error);
                    }

                    @Override
                    public void onNext(HealthStepModel healthStepModel) {
                        getV().showMonthDate(healthStepModel);
                    }
                });
    }
}
