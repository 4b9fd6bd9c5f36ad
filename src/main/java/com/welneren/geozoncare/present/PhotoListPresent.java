/*
 * Drives the photo list screen: fetching pictures, fetching videos and deleting files by id. Each
 * method serializes its request model to a JSON body and sends it with the caller's authorization
 * through the shared service. The result reaches PhotoListActivity after the library transformers
 * and the lifecycle binding. Picture and video fetches both return a PhotoGroupListModel and both
 * land in showPictureData, while deletions report through showdeleteFileByIdsData and every
 * failure goes to showError.
 */
package com.welneren.geozoncare.present;

import com.welneren.geozoncare.model.DeleteFileByIdsModel;
import com.welneren.geozoncare.model.GetPictureModel;
import com.welneren.geozoncare.model.PhotoGroupListModel;
import com.welneren.geozoncare.model.StateModel;
import com.welneren.geozoncare.net.Api;
import com.welneren.geozoncare.net.GsonProvider;
import com.welneren.geozoncare.ui.activity.PhotoListActivity;
import com.xiaochao.lcrapiddeveloplibrary.mvp.XPresent;
import com.xiaochao.lcrapiddeveloplibrary.net.ApiSubcriber;
import com.xiaochao.lcrapiddeveloplibrary.net.NetError;
import com.xiaochao.lcrapiddeveloplibrary.net.XApi;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class PhotoListPresent extends XPresent<PhotoListActivity> {
    /**
     * The caller's GetPictureModel is the query; its serialized form is the entire request body.
     */
    public void getPicture(String authorization,GetPictureModel getPictureModel){
        RequestBody body=RequestBody.create(MediaType.parse("application/json; charset=utf-8")
                ,GsonProvider.getInstance().getGson().toJson(getPictureModel));
        Api.getGankService().getPicture(authorization,body)
                .compose(XApi.<PhotoGroupListModel>getApiTransformer())
                .compose(XApi.<PhotoGroupListModel>getScheduler())
                .compose(getV().<PhotoGroupListModel>bindToLifecycle())
                .subscribe(new ApiSubcriber<PhotoGroupListModel>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().showError(error);
                    }

                    @Override
                    public void onNext(PhotoGroupListModel photoGroupListModel) {
                        getV().showPictureData(photoGroupListModel);
                    }
                });
    }
    /**
     * Takes the same GetPictureModel type as getPicture; only the service method it calls differs.
     */
    public void getVideo(String authorization,GetPictureModel getPictureModel){
        RequestBody body=RequestBody.create(MediaType.parse("application/json; charset=utf-8")
                ,GsonProvider.getInstance().getGson().toJson(getPictureModel));
        Api.getGankService().getVideo(authorization,body)
                .compose(XApi.<PhotoGroupListModel>getApiTransformer())
                .compose(XApi.<PhotoGroupListModel>getScheduler())
                .compose(getV().<PhotoGroupListModel>bindToLifecycle())
                .subscribe(new ApiSubcriber<PhotoGroupListModel>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().showError(error);
                    }

                    @Override
                    public void onNext(PhotoGroupListModel photoGroupListModel) {
                        // Video results reuse the picture callback, so the view gets no sign of
                        // whether a reply answers getPicture or getVideo.
                        getV().showPictureData(photoGroupListModel);
                    }
                });
    }
    /**
     * Sends all ids held in the DeleteFileByIdsModel in one request. The reply is a StateModel,
     * not a new PhotoGroupListModel, so this call gives the screen no refreshed list.
     */
    public void deleteFileByIds(String authorization,DeleteFileByIdsModel deleteFileByIdsModel){
        RequestBody body=RequestBody.create(MediaType.parse("application/json; charset=utf-8")
                ,GsonProvider.getInstance().getGson().toJson(deleteFileByIdsModel));
        Api.getGankService().deleteFileByIds(authorization,body)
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
                        getV().showdeleteFileByIdsData(stateModel);
                    }
                });
    }
}
