/*
 * Static read-only access to the module ConfigStore, which is obtained from ServiceLocator when
 * the class loads, so ServiceLocator must be ready first. Each typed getter follows one pattern:
 * translate the caller's key, then read the translated key with the caller's default. hasKey and
 * the two counters go to the store directly.
 */
package com.zaltatro.fanxing.allinone.common.config;

import com.zaltatro.fanxing.allinone.core.ServiceLocator;
import com.zaltatro.fanxing.allinone.core.config.ConfigStore;

/**
 * Reads values from the module's ConfigStore, after mapping the key with resolveKey.
 */
public class ConfigReader {
    private static ConfigStore configStore;
    static {
        configStore = ServiceLocator.getInstance().getConfigStore();
    }

    public static String getString(String key, String defaultValue) {
        // The store maps the key first; the lookup then uses the mapped key.
        String refKey = configStore.resolveKey(key);
        return configStore.getString(refKey, defaultValue);
    }

    public static int getInt(String key, int defaultValue) {
        String refKey = configStore.resolveKey(key);
        return configStore.getInt(refKey, defaultValue);
    }

    public static long getLong(String key, long defaultValue) {
        String refKey = configStore.resolveKey(key);
        return configStore.getLong(refKey, defaultValue);
    }

    public static double getDouble(String key, double defaultValue) {
        String refKey = configStore.resolveKey(key);
        return configStore.getDouble(refKey, defaultValue);
    }

    /**
     * Checks the key exactly as given, without resolveKey, so it can disagree with the getters for
     * any key that the store maps to another name.
     */
    public static boolean hasKey(String key) {
        return configStore.hasKey(key);
    }

    public static int getConfigVersion() {
        return configStore.getVersion();
    }

    /**
     * Returns the store's count value.
     */
    public static int getConfigRevision() {
        return configStore.getCount();
    }
}
