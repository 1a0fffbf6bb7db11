/*
 * Returns true when the lowercased device model does not contain "coolpad"; an empty or missing
 * model returns false.
 */
package com.zaltatro.fanxing.allinone.common.helper;

import android.os.Build;
import android.text.TextUtils;

public class DeviceModelChecker {
    public static boolean isNotCoolpad() {
        String mode = Build.MODEL;
        if (TextUtils.isEmpty(mode))
            return false;
        String modeTemp = mode.toLowerCase();
        boolean isCoolpad = modeTemp.contains("coolpad");
        return !isCoolpad;
    }
}
