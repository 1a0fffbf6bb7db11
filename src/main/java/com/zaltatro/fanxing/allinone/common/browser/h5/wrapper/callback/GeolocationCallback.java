package com.zaltatro.fanxing.allinone.common.browser.h5.wrapper.callback;

/**
 * Handed to the wrapped client in place of the engine's geolocation permission callback.
 */
public interface GeolocationCallback {
    void update(String origin, boolean allow, boolean retain);
}
