// Stand-in for StatusBarCompat (com.zr.library), which cannot be had here: colours the activity's status bar.
package com.zr.library;

import android.app.Activity;
import android.view.WindowManager;

import com.zr.library.config.ICompatConfig;

public class StatusBarManager {

    private static final StatusBarManager sInstance = new StatusBarManager();

    public static StatusBarManager getsInstance() {
        return sInstance;
    }

    /** The default configuration is the only one used; it changes nothing here. */
    public void init(ICompatConfig config) {
    }

    public void setColor(Activity activity, int color) {
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        activity.getWindow().setStatusBarColor(color);
    }
}
