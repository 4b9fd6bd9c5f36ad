// Stand-in for the class-schedule module (com.mnnyang.gzuclassschedule), which cannot be had here: only init is
// called, and none of the module's screens that would use it is in the app.
package com.mnnyang.gzuclassschedule.utils;

import android.content.Context;

public class ToastUtils {

    public static void init(Context context) {
    }
}
