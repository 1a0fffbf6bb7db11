/*
 * Lets a listener abort a load after a certificate error.
 */
package com.zaltatro.fanxing.allinone.common.browser.h5.wrapper.callback;

public interface SslCancelCallback {
    void cancel();
}
