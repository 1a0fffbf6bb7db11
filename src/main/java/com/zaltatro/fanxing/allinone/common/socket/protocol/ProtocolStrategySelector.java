/*
 * Hands out one protocol strategy per socket type, reusing the last created instance while the
 * session's type stays the same.
 */
package com.zaltatro.fanxing.allinone.common.socket.protocol;

import com.zaltatro.fanxing.allinone.base.socket.core.filter.strategy.IProtocolStrategy;
import com.zaltatro.fanxing.allinone.base.socket.core.session.Session;

/**
 * 协议策略选择器
 */
public class ProtocolStrategySelector {
    private int cachedType;
    private IProtocolStrategy cachedStrategy;

    public IProtocolStrategy selectStrategy(Session session) {
        if (session == null || session.getConfig() == null) {
            return null;
        }

        int type = session.getConfig().getSocketType();
        // A change of type builds a fresh strategy, so in-memory ack state such as the dedup set
        // does not carry over; the types 2, 6, 2 in turn create three instances.
        if (type == cachedType) {
            if (cachedStrategy != null) {
                return cachedStrategy;
            }
        }

        cachedStrategy = createStrategy(type);
        cachedType = type;
        return cachedStrategy;
    }

    private IProtocolStrategy createStrategy(int type) {
        // Only types 2 and 6 get acking, and the type is passed on to be used as the request
        // encoding.
        if (type == 2 || type == 6) {
            return new AckProtocolStrategy(type);
        } else {
            return new DefaultProtocolStrategy();
        }
    }

}
