/*
 * Stand-in for the host app's ConfigKeys: the host config values the module reads.
 */
package com.zaltatro.common.config;

public class ConfigKeys {
    public static final ConfigKey CLIENT_OS_ID = new ConfigKey("client_os_id", "1");
    public static final ConfigKey STATISTICS_OS = new ConfigKey("statistics_os", "1");
    public static final ConfigKey PLATFORM_ID = new ConfigKey("platform_id", "1");
    public static final ConfigKey PLATFORM_KEY = new ConfigKey("platform_key", "");
    public static final ConfigKey PLATFORM_NAME = new ConfigKey("platform_name", "android");
    public static final ConfigKey FX_APP_ID = new ConfigKey("fx_app_id", "0");
    public static final ConfigKey DEVICE_ID = new ConfigKey("device_id", "");
    public static final ConfigKey USER_ID = new ConfigKey("user_id", "0");
    public static final ConfigKey SESSION_ID = new ConfigKey("session_id", "");
}
