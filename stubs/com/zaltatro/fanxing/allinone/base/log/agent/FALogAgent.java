package com.zaltatro.fanxing.allinone.base.log.agent;

import android.util.Log;

import com.zaltatro.fanxing.allinone.base.log.config.LogSwitch;

/* Stand-in for the maker's log agent (which stored and uploaded logs): writes to the Android log,
 * debug and verbose only while LogSwitch is on, each line tagged with the current log id. */
public class FALogAgent {
    private static volatile long logId;

    public static void setLogId(long id) {
        logId = id;
    }

    public static void debug(String tag, String msg, String extra) {
        if (LogSwitch.isEnabled()) {
            Log.d(tag, line(msg, extra));
        }
    }

    public static void verbose(String tag, String msg, String extra) {
        if (LogSwitch.isEnabled()) {
            Log.v(tag, line(msg, extra));
        }
    }

    public static void info(String tag, String msg, String extra) {
        Log.i(tag, line(msg, extra));
    }

    public static void warn(String tag, String msg, String extra) {
        Log.w(tag, line(msg, extra));
    }

    public static void error(String tag, String msg, String extra) {
        Log.e(tag, line(msg, extra));
    }

    private static String line(String msg, String extra) {
        return "[" + logId + "] " + msg + (extra == null ? "" : " " + extra);
    }
}
