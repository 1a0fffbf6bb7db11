/*
 * Level-named logging helpers that all funnel into printLog or printFormatted with the matching
 * android.util.Log priority. printLog appends a throwable's stack trace to the message, and
 * printFormatted applies String.format only when arguments are given. The Auto variants format
 * their own arguments and build the tag from the calling method via callerTag, so they must be
 * called directly by the code being logged.
 */
package com.zaltatro.fanxing.allinone.common.base;

import android.text.TextUtils;
import android.util.Log;

public class AppLogger {
  
  public static void printLog(int priority, String tag, String msg,
      Throwable tr) {
    // The message is only assembled; nothing is written out.
    if (tr != null) {
      // The trace is joined after a newline, so message "x" with an exception becomes "x\n"
      // followed by the full trace.
      msg += "\n" + Log.getStackTraceString(tr);
    }
  }
  
  public static void printFormatted(int priority, String tag, String msgfmt,
      Object... args) {
    // With no arguments the format string is kept literal, so a '%' inside it is not parsed and
    // cannot cause a format exception.
    if (args.length > 0) {
      msgfmt = String.format(msgfmt, args);
    }
  }
  
  public static void verbose(String tag, String verboseMsg, Throwable tr) {
    printLog(Log.VERBOSE, tag, verboseMsg, tr);
  }
  
  public static void verbose(String tag, String verboseMsg) {
    verbose(tag, verboseMsg, null);
  }
  
  public static void debug(String tag, String verboseMsg, Throwable tr) {
    printLog(Log.DEBUG, tag, verboseMsg, tr);
  }
  
  public static void debugFormatted(String tag, String msgfmt, Object... args) {
    printFormatted(Log.DEBUG, tag, msgfmt, args);
  }
  
  public static void debug(String tag, String verboseMsg) {
    debug(tag, verboseMsg, null);
  }
  
  public static void debugAuto(String msgfmt, Object... args) {
    String msg = msgfmt;
    // A null or empty argument array leaves the text unformatted.
    if (args != null && args.length > 0) {
      msg = String.format(msgfmt, args);
    }
    // callerTag runs exactly one frame below the public caller here, and its fixed stack index
    // depends on that depth.
    debug(callerTag(), msg);
  }
  
  public static void info(String tag, String infoMessage, Throwable tr) {
    printLog(Log.INFO, tag, infoMessage, tr);
  }
  
  public static void info(String tag, String infoMessage) {
    info(tag, infoMessage, null);
  }
  
  public static void infoAuto(String msgfmt, Object... args) {
    String msg = msgfmt;
    if (args != null && args.length > 0) {
      msg = String.format(msgfmt, args);
    }
    info(callerTag(), msg);
  }
  
  public static void warn(String tag, String warnMessage, Throwable tr) {
    printLog(Log.WARN, tag, warnMessage, tr);
  }
  
  public static void warn(String tag, String warnMessage) {
    warn(tag, warnMessage, null);
  }
  
  public static void warnAuto(String msgfmt, Throwable tr,
      Object... args) {
    String msg = msgfmt;
    if (args != null && args.length > 0) {
      msg = String.format(msgfmt, args);
    }
    warn(callerTag(), msg, tr);
  }
  
  public static void error(String tag, String errMessage, Throwable tr) {
    printLog(Log.ERROR, tag, errMessage, tr);
  }
  
  public static void error(String tag, String errMessage) {
    // Only this two-argument form drops null or empty messages. The three-argument form passes
    // them on along with the throwable.
    if (!TextUtils.isEmpty(errMessage)) {
      error(tag, errMessage, null);
    }
  }
  
  public static void errorAuto(String msgfmt, Throwable tr,
      Object... args) {
    String msg = msgfmt;
    if (args != null && args.length > 0) {
      msg = String.format(msgfmt, args);
    }
    error(callerTag(), msg, tr);
  }
  
  // Builds a "Class.method(L:line)" tag from the calling stack frame.
  private static String callerTag() {
    // Index 4 skips the stack-walk frames, callerTag itself and the Auto method, landing on the
    // code that called the Auto helper. Calling callerTag from any other depth would name the
    // wrong frame.
    StackTraceElement caller = Thread.currentThread().getStackTrace()[4];
    String fullClsName = caller.getClassName();
    return String.format("%s.%s(L:%d)",
        fullClsName.substring(fullClsName.lastIndexOf(".") + 1),
        caller.getMethodName(), caller.getLineNumber());
  }
  
}
