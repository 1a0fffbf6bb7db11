package com.zaltatro.fanxing.allinone.watch.location.gaode;

import android.content.Context;

import com.zaltatro.fanxing.allinone.watch.location.util.LocationUtils;

/**
 * The map SDK's area code of the viewer's last location, from the host's location service.
 */
public class GaodeLocationManager {
    private static final GaodeLocationManager INSTANCE = new GaodeLocationManager();

    /**
     * Every call returns the same instance, whatever context is given.
     */
    public static GaodeLocationManager getInstance(Context context) {
        return INSTANCE;
    }

    public String getGaodeCode() {
        // Asked anew on each call; nothing is cached here.
        return LocationUtils.getProvider().getGaodeCode();
    }
}
