package com.zaltatro.fanxing.allinone.common.app;

/**
 * App-wide constants: the app and platform ids of the service calls and the prefix of the
 * module's intent actions.
 */
public class AppConstants {

    /** Neutral placeholders for the ids the service calls send. */
    public static final int APP_ID = 0;

    public static final int PLAT_ID = 1;

    private static final String ACTION_PREFIX = "com.zaltatro.fanxing";

    /**
     * Every action built from this prefix changes with it.
     */
    public static String getActionPrefix() {
        return ACTION_PREFIX;
    }
}
