package com.zaltatro.fanxing.allinone.base.fawatchdog.base;

import android.util.Log;

/* Stand-in for the maker's FA watchdog (APM) SDK: its log, handed to the host's logger once one is set (else the Android log). */
public class WatchDogLog {
    private static volatile Logger logger;

    public static void setLogger(Logger l) {
        logger = l;
    }

    public static void debug(String tag, String message) {
        Logger l = logger;
        if (l != null) {
            l.debug(tag, message);
        } else {
            Log.d(tag, message);
        }
    }

    public static void error(String tag, String message, Throwable throwable) {
        Logger l = logger;
        if (l != null) {
            l.error(tag, message, throwable);
        } else {
            Log.e(tag, message, throwable);
        }
    }

    public interface Logger {
        void debug(String tag, String message, Throwable throwable);

        void debug(String tag, String message);

        void error(String tag, String message, Throwable throwable);

        void info(String tag, String message);

        void warn(String tag, String message);
    }
}
