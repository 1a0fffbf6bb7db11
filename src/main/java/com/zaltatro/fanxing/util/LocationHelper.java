/*
 * Keeps the last reported location in a static field, which the static getters read, and a list of
 * listeners on one process-wide instance. onLocation stores each report and then calls every
 * listener; requestLocation registers its callback and answers at once from the stored location.
 * The getters give 0 or "" until a location has been stored.
 */
package com.zaltatro.fanxing.util;

import android.content.Context;

import com.zaltatro.common.lbs.LocationSource;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Keeps the last location the host's location service reported and hands it to listeners.
 */
public class LocationHelper {
    private static volatile LocationHelper instance;
    private static volatile LocationDispatcher.LocationData last;
    private final CopyOnWriteArrayList<LocationDispatcher.Callback> listeners = new CopyOnWriteArrayList<>();

    public static LocationHelper getInstance(Context context) {
        if (instance == null) {
            synchronized (LocationHelper.class) {
                if (instance == null) {
                    instance = new LocationHelper();
                }
            }
        }
        return instance;
    }

    /** The last location is answered at once; without one the request reports failure. */
    public void requestLocation(LocationDispatcher.Callback callback, LocationSource source) {
        // The callback stays registered after this answer, so it also gets each later report until
        // removeListener. Adding the same callback twice makes it called twice per report.
        listeners.add(callback);
        LocationDispatcher.LocationData data = last;
        if (data != null) {
            callback.onLocationResult(data, 0);
        } else {
            callback.onResult(false);
        }
    }

    public void removeListener(LocationDispatcher.Callback callback) {
        listeners.remove(callback);
    }

    /** Called with each location the host's location service reports. */
    public void onLocation(LocationDispatcher.LocationData data) {
        // Stored before the loop, so a listener that calls the static getters already sees the new
        // location. The list iterates over a snapshot, so a listener may remove itself during the
        // call.
        last = data;
        for (LocationDispatcher.Callback callback : listeners) {
            callback.onLocationResult(data, 0);
        }
    }

    public static boolean hasLocation() {
        return last != null;
    }

    public static float getLatitude() {
        return last != null ? last.latitude : 0;
    }

    public static float getLongitude() {
        return last != null ? last.longitude : 0;
    }

    public static float correctLatitude(float lat) {
        // The argument comes back only when no location is stored: correctLatitude(31.2f) gives
        // 31.2f then, and the stored latitude otherwise.
        return last != null ? last.latitude : lat;
    }

    public static float correctLongitude(float lng) {
        return last != null ? last.longitude : lng;
    }

    public static String getAddress() {
        return last != null ? last.address : "";
    }

    public static String getCity() {
        return last != null ? last.city : "";
    }

    public static String getCityCode() {
        return last != null ? last.cityCode : "";
    }

    public static String getDistrict() {
        return last != null ? last.district : "";
    }

    public static int getLocationType() {
        return last != null ? last.type : 0;
    }
}
