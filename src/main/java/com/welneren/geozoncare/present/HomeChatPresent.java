/*
 * Runs the chat requests of the chat screen, each as one JSON POST built from its request model
 * with the shared Gson and sent with the caller's token. Every method follows the same chain: the
 * library's API transformer, its scheduler, the view's lifecycle binding, then an ApiSubcriber
 * whose failure path calls showError. Sending text, uploading a recording and clearing the log all
 * report through the same showSendData, so the view receives a StateModel without knowing which of
 * the three produced it. Only the read-mark request passes extra data back: the file id taken from
 * its own request model.
 */
package com.welneren.geozoncare.present;

import com.welneren.geozoncare.model.ChatTextModel;
import com.welneren.geozoncare.model.DelChatLogModel;
import com.welneren.geozoncare.model.HomeChatModel;
import com.welneren.geozoncare.model.HomeChatRequestModel;
import com.welneren.geozoncare.model.StateModel;
import com.welneren.geozoncare.model.UpdateFileForReadModel;
import com.welneren.geozoncare.model.VoiceUploadModel;
import com.welneren.geozoncare.net.Api;
import com.welneren.geozoncare.net.GsonProvider;
import com.welneren.geozoncare.ui.activity.HomeChatActivity;
import com.xiaochao.lcrapiddeveloplibrary.mvp.XPresent;
import com.xiaochao.lcrapiddeveloplibrary.net.ApiSubcriber;
import com.xiaochao.lcrapiddeveloplibrary.net.NetError;
import com.xiaochao.lcrapiddeveloplibrary.net.XApi;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Presenter for HomeChatActivity: the chat history with the watch, text and voice messages, read
 * marks and clearing the history.
 */
public class HomeChatPresent extends XPresent<HomeChatActivity> {
    /**
     * Loads the chat history; the whole HomeChatModel from the server goes to showData as one
     * object.
     */
    public void getHomeChat(String token, HomeChatRequestModel model) {
        RequestBody body=RequestBody.create(MediaType.parse("application/json; charset=utf-8")
                ,GsonProvider.getInstance().getGson().toJson(model));
        Api.getGankService().getHomeChat(token,body)
                .compose(XApi.<HomeChatModel>getApiTransformer())
                .compose(XApi.<HomeChatModel>getScheduler())
                .compose(getV().<HomeChatModel>bindToLifecycle())
                .subscribe(new ApiSubcriber<HomeChatModel>() {
                    // Every failure in this class, including a failed read mark, goes to showError
                    // without the FileId, so a failed read mark is not linked to its file.
                    @Override
                    protected void onFail(NetError error) {
                        getV().showError(error);
                    }

                    @Override
                    public void onNext(HomeChatModel homeChatModel) {
                        getV().showData(homeChatModel);
                    }
                });
    }

    /**
     * The text goes to the server as a ChatTextModel serialized to JSON; the reply is only a
     * StateModel, not the stored message.
     */
    public void sendText(String token, ChatTextModel model) {
        RequestBody body=RequestBody.create(MediaType.parse("application/json; charset=utf-8")
                ,GsonProvider.getInstance().getGson().toJson(model));
        Api.getGankService().sendText(token,body)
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
                        getV().showSendData(stateModel);
                    }
                });
    }

    /**
     * The recording travels inside the JSON body with the other fields of VoiceUploadModel rather
     * than as a separate file part, so its content must be something Gson can write as JSON.
     */
    public void upLoadRecordVoice(String token, VoiceUploadModel model) {
        RequestBody body=RequestBody.create(MediaType.parse("application/json; charset=utf-8")
                ,GsonProvider.getInstance().getGson().toJson(model));
        Api.getGankService().upLoadRecordVoice(token,body)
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
                        getV().showSendData(stateModel);
                    }
                });
    }

    /**
     * Marks a file as read and reports back which one through model.FileId.
     */
    public void updateFileForRead(String token, UpdateFileForReadModel model) {
        RequestBody body=RequestBody.create(MediaType.parse("application/json; charset=utf-8")
                ,GsonProvider.getInstance().getGson().toJson(model));
        Api.getGankService().updateFileForRead(token,body)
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
                        // FileId is read from the captured request model when the answer arrives,
                        // not when the request is sent, so changing that model between the call
                        // and the answer changes the id passed to showReadData.
                        getV().showReadData(stateModel, model.FileId);
                    }
                });
    }

    /**
     * Clearing reuses showSendData, so the view handles its answer the same way as a sent message.
     */
    public void clearChatLog(String token, DelChatLogModel model) {
        RequestBody body=RequestBody.create(MediaType.parse("application/json; charset=utf-8")
                ,GsonProvider.getInstance().getGson().toJson(model));
        Api.getGankService().clearChatLog(token,body)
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
                        getV().showSendData(stateModel);
                    }
                });
    }
}
