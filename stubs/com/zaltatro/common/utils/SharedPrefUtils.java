/*
 * Stand-in for the host app's SharedPrefUtils: one of the names of the host's preferences
 * helper (see PrefUtil).
 */
package com.zaltatro.common.utils;

public class SharedPrefUtils extends PrefUtil {
}
