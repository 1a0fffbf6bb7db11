package com.zaltatro.fanxing.pro.imp.subscribe;

import android.content.Context;
import android.support.v4.app.NotificationManagerCompat;

import com.zaltatro.fanxing.allinone.common.config.ConfigReader;

/**
 * Open-live subscription of followed stars: switched on by the remote config, and useful only
 * while the app may show notifications.
 */
public class SubscribeHelper {
    public static boolean isEnabled() {
        // Only the config value 1 turns this on; any other value, or the default 0, keeps it off.
        return ConfigReader.getInt("fx_follow_subscribe_enabled", 0) == 1;
    }

    public static boolean isAllowed(Context context) {
        // A null context counts as not allowed instead of throwing.
        return context != null && NotificationManagerCompat.from(context).areNotificationsEnabled();
    }
}
