/*
 * Reads typed configuration values by key; the int, long, double and getStringOrDefault lookups
 * take a fallback, while getBoolean and getString take only the key.
 */
package com.zaltatro.fanxing.allinone.module.core;

public interface ConfigReader {
    boolean getBoolean(String key);

    double getDouble(String key, double defaultValue);

    int getInt(String key, int defaultValue);

    long getLong(String key, long defaultValue);

    String getString(String key);

    String getStringOrDefault(String key, String defaultValue);

    int getVersion();

    int getBuildNumber();
}
