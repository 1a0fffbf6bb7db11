package com.zaltatro.fanxing.allinone.common.utils;

import android.app.Activity;
import android.view.Window;

/**
 * Activity helpers.
 */
public class ActivityUtils {
    /** Call before super.onCreate: the module's dialog-like pages have no title bar. */
    public static void beforeCreate(Activity activity) {
        // Window features must be requested before any content is set, or the framework throws.
        activity.requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    /** True while the activity is neither finishing nor destroyed. */
    public static boolean isAvailable(Activity activity) {
        // A null activity counts as unavailable. isDestroyed needs API 17 or later.
        return activity != null && !activity.isFinishing() && !activity.isDestroyed();
    }
}
