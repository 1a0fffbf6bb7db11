/*
 * Stand-in for the host app's settings store (also reached as settings.TrafficSettings,
 * setting.TrafficSettings, setting.CommonSettingPrefs, preferences.CommonSettings,
 * preference(s).UserPreferences): the host's settings kept in SharedPreferences.
 */
package com.zaltatro.common.settings;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

import com.zaltatro.common.app.KGCommonApplication;
import com.zaltatro.common.environment.EnvironmentConfig;

public class CommonSettings {
    private static final CommonSettings INSTANCE = new CommonSettings();

    protected CommonSettings() {
    }

    public static CommonSettings getInstance() {
        return INSTANCE;
    }

    private SharedPreferences prefs() {
        return KGCommonApplication.getContext().getSharedPreferences("host_settings", Context.MODE_PRIVATE);
    }

    public int getInt(String key, int def) {
        return prefs().getInt(key, def);
    }

    public void putInt(String key, int value) {
        prefs().edit().putInt(key, value).apply();
    }

    /** Whether the host asks before using mobile data. */
    public boolean isTrafficProtected() {
        return prefs().getBoolean("traffic_protected", false);
    }

    public void setTrafficProtected(boolean value) {
        prefs().edit().putBoolean("traffic_protected", value).apply();
    }

    public void setLastActivityCreateTime(long time) {
        prefs().edit().putLong("last_activity_create_time", time).apply();
    }

    public boolean isAutoLoginEnabled() {
        return prefs().getBoolean("auto_login", false);
    }

    public String getClientInfo() {
        return Build.MODEL;
    }

    public String getExtraInfo() {
        return prefs().getString("extra_info", "");
    }

    public boolean isLogin() {
        return EnvironmentConfig.isLoggedIn();
    }

    /** The host user's session token; empty while nobody is logged in. */
    public String getToken() {
        return isLogin() ? prefs().getString("token", "") : "";
    }

    /** Kept by the host's sign-in. */
    public void setToken(String token) {
        prefs().edit().putString("token", token).apply();
    }
}
