/*
 * Builds the wire bytes for an outgoing socket request. The encoding picks the body: protobuf
 * bytes for 5 or 6, JSON otherwise. The bytes then go out either inside a protobuf envelope and
 * binary frame, or as plain charset text. Both the body and the encoded buffer are built once and
 * cached. Set the encoding before getData or toByteBuffer is first called, because later changes
 * are ignored.
 */
package com.zaltatro.fanxing.allinone.common.socket.request;

import com.google.protobuf.ByteString;
import com.zaltatro.fanxing.allinone.base.net.socket.payload.PayloadRequest;
import com.zaltatro.fanxing.allinone.base.net.socket.protocol.binary.codec.ExtendedFrameCodec;
import com.zaltatro.fanxing.allinone.base.net.socket.protocol.binary.codec.StandardFrameCodec;
import com.zaltatro.fanxing.allinone.base.net.socket.protocol.binary.frame.Frame;
import com.zaltatro.fanxing.allinone.common.socket.entity.pb.CodecProto;

import java.nio.ByteBuffer;

import org.json.JSONObject;

public abstract class BaseRequest extends PayloadRequest<Object> {
    private ByteBuffer cachedBuffer;
    /**
     * Default 2 selects a JSON body.
     */
    protected int encoding = 2;

    public void setEncoding(int encoding) {
        this.encoding = encoding;
    }

    public ByteBuffer toByteBuffer() {
        // Returns the cached buffer on every call after the first successful encode.
        if (cachedBuffer != null || getData() == null) {
            return cachedBuffer;
        }
        Object data = getData();
        if (data instanceof byte[]) {
            // Envelope fields are fixed: version and sequence 0, empty trace and session ids,
            // protobuf codec, no compression.
            CodecProto.Envelope envelope = CodecProto.Envelope.newBuilder().setVersion(0).setSequence(0).setTraceId("")
                    .setSessionId("").setCodec(CodecProto.Codec.M_PROTOBUF)
                    .setCompressionType(CodecProto.CompressionType.M_NONE)
                    .setContent(ByteString.copyFrom((byte[]) data)).build();

            Frame msg = new Frame(this.getCommand(), envelope.toByteArray());
            msg.setFormat(this.getFormat());
            // Only encoding 6 uses the extended frame codec; encoding 5 uses the standard one.
            msg.setCodec((this.encoding == 6) ? new ExtendedFrameCodec() : new StandardFrameCodec());
            cachedBuffer = msg.encode();

        } else {
            try {
                // For JSON, the text of the body is encoded in getCharset. Any failure is
                // swallowed and leaves the buffer null, so the next call tries again.
                cachedBuffer = ByteBuffer.wrap(data.toString().getBytes(getCharset()));
            } catch (Throwable e) {
            }
        }
        return cachedBuffer;
    }

    @Override
    public Object getData() {
        if (super.getData() == null) {
            int requestEncoding = this.encoding;
            // encodings 5 and 6 carry a protobuf body, all others JSON
            boolean contentProto = (requestEncoding == 5 || requestEncoding == 6);
            setData(contentProto ? buildProtoBytes() : buildJson());
        }
        return super.getData();
    }

    protected abstract byte[] buildProtoBytes();

    protected abstract JSONObject buildJson();

    protected abstract int getCommand();


    public String getCharset() {
        return "UTF-8";
    }

    protected int getFormat() {
        return 1;
    }

}
