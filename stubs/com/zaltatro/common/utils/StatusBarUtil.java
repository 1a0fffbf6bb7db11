/*
 * Stand-in for the host app's StatusBarUtil: pads a title bar below a translucent status bar.
 */
package com.zaltatro.common.utils;

import android.app.Activity;
import android.view.View;
import android.view.WindowManager;

public class StatusBarUtil {
    public static void fitTitleBar(View titleBar, Activity activity) {
        if (titleBar == null || activity == null) {
            return;
        }
        int flags = activity.getWindow().getAttributes().flags;
        if ((flags & WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS) != 0) {
            titleBar.setPadding(titleBar.getPaddingLeft(),
                    titleBar.getPaddingTop() + SystemUtils.getStatusBarHeight(activity),
                    titleBar.getPaddingRight(), titleBar.getPaddingBottom());
        }
    }
}
