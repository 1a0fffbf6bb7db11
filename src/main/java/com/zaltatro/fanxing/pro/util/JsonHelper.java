package com.zaltatro.fanxing.pro.util;

import org.json.JSONObject;

/**
 * Reads values out of JSON objects.
 */
public class JsonHelper {
    /** A missing key, or a value that is not a number, gives the default. */
    public static long optLong(JSONObject json, String key, long defaultValue) {
        if (json == null || !json.has(key)) {
            return defaultValue;
        }
        Object value = json.opt(key);
        if (value instanceof Number) {
            return ((Number) value).longValue();
        }
        try {
            return Long.parseLong(String.valueOf(value).trim());
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }
}
