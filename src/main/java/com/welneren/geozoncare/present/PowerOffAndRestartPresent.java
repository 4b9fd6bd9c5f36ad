/*
 * Fetches the command list for the power-off and restart screen. getCommandList serializes the
 * request model to JSON, sends it with the given authorization, and applies the library's API and
 * scheduler transformers and the view's lifecycle binding. It then hands the
 * CommandListReturnModel to showData or the failure to showError.
 */
package com.welneren.geozoncare.present;

import com.welneren.geozoncare.model.CommandListRequestModel;
import com.welneren.geozoncare.model.CommandListReturnModel;
import com.welneren.geozoncare.net.Api;
import com.welneren.geozoncare.net.GsonProvider;
import com.welneren.geozoncare.ui.activity.PowerOffAndRestartActivity;
import com.xiaochao.lcrapiddeveloplibrary.mvp.XPresent;
import com.xiaochao.lcrapiddeveloplibrary.net.ApiSubcriber;
import com.xiaochao.lcrapiddeveloplibrary.net.NetError;
import com.xiaochao.lcrapiddeveloplibrary.net.XApi;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class PowerOffAndRestartPresent extends XPresent<PowerOffAndRestartActivity> {
    /**
     * Nothing is returned and each call starts a new request. The result reaches the activity only
     * through showData or showError, never through the caller.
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
                        getV().showData(commandListReturnModel);
                    }
                });
    }
}
