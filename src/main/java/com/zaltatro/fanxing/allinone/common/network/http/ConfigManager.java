package com.zaltatro.fanxing.allinone.common.network.http;

import com.zaltatro.common.config.ConfigKey;

/**
 * Reads the URLs and values the remote config holds for the module's config keys, from the host's
 * config store. A key the store does not hold gives "".
 */
public class ConfigManager {
    private static final ConfigManager INSTANCE = new ConfigManager();

    public static ConfigManager getInstance() {
        return INSTANCE;
    }

    public String getString(FxConfigKey key) {
        if (key == null) {
            return "";
        }
        // Named in full because this class has the same simple name as the host's config manager.
        String value = com.zaltatro.common.config.ConfigManager.getInstance().getConfig(new ConfigKey(key.key));
        return value == null ? "" : value;
    }

    public String getUrl(FxConfigKey key) {
        // Same value as getString. The name only marks the key as a URL.
        return getString(key);
    }

    public String getConfig(FxConfigKey key) {
        return getString(key);
    }

    public int getInt(FxConfigKey key) {
        try {
            // Spaces are trimmed, so " 30 " gives 30. A blank value, a non-number or one too large
            // for int gives 0, the same as a missing key.
            return Integer.parseInt(getString(key).trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
