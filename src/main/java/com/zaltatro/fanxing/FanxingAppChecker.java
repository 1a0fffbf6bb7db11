package com.zaltatro.fanxing;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.zaltatro.common.app.KGCommonApplication;

/**
 * Whether the installed external live app can take a room: it must answer the open-room link
 * that the enter-room proxy sends it.
 */
public class FanxingAppChecker {

    public static final String PACKAGE_NAME = "com.zaltatro.fanxing";

    public static boolean isSupported() {
        Context context = KGCommonApplication.getContext();
        // Before the application context exists, the answer is "unsupported" rather than a crash.
        if (context == null) {
            return false;
        }
        // Resolves the open-room link against the live app's package only; null means no activity
        // there answers it, so a room cannot be handed over.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://live.example?action=openLive"));
        intent.setPackage(PACKAGE_NAME);
        return context.getPackageManager().resolveActivity(intent, 0) != null;
    }
}
