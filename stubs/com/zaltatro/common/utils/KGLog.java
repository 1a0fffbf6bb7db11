/*
 * Stand-in for the host app's KGLog: one of the names of the host's logger (see LogUtil).
 */
package com.zaltatro.common.utils;

public class KGLog extends LogUtil {
    public static final boolean DEBUG = true;
}
