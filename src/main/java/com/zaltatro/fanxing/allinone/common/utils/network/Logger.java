/*
 * Static switches gate Android logging: debug needs both verbose and enabled, info and error need
 * only enabled, and error always logs under one fixed tag.
 */
package com.zaltatro.fanxing.allinone.common.utils.network;

import android.util.Log;

public class Logger
{
  private static boolean verbose = true;
  private static boolean enabled = true;
  public static boolean debugMode = verbose;

  public static void debug(String tag, String s)
  {
    if ((verbose) && (enabled))
      Log.d(tag, "" + s);
  }

  public static void error(String s)
  {
    if (enabled)
      Log.e("KGMVLog", s);
  }

  public static void info(String tag, String s)
  {
    if (enabled)
      Log.i(tag, s);
  }
}
