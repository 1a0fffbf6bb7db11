/*
 * Marker type with no members, passed alongside certificate error reports.
 */
package com.zaltatro.fanxing.allinone.common.browser.h5.wrapper.callback;

public interface SslErrorAction {
}
