/*
 * Stand-in for the host app's ParseUtils (also reached as ParseUtil and NumberUtil): number
 * parsing that answers 0 for a missing or malformed value.
 */
package com.zaltatro.common.utils;

public class ParseUtils {
    public static int parseInt(String s) {
        try {
            return Integer.parseInt(s.trim());
        } catch (RuntimeException e) {
            return 0;
        }
    }

    public static long parseLong(String s) {
        try {
            return Long.parseLong(s.trim());
        } catch (RuntimeException e) {
            return 0L;
        }
    }
}
