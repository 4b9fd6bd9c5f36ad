package com.xiaochao.lcrapiddeveloplibrary.net;

import okhttp3.CookieJar;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

/**
 * Stand-in for the network library's configuration, registered once with
 * XApi.registerProvider: what XApi's OkHttp client is built from, and the first say on errors.
 */
public interface NetProvider {
    Interceptor[] configInterceptors();

    void configHttps(OkHttpClient.Builder builder);

    CookieJar configCookie();

    RequestHandler configHandler();

    long configConnectTimeoutMills();

    long configReadTimeoutMills();

    boolean configLogEnable();

    /** True when the provider dealt with the error itself, so the subscriber's onFail is not called. */
    boolean handleError(NetError error);
}
