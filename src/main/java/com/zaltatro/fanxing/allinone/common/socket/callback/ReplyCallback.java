/*
 * Callback type whose onReply receives a reply socket message.
 */
package com.zaltatro.fanxing.allinone.common.socket.callback;

import com.zaltatro.fanxing.allinone.common.socket.entity.SocketMessage;

public interface ReplyCallback extends BaseCallback {

    void onReply(SocketMessage msg);
}
