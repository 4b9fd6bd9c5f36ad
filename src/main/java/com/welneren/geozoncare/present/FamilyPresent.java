/*
 * Every request turns its model into a UTF-8 JSON body with body and sends it with the token. The
 * member list goes through its own chain to showData. Renaming and removing share send, which
 * applies the library's API transformer, its scheduler and the fragment's lifecycle binding,
 * passes the StateModel to showStateData, and routes failures to showError.
 */
package com.welneren.geozoncare.present;

import com.welneren.geozoncare.model.RemoveShareModel;
import com.welneren.geozoncare.model.ShareListModel;
import com.welneren.geozoncare.model.ShareListRequestModel;
import com.welneren.geozoncare.model.StateModel;
import com.welneren.geozoncare.model.UpdateRelationNameModel;
import com.welneren.geozoncare.net.Api;
import com.welneren.geozoncare.net.GsonProvider;
import com.welneren.geozoncare.ui.fragment.FamilyFragment;
import com.xiaochao.lcrapiddeveloplibrary.mvp.XPresent;
import com.xiaochao.lcrapiddeveloplibrary.net.ApiSubcriber;
import com.xiaochao.lcrapiddeveloplibrary.net.NetError;
import com.xiaochao.lcrapiddeveloplibrary.net.XApi;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import rx.Observable;

/**
 * Presenter for FamilyFragment: the members of the selected watch, renaming a member's relation
 * and removing a member.
 */
public class FamilyPresent extends XPresent<FamilyFragment> {
    public void getShareList(String token, ShareListRequestModel model) {
        Api.getGankService().getShareList(token, body(model))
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

    public void updateRelationName(String token, UpdateRelationNameModel model) {
        // Renaming and removing both end in showStateData, so the fragment must remember which one
        // it started in order to read the reply.
        send(Api.getGankService().updateRelationName(token, body(model)));
    }

    public void unBindDevice(String token, RemoveShareModel model) {
        // Removing a member goes out as the device unbind request, with a RemoveShareModel body.
        send(Api.getGankService().unBindDevice(token, body(model)));
    }

    /**
     * Package-private and static so ChangeMasterUserPresent builds its bodies the same way;
     * changing it changes both presenters.
     */
    static RequestBody body(Object model) {
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), GsonProvider.getInstance().getGson().toJson(model));
    }

    /**
     * The request only goes out when this method subscribes to it.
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
