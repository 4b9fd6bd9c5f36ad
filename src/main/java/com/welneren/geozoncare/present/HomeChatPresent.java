package com.welneren.geozoncare.present;

import com.welneren.geozoncare.model.ChatTextModel;
import com.welneren.geozoncare.model.DelChatLogModel;
import com.welneren.geozoncare.model.HomeChatRequestModel;
import com.welneren.geozoncare.model.UpdateFileForReadModel;
import com.welneren.geozoncare.model.VoiceUploadModel;
import com.welneren.geozoncare.net.Api;
import com.welneren.geozoncare.net.GsonProvider;
import com.welneren.geozoncare.ui.activity.HomeChatActivity;
import com.xiaochao.lcrapiddeveloplibrary.mvp.XPresent;
import com.xiaochao.lcrapiddeveloplibrary.net.ApiSubcriber;
import com.xiaochao.lcrapiddeveloplibrary.net.IModel;
import com.xiaochao.lcrapiddeveloplibrary.net.NetError;
import com.xiaochao.lcrapiddeveloplibrary.net.XApi;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import rx.Observable;
import rx.functions.Action1;

/**
 * Presenter for HomeChatActivity: the chat history with the watch, text and voice messages, read
 * marks and clearing the history.
 */
public class HomeChatPresent extends XPresent<HomeChatActivity> {
    public void getHomeChat(String token, HomeChatRequestModel model) {
        post(Api.getGankService().getHomeChat(token, body(model)), m -> getV().showData(m));
    }

    public void sendText(String token, ChatTextModel model) {
        post(Api.getGankService().sendText(token, body(model)), m -> getV().showSendData(m));
    }

    public void upLoadRecordVoice(String token, VoiceUploadModel model) {
        post(Api.getGankService().upLoadRecordVoice(token, body(model)), m -> getV().showSendData(m));
    }

    public void updateFileForRead(String token, UpdateFileForReadModel model) {
        post(Api.getGankService().updateFileForRead(token, body(model)), m -> getV().showReadData(m, model.FileId));
    }

    public void clearChatLog(String token, DelChatLogModel model) {
        post(Api.getGankService().clearChatLog(token, body(model)), m -> getV().showSendData(m));
    }

    private RequestBody body(Object model) {
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), GsonProvider.getInstance().getGson().toJson(model));
    }

    private <T extends IModel> void post(Observable<T> request, Action1<T> next) {
        request.compose(XApi.<T>getApiTransformer())
                .compose(XApi.<T>getScheduler())
                .compose(getV().<T>bindToLifecycle())
                .subscribe(new ApiSubcriber<T>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().showError(error);
                    }

                    @Override
                    public void onNext(T t) {
                        next.call(t);
                    }
                });
    }
}
