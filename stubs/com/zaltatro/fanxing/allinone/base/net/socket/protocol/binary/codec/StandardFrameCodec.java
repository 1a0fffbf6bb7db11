/*
 * Stand-in for the maker's socket SDK: standard frame layout, mark byte 1, int32 command, one
 * format byte, then the body to the end of the block.
 */
package com.zaltatro.fanxing.allinone.base.net.socket.protocol.binary.codec;

import com.zaltatro.fanxing.allinone.base.net.socket.protocol.binary.frame.Frame;

import java.nio.ByteBuffer;

public class StandardFrameCodec {
    public static final byte MARK = 1;

    public ByteBuffer encode(Frame frame) {
        byte[] body = frame.getBody();
        ByteBuffer buffer = ByteBuffer.allocate(6 + body.length);
        buffer.put(MARK).putInt(frame.getCmd()).put((byte) frame.getFormat()).put(body);
        buffer.flip();
        return buffer;
    }

    public Frame decode(ByteBuffer buffer) {
        buffer.get();
        int cmd = buffer.getInt();
        int format = buffer.get();
        byte[] body = new byte[buffer.remaining()];
        buffer.get(body);
        Frame frame = new Frame(cmd, body);
        frame.setFormat(format);
        return frame;
    }
}
