package com.zaltatro.fanxing.allinone.common.utils;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.res.TypedArray;
import android.os.Build;

import java.lang.reflect.Field;

/**
 * Android 8.0 refuses a fixed orientation on a translucent or floating window (it throws
 * "Only fullscreen opaque activities can request orientation"). On that release such screens
 * drop their orientation before the window is created and ignore later requests.
 */
public class OrientationUtils {
    public static boolean shouldIgnoreOrientation(Activity activity) {
        // Only API 26 exactly; 8.1 and later are left alone.
        return Build.VERSION.SDK_INT == Build.VERSION_CODES.O && isTranslucentOrFloating(activity);
    }

    /**
     * Must run before the window is created, since a later reset would not stop the request.
     */
    public static void fixOrientation(Activity activity) {
        if (!shouldIgnoreOrientation(activity)) {
            return;
        }
        try {
            // mActivityInfo is a hidden field. If it is missing or blocked, the catch leaves the
            // orientation as declared.
            Field field = Activity.class.getDeclaredField("mActivityInfo");
            field.setAccessible(true);
            ActivityInfo info = (ActivityInfo) field.get(activity);
            info.screenOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;
        } catch (Exception e) {
            // the window keeps its declared orientation
        }
    }

    private static boolean isTranslucentOrFloating(Activity activity) {
        TypedArray a = activity.obtainStyledAttributes(new int[]{
                android.R.attr.windowIsTranslucent, android.R.attr.windowIsFloating});
        try {
            return a.getBoolean(0, false) || a.getBoolean(1, false);
        } finally {
            // Recycled in finally, so the TypedArray is returned to the pool even when reading
            // fails.
            a.recycle();
        }
    }
}
