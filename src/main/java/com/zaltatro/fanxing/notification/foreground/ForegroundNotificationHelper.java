/*
 * Puts a service in the foreground through the shared notification helper, using the type's fixed
 * notification id.
 */
package com.zaltatro.fanxing.notification.foreground;

import android.app.Service;
import android.text.TextUtils;

import com.zaltatro.fanxing.allinone.common.utils.NotificationHelper;

/**
 * Puts a working service in the foreground, one notification id per service type.
 */
public class ForegroundNotificationHelper {

    public enum ServiceType {
        Download(0x4401);

        final int notificationId;

        ServiceType(int notificationId) {
            this.notificationId = notificationId;
        }
    }

    public static void startForeground(Service service, ServiceType type, String channelName) {
        // A null or empty channel name falls back to the enum constant's name, "Download".
        NotificationHelper.showForeground(service, TextUtils.isEmpty(channelName) ? type.name() : channelName, type.notificationId);
    }
}
