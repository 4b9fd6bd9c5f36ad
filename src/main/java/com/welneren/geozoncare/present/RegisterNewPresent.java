/*
 * Backs the newer registration screen, which offers sign-up and password recovery by phone or by
 * email. Every method serializes its request model to JSON and posts it through the shared service
 * with no authorization value. It then applies the library's API and scheduler transformers and
 * the view's lifecycle binding, and calls one success method on RegisterNewActivity. Each request
 * has its own success callback, so the activity can tell the replies apart, while all five
 * requests share showError for failures.
 */
package com.welneren.geozoncare.present;

import com.welneren.geozoncare.model.ChangePasswordNeedSMSCodeModel;
import com.welneren.geozoncare.model.RegisterEmailRequestModel;
import com.welneren.geozoncare.model.RegisterRequestModel;
import com.welneren.geozoncare.model.RegisterReturnModel;
import com.welneren.geozoncare.model.SendCodeForEmailRequestModel;
import com.welneren.geozoncare.model.StateModel;
import com.welneren.geozoncare.net.Api;
import com.welneren.geozoncare.net.GsonProvider;
import com.welneren.geozoncare.ui.activity.RegisterNewActivity;
import com.xiaochao.lcrapiddeveloplibrary.mvp.XPresent;
import com.xiaochao.lcrapiddeveloplibrary.net.ApiSubcriber;
import com.xiaochao.lcrapiddeveloplibrary.net.NetError;
import com.xiaochao.lcrapiddeveloplibrary.net.XApi;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class RegisterNewPresent extends XPresent<RegisterNewActivity> {
    /**
     * Uses the same register service method and return type as RegisterPresent.register. Phone
     * sign-up ends in showData with a RegisterReturnModel, unlike the email flows, which return a
     * StateModel.
     */
    public void registerPhone(RegisterRequestModel registerRequestModel){
        RequestBody body=RequestBody.create(MediaType.parse("application/json; charset=utf-8")
                ,GsonProvider.getInstance().getGson().toJson(registerRequestModel));
        // No authorization argument is passed to register, unlike the presenters that act on an
        // existing account.
        Api.getGankService().register(body)
                .compose(XApi.<RegisterReturnModel>getApiTransformer())
                .compose(XApi.<RegisterReturnModel>getScheduler())
                .compose(getV().<RegisterReturnModel>bindToLifecycle())
                .subscribe(new ApiSubcriber<RegisterReturnModel>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().showError(error);
                    }

                    @Override
                    public void onNext(RegisterReturnModel registerReturnModel) {
                        getV().showData(registerReturnModel);
                    }
                });
    }
    /**
     * The reply is a StateModel rather than a RegisterReturnModel. The view gets only a status and
     * tells this result apart by its callback, showForgotPwdData.
     */
    public void forgotPwdPhone(ChangePasswordNeedSMSCodeModel changePasswordNeedSMSCodeModel){
        RequestBody body=RequestBody.create(MediaType.parse("application/json; charset=utf-8")
                ,GsonProvider.getInstance().getGson().toJson(changePasswordNeedSMSCodeModel));
        Api.getGankService().forgotPwd(body)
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
                        getV().showForgotPwdData(stateModel);
                    }
                });
    }
    /**
     * Email sign-up reports a StateModel through showRegisterEmailData, so unlike registerPhone
     * the activity gets no RegisterReturnModel from it.
     */
    public void registerEmail(RegisterEmailRequestModel registerEmailRequestModel){
        RequestBody body=RequestBody.create(MediaType.parse("application/json; charset=utf-8")
                ,GsonProvider.getInstance().getGson().toJson(registerEmailRequestModel));
        Api.getGankService().registerEmail(body)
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
                        getV().showRegisterEmailData(stateModel);
                    }
                });
    }
    /**
     * Takes the same RegisterEmailRequestModel type as registerEmail but sends it to
     * changePasswordNeedEmailCode. One model class therefore serves both email sign-up and email
     * password recovery.
     */
    public void forgotPwdEmail(RegisterEmailRequestModel registerEmailRequestModel){
        RequestBody body=RequestBody.create(MediaType.parse("application/json; charset=utf-8")
                ,GsonProvider.getInstance().getGson().toJson(registerEmailRequestModel));
        Api.getGankService().changePasswordNeedEmailCode(body)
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
                        getV().showForgotPwdEmailData(stateModel);
                    }
                });
    }

    /**
     * Sending the code is a separate request from the sign-up or recovery that uses it. The caller
     * decides the order, because nothing here links the two calls.
     */
    public void sendCodeForEmail(SendCodeForEmailRequestModel sendCodeForEmailRequestModel){
        RequestBody body=RequestBody.create(MediaType.parse("application/json; charset=utf-8")
                ,GsonProvider.getInstance().getGson().toJson(sendCodeForEmailRequestModel));
        Api.getGankService().sendCodeForEmail(body)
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
                        // The code request has its own callback, so its reply is never mixed up
                        // with a registration or recovery result.
                        getV().showCodeData(stateModel);
                    }
                });
    }
}
