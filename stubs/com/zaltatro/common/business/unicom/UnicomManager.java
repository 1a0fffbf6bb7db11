/*
 * Stand-in for the host app's carrier free-traffic plan (also reached as UnicomProxy,
 * UnicomChecker, UnicomFreeFlow and UnicomHelper): the stand-in host joins no plan.
 */
package com.zaltatro.common.business.unicom;

public class UnicomManager {
    /** 0: no plan. */
    public static int getMoonType() {
        return 0;
    }

    public static boolean isProxyEnabled(boolean checkNetwork) {
        return false;
    }

    public static boolean isUnicomUser() {
        return false;
    }

    public static boolean isFreeFlowOn() {
        return false;
    }

    public static boolean isFreeFlow() {
        return false;
    }
}
