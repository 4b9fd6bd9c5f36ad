/*
 * Loads and saves the user's profile for PersonalInfoActivity. Both methods take the same path:
 * the request model becomes a JSON body, and the call is sent with the caller's authorization
 * value. It then passes through the library's API and scheduler transformers and the view's
 * lifecycle binding, and the reply is handed back to the activity. A load ends in showData and a
 * save in showSaveData, while a failure of either ends in showError.
 */
package com.welneren.geozoncare.present;

import com.welneren.geozoncare.model.StateModel;
import com.welneren.geozoncare.model.UserInfoModel;
import com.welneren.geozoncare.model.UserInfoReturnModel;
import com.welneren.geozoncare.net.Api;
import com.welneren.geozoncare.net.GsonProvider;
import com.welneren.geozoncare.ui.activity.PersonalInfoActivity;
import com.xiaochao.lcrapiddeveloplibrary.mvp.XPresent;
import com.xiaochao.lcrapiddeveloplibrary.net.ApiSubcriber;
import com.xiaochao.lcrapiddeveloplibrary.net.NetError;
import com.xiaochao.lcrapiddeveloplibrary.net.XApi;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class PersonalInfoPresent extends XPresent<PersonalInfoActivity> {
    /**
     * Even this read sends a JSON body, because the UserInfoModel passed in serves as the query.
     * The reply is a UserInfoReturnModel, not the model that was sent.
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
                        getV().showData(userInfoReturnModel);
                    }
                });
    }
    /**
     * Builds the same request as PersonalInfoEditPresent.saveUserInfo; only the activity that
     * receives the StateModel differs.
     */
    public void saveUserInfo(UserInfoModel userInfoModel,String authorization){
        RequestBody body=RequestBody.create(MediaType.parse("application/json; charset=utf-8")
                ,GsonProvider.getInstance().getGson().toJson(userInfoModel));
        Api.getGankService().saveUserInfo(authorization,body)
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
                        getV().showSaveData(stateModel);
                    }
                });
    }
}
