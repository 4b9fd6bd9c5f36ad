package com.welneren.geozoncare.net;

import com.xiaochao.lcrapiddeveloplibrary.net.XApi;

/**
 * The app's backend. The Java system property geozoncare.server (for example http://127.0.0.1:8080/)
 * points the API, the avatar upload and the reverse geocoding at that server; without it they use
 * the addresses the app was built with.
 */
public class Api {
    private static final String SERVER = System.getProperty("geozoncare.server");
    private static final String HOST = SERVER == null ? "http://203.0.113.10:5557/" : SERVER.endsWith("/") ? SERVER : SERVER + "/";
    public static final String API_BASE_URL = HOST + "api/";
    public static final String GEOCODING_URL = SERVER == null ? "http://api.map.baidu.com/reverse_geocoding/v3/?" : HOST + "reverse_geocoding/v3/?";

    private static GankService gankService;

    public static synchronized GankService getGankService() {
        if (gankService == null) {
            gankService = XApi.getInstance().getRetrofit(API_BASE_URL, true).create(GankService.class);
        }
        return gankService;
    }
}
