/*
 * Adds no methods to SocketCallback; serves as a common handler supertype.
 */
package com.zaltatro.fanxing.allinone.common.socket.callback;

public interface BaseHandler extends SocketCallback {

}
