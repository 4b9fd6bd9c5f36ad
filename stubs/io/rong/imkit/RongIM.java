// Stand-in for RongCloud IM kit (io.rong), a chat and call service that cannot be had here; see RongIMClient.
// init starts a fresh state: no connection, no call.
package io.rong.imkit;

import android.content.Context;

import io.rong.callkit.RongCallKit;
import io.rong.imlib.RongIMClient;

public class RongIM {

    private static final RongIM INSTANCE = new RongIM();

    public static RongIM getInstance() {
        return INSTANCE;
    }

    public static void init(Context context, String appKey) {
        RongIMClient.getInstance().logout();
        RongCallKit.clearLastCall();
    }

    /** The stand-in's connection never drops by itself, so the listener is not called. */
    public static void setConnectionStatusListener(RongIMClient.ConnectionStatusListener listener) {
    }

    public void logout() {
        RongIMClient.getInstance().logout();
    }
}
