package com.zaltatro.fanxing.allinone.common.browser.h5.wrapper.callback;

/**
 * Handed to the wrapped client for alert, confirm and beforeunload dialogs; the client answers
 * the page through it.
 */
public interface DialogCallback {
    void confirm();

    void cancel();
}
