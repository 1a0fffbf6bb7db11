/*
 * Stand-in for the maker's socket SDK: one TCP chat-socket connection. Every block on the wire
 * is an int32 length and that many bytes (a JSON text or a binary frame). Requests pass the
 * protocol chain before they are written; each received block becomes a StringMessage that
 * passes the chain and then reaches the listener. Reading runs on the connection's own thread.
 */
package com.zaltatro.fanxing.allinone.base.net.socket.connection;

import com.zaltatro.fanxing.allinone.base.net.core.SocketManager;
import com.zaltatro.fanxing.allinone.base.net.socket.core.BaseSocketConfig;
import com.zaltatro.fanxing.allinone.base.net.socket.message.SocketMessage;
import com.zaltatro.fanxing.allinone.base.net.socket.message.StringMessage;
import com.zaltatro.fanxing.allinone.base.net.socket.protocol.strategy.ProtocolStrategy;
import com.zaltatro.fanxing.allinone.base.net.socket.request.SocketRequest;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;

public class SocketConnection {
    /** Disconnect reasons: closed by this side, or the link failed or the server closed it. */
    public static final int REASON_CLOSED = 1;
    public static final int REASON_ERROR = 2;

    private final int id;
    private final BaseSocketConfig config;
    private final ProtocolStrategy strategy;
    private final SocketManager.Listener listener;
    private Socket socket;
    private DataOutputStream output;
    private volatile boolean connected;

    public SocketConnection(int id, BaseSocketConfig config, ProtocolStrategy strategy, SocketManager.Listener listener) {
        this.id = id;
        this.config = config;
        this.strategy = strategy;
        this.listener = listener;
    }

    public int getId() {
        return id;
    }

    public BaseSocketConfig getConfig() {
        return config;
    }

    public boolean isConnected() {
        return connected;
    }

    public void open(String host, int port, int timeoutMs) throws IOException {
        socket = new Socket();
        socket.connect(new InetSocketAddress(host, port), timeoutMs);
        output = new DataOutputStream(new BufferedOutputStream(socket.getOutputStream()));
        final DataInputStream input = new DataInputStream(new BufferedInputStream(socket.getInputStream()));
        connected = true;
        Thread reader = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    while (connected) {
                        byte[] block = new byte[input.readInt()];
                        input.readFully(block);
                        SocketMessage message = new StringMessage(new String(block, StandardCharsets.UTF_8), System.currentTimeMillis());
                        try {
                            new Link(0).proceedResponse(SocketConnection.this, message);
                        } catch (RuntimeException e) {
                            // A message the chain fails on is dropped; the connection reads on.
                            e.printStackTrace();
                        }
                    }
                } catch (IOException e) {
                    if (connected) {
                        new Link(0).proceedError(SocketConnection.this, e);
                        close(REASON_ERROR);
                    }
                }
            }
        }, "chat-socket-" + id);
        reader.setDaemon(true);
        reader.start();
    }

    public void send(SocketRequest request) {
        new Link(0).proceedSendRequest(this, request);
    }

    public void close(int reason) {
        if (!connected) {
            return;
        }
        connected = false;
        try {
            socket.close();
        } catch (IOException ignored) {
        }
        new Link(0).proceedDisconnect(this, reason);
    }

    private void write(SocketRequest request) {
        ByteBuffer buffer = request.toByteBuffer();
        if (buffer == null || !connected) {
            return;
        }
        byte[] bytes = new byte[buffer.remaining()];
        buffer.duplicate().get(bytes);
        try {
            synchronized (this) {
                output.writeInt(bytes.length);
                output.write(bytes);
                output.flush();
            }
        } catch (IOException e) {
            new Link(0).proceedError(this, e);
            close(REASON_ERROR);
            return;
        }
        new Link(0).proceedRequestSent(this, request);
    }

    /** The chain over the single strategy; past it the connection does the work itself. */
    private class Link implements ProtocolStrategy.Chain {
        private final int index;

        Link(int index) {
            this.index = index;
        }

        @Override
        public void proceedSendRequest(SocketConnection connection, SocketRequest request) {
            if (index == 0 && strategy != null) {
                strategy.onSendRequest(new Link(1), connection, request);
            } else {
                write(request);
            }
        }

        @Override
        public void proceedRequestSent(SocketConnection connection, SocketRequest request) {
            if (index == 0 && strategy != null) {
                strategy.onRequestSent(new Link(1), connection, request);
            }
        }

        @Override
        public void proceedResponse(SocketConnection connection, SocketMessage message) {
            if (index == 0 && strategy != null) {
                strategy.onResponse(new Link(1), connection, message);
            } else if (listener != null) {
                listener.onMessage(connection, message);
            }
        }

        @Override
        public void proceedError(SocketConnection connection, Exception e) {
            if (index == 0 && strategy != null) {
                strategy.onError(new Link(1), connection, e);
            }
        }

        @Override
        public void proceedDisconnect(SocketConnection connection, int reason) {
            if (index == 0 && strategy != null) {
                strategy.onDisconnect(new Link(1), connection, reason);
            } else if (listener != null) {
                listener.onDisconnect(connection, reason);
            }
        }
    }
}
