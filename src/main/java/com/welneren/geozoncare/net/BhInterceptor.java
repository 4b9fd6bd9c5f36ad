package com.welneren.geozoncare.net;

import android.util.Log;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Logs each request under tag, and the reply body too when showResponse is set. Request and reply pass unchanged.
 */
public class BhInterceptor implements Interceptor {
    private final String tag;
    private final boolean showResponse;

    public BhInterceptor(String tag, boolean showResponse) {
        this.tag = tag;
        this.showResponse = showResponse;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Log.d(tag, request.method() + " " + request.url());
        Response response = chain.proceed(request);
        if (showResponse) {
            Log.d(tag, response.code() + " " + response.peekBody(64 * 1024).string());
        }
        return response;
    }
}
