/*
 * Loads and deletes alert messages for the info fragment. Each request is built as a UTF-8 JSON
 * body from its model by the shared Gson and posted with the authorization value. Both replies
 * pass the library's API transformer, scheduler and the fragment's lifecycle binding. The list
 * goes to showData and the deletion outcome to showDelResult. This class does not reload the list
 * after a deletion, so the fragment must call getAlertExceptionList again if it wants fresh data.
 */
package com.welneren.geozoncare.present;

import com.welneren.geozoncare.model.DelMessageModel;
import com.welneren.geozoncare.model.ExceptionMessageListModel;
import com.welneren.geozoncare.model.ExceptionMessageListRequestModel;
import com.welneren.geozoncare.model.StateModel;
import com.welneren.geozoncare.net.Api;
import com.welneren.geozoncare.net.GsonProvider;
import com.welneren.geozoncare.ui.fragment.InfoFragment;
import com.xiaochao.lcrapiddeveloplibrary.mvp.XPresent;
import com.xiaochao.lcrapiddeveloplibrary.net.ApiSubcriber;
import com.xiaochao.lcrapiddeveloplibrary.net.NetError;
import com.xiaochao.lcrapiddeveloplibrary.net.XApi;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Presenter for InfoFragment: loads the alert messages of every watch of the user and deletes the
 * chosen ones.
 */
public class InfoFragmentPresent extends XPresent<InfoFragment> {
    public void getAlertExceptionList(String authorization, ExceptionMessageListRequestModel exceptionMessageListRequestModel){
        RequestBody body=RequestBody.create(MediaType.parse("application/json; charset=utf-8")
                ,GsonProvider.getInstance().getGson().toJson(exceptionMessageListRequestModel));
        Api.getGankService().getAlertExceptionList(authorization,body)
                .compose(XApi.<ExceptionMessageListModel>getApiTransformer())
                .compose(XApi.<ExceptionMessageListModel>getScheduler())
                .compose(getV().<ExceptionMessageListModel>bindToLifecycle())
                .subscribe(new ApiSubcriber<ExceptionMessageListModel>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().showError(error);
                    }

                    @Override
                    public void onNext(ExceptionMessageListModel exceptionMessageListModel) {
                        getV().showData(exceptionMessageListModel);
                    }
                });
    }

    /**
     * Which messages are deleted is decided wholly by the content of DelMessageModel; nothing here
     * checks it against the loaded list.
     */
    public void delAlertExceptionList(String authorization, DelMessageModel delMessageModel){
        RequestBody body=RequestBody.create(MediaType.parse("application/json; charset=utf-8")
                ,GsonProvider.getInstance().getGson().toJson(delMessageModel));
        Api.getGankService().delAlertException(authorization,body)
                .compose(XApi.<StateModel>getApiTransformer())
                .compose(XApi.<StateModel>getScheduler())
                .compose(getV().<StateModel>bindToLifecycle())
                .subscribe(new ApiSubcriber<StateModel>() {
                    @Override
                    protected void onFail(NetError error) {
                        // Load and delete failures both go to the same showError, so a failed
                        // deletion looks like a failed load to the fragment unless it inspects the
                        // NetError.
                        getV().showError(error);
                    }

                    @Override
                    public void onNext(StateModel stateModel) {
                        getV().showDelResult(stateModel);
                    }
                });
    }
}
