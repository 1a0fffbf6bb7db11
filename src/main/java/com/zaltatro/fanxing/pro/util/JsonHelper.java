package com.zaltatro.fanxing.pro.util;

import com.google.gson.Gson;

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
            // A fractional number is truncated: 4.9 gives 4.
            return ((Number) value).longValue();
        }
        try {
            // A numeric string such as " 42 " is trimmed and gives 42. "4.2", true or JSON null
            // give the default.
            return Long.parseLong(String.valueOf(value).trim());
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    /** Malformed JSON gives null. */
    public static <T> T fromJson(String json, Class<T> type) {
        try {
            return new Gson().fromJson(json, type);
        } catch (RuntimeException e) {
            return null;
        }
    }
}
