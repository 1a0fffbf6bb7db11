package com.zaltatro.fanxing.allinone.common.app;

/**
 * App-wide constants: the prefix of the module's intent actions.
 */
public class AppConstants {

    private static final String ACTION_PREFIX = "com.zaltatro.fanxing";

    public static String getActionPrefix() {
        return ACTION_PREFIX;
    }
}
