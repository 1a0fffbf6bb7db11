/*
 * Decides whether live playback may continue in the background: outside normal mode it is always
 * allowed, in normal mode it follows a stored switch that defaults to true.
 */
package com.zaltatro.fanxing.allinone.common.helper;

import com.zaltatro.fanxing.allinone.common.base.AppFacade;
import com.zaltatro.fanxing.modul.absdressup.storage.SpUtils;
import com.zaltatro.fanxing.allinone.core.ModuleHolder;

public class BackgroundLiveSwitch {
    private static volatile boolean switchLoaded;
    private static boolean cachedSwitch = true;

    public static boolean isBackgroundLiveOn() {
        // The stored value is read once and cached; later changes to it are not seen here.
        if (!switchLoaded) {
            cachedSwitch = readBackgroundSwitch();
            switchLoaded = true;
        }
        return cachedSwitch;
    }

    private static boolean readBackgroundSwitch() {
        return (Boolean) SpUtils.getValue(AppFacade.getApplication(), "key_background_live_switch", true);
    }

    public static boolean isBackgroundLiveAllowed() {
        boolean isNormalMode = ModuleHolder.isNormalMode();
        if (isNormalMode) {
            return isBackgroundLiveOn();
        }
        return true;
    }

}
