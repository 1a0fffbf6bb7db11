/*
 * Contract the host implements for the live module. requestLocation answers through
 * LocationCallback with a LocationInfo and an error code, while the getters read position and
 * region values directly.
 */
package com.zaltatro.fanxing.allinone.adapter.location;

/**
 * The host's location service as the live module sees it.
 */
public interface LocationProvider {
    void requestLocation(LocationCallback callback, String locationTag);

    float getLatitude();

    /**
     * The "Or" variants take the value to return as the caller's own fallback, which the plain
     * getters do not take.
     */
    float getLatitudeOr(float defaultValue);

    float getLongitude();

    float getLongitudeOr(float defaultValue);

    String getRegionName();

    String getCity();

    String getCityId();

    String getGaodeCode();

    interface LocationCallback {
        void onLocationResult(LocationInfo info, int errCode);

        void onResult(boolean success);
    }

    /**
     * Plain mutable data holder filled by the provider. Coordinates are floats, matching the
     * getters.
     */
    class LocationInfo {
        public String address;
        public String city;
        public String province;
        public String district;
        public float longitude;
        public float latitude;
    }
}
