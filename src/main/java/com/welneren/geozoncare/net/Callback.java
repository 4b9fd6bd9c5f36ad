package com.welneren.geozoncare.net;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Result callbacks of a download: the parsed reply, its progress, or the error.
 */
public abstract class Callback<T> {
    public abstract T parseNetworkResponse(Response response, int id) throws Exception;

    public void inProgress(float progress, long total, int id) {
    }

    public abstract void onError(Call call, Exception e, int id);

    public abstract void onResponse(T response, int id);
}
