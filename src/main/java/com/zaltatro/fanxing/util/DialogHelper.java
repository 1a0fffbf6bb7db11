/*
 * Starts the module's web page screen with the URL and title as the "URL" and "TITLE" extras; the
 * option and extras variants all call showUrl, and showUrlWithExtras passes an empty title.
 */
package com.zaltatro.fanxing.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.zaltatro.fanxing.livehall.activity.LiveHallWebActivity;

/**
 * Opens web pages for the host: each page is shown in the module's web page screen.
 */
public class DialogHelper {
    public static void show(Context context) {
    }

    public static void showUrl(Context context, String title, String url, Boolean showTitleBar) {
        Intent intent = new Intent(context, LiveHallWebActivity.class);
        intent.putExtra("URL", url);
        intent.putExtra("TITLE", title);
        // Starting an activity from a non-activity context, such as the application, needs a new
        // task, so the flag is added only in that case.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static void showUrlWithOption(Context context, String title, String url, Boolean showTitleBar, Boolean dialogStyle) {
        showUrl(context, title, url, showTitleBar);
    }

    public static void showUrlWithExtras(Context context, String url, String image, boolean cancelable, String extra, String extraValue) {
        showUrl(context, "", url, Boolean.TRUE);
    }
}
