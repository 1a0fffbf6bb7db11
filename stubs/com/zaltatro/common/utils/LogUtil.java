/*
 * Stand-in for the host app's logger: tagged logcat output behind a switch. The host reached it
 * under several names (KgLogger, KGLog, Logger, LogUtils, DebugLog, AppDebugConfig, obfuscated
 * as); each of those extends this class.
 */
package com.zaltatro.common.utils;

import android.util.Log;

public class LogUtil {
    private static final String TAG = "KG";

    public static boolean isDebug = true;

    public static boolean isLogEnabled() {
        return isDebug;
    }

    public static void d(String tag, String msg) {
        if (isDebug) {
            Log.d(tag, String.valueOf(msg));
        }
    }

    public static void debug(String msg) {
        d(TAG, msg);
    }

    public static void debug(String tag, String msg) {
        d(tag, msg);
    }

    public static void debugWithTag(String tag, String msg) {
        d(tag, msg);
    }

    public static void log(String msg) {
        d(TAG, msg);
    }

    public static void log(String tag, String msg) {
        d(tag, msg);
    }

    public static void logWithTag(String tag, String msg) {
        d(tag, msg);
    }

    public static void e(String tag, String msg) {
        if (isDebug) {
            Log.e(tag, String.valueOf(msg));
        }
    }

    public static void e(Throwable t) {
        if (isDebug && t != null) {
            Log.e(TAG, t.toString(), t);
        }
    }

    public static void printException(Throwable t) {
        e(t);
    }

    public static void logException(Throwable t) {
        e(t);
    }

    public static void logException(String tag, Throwable t) {
        if (isDebug && t != null) {
            Log.e(tag, t.toString(), t);
        }
    }
}
