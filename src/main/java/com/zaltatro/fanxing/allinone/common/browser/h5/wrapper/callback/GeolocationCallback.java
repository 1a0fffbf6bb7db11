package com.zaltatro.fanxing.allinone.common.browser.h5.wrapper.callback;

/**
 * Marker type handed to the wrapped client in place of the engine's geolocation permission
 * callback; it declares no methods.
 */
public interface GeolocationCallback {
}
