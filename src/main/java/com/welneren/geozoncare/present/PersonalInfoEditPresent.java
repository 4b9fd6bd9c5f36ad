/*
 * Saves edited profile data. saveUserInfo serializes the model to JSON and posts it with the given
 * authorization through the shared service. The single outcome goes back to the attached
 * PersonalInfoEditActivity, either to showError or to showSaveData.
 */
package com.welneren.geozoncare.present;

import com.welneren.geozoncare.model.StateModel;
import com.welneren.geozoncare.model.UserInfoModel;
import com.welneren.geozoncare.net.Api;
import com.welneren.geozoncare.net.GsonProvider;
import com.welneren.geozoncare.ui.activity.PersonalInfoEditActivity;
import com.xiaochao.lcrapiddeveloplibrary.mvp.XPresent;
import com.xiaochao.lcrapiddeveloplibrary.net.ApiSubcriber;
import com.xiaochao.lcrapiddeveloplibrary.net.NetError;
import com.xiaochao.lcrapiddeveloplibrary.net.XApi;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class PersonalInfoEditPresent extends XPresent<PersonalInfoEditActivity> {
    public void saveUserInfo(UserInfoModel userInfoModel,String authorization){
        // The whole model becomes the request body, so every field Gson writes from it is sent.
        // OkHttp encodes the JSON string in the UTF-8 charset named by the media type.
        RequestBody body=RequestBody.create(MediaType.parse("application/json; charset=utf-8")
                ,GsonProvider.getInstance().getGson().toJson(userInfoModel));
        Api.getGankService().saveUserInfo(authorization,body)
                .compose(XApi.<StateModel>getApiTransformer())
                .compose(XApi.<StateModel>getScheduler())
                .compose(getV().<StateModel>bindToLifecycle())
                .subscribe(new ApiSubcriber<StateModel>() {
                    @Override
                    protected void onFail(NetError error) {
                        // A failed save calls only showError, so showSaveData is not reached for
                        // that request.
                        getV().showError(error);
                    }

                    @Override
                    public void onNext(StateModel stateModel) {
                        getV().showSaveData(stateModel);
                    }
                });
    }
}
