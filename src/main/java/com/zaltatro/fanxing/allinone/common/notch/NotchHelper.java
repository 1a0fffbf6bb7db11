/*
 * Reports the display cutout and status bar heights in pixels through one shared instance;
 * hasNotch is true only when the cutout's top safe inset is above zero.
 */
package com.zaltatro.fanxing.allinone.common.notch;

import android.app.Activity;
import android.content.res.Resources;
import android.os.Build;
import android.view.DisplayCutout;
import android.view.WindowInsets;

/**
 * Screen notch (display cutout) and status bar sizes.
 */
public class NotchHelper {
    private static final NotchHelper INSTANCE = new NotchHelper();

    public static NotchHelper getInstance() {
        return INSTANCE;
    }

    public boolean hasNotch(Activity activity) {
        return getNotchHeight(activity) > 0;
    }

    public int getNotchHeight(Activity activity) {
        // Cutout insets exist only from API 28, so older systems and a null activity both report
        // 0.
        if (activity == null || Build.VERSION.SDK_INT < 28) {
            return 0;
        }
        // Missing root insets or a missing cutout fall back to 0, so a screen without a cutout
        // reports no notch.
        WindowInsets insets = activity.getWindow().getDecorView().getRootWindowInsets();
        DisplayCutout cutout = insets != null ? insets.getDisplayCutout() : null;
        return cutout != null ? cutout.getSafeInsetTop() : 0;
    }

    public int getStatusBarHeight() {
        Resources res = Resources.getSystem();
        // The system dimension is looked up by name; an id of 0 means it was not found and gives
        // 0.
        int id = res.getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? res.getDimensionPixelSize(id) : 0;
    }
}
