/*
 * Receives JPush broadcasts and acts only on a delivered notification. Its extra JSON becomes a
 * JpushModel through the shared Gson, and the app's dialog gets the alert text, the notification
 * id and that model.
 */
package com.welneren.geozoncare;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.welneren.geozoncare.model.JpushModel;
import com.welneren.geozoncare.net.GsonProvider;

import cn.jpush.android.api.JPushInterface;

/**
 * 极光推送接收：通知到达时解析附加字段并弹窗
 */
public class PushReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        if (!JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent.getAction())) {
            return;
        }
        JpushModel jpushModel = GsonProvider.getInstance().getGson().fromJson(intent.getStringExtra(JPushInterface.EXTRA_EXTRA), JpushModel.class);
        // Gson yields null when the notification carries no extra JSON, and then no dialog opens.
        if (jpushModel == null) {
            return;
        }
        // The dialog shows the notification's text.
        App.getInstance().showDialog(intent.getStringExtra(JPushInterface.EXTRA_ALERT),
                intent.getIntExtra(JPushInterface.EXTRA_NOTIFICATION_ID, 0), jpushModel);
    }
}
