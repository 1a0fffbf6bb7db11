package com.zaltatro.fanxing.util;

import com.zaltatro.fanxing.allinone.common.config.ConfigReader;

/**
 * Subscribe mode: a follow is shown to the viewer as a subscription to the star's shows.
 */
public class SubscribeModeUtil {
    public static boolean isSubscribeMode() {
        // Only the value 1 turns it on. A missing or any other value means off.
        return ConfigReader.getInt("fx_follow_subscribe_mode", 0) == 1;
    }
}
