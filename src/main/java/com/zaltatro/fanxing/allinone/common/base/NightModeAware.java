package com.zaltatro.fanxing.allinone.common.base;

/**
 * Told when the room switches between day and night mode.
 */
public interface NightModeAware {

    /**
     * true means night mode is now on.
     */
    void onNightModeChanged(boolean isNight);
}
