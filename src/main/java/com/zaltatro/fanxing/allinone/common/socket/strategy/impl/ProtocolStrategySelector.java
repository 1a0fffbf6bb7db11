/*
 * Chooses the protocol strategy for a connection by its configured protocol type, building one
 * lazily and reusing it while the type stays the same.
 */
package com.zaltatro.fanxing.allinone.common.socket.strategy.impl;

import com.zaltatro.fanxing.allinone.base.net.socket.connection.SocketConnection;
import com.zaltatro.fanxing.allinone.base.net.socket.protocol.strategy.BaseProtocolStrategy;
import com.zaltatro.fanxing.allinone.base.net.socket.protocol.strategy.ProtocolStrategy;

/**
 * 通信消息操作策略选择器
 */
public class ProtocolStrategySelector {
    private ProtocolStrategy cachedStrategy;
    private int cachedType;

    public ProtocolStrategy select(SocketConnection connection) {
        if (connection == null || connection.getConfig() == null) return null;
        int type = connection.getConfig().getProtocolType();
        // Caches only one strategy: going from type 2 to another type and back builds a fresh
        // AckProtocolStrategy, dropping the old one's in-memory offset and dedupe records.
        if (type == cachedType && cachedStrategy != null) return cachedStrategy;

        cachedStrategy = createStrategy(type);
        cachedType = type;
        return cachedStrategy;
    }

    private ProtocolStrategy createStrategy(int type) {
        BaseProtocolStrategy strategy;
        switch (type) {
            // Type 2 selects ack handling; every other value falls back to the default JSON
            // strategy.
            case 2://ack
                strategy = new AckProtocolStrategy();
                break;
            default:
                strategy = new DefaultProtocolStrategy();
                break;
        }
        return strategy;
    }
}
