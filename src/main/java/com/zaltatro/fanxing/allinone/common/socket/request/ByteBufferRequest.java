/*
 * Socket request that wraps an arbitrary transmission object and exposes it as a byte buffer for
 * stream-style sending.
 */
package com.zaltatro.fanxing.allinone.common.socket.request;

import com.zaltatro.fanxing.allinone.base.net.socket.request.SocketRequest;

import java.nio.ByteBuffer;

/**
 * 字节请求，允许以流的形式发送数据
 */
public class ByteBufferRequest extends SocketRequest<Object> {

    public ByteBufferRequest(Object transmission) {
        super(transmission);
    }

    /**
     * 拿到要发送的字节缓冲区
     *
     * @return 字节缓冲区
     */
    public ByteBuffer toByteBuffer() {
        // Returns null here, so any caller must handle a null buffer.
        return null;
    }
}
