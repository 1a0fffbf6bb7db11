/*
 * Adapts LocationHelper to the LocationProvider interface. requestLocation starts a lookup and
 * registers a listener that unregisters itself on its first result, copies the result into a
 * LocationInfo and forwards it to the caller's callback. The getters read LocationHelper's static
 * values directly.
 */
package com.zaltatro.fanxing.allinone.provider.location;

import android.text.TextUtils;

import com.zaltatro.fanxing.allinone.adapter.location.LocationProvider;
import com.zaltatro.fanxing.allinone.base.app.context.AppContextHolder;
import com.zaltatro.fanxing.util.LocationDispatcher;
import com.zaltatro.fanxing.util.LocationHelper;

/**
 * 定位服务实现
 */
public class LocationProviderImpl implements LocationProvider {

    /**
     * 获取定位信息
     */
    @Override
    public void requestLocation(final LocationCallback callback, String locationTag) {
        // Registers the inner callback with LocationHelper; a null or empty tag falls back to
        // "FALBSLocationProvider" as the location source.
        LocationHelper.getInstance(AppContextHolder.getContext()).requestLocation(new LocationDispatcher.Callback() {

            @Override
            public void onLocationResult(LocationDispatcher.LocationData location, int errCode) {
                // Removes this listener before forwarding, so the helper no longer holds it once a
                // result arrives; the caller's callback may be null.
                LocationHelper.getInstance(AppContextHolder.getContext()).removeListener(this);
                if (callback != null) {
                    LocationInfo info = toLocationInfo(location);
                    callback.onLocationResult(info, errCode);
                }
            }

            @Override
            public void onResult(boolean isSuc) {
                // The boolean result path removes the listener in the same way, so either result
                // method unregisters it.
                LocationHelper.getInstance(AppContextHolder.getContext()).removeListener(this);
                if (callback != null) {
                    callback.onResult(isSuc);
                }
            }

        }, com.zaltatro.common.lbs.LocationSource.create(TextUtils.isEmpty(locationTag) ? "FALBSLocationProvider" : locationTag));
    }

    @Override
    public float getLatitude() {
        return LocationHelper.getLatitude();
    }

    @Override
    public float getLatitudeOr(float lat) {
        // Passes the given value to LocationHelper.correctLatitude; getLongitudeOr does the same
        // for longitude.
        return LocationHelper.correctLatitude(lat);
    }

    @Override
    public float getLongitude() {
        return LocationHelper.getLongitude();
    }

    @Override
    public float getLongitudeOr(float lng) {
        return LocationHelper.correctLongitude(lng);
    }

    @Override
    public String getRegionName() {
        return LocationHelper.getAddress();
    }

    @Override
    public String getCity() {
        return LocationHelper.getCity();
    }

    @Override
    public String getCityId() {
        return LocationHelper.getCityCode();
    }

    @Override
    public String getGaodeCode() {
        // Returns the district value from LocationHelper, not a separate code.
        return LocationHelper.getDistrict();
    }

    public int getLocationType() {
        return LocationHelper.getLocationType();
    }

    public boolean hasLocation() {
        return LocationHelper.hasLocation();
    }

    /**
     * Copies six fields of the dispatcher's location into a new LocationInfo; any other
     * LocationInfo fields keep their defaults.
     */
    private LocationInfo toLocationInfo(LocationDispatcher.LocationData loc) {
        LocationInfo linfo = new LocationInfo();
        linfo.address = loc.address;
        linfo.city = loc.city;
        linfo.province = loc.province;
        linfo.longitude = loc.longitude;
        linfo.latitude = loc.latitude;
        linfo.district = loc.district;

        return linfo;
    }

}
