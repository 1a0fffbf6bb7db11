/*
 * Stand-in for the maker's socket SDK: extended frame layout, mark byte 2, int32 command, one
 * format byte, int32 body length, then the body.
 */
package com.zaltatro.fanxing.allinone.base.net.socket.protocol.binary.codec;

import com.zaltatro.fanxing.allinone.base.net.socket.protocol.binary.frame.Frame;

import java.nio.ByteBuffer;

public class ExtendedFrameCodec extends StandardFrameCodec {
    public static final byte MARK_EXTENDED = 2;

    @Override
    public ByteBuffer encode(Frame frame) {
        byte[] body = frame.getBody();
        ByteBuffer buffer = ByteBuffer.allocate(10 + body.length);
        buffer.put(MARK_EXTENDED).putInt(frame.getCmd()).put((byte) frame.getFormat()).putInt(body.length).put(body);
        buffer.flip();
        return buffer;
    }

    @Override
    public Frame decode(ByteBuffer buffer) {
        buffer.get();
        int cmd = buffer.getInt();
        int format = buffer.get();
        byte[] body = new byte[buffer.getInt()];
        buffer.get(body);
        Frame frame = new Frame(cmd, body);
        frame.setFormat(format);
        return frame;
    }
}
