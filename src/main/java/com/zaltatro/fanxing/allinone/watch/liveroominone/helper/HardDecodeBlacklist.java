package com.zaltatro.fanxing.allinone.watch.liveroominone.helper;

/**
 * Devices whose hardware decoder must not be used for live streams. No device is listed for this
 * build, so hardware decoding is left to the player's own support check.
 */
public class HardDecodeBlacklist {
    /**
     * Always true. No device is blocked, so the player's own check decides.
     */
    public static boolean canUseHardDecode() {
        return true;
    }
}
