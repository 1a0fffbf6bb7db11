package com.zaltatro.fanxing.util;

import android.util.DisplayMetrics;

import com.zaltatro.common.app.KGCommonApplication;

import java.util.Arrays;
import java.util.List;

/**
 * Settings the video screens read: the loading timeouts and the screen size.
 */
public class ConfigUtils {
    /**
     * Cumulative seconds: the loading image shows after the first, each later one ends a loading
     * segment, and the last one reports the load as failed.
     */
    private static final List<Integer> SEGMENT_TIMEOUTS = Arrays.asList(3, 10, 20, 30);

    /**
     * The list is fixed-size, so callers only read it. Example: the image shows at 3 s, segments
     * end at 10 s and 20 s, and the load fails at 30 s.
     */
    public static List<Integer> getSegmentTimeouts() {
        return SEGMENT_TIMEOUTS;
    }

    public static int getScreenWidth() {
        return metrics().widthPixels;
    }

    public static int getScreenHeight() {
        return metrics().heightPixels;
    }

    private static DisplayMetrics metrics() {
        // Read on every call, never cached.
        return KGCommonApplication.getContext().getResources().getDisplayMetrics();
    }
}
