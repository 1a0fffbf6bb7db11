package com.zaltatro.fanxing.util;

import android.util.Log;

/**
 * Writes caught exceptions to the log.
 */
public class ExceptionLogger {
    public static void log(String message) {
        // Logs only the message at error level, with no stack trace.
        Log.e("ExceptionLogger", message);
    }
}
