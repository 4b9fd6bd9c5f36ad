// Stand-in for the emotion keyboard module's LogUtils (com.zejian.emotionkeyboard), which cannot be had here:
// writes to the Android log.
package com.zejian.emotionkeyboard.utils;

import android.util.Log;

public class LogUtils {

    public static void i(String msg) {
        Log.i("LogUtils", msg);
    }
}
