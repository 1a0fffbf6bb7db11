/*
 * Stand-in for the host app's ConfigManager: the host's config store, kept in SharedPreferences.
 * A key the store does not hold answers its default; the device and user values come from the
 * stand-in host's environment.
 */
package com.zaltatro.common.config;

import android.content.Context;
import android.content.SharedPreferences;

import com.zaltatro.common.app.KGCommonApplication;
import com.zaltatro.common.environment.EnvironmentConfig;
import com.zaltatro.common.utils.SystemUtils;

public class ConfigManager {
    private static final ConfigManager INSTANCE = new ConfigManager();

    public static ConfigManager getInstance() {
        return INSTANCE;
    }

    private SharedPreferences prefs() {
        return KGCommonApplication.getContext().getSharedPreferences("host_config", Context.MODE_PRIVATE);
    }

    /** Sets a value in the store (what the host's remote config did). */
    public void setConfig(ConfigKey key, String value) {
        prefs().edit().putString(key.key, value).apply();
    }

    public String getConfig(ConfigKey key) {
        if (key == null) {
            return "";
        }
        String value = prefs().getString(key.key, null);
        if (value != null) {
            return value;
        }
        if (key == ConfigKeys.DEVICE_ID) {
            return SystemUtils.getDeviceId(KGCommonApplication.getContext());
        }
        if (key == ConfigKeys.USER_ID) {
            return String.valueOf(EnvironmentConfig.getUserId());
        }
        return key.defaultValue;
    }

    public String getString(ConfigKey key) {
        return getConfig(key);
    }

    public int getInt(ConfigKey key) {
        try {
            return Integer.parseInt(getConfig(key).trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
