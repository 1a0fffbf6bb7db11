/*
 * Routes every protocol callback of a connection to the strategy that matches the connection's
 * protocol type. Each of the five overrides asks the shared ProtocolStrategySelector for a
 * strategy and hands over the chain, connection and payload unchanged. The base-class behavior
 * runs only when the selector returns null, which happens when the connection or its config is
 * null. Because the selector caches the last strategy it built, a stateful strategy such as the
 * ack one keeps its state across callbacks only while the protocol type stays the same.
 */
package com.zaltatro.fanxing.allinone.common.socket.strategy;

import com.zaltatro.fanxing.allinone.base.net.socket.connection.SocketConnection;
import com.zaltatro.fanxing.allinone.base.net.socket.message.SocketMessage;
import com.zaltatro.fanxing.allinone.base.net.socket.protocol.strategy.BaseProtocolStrategy;
import com.zaltatro.fanxing.allinone.base.net.socket.protocol.strategy.ProtocolStrategy;
import com.zaltatro.fanxing.allinone.base.net.socket.request.SocketRequest;
import com.zaltatro.fanxing.allinone.common.socket.strategy.impl.ProtocolStrategySelector;

/**
 * 分发业务给各个不同的协议操作
 */
public class DispatchStrategy extends BaseProtocolStrategy {

    /**
     * One selector for the lifetime of this dispatcher, so its cached strategy is shared by send,
     * sent, response, error and disconnect handling.
     */
    private ProtocolStrategySelector selector;

    public DispatchStrategy() {
        selector = new ProtocolStrategySelector();
    }

    @Override
    public void onSendRequest(ProtocolStrategy.Chain chain, SocketConnection connection, SocketRequest request) {
        ProtocolStrategy protocolStrategy = selector.select(connection);
        if (protocolStrategy != null) {
            protocolStrategy.onSendRequest(chain, connection, request);
        } else {
            super.onSendRequest(chain, connection, request);
        }
    }

    @Override
    public void onRequestSent(ProtocolStrategy.Chain chain, SocketConnection connection, SocketRequest request) {
        ProtocolStrategy protocolStrategy = selector.select(connection);
        if (protocolStrategy != null) {
            protocolStrategy.onRequestSent(chain, connection, request);
        } else {
            super.onRequestSent(chain, connection, request);
        }
    }

    @Override
    public void onResponse(ProtocolStrategy.Chain chain, SocketConnection connection, SocketMessage message) {
        ProtocolStrategy protocolStrategy = selector.select(connection);
        if (protocolStrategy != null) {
            protocolStrategy.onResponse(chain, connection, message);
        } else {
            super.onResponse(chain, connection, message);
        }
    }

    @Override
    public void onError(ProtocolStrategy.Chain chain, SocketConnection connection, Exception e) {
        // Uses the same selection as the other callbacks, so errors reach the strategy that saw
        // the connection's traffic.
        ProtocolStrategy protocolStrategy = selector.select(connection);
        if (protocolStrategy != null) {
            protocolStrategy.onError(chain, connection, e);
        } else {
            super.onError(chain, connection, e);
        }
    }

    @Override
    public void onDisconnect(ProtocolStrategy.Chain chain, SocketConnection connection, int reason) {
        ProtocolStrategy protocolStrategy = selector.select(connection);
        if (protocolStrategy != null) {
            protocolStrategy.onDisconnect(chain, connection, reason);
        } else {
            super.onDisconnect(chain, connection, reason);
        }
    }
}
