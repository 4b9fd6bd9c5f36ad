// Stand-in for JPush (cn.jpush): how a pushed notification is shown (icon, flags, sound/light/vibration defaults).
package cn.jpush.android.api;

import android.content.Context;

public class BasicPushNotificationBuilder {
    public int statusBarDrawable;
    public int notificationFlags;
    public int notificationDefaults;

    public BasicPushNotificationBuilder(Context context) {
        int icon = context.getApplicationInfo().icon;
        statusBarDrawable = icon != 0 ? icon : android.R.drawable.stat_notify_chat;
    }
}
