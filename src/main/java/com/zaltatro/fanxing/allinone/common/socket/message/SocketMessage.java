/*
 * Contract for an outgoing socket message: when it expires, the packet it sends, and how it
 * recognises its reply.
 */
package com.zaltatro.fanxing.allinone.common.socket.message;

import com.zaltatro.fanxing.allinone.common.socket.core.packet.Packet;
import com.zaltatro.fanxing.allinone.common.socket.core.response.Response;

public interface SocketMessage {

    long getExpireTime();

    boolean matches(Response response);

    Packet toPacket();

}
