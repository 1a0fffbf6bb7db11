/*
 * Reads a saved video orientation from shared preferences under a single key suffixed with the
 * user role. All four getters read that same key and return the given default when nothing is
 * stored.
 */
package com.zaltatro.fanxing.allinone.watch.liveroominone.helper;

import android.content.Context;

import com.zaltatro.fanxing.allinone.common.base.AppFacade;
import com.zaltatro.fanxing.modul.absdressup.storage.SpUtils;

public class VideoOrientationStore {
    private static VideoOrientationListener listener;
    /**
     * Built once when the class loads from the role at that moment, so a later role change does
     * not change the key.
     */
    private static String orientationKey = "video_orientation" + AppFacade.getUserRole();

    public static int getSavedOrientation(Context context, int i) {
        return ((Integer) SpUtils.getValue(context, orientationKey, Integer.valueOf(i))).intValue();
    }

    public static int getOrientation(Context context, int defaultOrientation) {
        return getSavedOrientation(context, defaultOrientation);
    }

    public static int getLayout(Context context, int defaultLayout) {
        return getSavedOrientation(context, defaultLayout);
    }

    public static int getSavedLayout(Context context, int defaultLayout) {
        return getSavedOrientation(context, defaultLayout);
    }

    public static void setListener(VideoOrientationListener orientationListener) {
        listener = orientationListener;
    }
}
