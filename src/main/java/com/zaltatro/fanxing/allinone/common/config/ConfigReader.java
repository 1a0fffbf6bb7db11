package com.zaltatro.fanxing.allinone.common.config;

import com.zaltatro.fanxing.allinone.core.ServiceLocator;
import com.zaltatro.fanxing.allinone.core.config.ConfigStore;

/**
 * Reads values through one level of indirection in ConfigStore.
 */
public class ConfigReader {
    private static ConfigStore configStore;
    static {
        configStore = ServiceLocator.getInstance().getConfigStore();
    }

    public static String getString(String key, String defaultValue) {
        // The stored value under key is used as the real key; the lookup then uses that reference
        // key, so a missing mapping falls back to defaultValue.
        String refKey = configStore.getString(key);
        return configStore.getString(refKey, defaultValue);
    }

    public static int getInt(String key, int defaultValue) {
        String refKey = configStore.getString(key);
        return configStore.getInt(refKey, defaultValue);
    }

    public static long getLong(String key, long defaultValue) {
        String refKey = configStore.getString(key);
        return configStore.getLong(refKey, defaultValue);
    }

    /**
     * Checks the given key itself, not the key it refers to.
     */
    public static boolean hasKey(String key) {
        return configStore.hasKey(key);
    }

    public static int getConfigVersion() {
        return configStore.getVersion();
    }

    public static int getConfigRevision() {
        return configStore.getCount();
    }
}
