/*
 * Keeps one shared SharedPreferences file named "fx_app_config" in private mode and offers typed
 * get and put pairs over it. The handle is created once and then reused. init creates it from a
 * caller's context; otherwise the first accessor call creates it from the application held by
 * AppFacade. Every put saves with apply, so the new value can be read at once while the disk write
 * happens in the background.
 */
package com.zaltatro.fanxing.allinone.common.config2;

import android.content.Context;
import android.content.SharedPreferences;

import com.zaltatro.fanxing.allinone.common.base.AppFacade;

public class ConfigPrefs {

    public static String forceShowPrivacyKey = "is_force_show_privacy";

    /**
     * Null until init or the first accessor call; after that it is never replaced.
     */
    private static SharedPreferences prefs;

    /**
     * Has an effect only while prefs is still null, so a later call with another context is
     * ignored.
     */
    public static void init(Context context) {
        if (prefs == null) {
            prefs = context.getSharedPreferences("fx_app_config", Context.MODE_PRIVATE);
        }
    }
    public static SharedPreferences getPrefs() {
        return getOrCreatePrefs();
    }

    /**
     * Fallback for callers that skip init; it needs AppFacade to already hold the application.
     */
    private static SharedPreferences getOrCreatePrefs() {
        if (prefs == null) {
            prefs = AppFacade.getApplication().getSharedPreferences("fx_app_config", Context.MODE_PRIVATE);
        }
        return prefs;
    }

    public static boolean getBoolean2(String key, boolean def) {
        SharedPreferences prefs = getOrCreatePrefs();
        return prefs.getBoolean(key, def);
    }

    public static void putBoolean2(String key, boolean val) {
        SharedPreferences prefs = getOrCreatePrefs();
        prefs.edit().putBoolean(key, val).apply();
    }

    public static int getInt2(String key, int def) {
        SharedPreferences prefs = getOrCreatePrefs();
        return prefs.getInt(key, def);
    }

    public static void putInt2(String key, int val) {
        SharedPreferences prefs = getOrCreatePrefs();
        prefs.edit().putInt(key, val).apply();
    }

    public static long getLong2(String key, long def) {
        SharedPreferences prefs = getOrCreatePrefs();
        return prefs.getLong(key, def);
    }

    public static void putLong2(String key, long val) {
        SharedPreferences prefs = getOrCreatePrefs();
        prefs.edit().putLong(key, val).apply();
    }

    public static String getString2(String key, String def) {
        SharedPreferences prefs = getOrCreatePrefs();
        return prefs.getString(key, def);
    }

    public static void putString2(String key, String val) {
        SharedPreferences prefs = getOrCreatePrefs();
        prefs.edit().putString(key, val).apply();
    }
}
