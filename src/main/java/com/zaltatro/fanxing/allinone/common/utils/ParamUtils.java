package com.zaltatro.fanxing.allinone.common.utils;

/**
 * Event parameter values: null is sent as an empty string.
 */
public class ParamUtils {

    public static String toParamValue(String value) {
        // Non-null values pass through unchanged, empty ones included.
        return value == null ? "" : value;
    }
}
