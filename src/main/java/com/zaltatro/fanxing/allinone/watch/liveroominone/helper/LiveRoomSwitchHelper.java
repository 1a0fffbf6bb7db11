package com.zaltatro.fanxing.allinone.watch.liveroominone.helper;

import com.zaltatro.fanxing.allinone.common.config.FeatureConfig;

/**
 * Whether swiping from room to room is switched on.
 */
public class LiveRoomSwitchHelper {
    public static boolean isSwitchOn() {
        // Read on each call, so a config change takes effect at the next check.
        return FeatureConfig.slideRoomEnabled;
    }
}
