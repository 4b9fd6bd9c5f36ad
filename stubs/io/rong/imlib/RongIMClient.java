// Stand-in for RongCloud IM (io.rong), a chat and call service that cannot be had here. connect answers through
// its callback from the token alone: a blank token is incorrect, any other one connects as the user it names
// (the token is taken as the user id). The connection then stays until logout, so the status listener is
// never told of a change.
package io.rong.imlib;

public class RongIMClient {

    private static final RongIMClient INSTANCE = new RongIMClient();
    private String currentUserId;

    public static RongIMClient getInstance() {
        return INSTANCE;
    }

    public static void connect(String token, ConnectCallback callback) {
        if (token == null || token.trim().isEmpty()) {
            callback.onTokenIncorrect();
        } else {
            INSTANCE.currentUserId = token;
            callback.onSuccess(token);
        }
    }

    /** The connected user, or null when not connected. */
    public String getCurrentUserId() {
        return currentUserId;
    }

    public void logout() {
        currentUserId = null;
    }

    public static abstract class ConnectCallback {
        public abstract void onTokenIncorrect();

        public abstract void onSuccess(String userId);

        public abstract void onError(ErrorCode errorCode);
    }

    /** The stand-in's connect does not fail, so it has no error to name. */
    public enum ErrorCode {}

    public interface ConnectionStatusListener {
        void onChanged(ConnectionStatus status);

        enum ConnectionStatus { KICKED_OFFLINE_BY_OTHER_CLIENT, CONN_USER_BLOCKED }
    }
}
