/*
 * Turns the notification screen's actions into server calls and routes each reply back to the
 * fragment. Each method serializes its model with FamilyPresent.body and passes the token as the
 * first argument. The call then runs through the library's API transformer, its scheduler and the
 * fragment's lifecycle binding. The list query reports to showData. process and delMessage share
 * send, so both replies end in showStateData with nothing saying which call produced them.
 * Failures of any of the three calls reach showError.
 */
package com.welneren.geozoncare.present;

import com.welneren.geozoncare.model.DelMessageModel;
import com.welneren.geozoncare.model.ProcessRequestModel;
import com.welneren.geozoncare.model.RequestListRequestModel;
import com.welneren.geozoncare.model.RequestListReturnModel;
import com.welneren.geozoncare.model.StateModel;
import com.welneren.geozoncare.net.Api;
import com.welneren.geozoncare.ui.fragment.NotificationFragment;
import com.xiaochao.lcrapiddeveloplibrary.mvp.XPresent;
import com.xiaochao.lcrapiddeveloplibrary.net.ApiSubcriber;
import com.xiaochao.lcrapiddeveloplibrary.net.NetError;
import com.xiaochao.lcrapiddeveloplibrary.net.XApi;

import rx.Observable;

/**
 * Presenter for NotificationFragment: the requests to join the user's watches, accepting or
 * refusing one, and deleting the chosen ones.
 */
public class NotificationPresent extends XPresent<NotificationFragment> {
    /**
     * Returns nothing; the list arrives later through showData, or the failure through showError.
     */
    public void requestList(String token, RequestListRequestModel model) {
        Api.getGankService().requestList(token, FamilyPresent.body(model))
                .compose(XApi.<RequestListReturnModel>getApiTransformer())
                .compose(XApi.<RequestListReturnModel>getScheduler())
                .compose(getV().<RequestListReturnModel>bindToLifecycle())
                .subscribe(new ApiSubcriber<RequestListReturnModel>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().showError(error);
                    }

                    @Override
                    public void onNext(RequestListReturnModel model) {
                        getV().showData(model);
                    }
                });
    }

    public void process(String token, ProcessRequestModel model) {
        // Goes through send, so the fragment sees only the StateModel and must remember itself
        // that the last action was a process call.
        send(Api.getGankService().process(token, FamilyPresent.body(model)));
    }

    public void delMessage(String token, DelMessageModel model) {
        // Deleting messages uses the delAlertException endpoint; its reply is handled exactly like
        // process's.
        send(Api.getGankService().delAlertException(token, FamilyPresent.body(model)));
    }

    /**
     * Shared by process and delMessage because both replies are StateModel; the transformer,
     * scheduler and lifecycle steps are the same as in requestList.
     */
    private void send(Observable<StateModel> request) {
        request.compose(XApi.<StateModel>getApiTransformer())
                .compose(XApi.<StateModel>getScheduler())
                .compose(getV().<StateModel>bindToLifecycle())
                .subscribe(new ApiSubcriber<StateModel>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().showError(error);
                    }

                    @Override
                    public void onNext(StateModel stateModel) {
                        getV().showStateData(stateModel);
                    }
                });
    }
}
