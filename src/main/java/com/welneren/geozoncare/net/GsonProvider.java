package com.welneren.geozoncare.net;

import com.google.gson.Gson;

/**
 * One shared Gson for the request bodies. Default naming: the fields already carry the server's keys.
 */
public class GsonProvider {
    private static final GsonProvider instance = new GsonProvider();
    private final Gson gson = new Gson();

    public static GsonProvider getInstance() {
        return instance;
    }

    public Gson getGson() {
        return gson;
    }
}
