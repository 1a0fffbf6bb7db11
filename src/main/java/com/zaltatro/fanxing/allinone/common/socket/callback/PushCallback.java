/*
 * Callback type whose onMessage receives a server-pushed socket message.
 */
package com.zaltatro.fanxing.allinone.common.socket.callback;

import com.zaltatro.fanxing.allinone.common.socket.entity.SocketMessage;

public interface PushCallback extends BaseCallback {

    void onMessage(SocketMessage msg);
}
