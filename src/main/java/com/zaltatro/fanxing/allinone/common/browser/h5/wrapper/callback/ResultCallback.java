/*
 * Delivers a single result value, such as chosen file URIs, back to the engine.
 */
package com.zaltatro.fanxing.allinone.common.browser.h5.wrapper.callback;

public interface ResultCallback<T> {
    void onReceiveValue(T value);
}
