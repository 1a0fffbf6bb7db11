/*
 * Saves and loads a per-user video orientation int through SpUtils, and reads the orientation
 * feature flag from LiveConfig.
 */
package com.zaltatro.fanxing.allinone.watch.liveroominone.playersettings;

import android.content.Context;

import com.zaltatro.fanxing.allinone.common.base.AppFacade;
import com.zaltatro.fanxing.allinone.common.config.LiveConfig;
import com.zaltatro.fanxing.modul.absdressup.storage.SpUtils;

public class OrientationPreference {

    private static String orientationKey;

    static {
        // The key is built once, when the class is first used. It keeps the user id from that
        // moment even if a different user signs in later.
        orientationKey = "video_orientation" + AppFacade.getUserId();
    }

    public static void saveOrientation(Context context, int orientation) {
        SpUtils.putValue(context, orientationKey, orientation);
    }

    public static int loadOrientation(Context context, int defaultOrientation) {
        return (int) SpUtils.getValue(context, orientationKey, defaultOrientation);
    }

    public static boolean isVideoOrientationEnabled() {
        return LiveConfig.isVideoOrientationEnabled();
    }

}
