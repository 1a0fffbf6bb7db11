package com.zaltatro.fanxing.allinone.common.tracker;

import android.app.Activity;

import java.lang.ref.WeakReference;

/**
 * Keeps the module's screen that is in front: set when a BaseActivity resumes, cleared when the
 * same one pauses.
 */
public class ActivityStateTracker {
    /**
     * Weak, so holding the front screen here never keeps a destroyed activity in memory.
     */
    private static WeakReference<Activity> resumed;

    public static void onResume(Activity activity) {
        resumed = new WeakReference<Activity>(activity);
    }

    public static void onPause(Activity activity) {
        // Clears only when the pausing screen is the stored one, so a late pause of an older
        // screen keeps the newer one.
        if (resumed != null && resumed.get() == activity) {
            resumed = null;
        }
    }
}
