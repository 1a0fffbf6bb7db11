/*
 * Forwards every call to FxToast: calls without a duration go to showCtx, calls with one to
 * showCtxFor, and only the gravity overload can reach showLongWith. The many names for the same
 * two calls all behave the same, so a caller can pick any of them.
 */
package com.zaltatro.fanxing.allinone.common.utils;

import android.app.Activity;
import android.content.Context;

/**
 * Short names for the toasts most screens show; the toasts themselves are FxToast's.
 * A duration of 0 is short, anything else long.
 */
public class ToastUtils {
    public static void show(Context context, CharSequence text) {
        FxToast.showCtx(context, text);
    }

    public static void show(Context context, CharSequence text, int duration) {
        FxToast.showCtxFor(context, text, duration);
    }

    /**
     * Gravity is used only for an Activity context; any other context drops it and shows a plain
     * toast for the given duration.
     */
    public static void show(Context context, CharSequence text, int duration, int gravity) {
        if (context instanceof Activity) {
            FxToast.showLongWith((Activity) context, text, duration, gravity);
        } else {
            FxToast.showCtxFor(context, text, duration);
        }
    }

    /**
     * Same call as show(context, text); showTip below is too.
     */
    public static void showToast(Context context, CharSequence text) {
        FxToast.showCtx(context, text);
    }

    public static void showToast(Context context, CharSequence text, int duration) {
        FxToast.showCtxFor(context, text, duration);
    }

    /**
     * Same call as show(context, text, duration), as are showToast with a duration,
     * showCustomToast and showFailToast.
     */
    public static void showWithDuration(Context context, CharSequence text, int duration) {
        FxToast.showCtxFor(context, text, duration);
    }

    public static void showCustomToast(Context context, CharSequence text, int duration) {
        FxToast.showCtxFor(context, text, duration);
    }

    public static void showTip(Context context, CharSequence text) {
        FxToast.showCtx(context, text);
    }

    public static void showFailToast(Context context, CharSequence text, int duration) {
        FxToast.showCtxFor(context, text, duration);
    }

    /** Drops the toasts still queued for a screen that goes away. */
    public static void release(Activity activity) {
        FxToast.dismissAll(activity);
    }
}
