/*
 * Stand-in for the maker's socket SDK: one link of a connection's protocol chain. Each callback
 * hands on to the next link through the Chain; after the last link the connection writes the
 * request, or hands the message to the connection's listener.
 */
package com.zaltatro.fanxing.allinone.base.net.socket.protocol.strategy;

import com.zaltatro.fanxing.allinone.base.net.socket.connection.SocketConnection;
import com.zaltatro.fanxing.allinone.base.net.socket.message.SocketMessage;
import com.zaltatro.fanxing.allinone.base.net.socket.request.SocketRequest;

public interface ProtocolStrategy {
    void onSendRequest(Chain chain, SocketConnection connection, SocketRequest request);

    void onRequestSent(Chain chain, SocketConnection connection, SocketRequest request);

    void onResponse(Chain chain, SocketConnection connection, SocketMessage message);

    void onError(Chain chain, SocketConnection connection, Exception e);

    void onDisconnect(Chain chain, SocketConnection connection, int reason);

    interface Chain {
        void proceedSendRequest(SocketConnection connection, SocketRequest request);

        void proceedRequestSent(SocketConnection connection, SocketRequest request);

        void proceedResponse(SocketConnection connection, SocketMessage message);

        void proceedError(SocketConnection connection, Exception e);

        void proceedDisconnect(SocketConnection connection, int reason);
    }
}
