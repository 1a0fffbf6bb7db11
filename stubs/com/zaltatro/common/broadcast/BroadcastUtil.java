/*
 * Stand-in for the host app's BroadcastUtil: sends the intent as an app broadcast.
 */
package com.zaltatro.common.broadcast;

import android.content.Intent;

import com.zaltatro.common.app.KGCommonApplication;

public class BroadcastUtil {
    public static void sendBroadcast(Intent intent) {
        intent.setPackage(KGCommonApplication.getContext().getPackageName());
        KGCommonApplication.getContext().sendBroadcast(intent);
    }
}
