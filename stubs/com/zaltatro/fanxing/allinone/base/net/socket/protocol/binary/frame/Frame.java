/*
 * Stand-in for the maker's socket SDK: a binary frame (command number, body format, body bytes)
 * written by a frame codec. Frame.decode reads back a frame written by either codec.
 */
package com.zaltatro.fanxing.allinone.base.net.socket.protocol.binary.frame;

import com.zaltatro.fanxing.allinone.base.net.socket.protocol.binary.codec.ExtendedFrameCodec;
import com.zaltatro.fanxing.allinone.base.net.socket.protocol.binary.codec.StandardFrameCodec;

import java.nio.ByteBuffer;

public class Frame {
    private final int cmd;
    private final byte[] body;
    private int format;
    private StandardFrameCodec codec = new StandardFrameCodec();

    public Frame(int cmd, byte[] body) {
        this.cmd = cmd;
        this.body = body;
    }

    public int getCmd() {
        return cmd;
    }

    public byte[] getBody() {
        return body;
    }

    public int getFormat() {
        return format;
    }

    public void setFormat(int format) {
        this.format = format;
    }

    public void setCodec(StandardFrameCodec codec) {
        this.codec = codec;
    }

    public ByteBuffer encode() {
        return codec.encode(this);
    }

    /** Null when the bytes start with neither codec's mark (e.g. a JSON text body). */
    public static Frame decode(ByteBuffer buffer) {
        if (!buffer.hasRemaining()) {
            return null;
        }
        byte mark = buffer.get(buffer.position());
        if (mark == StandardFrameCodec.MARK) {
            return new StandardFrameCodec().decode(buffer);
        }
        if (mark == ExtendedFrameCodec.MARK_EXTENDED) {
            return new ExtendedFrameCodec().decode(buffer);
        }
        return null;
    }
}
