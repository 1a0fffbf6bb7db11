/*
 * Shows an OK-only notice over a live activity; with no cancel text and no listener, OK just
 * dismisses it.
 */
package com.zaltatro.fanxing.util;

import android.app.Activity;

/**
 * 仅 Wi-Fi 联网已打开时的提示框
 */
public class WifiOnlyDialogUtil {

    public static void show(Activity activity) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        DialogUtil.showConfirmDialog(activity, "仅Wi-Fi联网已开启", "确定", null, null);
    }
}
