/*
 * Stand-in for the maker's socket SDK: one message received on a chat-socket connection, with
 * the time it arrived.
 */
package com.zaltatro.fanxing.allinone.base.net.socket.message;

public class SocketMessage {
    private final Object body;
    private final long time;

    public SocketMessage(Object body, long time) {
        this.body = body;
        this.time = time;
    }

    public Object getBody() {
        return body;
    }

    public long getTime() {
        return time;
    }
}
