/*
 * A callback that receives a SocketMessage through handleCommand; as a BaseHandler it is also a
 * SocketCallback.
 */
package com.zaltatro.fanxing.allinone.common.socket.callback;

import com.zaltatro.fanxing.allinone.common.socket.entity.SocketMessage;

public interface CommandHandler extends BaseHandler {

	void handleCommand(SocketMessage message);

}
