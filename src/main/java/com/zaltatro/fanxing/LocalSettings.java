/*
 * Reads typed values from the private "fx_local_settings" preferences of the application context.
 * Each getter returns the caller's default when the key is absent or was stored with another type.
 */
package com.zaltatro.fanxing;

import android.content.Context;
import android.content.SharedPreferences;

import com.zaltatro.common.app.KGCommonApplication;

/**
 * Config values set on this device; they win over the online config.
 */
public class LocalSettings {
    /**
     * Looked up again on every call. KGCommonApplication.getContext() is dereferenced directly, so
     * it must be non-null by the time any getter runs.
     */
    private static SharedPreferences prefs() {
        return KGCommonApplication.getContext().getSharedPreferences("fx_local_settings", Context.MODE_PRIVATE);
    }

    public static String getString(String key, String defValue) {
        return prefs().getString(key, defValue);
    }

    public static int getInt(String key, int defValue) {
        try {
            return prefs().getInt(key, defValue);
        } catch (ClassCastException e) {
            return defValue;
        }
    }

    public static long getLong(String key, long defValue) {
        try {
            return prefs().getLong(key, defValue);
        } catch (ClassCastException e) {
            return defValue;
        }
    }

    public static double getDouble(String key, double defValue) {
        try {
            // The value is stored as a float, so the double default is narrowed and the result
            // widened back. Precision beyond float is lost: 0.1 comes back as about 0.10000000149.
            return prefs().getFloat(key, (float) defValue);
        } catch (ClassCastException e) {
            return defValue;
        }
    }

    public static String getDefaultValue() {
        return "";
    }
}
