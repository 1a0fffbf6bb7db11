package com.zaltatro.fanxing.ums;

import android.content.Context;

/**
 * Starts the statistics session of the module once, with the application context, before the
 * first event of an entry is reported.
 */
public class UmsInit {

    private static Context appContext;

    public static synchronized void init(Context context) {
        if (appContext == null && context != null) {
            // The application context is kept so that the static field never holds an activity.
            // Only the first non-null context counts.
            appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        }
    }

    public static synchronized boolean isInited() {
        return appContext != null;
    }
}
