/*
 * A static wrapper over android.util.Log that adds a master switch, optional String.format
 * formatting and, in the overloads without a tag, a tag built from the calling class, method and
 * line. Every path ends in println or printlnFormat, which write only when isLogEnabled allows it.
 * isLogEnabled reads the "enable_print_log" preference once, caches it in logEnabled and merges it
 * into LogSwitch. Priorities 2 to 6 are Log's VERBOSE to ERROR constants. Some overloads log at a
 * different level from their name. For example, the tagless verbose logs at DEBUG, the tagless
 * debug at INFO and the tagless info at ERROR.
 */
package com.zaltatro.fanxing.allinone.common.base;

import android.app.Application;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Log;

import com.zaltatro.fanxing.allinone.base.log.config.LogSwitch;
import com.zaltatro.fanxing.allinone.core.ModuleHolder;

public class AppLog {
    /**
     * Null means the preference has not been read yet. Once it has a value it is never re-read, so
     * later preference changes are not seen until this field is reset.
     */
    public static Boolean logEnabled = null;
    public static boolean forceLog = false;

    public static void println(int priority, String tag, String msg, Throwable tr) {
        String text;
        if (tr != null) {
            // The stack trace goes on the lines after the message, so one Log call carries both.
            text = msg + "\n" + Log.getStackTraceString(tr);
        } else {
            text = msg;
        }
        if (isLogEnabled()) {
            Log.println(priority, tag, text);
        }
    }

    public static void printlnFormat(int priority, String tag, String msg, Object... args) {
        String text;
        // Formatting happens only when arguments are given. A message containing "%" but no args
        // is logged as it stands instead of being parsed as a format.
        if (args.length > 0) {
            text = String.format(msg, args);
        } else {
            text = msg;
        }
        if (isLogEnabled()) {
            Log.println(priority, tag, text);
        }
    }

    public static void verbose(String tag, String msg, Throwable tr) {
        println(2, tag, msg, tr);
    }

    public static void verbose(String tag, String msg) {
        verbose(tag, msg, (Throwable) null);
    }

    public static void debug(String tag, String msg, Throwable tr) {
        println(3, tag, msg, tr);
    }

    public static void verboseFormat(String tag, String msg, Object... args) {
        // Uses DEBUG priority (3).
        printlnFormat(3, tag, msg, args);
    }

    public static void debug(String tag, String msg) {
        debug(tag, msg, (Throwable) null);
    }

    public static void verbose(String msg, Object... args) {
        // A null or empty args array leaves msg untouched.
        if (args != null && args.length > 0) {
            msg = String.format(msg, args);
        }
        debug(callerTag(), msg);
    }

    public static void info(String tag, String msg, Throwable tr) {
        println(4, tag, msg, tr);
    }

    public static void info(String tag, String msg) {
        info(tag, msg, (Throwable) null);
    }

    public static void debug(String msg, Object... args) {
        if (args != null && args.length > 0) {
            msg = String.format(msg, args);
        }
        info(callerTag(), msg);
    }

    public static void warn(String tag, String msg, Throwable tr) {
        println(5, tag, msg, tr);
    }

    public static void warn(String tag, String msg) {
        warn(tag, msg, (Throwable) null);
    }

    public static void error(String tag, String msg, Throwable tr) {
        println(6, tag, msg, tr);
    }

    public static void debugFormat(String tag, String msg, Object... args) {
        // Uses ERROR priority (6).
        printlnFormat(6, tag, msg, args);
    }

    public static void error(String tag, String msg) {
        // A null or empty message is dropped silently; the three-argument error still logs it.
        if (!TextUtils.isEmpty(msg)) {
            error(tag, msg, (Throwable) null);
        }
    }

    public static void info(String msg, Object... args) {
        if (args != null && args.length > 0) {
            msg = String.format(msg, args);
        }
        error(callerTag(), msg);
    }

    public static void errorFormat(String msg, Throwable tr, Object... args) {
        if (args != null && args.length > 0) {
            msg = String.format(msg, args);
        }
        error(callerTag(), msg, tr);
    }

    /**
     * Logs a caught exception with its stack trace at ERROR, tagged with the caller.
     */
    public static void printException(Throwable tr) {
        // The message is the throwable's toString, so the summary line and the trace both appear.
        error(callerTag(), String.valueOf(tr), tr);
    }

    // Frame 4 is the code that called the public logging method.
    private static String callerTag() {
        // callerTag must be called directly inside the public entry point, because the fixed index
        // counts frames from that depth; calling it from a deeper helper would tag the wrong
        // frame.
        StackTraceElement stackTraceElement = Thread.currentThread().getStackTrace()[4];
        String className = stackTraceElement.getClassName();
        return String.format("%s.%s(L:%d)", new Object[]{className.substring(className.lastIndexOf(".") + 1), stackTraceElement.getMethodName(), Integer.valueOf(stackTraceElement.getLineNumber())});
    }

    public static boolean isLogEnabled() {
        // Before the Application exists nothing is logged, and the preference is not read.
        if (AppFacade.getApplication() == null) {
            return false;
        }
        if (logEnabled == null) {
            logEnabled = Boolean.valueOf(PreferenceManager.getDefaultSharedPreferences(AppFacade.getApplication()).getBoolean("enable_print_log", false));
            // The preference can only turn LogSwitch on, never off.
            LogSwitch.setEnabled(LogSwitch.isEnabled() || logEnabled.booleanValue());
            Log.d("devlog", "canPrintLog == " + logEnabled);
        }
        // Debug mode on the module service enables logging even when the preference is false.
        if (logEnabled.booleanValue() || ModuleHolder.getService().isDebugMode()) {
            return true;
        }
        return false;
    }
}
