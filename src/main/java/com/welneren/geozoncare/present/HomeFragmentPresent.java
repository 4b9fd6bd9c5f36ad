/*
 * Issues the five home-screen requests, each turning its request model into a UTF-8 JSON body with
 * the shared Gson and posting it with the authorization value. The replies pass the library's API
 * transformer, scheduler and the fragment's lifecycle binding. Each reply then goes to the display
 * method for its request, while every failure goes to the common showError. No state is kept
 * between calls, so the fragment may issue them in any order, and each result arrives on its own.
 */
package com.welneren.geozoncare.present;

import com.welneren.geozoncare.model.AddressModel;
import com.welneren.geozoncare.model.AddressRequestModel;
import com.welneren.geozoncare.model.HealthInfoModle;
import com.welneren.geozoncare.model.HealthInfoRequestModel;
import com.welneren.geozoncare.model.QueryVersionModel;
import com.welneren.geozoncare.model.QueryVersionPostModel;
import com.welneren.geozoncare.model.StateModel;
import com.welneren.geozoncare.model.TrunkModel;
import com.welneren.geozoncare.model.UserInfoModel;
import com.welneren.geozoncare.net.Api;
import com.welneren.geozoncare.net.GsonProvider;
import com.welneren.geozoncare.ui.fragment.HomeFragment;
import com.xiaochao.lcrapiddeveloplibrary.mvp.XPresent;
import com.xiaochao.lcrapiddeveloplibrary.net.ApiSubcriber;
import com.xiaochao.lcrapiddeveloplibrary.net.NetError;
import com.xiaochao.lcrapiddeveloplibrary.net.XApi;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Presenter for HomeFragment: the user profile, the trunk activation, the version, the health rows
 * and the address of the watch.
 */
public class HomeFragmentPresent extends XPresent<HomeFragment> {
    /**
     * The parameter order differs from the other methods here: the model comes first and the
     * authorization value second.
     */
    public void saveUserInfo(UserInfoModel userInfoModel, String authorization){
        RequestBody body=RequestBody.create(MediaType.parse("application/json; charset=utf-8")
                ,GsonProvider.getInstance().getGson().toJson(userInfoModel));
        // The body is serialized before the request is built, so edits to userInfoModel after this
        // call are not sent.
        Api.getGankService().saveUserInfo(authorization,body)
                .compose(XApi.<StateModel>getApiTransformer())
                .compose(XApi.<StateModel>getScheduler())
                .compose(getV().<StateModel>bindToLifecycle())
                .subscribe(new ApiSubcriber<StateModel>() {
                    @Override
                    protected void onFail(NetError error) {
                        // A failure of any of the five requests lands in this shared showError, so
                        // the fragment cannot tell from the callback which request failed.
                        getV().showError(error);
                    }

                    @Override
                    public void onNext(StateModel stateModel) {
                        // Only the server's StateModel reaches the fragment, not the profile that
                        // was saved.
                        getV().showSaveData(stateModel);
                    }
                });
    }

    /**
     * Activates the trunk described by TrunkModel. The outcome goes to showActivationTrunkData
     * rather than showSaveData, so the fragment can tell it from the save result even though both
     * are StateModels.
     */
    public void activationTrunk(String authorization, TrunkModel trunkModel){
        RequestBody body=RequestBody.create(MediaType.parse("application/json; charset=utf-8")
                ,GsonProvider.getInstance().getGson().toJson(trunkModel));
        Api.getGankService().activationTrunk(authorization,body)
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
                        getV().showActivationTrunkData(stateModel);
                    }
                });
    }

    /**
     * Asks the server for version data; the answer goes to showVersionData as a QueryVersionModel,
     * and nothing here compares it with the installed version.
     */
    public void queryVersion(String authorization, QueryVersionPostModel queryVersionPostModel){
        RequestBody body=RequestBody.create(MediaType.parse("application/json; charset=utf-8")
                ,GsonProvider.getInstance().getGson().toJson(queryVersionPostModel));
        Api.getGankService().queryVersion(authorization,body)
                .compose(XApi.<QueryVersionModel>getApiTransformer())
                .compose(XApi.<QueryVersionModel>getScheduler())
                .compose(getV().<QueryVersionModel>bindToLifecycle())
                .subscribe(new ApiSubcriber<QueryVersionModel>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().showError(error);
                    }

                    @Override
                    public void onNext(QueryVersionModel queryVersionModel) {
                        getV().showVersionData(queryVersionModel);
                    }
                });
    }

    /**
     * The health rows come back as one HealthInfoModle, passed unchanged to showHealInfoData.
     */
    public void healthInfo(String authorization, HealthInfoRequestModel healthInfoRequestModel){
        RequestBody body=RequestBody.create(MediaType.parse("application/json; charset=utf-8")
                ,GsonProvider.getInstance().getGson().toJson(healthInfoRequestModel));
        Api.getGankService().healthInfo(authorization,body)
                .compose(XApi.<HealthInfoModle>getApiTransformer())
                .compose(XApi.<HealthInfoModle>getScheduler())
                .compose(getV().<HealthInfoModle>bindToLifecycle())
                .subscribe(new ApiSubcriber<HealthInfoModle>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().showError(error);
                    }

                    @Override
                    public void onNext(HealthInfoModle healthInfoModle) {
                        getV().showHealInfoData(healthInfoModle);
                    }
                });
    }

    /**
     * Looks up the watch address from AddressRequestModel and forwards the AddressModel reply
     * untouched.
     */
    public void address(String authorization, AddressRequestModel addressRequestModel){
        RequestBody body=RequestBody.create(MediaType.parse("application/json; charset=utf-8")
                ,GsonProvider.getInstance().getGson().toJson(addressRequestModel));
        // Several of these calls can be in flight together, and their results arrive separately,
        // in whatever order the server answers.
        Api.getGankService().address(authorization,body)
                .compose(XApi.<AddressModel>getApiTransformer())
                .compose(XApi.<AddressModel>getScheduler())
                .compose(getV().<AddressModel>bindToLifecycle())
                .subscribe(new ApiSubcriber<AddressModel>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().showError(error);
                    }

                    @Override
                    public void onNext(AddressModel addressModel) {
                        getV().showAddressData(addressModel);
                    }
                });
    }
}
