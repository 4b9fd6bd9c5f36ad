/*
 * Feeds the Google map tracking screen with person tracking data and an address lookup. Each
 * method turns its request model into a JSON body and sends it with the caller's authorization
 * through the shared service. The result passes through the library's API and scheduler
 * transformers and the view's lifecycle binding before it reaches RealTimeTrackingGoogleActivity.
 * Tracking replies go to showData, address replies to showAddressData, and failures of both go to
 * showError.
 */
package com.welneren.geozoncare.present;

import com.welneren.geozoncare.model.AddressModel;
import com.welneren.geozoncare.model.AddressRequestModel;
import com.welneren.geozoncare.model.PersonTrackingModel;
import com.welneren.geozoncare.model.PersonTrackingRequestModel;
import com.welneren.geozoncare.net.Api;
import com.welneren.geozoncare.net.GsonProvider;
import com.welneren.geozoncare.ui.activity.RealTimeTrackingGoogleActivity;
import com.xiaochao.lcrapiddeveloplibrary.mvp.XPresent;
import com.xiaochao.lcrapiddeveloplibrary.net.ApiSubcriber;
import com.xiaochao.lcrapiddeveloplibrary.net.NetError;
import com.xiaochao.lcrapiddeveloplibrary.net.XApi;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class RealTimeTrackingGooglePresent extends XPresent<RealTimeTrackingGoogleActivity> {
    /**
     * Each call is one independent request. To refresh the tracking data the caller must call this
     * again, because nothing here repeats it.
     */
    public void personTracking(String authorization, PersonTrackingRequestModel personTrackingRequestModel){
        RequestBody body=RequestBody.create(MediaType.parse("application/json; charset=utf-8")
                ,GsonProvider.getInstance().getGson().toJson(personTrackingRequestModel));
        Api.getGankService().personTriking(authorization,body)
                .compose(XApi.<PersonTrackingModel>getApiTransformer())
                .compose(XApi.<PersonTrackingModel>getScheduler())
                .compose(getV().<PersonTrackingModel>bindToLifecycle())
                .subscribe(new ApiSubcriber<PersonTrackingModel>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().showError(error);
                    }

                    @Override
                    public void onNext(PersonTrackingModel personTrackingModel) {
                        getV().showData(personTrackingModel);
                    }
                });
    }
    /**
     * Runs separately from personTracking. The two share the error callback, so showError alone
     * does not tell which request failed.
     */
    public void address(String authorization,AddressRequestModel addressRequestModel){
        RequestBody body=RequestBody.create(MediaType.parse("application/json; charset=utf-8")
                ,GsonProvider.getInstance().getGson().toJson(addressRequestModel));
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
