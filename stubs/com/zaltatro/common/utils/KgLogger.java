/*
 * Stand-in for the host app's KgLogger: one of the names of the host's logger (see LogUtil).
 */
package com.zaltatro.common.utils;

public class KgLogger extends LogUtil {
    public static boolean enabled = isDebug;
}
