/*
 * A callback given a SocketResponse in handleError; it extends SocketCallback directly rather than
 * BaseHandler.
 */
package com.zaltatro.fanxing.allinone.common.socket.callback;

import com.zaltatro.fanxing.allinone.common.socket.entity.SocketResponse;

public interface ErrorHandler extends SocketCallback {

	void handleError(SocketResponse message);

}
