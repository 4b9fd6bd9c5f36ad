/*
 * Both requests build their JSON body with FamilyPresent.body and send it with the token through
 * the library's API transformer, its scheduler and the activity's lifecycle binding. The member
 * list arrives at showData, the outcome of the role change at showChangeData, and either failure
 * at showError.
 */
package com.welneren.geozoncare.present;

import com.welneren.geozoncare.model.ChangeMasterUserModel;
import com.welneren.geozoncare.model.ShareListModel;
import com.welneren.geozoncare.model.ShareListRequestModel;
import com.welneren.geozoncare.model.StateModel;
import com.welneren.geozoncare.net.Api;
import com.welneren.geozoncare.ui.activity.ChangeMasterUserActivity;
import com.xiaochao.lcrapiddeveloplibrary.mvp.XPresent;
import com.xiaochao.lcrapiddeveloplibrary.net.ApiSubcriber;
import com.xiaochao.lcrapiddeveloplibrary.net.NetError;
import com.xiaochao.lcrapiddeveloplibrary.net.XApi;

/**
 * Presenter for ChangeMasterUserActivity: the members of the selected watch, and handing the
 * admin role to one of them.
 */
public class ChangeMasterUserPresent extends XPresent<ChangeMasterUserActivity> {
    public void getShareList(String token, ShareListRequestModel model) {
        // FamilyPresent.body is package-private and static, so this class relies on it staying in
        // the same package.
        Api.getGankService().getShareList(token, FamilyPresent.body(model))
                .compose(XApi.<ShareListModel>getApiTransformer())
                .compose(XApi.<ShareListModel>getScheduler())
                .compose(getV().<ShareListModel>bindToLifecycle())
                .subscribe(new ApiSubcriber<ShareListModel>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().showError(error);
                    }

                    @Override
                    public void onNext(ShareListModel shareListModel) {
                        getV().showData(shareListModel);
                    }
                });
    }

    /**
     * The reply goes to showChangeData rather than showData, so the activity can tell it apart
     * from the member list.
     */
    public void changeMasterUser(String token, ChangeMasterUserModel model) {
        Api.getGankService().changeMasterUser(token, FamilyPresent.body(model))
                .compose(XApi.<StateModel>getApiTransformer())
                .compose(XApi.<StateModel>getScheduler())
                .compose(getV().<StateModel>bindToLifecycle())
                .subscribe(new ApiSubcriber<StateModel>() {
                    @Override
                    protected void onFail(NetError error) {
                        // Failures of both requests share showError, so the error does not say
                        // which request failed.
                        getV().showError(error);
                    }

                    @Override
                    public void onNext(StateModel stateModel) {
                        getV().showChangeData(stateModel);
                    }
                });
    }
}
