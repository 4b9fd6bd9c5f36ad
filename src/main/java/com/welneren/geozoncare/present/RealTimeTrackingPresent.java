/*
 * Makes the same two requests as RealTimeTrackingGooglePresent, bound to RealTimeTrackingActivity
 * instead. personTracking and address each serialize their request model to JSON and send it with
 * the given authorization through the shared service. The result passes the library's API and
 * scheduler transformers and the view's lifecycle binding, then reaches the activity. Tracking
 * results arrive in showData, address results in showAddressData, and any failure in showError.
 */
package com.welneren.geozoncare.present;

import com.welneren.geozoncare.model.AddressModel;
import com.welneren.geozoncare.model.AddressRequestModel;
import com.welneren.geozoncare.model.PersonTrackingModel;
import com.welneren.geozoncare.model.PersonTrackingRequestModel;
import com.welneren.geozoncare.net.Api;
import com.welneren.geozoncare.net.GsonProvider;
import com.welneren.geozoncare.ui.activity.RealTimeTrackingActivity;
import com.xiaochao.lcrapiddeveloplibrary.mvp.XPresent;
import com.xiaochao.lcrapiddeveloplibrary.net.ApiSubcriber;
import com.xiaochao.lcrapiddeveloplibrary.net.NetError;
import com.xiaochao.lcrapiddeveloplibrary.net.XApi;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class RealTimeTrackingPresent extends XPresent<RealTimeTrackingActivity> {
    /**
     * The model is serialized at once when this is called, so changing it afterwards does not
     * alter the body already built. Each call sends one fresh request.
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
     * Address errors and tracking errors both reach showError, so the view cannot tell from that
     * callback which request failed.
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
