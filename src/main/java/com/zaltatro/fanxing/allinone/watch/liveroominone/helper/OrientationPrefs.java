/*
 * Saves and reads one int orientation in shared storage through SpUtils. Both methods use the same
 * key, which is built once when the class loads.
 */
package com.zaltatro.fanxing.allinone.watch.liveroominone.helper;

import android.content.Context;

import com.zaltatro.fanxing.allinone.common.base.AppFacade;
import com.zaltatro.fanxing.modul.absdressup.storage.SpUtils;

public class OrientationPrefs {
    private static String orientationKey;

    static {
        // The key ends with the app version code, so a value saved by an earlier version is not
        // found after an upgrade. In that case getOrientation returns the caller's default.
        StringBuilder sb = new StringBuilder();
        sb.append("video_orientation");
        sb.append(AppFacade.getVersionCode());
        orientationKey = sb.toString();
    }

    public static void saveOrientation(Context context, int orientation) {
        SpUtils.putValue(context, orientationKey, Integer.valueOf(orientation));
    }

    public static int getOrientation(Context context, int defaultOrientation) {
        return ((Integer) SpUtils.getValue(context, orientationKey, Integer.valueOf(defaultOrientation))).intValue();
    }
}
