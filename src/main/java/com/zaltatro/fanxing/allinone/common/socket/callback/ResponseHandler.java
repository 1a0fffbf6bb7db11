/*
 * A callback given a SocketResponse in handleResponse; it extends SocketCallback directly rather
 * than BaseHandler.
 */
package com.zaltatro.fanxing.allinone.common.socket.callback;

import com.zaltatro.fanxing.allinone.common.socket.entity.SocketResponse;

public interface ResponseHandler extends SocketCallback {

	void handleResponse(SocketResponse message);

}
