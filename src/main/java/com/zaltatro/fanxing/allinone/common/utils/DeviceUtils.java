package com.zaltatro.fanxing.allinone.common.utils;

/**
 * Device quirks the base screens work around.
 */
public class DeviceUtils {
    /** Whether the action mode bar must overlay the page; no device here needs it. */
    public static boolean needActionModeOverlay() {
        return false;
    }

    /**
     * API 26 is Android 8.0 (O). OrientationUtils checks for exactly that level, not this at-least
     * test.
     */
    public static boolean isAtLeastO() {
        return android.os.Build.VERSION.SDK_INT >= 26;
    }

    /** Whether the device can play video; every device the module runs on can. */
    public static boolean isVideoSupported() {
        return true;
    }
}
