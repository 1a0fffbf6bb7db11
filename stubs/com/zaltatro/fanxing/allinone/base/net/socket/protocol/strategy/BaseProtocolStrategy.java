/*
 * Stand-in for the maker's socket SDK: a protocol link that hands every callback on unchanged.
 */
package com.zaltatro.fanxing.allinone.base.net.socket.protocol.strategy;

import com.zaltatro.fanxing.allinone.base.net.socket.connection.SocketConnection;
import com.zaltatro.fanxing.allinone.base.net.socket.message.SocketMessage;
import com.zaltatro.fanxing.allinone.base.net.socket.request.SocketRequest;

public class BaseProtocolStrategy implements ProtocolStrategy {
    @Override
    public void onSendRequest(Chain chain, SocketConnection connection, SocketRequest request) {
        chain.proceedSendRequest(connection, request);
    }

    @Override
    public void onRequestSent(Chain chain, SocketConnection connection, SocketRequest request) {
        chain.proceedRequestSent(connection, request);
    }

    @Override
    public void onResponse(Chain chain, SocketConnection connection, SocketMessage message) {
        chain.proceedResponse(connection, message);
    }

    @Override
    public void onError(Chain chain, SocketConnection connection, Exception e) {
        chain.proceedError(connection, e);
    }

    @Override
    public void onDisconnect(Chain chain, SocketConnection connection, int reason) {
        chain.proceedDisconnect(connection, reason);
    }
}
