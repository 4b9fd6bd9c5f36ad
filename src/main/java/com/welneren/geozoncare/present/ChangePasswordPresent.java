/*
 * changePassword serializes the request model to a UTF-8 JSON body with the shared Gson and posts
 * it with the authorization token. It hands the StateModel to showData or the NetError to
 * showError. The chain composes the library's API transformer, its scheduler and the activity's
 * lifecycle binding before subscribing.
 */
package com.welneren.geozoncare.present;

import com.welneren.geozoncare.model.ChangePasswordRequestModel;
import com.welneren.geozoncare.model.StateModel;
import com.welneren.geozoncare.net.Api;
import com.welneren.geozoncare.net.GsonProvider;
import com.welneren.geozoncare.ui.activity.ChangePasswordActivity;
import com.xiaochao.lcrapiddeveloplibrary.mvp.XPresent;
import com.xiaochao.lcrapiddeveloplibrary.net.ApiSubcriber;
import com.xiaochao.lcrapiddeveloplibrary.net.NetError;
import com.xiaochao.lcrapiddeveloplibrary.net.XApi;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Presenter for ChangePasswordActivity: User/ChangePassword with the old and the new password.
 */
public class ChangePasswordPresent extends XPresent<ChangePasswordActivity> {
    /**
     * Both passwords travel in the JSON body; the token is a separate argument of the call.
     */
    public void changePassword(String authorization, ChangePasswordRequestModel changePasswordRequestModel){
        RequestBody body=RequestBody.create(MediaType.parse("application/json; charset=utf-8")
                ,GsonProvider.getInstance().getGson().toJson(changePasswordRequestModel));
        Api.getGankService().changePassword(authorization,body)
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
                        // Whether the change took effect is left to the activity to read from the
                        // StateModel.
                        getV().showData(stateModel);
                    }
                });
    }
}
