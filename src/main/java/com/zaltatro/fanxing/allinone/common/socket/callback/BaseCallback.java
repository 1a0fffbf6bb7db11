/*
 * Empty marker supertype that lets push and reply callbacks share one registration type.
 */
package com.zaltatro.fanxing.allinone.common.socket.callback;

public interface BaseCallback {

}
