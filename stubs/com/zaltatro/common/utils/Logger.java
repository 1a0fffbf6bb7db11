/*
 * Stand-in for the host app's Logger: one of the names of the host's logger (see LogUtil).
 */
package com.zaltatro.common.utils;

public class Logger extends LogUtil {
}
