// Stand-in for MobSDK (com.mob), a sharing service that cannot be had here: nothing to start.
package com.mob;

import android.content.Context;

public class MobSDK {

    public static void init(Context context) {
    }
}
