/*
 * Callback contract notified through onNightModeUpdate() when night mode changes.
 */
package com.zaltatro.fanxing.allinone.watch.liveroominone.skin;

public interface NightModeListener {
    void onNightModeUpdate();
}
