// Stand-in for RongCloud call kit (io.rong), a call service that cannot be had here: a call started while the IM
// client is connected is recorded (no call screen, no media); without a connection it does not start.
package io.rong.callkit;

import android.content.Context;
import android.util.Log;

import io.rong.imlib.RongIMClient;

public class RongCallKit {

    private static String lastTargetId;
    private static CallMediaType lastMediaType;

    public enum CallMediaType { CALL_MEDIA_TYPE_AUDIO, CALL_MEDIA_TYPE_VIDEO }

    public static void startSingleCall(Context context, String targetId, CallMediaType mediaType) {
        if (RongIMClient.getInstance().getCurrentUserId() == null) {
            Log.w("RongCallKit", "not connected, no call to " + targetId);
            return;
        }
        lastTargetId = targetId;
        lastMediaType = mediaType;
    }

    /** Whom the last call went to, or null if none was made. */
    public static String getLastTargetId() {
        return lastTargetId;
    }

    public static CallMediaType getLastMediaType() {
        return lastMediaType;
    }

    public static void clearLastCall() {
        lastTargetId = null;
        lastMediaType = null;
    }
}
