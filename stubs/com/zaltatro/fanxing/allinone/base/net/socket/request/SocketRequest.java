/*
 * Stand-in for the maker's socket SDK: a request to write on a chat-socket connection. The
 * bytes written are toByteBuffer(); by default the data's text in UTF-8.
 */
package com.zaltatro.fanxing.allinone.base.net.socket.request;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;

public class SocketRequest<T> {
    private T data;
    private int priority;
    private int mode;

    public SocketRequest() {
    }

    public SocketRequest(T data) {
        this.data = data;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    public int getPriority() {
        return priority;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public ByteBuffer toByteBuffer() {
        Object body = getData();
        return body == null ? null : ByteBuffer.wrap(body.toString().getBytes(StandardCharsets.UTF_8));
    }
}
