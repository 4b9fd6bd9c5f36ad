package com.xiaochao.lcrapiddeveloplibrary.log;

import android.util.Log;

/**
 * Stand-in for the library's logger (the library is not served): android.util.Log, with the
 * message formatted from the arguments when there are any.
 */
public class XLog {
    private static final String TAG = "XLog";

    public static void e(String msg, Object... args) {
        Log.e(TAG, format(msg, args));
    }

    public static void d(String msg, Object... args) {
        Log.d(TAG, format(msg, args));
    }

    public static void d(String tag, String msg, Object... args) {
        Log.d(tag, format(msg, args));
    }

    private static String format(String msg, Object... args) {
        return args.length == 0 ? msg : String.format(msg, args);
    }
}
