/*
 * A callback given a SocketMessage in handlePush; as a BaseHandler it is also a SocketCallback.
 */
package com.zaltatro.fanxing.allinone.common.socket.callback;

import com.zaltatro.fanxing.allinone.common.socket.entity.SocketMessage;

public interface PushHandler extends BaseHandler {

	void handlePush(SocketMessage message);

}
