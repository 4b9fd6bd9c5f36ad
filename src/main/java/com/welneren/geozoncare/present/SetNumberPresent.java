/*
 * Loads two things for Command_SetNumber_Activity: the user's info and the watch's command list.
 * Each method serializes its model to JSON with the shared Gson and calls the API with the
 * authorization string. The reply then passes through the library's transformer, scheduler and the
 * activity's lifecycle binding. Both successes go to showData overloads on the activity, picked by
 * the reply type, and both failures go to the same showError. The two calls are independent, so
 * their replies may arrive in either order.
 */
package com.welneren.geozoncare.present;

import com.welneren.geozoncare.model.CommandListRequestModel;
import com.welneren.geozoncare.model.CommandListReturnModel;
import com.welneren.geozoncare.model.UserInfoModel;
import com.welneren.geozoncare.model.UserInfoReturnModel;
import com.welneren.geozoncare.net.Api;
import com.welneren.geozoncare.net.GsonProvider;
import com.welneren.geozoncare.ui.activity.Command_SetNumber_Activity;
import com.xiaochao.lcrapiddeveloplibrary.mvp.XPresent;
import com.xiaochao.lcrapiddeveloplibrary.net.ApiSubcriber;
import com.xiaochao.lcrapiddeveloplibrary.net.NetError;
import com.xiaochao.lcrapiddeveloplibrary.net.XApi;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Presenter for Command_SetNumber_Activity: reads the user info and the command list of the watch.
 */
public class SetNumberPresent extends XPresent<Command_SetNumber_Activity> {
    /**
     * Takes the model first and the authorization second, the reverse of getCommandList below;
     * callers must keep the order apart.
     */
    public void getUserInfo(UserInfoModel userInfoModel, String authorization){
        RequestBody body=RequestBody.create(MediaType.parse("application/json; charset=utf-8")
                ,GsonProvider.getInstance().getGson().toJson(userInfoModel));
        Api.getGankService().getUserInfo(authorization,body)
                .compose(XApi.<UserInfoReturnModel>getApiTransformer())
                .compose(XApi.<UserInfoReturnModel>getScheduler())
                .compose(getV().<UserInfoReturnModel>bindToLifecycle())
                .subscribe(new ApiSubcriber<UserInfoReturnModel>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().showError(error);
                    }

                    @Override
                    public void onNext(UserInfoReturnModel userInfoReturnModel) {
                        // Resolves to the showData overload that takes UserInfoReturnModel.
                        getV().showData(userInfoReturnModel);
                    }
                });
    }

    /**
     * Same request as RemindersAndAlarmPresent.getCommandList, delivered to this activity instead.
     */
    public void getCommandList(String authorization, CommandListRequestModel commandListRequestModel){
        RequestBody body=RequestBody.create(MediaType.parse("application/json; charset=utf-8")
                ,GsonProvider.getInstance().getGson().toJson(commandListRequestModel));
        Api.getGankService().getCommandList(authorization,body)
                .compose(XApi.<CommandListReturnModel>getApiTransformer())
                .compose(XApi.<CommandListReturnModel>getScheduler())
                .compose(getV().<CommandListReturnModel>bindToLifecycle())
                .subscribe(new ApiSubcriber<CommandListReturnModel>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().showError(error);
                    }

                    @Override
                    public void onNext(CommandListReturnModel commandListReturnModel) {
                        // Resolves to the showData overload that takes CommandListReturnModel.
                        getV().showData(commandListReturnModel);
                    }
                });
    }
}
