package com.zaltatro.fanxing.allinone.common.base;

import android.app.Activity;
import android.content.Intent;

import com.zaltatro.common.useraccount.app.KgUserVerifyActivity;

/**
 * Opens the host app's account pages: sign-in and real-name verification.
 */
public class PageRouter {
    public static void startLogin(Activity activity) {
        // Sign-in opens the host's main screen, not a separate login page.
        AppFacade.startMain(activity);
    }

    /**
     * type: 1 entering a room, 2 recharging; mask is the replacement character for the shown ID
     * number ("" shows it whole).
     */
    public static void startRealNameAuth(Activity activity, int type, boolean fromDialog, int scene, String mask) {
        Intent intent = new Intent(activity, KgUserVerifyActivity.class);
        // EXTRA_PAGE picks the verify activity's real-name page; the extras after it configure
        // that page.
        intent.putExtra(KgUserVerifyActivity.EXTRA_PAGE, "realname");
        intent.putExtra("type", type);
        intent.putExtra("fromDialog", fromDialog);
        intent.putExtra("scene", scene);
        intent.putExtra("mask", mask);
        // Started from the given activity, so it must not be null or finishing.
        activity.startActivity(intent);
    }
}
