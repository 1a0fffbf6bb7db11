package com.zaltatro.fanxing.allinone.host;

/**
 * What the host app offers the module's screens. The module is opened by the host itself, not
 * from another app, so there is no other app to go back to.
 */
public class HostEnvironment {
    public static boolean isBackAppAvailable() {
        // This is always false, so screens offer no way back to another app.
        return false;
    }
}
