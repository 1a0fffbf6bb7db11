package com.zaltatro.fanxing.allinone.core.config;

/**
 * The host's config values (local settings first, then the online config) as the module reads
 * them.
 */
public interface ConfigStore {
    String resolveKey(String key);

    /**
     * The typed getters take their default per call, so two callers may read one key with
     * different defaults.
     */
    String getString(String key, String defaultValue);

    int getInt(String key, int defaultValue);

    long getLong(String key, long defaultValue);

    double getDouble(String key, double defaultValue);

    boolean hasKey(String key);

    int getVersion();

    String getDefaultString();

    int getCount();
}
