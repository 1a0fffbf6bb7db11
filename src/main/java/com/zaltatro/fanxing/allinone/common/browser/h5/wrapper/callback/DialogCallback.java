package com.zaltatro.fanxing.allinone.common.browser.h5.wrapper.callback;

/**
 * Marker type handed to the wrapped client for alert, confirm and beforeunload dialogs; it
 * declares no methods.
 */
public interface DialogCallback {
}
