/*
 * Sets or clears only the light-status-bar bit in the decor view's system UI flags, leaving every
 * other bit as it was read.
 */
package com.zaltatro.fanxing.allinone.common.utils;

import android.app.Activity;
import android.os.Build;
import android.view.View;

/**
 * Dark status-bar icons over a light page (Android 6.0 and later).
 */
public class StatusBarUtils {
    public static void setStatusBarStyle(Activity activity, boolean darkIcons) {
        if (activity == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }
        View decor = activity.getWindow().getDecorView();
        // Reading the current flags first keeps bits set elsewhere, such as fullscreen, which
        // writing the one flag alone would clear.
        int flags = decor.getSystemUiVisibility();
        if (darkIcons) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decor.setSystemUiVisibility(flags);
    }
}
