// Stand-in for Bugly (com.tencent.bugly), a crash-reporting service that cannot be had here: reports nothing.
package com.tencent.bugly.crashreport;

import android.content.Context;

public class CrashReport {

    public static void initCrashReport(Context context, String appId, boolean isDebug) {
    }
}
