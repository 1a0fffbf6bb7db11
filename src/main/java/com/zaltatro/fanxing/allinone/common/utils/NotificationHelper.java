/*
 * Puts a service in the foreground with a minimal notification. On API 26 and up it first creates
 * a channel whose id and name are both channelName, because the builder there needs a channel id.
 */
package com.zaltatro.fanxing.allinone.common.utils;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.os.Build;

/**
 * Puts a service in the foreground with a plain notification on a channel named after the
 * service.
 */
public class NotificationHelper {
    public static void showForeground(Service service, String channelName, int id) {
        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= 26) {
            NotificationManager manager = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);
            // Creating a channel whose id already exists updates it and does not add a second one.
            manager.createNotificationChannel(new NotificationChannel(channelName, channelName, NotificationManager.IMPORTANCE_MIN));
            builder = new Notification.Builder(service, channelName);
        } else {
            builder = new Notification.Builder(service);
        }
        service.startForeground(id, builder.setSmallIcon(android.R.drawable.stat_notify_more).build());
    }
}
