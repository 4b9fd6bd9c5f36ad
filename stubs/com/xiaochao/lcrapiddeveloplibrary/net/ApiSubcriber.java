package com.xiaochao.lcrapiddeveloplibrary.net;

import com.google.gson.JsonParseException;
import com.google.gson.stream.MalformedJsonException;

import java.io.IOException;

import rx.Subscriber;

/**
 * Stand-in for the network library's subscriber: every failure becomes a NetError, which the
 * registered NetProvider may handle; otherwise it goes to onFail.
 */
public abstract class ApiSubcriber<T extends IModel> extends Subscriber<T> {
    @Override
    public void onError(Throwable e) {
        NetError error;
        if (e instanceof NetError) {
            error = (NetError) e;
        } else if (e instanceof JsonParseException || e instanceof MalformedJsonException) {
            error = new NetError(e, NetError.ParseError);
        } else if (e instanceof IOException) {
            error = new NetError(e, NetError.NoConnectError);
        } else {
            error = new NetError(e, NetError.OtherError);
        }
        NetProvider provider = XApi.getCommonProvider();
        if (provider == null || !provider.handleError(error)) {
            onFail(error);
        }
    }

    @Override
    public void onCompleted() {
    }

    protected abstract void onFail(NetError error);
}
