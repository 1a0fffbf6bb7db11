/*
 * Stand-in for the maker's socket SDK entry: opens chat-socket connections, sends requests on
 * them by connection id, closes them. While the system property "fx.chat.socket" holds
 * "host:port" (set by the chat server stand-in), every connection goes there instead of the
 * server the module names, so no run calls a real chat host.
 */
package com.zaltatro.fanxing.allinone.base.net.core;

import com.zaltatro.fanxing.allinone.base.net.socket.connection.SocketConnection;
import com.zaltatro.fanxing.allinone.base.net.socket.core.BaseSocketConfig;
import com.zaltatro.fanxing.allinone.base.net.socket.message.SocketMessage;
import com.zaltatro.fanxing.allinone.base.net.socket.protocol.strategy.ProtocolStrategy;
import com.zaltatro.fanxing.allinone.base.net.socket.request.SocketRequest;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

public class SocketManager {
    public static final String ADDRESS_PROPERTY = "fx.chat.socket";

    private static final SocketManager INSTANCE = new SocketManager();

    private final Map<Integer, SocketConnection> connections = new ConcurrentHashMap<>();
    private final AtomicInteger nextId = new AtomicInteger(1);

    public interface Listener {
        void onMessage(SocketConnection connection, SocketMessage message);

        void onDisconnect(SocketConnection connection, int reason);
    }

    public static SocketManager getInstance() {
        return INSTANCE;
    }

    public SocketConnection connect(String host, int port, BaseSocketConfig config, ProtocolStrategy strategy, Listener listener) throws IOException {
        String redirect = System.getProperty(ADDRESS_PROPERTY);
        if (redirect != null && redirect.lastIndexOf(':') > 0) {
            host = redirect.substring(0, redirect.lastIndexOf(':'));
            port = Integer.parseInt(redirect.substring(redirect.lastIndexOf(':') + 1));
        }
        SocketConnection connection = new SocketConnection(nextId.getAndIncrement(), config, strategy, listener);
        connection.open(host, port, (int) Math.max(1000, config.noNetworkWaitTime));
        connections.put(connection.getId(), connection);
        return connection;
    }

    public void sendRequest(int connectionId, SocketRequest request) {
        SocketConnection connection = connections.get(connectionId);
        if (connection != null) {
            connection.send(request);
        }
    }

    public void disconnect(int connectionId) {
        SocketConnection connection = connections.remove(connectionId);
        if (connection != null) {
            connection.close(SocketConnection.REASON_CLOSED);
        }
    }
}
