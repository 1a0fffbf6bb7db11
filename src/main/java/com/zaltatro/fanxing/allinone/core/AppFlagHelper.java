package com.zaltatro.fanxing.allinone.core;

/**
 * Switches the host sets for the module as a whole.
 */
public class AppFlagHelper {
    /**
     * Screens run their own resume and pause bookkeeping on every Android version; the host
     * turns this off when it drives that bookkeeping itself.
     */
    private static volatile boolean lifecycleCompat = true;

    /**
     * The field is volatile, so a change made on any thread is seen by this read.
     */
    public static boolean isLifecycleCompatEnabled() {
        return lifecycleCompat;
    }
}
