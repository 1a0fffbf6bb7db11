/*
 * Builds an ongoing notification on the type's channel and hands it to startForeground with the
 * caller's id.
 */
package com.zaltatro.fanxing.notification.util;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.os.Build;

/**
 * Posts the module's notifications; a notification shown for a service puts that service in the
 * foreground.
 */
public class NotificationUtils {

    public enum NotificationType {
        LiveRoomBg("live_room_bg");

        private final String channelId;

        NotificationType(String channelId) {
            this.channelId = channelId;
        }

        public String getChannelId() {
            return channelId;
        }
    }

    public static void showNotification(Service service, int id, NotificationType type, String text) {
        Notification.Builder builder;
        // Android 8.0 (API 26) and later require a channel; creating a channel whose id already
        // exists leaves that channel in place, so repeated calls reuse it.
        if (Build.VERSION.SDK_INT >= 26) {
            NotificationManager manager = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);
            // The channel id also serves as the channel's user-visible name.
            manager.createNotificationChannel(new NotificationChannel(type.getChannelId(), type.getChannelId(),
                    NotificationManager.IMPORTANCE_LOW));
            builder = new Notification.Builder(service, type.getChannelId());
        } else {
            builder = new Notification.Builder(service);
        }
        // Marked ongoing, so the user cannot swipe it away while the service runs.
        Notification notification = builder.setContentText(text)
                .setSmallIcon(android.R.drawable.stat_notify_more)
                .setOngoing(true)
                .build();
        service.startForeground(id, notification);
    }
}
