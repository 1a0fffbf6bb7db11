/*
 * Stand-in for the host app's CheckUtil (also reached as AssertUtil): argument checks.
 */
package com.zaltatro.common.utils;

public class CheckUtil {
    public static <T> T checkNotNull(T value) {
        if (value == null) {
            throw new NullPointerException();
        }
        return value;
    }

    public static void check(boolean condition) {
        if (!condition) {
            throw new IllegalStateException();
        }
    }
}
