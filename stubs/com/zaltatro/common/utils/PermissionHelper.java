/*
 * Stand-in for the host app's PermissionHelper: the stand-in host asks for nothing more, so the
 * callback hears "granted" at once.
 */
package com.zaltatro.common.utils;

import android.app.Activity;

import com.zaltatro.android.app.setting.PermissionCallback;

public class PermissionHelper {
    public static boolean check(Activity activity, PermissionCallback callback, boolean finishOnDenied) {
        if (callback != null) {
            callback.onGranted();
        }
        return true;
    }
}
