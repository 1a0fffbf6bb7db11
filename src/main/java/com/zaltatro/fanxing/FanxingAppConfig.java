package com.zaltatro.fanxing;

import com.zaltatro.fanxing.allinone.common.config.ConfigReader;

/**
 * Promotion banners of the live app, as the remote config gives them; null when it gives none,
 * so the caller falls back to its default image.
 */
public class FanxingAppConfig {
    public static final String KEY_BANNER_URL = "fx_mobile_banner_url";
    public static final String KEY_FALLBACK_BANNER_URL = "fx_mobile_banner_fallback_url";

    public static String getBannerUrl() {
        // The null default lets a missing key reach the caller as null, so it can show its default
        // image.
        return ConfigReader.getString(KEY_BANNER_URL, null);
    }

    public static String getFallbackBannerUrl() {
        return ConfigReader.getString(KEY_FALLBACK_BANNER_URL, null);
    }
}
