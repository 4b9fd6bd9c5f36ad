// Stand-in for the class-schedule module (com.mnnyang.gzuclassschedule), which cannot be had here: only init is
// called, and none of the module's screens that would use its cache is in the app.
package com.mnnyang.gzuclassschedule.app;

import android.content.Context;

public class Cache {

    private static final Cache INSTANCE = new Cache();

    public static Cache instance() {
        return INSTANCE;
    }

    public void init(Context context) {
    }
}
