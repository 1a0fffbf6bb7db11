/*
 * Exposes the location provider from the module service through a lazily initialised holder. It
 * also shortens region names by cutting off administrative suffixes.
 */
package com.zaltatro.fanxing.allinone.watch.location.util;

import android.text.TextUtils;

import com.zaltatro.fanxing.allinone.adapter.location.LocationProvider;
import com.zaltatro.fanxing.allinone.core.ModuleHolder;

public class LocationUtils {
    /**
     * The nested class initialises only on first access to getProvider, so the service lookup is
     * deferred and runs once under the JVM's class-init locking.
     */
    private static final class LocationHolder {
        static final LocationProvider provider = ModuleHolder.getService().getLocationProvider();
    }

    public static LocationProvider getProvider() {
        return LocationHolder.provider;
    }

    /** Strips the province or region suffix from a region name. */
    public static String trimRegionName(String compatibleRegion) {
        if (TextUtils.isEmpty(compatibleRegion)) {
            return "";
        }
        int index = compatibleRegion.indexOf("省");
        if (index != -1) {
            return compatibleRegion.substring(0, index);
        }
        int index2 = compatibleRegion.indexOf("特别行政区");
        if (index2 != -1) {
            return compatibleRegion.substring(0, index2);
        }
        // These three suffixes are checked before the generic one and map to fixed short names.
        // Example: cutting "广西壮族自治区" at "自治区" would give "广西壮族", but this check returns "广西".
        if (compatibleRegion.indexOf("维吾尔自治区") != -1) {
            return "新疆";
        }
        if (compatibleRegion.indexOf("壮族自治区") != -1) {
            return "广西";
        }
        if (compatibleRegion.indexOf("回族自治区") != -1) {
            return "宁夏";
        }
        int index3 = compatibleRegion.indexOf("自治区");
        return index3 != -1 ? compatibleRegion.substring(0, index3) : compatibleRegion;
    }
}
