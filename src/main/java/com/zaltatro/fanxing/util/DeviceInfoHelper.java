package com.zaltatro.fanxing.util;

import android.content.Context;

/**
 * Device and location facts the room requests send: the city code of the last location.
 */
public class DeviceInfoHelper {
    private static DeviceInfoHelper instance;

    /**
     * The context is not used. All callers share one instance.
     */
    public static synchronized DeviceInfoHelper getInstance(Context context) {
        if (instance == null) {
            instance = new DeviceInfoHelper();
        }
        return instance;
    }

    public String getCityCode() {
        // Empty text when no location has been received yet.
        return LocationHelper.getCityCode();
    }
}
