/*
 * The callback interface and the plain record through which a location result reaches whoever
 * asked for it.
 */
package com.zaltatro.fanxing.util;

/**
 * Hands the result of one location request to its listener.
 */
public class LocationDispatcher {
    public interface Callback {
        void onLocationResult(LocationData location, int errCode);

        void onResult(boolean isSuc);
    }

    /**
     * Unset fields keep Java defaults: null for strings and zero for numbers.
     */
    public static class LocationData {
        public String address;
        public String city;
        public String cityCode;
        public String province;
        public String district;
        public float longitude;
        public float latitude;
        public int type;
    }
}
