package com.zaltatro.fanxing.allinone.common.config3;

import com.zaltatro.fanxing.allinone.common.config.ConfigReader;

/**
 * The host app's settings the module reads: whether the data-package (free flow) offer is on in
 * this app, and the app's platform type.
 */
public class AppConfig {
    public static boolean isEnabled() {
        // On unless the config holds a value other than 1. A missing key gives 1.
        return ConfigReader.getInt("fx_app_free_flow_enabled", 1) == 1;
    }

    public static int getType() {
        // A missing key gives type 1.
        return ConfigReader.getInt("fx_app_platform_type", 1);
    }
}
