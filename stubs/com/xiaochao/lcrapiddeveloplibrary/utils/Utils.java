package com.xiaochao.lcrapiddeveloplibrary.utils;

import android.content.Context;

/**
 * Stand-in for the library's application holder (the library is not served): the app context,
 * given once at start.
 */
public class Utils {
    private static Context app;

    public static void init(Context context) {
        app = context.getApplicationContext();
    }

    public static Context getApp() {
        return app;
    }
}
