/*
 * Answers configuration lookups from two layers: a local setting wins when present, otherwise the
 * loaded online JSON config is asked, and the caller's default is used when the online config is
 * not loaded or lacks the key. Each typed getter follows this same order.
 */
package com.zaltatro.fanxing.allinone.provider.settings;

import com.zaltatro.fanxing.LocalSettings;
import com.zaltatro.fanxing.OnlineSettings;
import com.zaltatro.fanxing.allinone.core.config.ConfigStore;
import com.zaltatro.fanxing.pro.util.JsonHelper;

import org.json.JSONObject;

public class SettingsProvider implements ConfigStore {

    // 本地配置未命中时返回的哨兵值
    private static int defaultInt = -2346183;
    /**
     * A stored value equal to a sentinel cannot be told apart from a miss, so it falls through to
     * the online config.
     */
    private static long defaultLong = -234618398268L;
    private static double defaultDouble = -3324.632;

    @Override
    public String resolveKey(String key) {
        return key;
    }

    @Override
    public String getString(String key, String defValue) {
        // For strings null plays the sentinel's role, so an empty local string still counts as a
        // hit.
        String value = LocalSettings.getString(key, null);
        if (value != null) {
            return value;
        }
        JSONObject dj = OnlineSettings.getConfig();
        if (dj != null) {
            return dj.optString(key, defValue);
        }
        return defValue;
    }


    /**
     * Fixed at -1; nothing is read from either layer.
     */
    @Override
    public int getVersion() {
        return -1;
    }

    @Override
    public int getInt(String key, int defValue) {
        int value = LocalSettings.getInt(key, defaultInt);
        if (value != defaultInt) {
            return value;
        }
        JSONObject dj = OnlineSettings.getConfig();
        if (dj != null) {
            return dj.optInt(key, defValue);
        }
        return defValue;
    }

    /**
     * The number of entries in the online config, 0 before it is loaded.
     */
    @Override
    public int getCount() {
        JSONObject dj = OnlineSettings.getConfig();
        return dj != null ? dj.length() : 0;
    }

    /**
     * Comes from LocalSettings alone; the online config is not consulted.
     */
    @Override
    public String getDefaultString() {
        return LocalSettings.getDefaultValue();
    }


    @Override
    public boolean hasKey(String key) {
        return false;
    }

    @Override
    public double getDouble(String key, double defValue) {
        double value = LocalSettings.getDouble(key, defaultDouble);
        if (value != defaultDouble) {
            return value;
        }
        JSONObject dj = OnlineSettings.getConfig();
        if (dj != null) {
            return dj.optDouble(key, defValue);
        }
        return defValue;
    }

    @Override
    public long getLong(String key, long defValue) {
        long value = LocalSettings.getLong(key, defaultLong);
        if (value != defaultLong) {
            return value;
        }
        JSONObject dj = OnlineSettings.getConfig();
        if (dj != null) {
            // Long lookups use JsonHelper.optLong with the caller's default instead of a
            // JSONObject method.
            return JsonHelper.optLong(dj, key, defValue);
        }
        return defValue;
    }
}
