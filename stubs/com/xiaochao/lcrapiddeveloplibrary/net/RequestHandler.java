package com.xiaochao.lcrapiddeveloplibrary.net;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Stand-in for the network library's request hook: a NetProvider may hand one out to see and
 * change every request before it goes and every response as it comes back.
 */
public interface RequestHandler {
    Request onBeforeRequest(Request request, Interceptor.Chain chain);

    Response onAfterRequest(Response response, Interceptor.Chain chain);
}
