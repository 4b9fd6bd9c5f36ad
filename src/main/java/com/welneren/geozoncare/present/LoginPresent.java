/*
 * Sends the log-in form as a UTF-8 JSON body written by the shared Gson and hands the server's
 * user info to whichever view implements ICommonV. The reply goes through the library's API
 * transformer, scheduler and the view's lifecycle binding. It then goes to showData on success or
 * to showError on failure.
 */
package com.welneren.geozoncare.present;

import com.welneren.geozoncare.model.LoginModel;
import com.welneren.geozoncare.model.LoginUserInfoModel;
import com.welneren.geozoncare.net.Api;
import com.welneren.geozoncare.net.GsonProvider;
import com.welneren.geozoncare.ui.ICommonV;
import com.xiaochao.lcrapiddeveloplibrary.mvp.XPresent;
import com.xiaochao.lcrapiddeveloplibrary.net.ApiSubcriber;
import com.xiaochao.lcrapiddeveloplibrary.net.NetError;
import com.xiaochao.lcrapiddeveloplibrary.net.XApi;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Presenter of the log-in, shared by LoginActivity and ShowActivity through ICommonV.
 */
public class LoginPresent extends XPresent<ICommonV> {
    public void loadData(LoginModel loginModel){
        RequestBody body=RequestBody.create(MediaType.parse("application/json; charset=utf-8")
                ,GsonProvider.getInstance().getGson().toJson(loginModel));
        // Unlike the other presenters, the login call passes only the body, with no authorization
        // value.
        Api.getGankService().login(body)
                .compose(XApi.<LoginUserInfoModel>getApiTransformer())
                .compose(XApi.<LoginUserInfoModel>getScheduler())
                .compose(getV().<LoginUserInfoModel>bindToLifecycle())
                .subscribe(new ApiSubcriber<LoginUserInfoModel>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().showError(error);
                    }

                    @Override
                    public void onNext(LoginUserInfoModel loginUserInfoModel) {
                        // Nothing here stores the reply; keeping any of its data is up to the
                        // view.
                        getV().showData(loginUserInfoModel);
                    }
                });
    }
}
