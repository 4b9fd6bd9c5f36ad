// Stand-in for JPush (cn.jpush), a push service that cannot be had here. It keeps the alias and tags (the alias
// callback answers 0 at once) and whether push is stopped. sendNotification plays the push server: a
// notification sent to the current alias while push runs is shown through the NotificationManager and
// broadcast to the app's receiver as JPush does (ACTION_NOTIFICATION_RECEIVED with its extras);
// openNotification is the user tapping it (ACTION_NOTIFICATION_OPENED). init starts a fresh state.
package cn.jpush.android.api;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class JPushInterface {

    public static final String ACTION_NOTIFICATION_RECEIVED = "cn.jpush.android.intent.NOTIFICATION_RECEIVED";
    public static final String ACTION_NOTIFICATION_OPENED = "cn.jpush.android.intent.NOTIFICATION_OPENED";
    public static final String EXTRA_NOTIFICATION_ID = "cn.jpush.android.NOTIFICATION_ID";
    public static final String EXTRA_NOTIFICATION_TITLE = "cn.jpush.android.NOTIFICATION_CONTENT_TITLE";
    public static final String EXTRA_ALERT = "cn.jpush.android.ALERT";
    public static final String EXTRA_EXTRA = "cn.jpush.android.EXTRA";

    private static final String CHANNEL = "jpush";
    private static final Map<Integer, BasicPushNotificationBuilder> builders = new HashMap<>();
    private static final Map<Integer, Intent> shown = new HashMap<>();
    private static String alias;
    private static Set<String> tags;
    private static boolean stopped;
    private static int lastId;

    public static void setDebugMode(boolean debug) {
    }

    public static void init(Context context) {
        builders.clear();
        shown.clear();
        alias = null;
        tags = null;
        stopped = false;
    }

    public static void stopPush(Context context) {
        stopped = true;
    }

    public static void resumePush(Context context) {
        stopped = false;
    }

    public static boolean isPushStopped(Context context) {
        return stopped;
    }

    /** A null alias or null tags leave the stored ones as they are; "" clears the alias. */
    public static void setAliasAndTags(Context context, String alias, Set<String> tags, TagAliasCallback callback) {
        if (alias != null) JPushInterface.alias = alias;
        if (tags != null) JPushInterface.tags = tags;
        if (callback != null) callback.gotResult(0, alias, tags);
    }

    public static String getAlias() {
        return alias;
    }

    public static Set<String> getTags() {
        return tags;
    }

    public static void setDefaultPushNotificationBuilder(BasicPushNotificationBuilder builder) {
        builders.put(0, builder);
    }

    public static void setPushNotificationBuilder(Integer id, BasicPushNotificationBuilder builder) {
        builders.put(id, builder);
    }

    private static BasicPushNotificationBuilder builder(Context context) {
        BasicPushNotificationBuilder builder = builders.get(0);
        return builder != null ? builder : new BasicPushNotificationBuilder(context);
    }

    /**
     * Sends a notification to the devices whose alias is {@code toAlias}. Returns its id, or 0 when it does not
     * arrive (push stopped, or another alias).
     */
    public static int sendNotification(Context context, String toAlias, String title, String alert, String extrasJson) {
        if (stopped || toAlias == null || !toAlias.equals(alias)) return 0;
        int id = ++lastId;
        BasicPushNotificationBuilder builder = builder(context);
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= 26)
            manager.createNotificationChannel(new NotificationChannel(CHANNEL, "Push", NotificationManager.IMPORTANCE_DEFAULT));
        Notification notification = new NotificationCompat.Builder(context, CHANNEL).setSmallIcon(builder.statusBarDrawable)
                .setContentTitle(title).setContentText(alert).setDefaults(builder.notificationDefaults).build();
        notification.flags |= builder.notificationFlags;
        manager.notify(id, notification);
        Intent intent = new Intent(ACTION_NOTIFICATION_RECEIVED).setPackage(context.getPackageName())
                .putExtra(EXTRA_NOTIFICATION_ID, id).putExtra(EXTRA_NOTIFICATION_TITLE, title)
                .putExtra(EXTRA_ALERT, alert).putExtra(EXTRA_EXTRA, extrasJson);
        shown.put(id, intent);
        context.sendBroadcast(intent);
        return id;
    }

    /** The user taps a shown notification: the app's receiver gets it again as opened. Returns false if it is gone. */
    public static boolean openNotification(Context context, int notificationId) {
        Intent intent = shown.get(notificationId);
        if (intent == null) return false;
        if ((builder(context).notificationFlags & Notification.FLAG_AUTO_CANCEL) != 0) clearNotificationById(context, notificationId);
        context.sendBroadcast(new Intent(intent).setAction(ACTION_NOTIFICATION_OPENED));
        return true;
    }

    public static void clearNotificationById(Context context, int notificationId) {
        shown.remove(notificationId);
        ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).cancel(notificationId);
    }

    public static void clearAllNotifications(Context context) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        for (int id : shown.keySet()) manager.cancel(id);
        shown.clear();
    }
}
