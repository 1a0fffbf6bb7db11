package com.zaltatro.fanxing.allinone.base.core.log;

import android.util.Log;

import com.zaltatro.fanxing.allinone.base.log.config.LogSwitch;

/* Stand-in for the maker's base SDK logger (the callers' StatReporter, LogHelper and BaseLog):
 * report lines (log) go to the host's printer when one is set, else to the Android log; debug
 * and info lines go to the Android log while LogSwitch is on. */
public class StatReporter {
    private static final String TAG = "FABase";
    private static volatile LogPrinter printer;

    public static void setPrinter(LogPrinter logPrinter) {
        printer = logPrinter;
    }

    public static void log(String tag, String msg) {
        LogPrinter p = printer;
        if (p != null) {
            p.print(TAG, tag, msg);
        } else {
            Log.i(tag, msg);
        }
    }

    public static void debug(String tag, String msg) {
        if (LogSwitch.isEnabled()) {
            Log.d(tag, msg);
        }
    }

    public static void info(String tag, String msg) {
        if (LogSwitch.isEnabled()) {
            Log.i(tag, msg);
        }
    }
}
