package com.zaltatro.fanxing.allinone.watch.push;

import android.content.Context;
import android.support.v4.app.NotificationManagerCompat;

/**
 * The "turn on notifications" dialog after a follow can show only while the app's notifications
 * are off.
 */
public class PushDialogHelper {
    public static boolean canShow(Context context) {
        // A null context gives false, so the dialog never shows without one.
        return context != null && !NotificationManagerCompat.from(context).areNotificationsEnabled();
    }
}
