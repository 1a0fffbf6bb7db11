/*
 * Stand-in for the host app's ConfigKey: the name of a value in the host's config store, with
 * the value to use when the store has none.
 */
package com.zaltatro.common.config;

public class ConfigKey {
    public final String key;
    public final String defaultValue;

    public ConfigKey(String key) {
        this(key, "");
    }

    public ConfigKey(String key, String defaultValue) {
        this.key = key;
        this.defaultValue = defaultValue;
    }

    @Override
    public String toString() {
        return key;
    }
}
