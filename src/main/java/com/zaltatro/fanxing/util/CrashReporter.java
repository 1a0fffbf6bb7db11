package com.zaltatro.fanxing.util;

import com.zaltatro.fanxing.allinone.common.base.AppLog;

/**
 * Records an exception worth watching (a caught failure with its details).
 */
public class CrashReporter {
    public static void report(String message) {
        // Only logs the message at error level under the CrashReporter tag.
        AppLog.error("CrashReporter", message);
    }
}
