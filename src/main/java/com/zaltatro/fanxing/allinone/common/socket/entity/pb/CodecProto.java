/*
 * Defines one protobuf message, Envelope, with seven fields numbered 1 to 7, and the Codec and
 * CompressionType enums that fields 5 and 6 store as plain ints. The static block records the root
 * descriptor and builds the field accessor table that Envelope and its Builder share. Bytes become
 * an Envelope through PARSER, whose parsePartialFrom runs the private stream constructor; code
 * builds one through the Builder setters and buildPartial. writeTo and getSerializedSize then
 * cover only fields that differ from their defaults.
 */
package com.zaltatro.fanxing.allinone.common.socket.entity.pb;

import com.google.a.ae;
import com.google.a.ai;
import com.google.a.al;
import com.google.a.am;
import com.google.a.av;

import java.io.IOException;

/**
 * Socket envelope (version, sequence, trace and session ids, codec, compression, content) that
 * wraps a protobuf request body, with its codec and compression enums. Written by hand in the
 * style of the generated socket messages; field numbers follow the builder order.
 */
public final class CodecProto {
    private static com.google.a.j.g descriptor;
    private static final com.google.a.j.a envelopeDescriptor;
    private static final com.google.a.t.f envelopeFieldAccessorTable;

    static {
        // The callback must store the root descriptor before the next statement reads it through
        // getDescriptor(), so the order of this block matters.
        com.google.a.j.g.a(new String[0], new com.google.a.j.g[0], new com.google.a.j.g.a() {
            @Override
            public com.google.a.n assignDescriptors(com.google.a.j.g root) {
                CodecProto.descriptor = root;
                return null;
            }
        });
        envelopeDescriptor = (com.google.a.j.a) getDescriptor().g().get(0);
        // Accessor names are listed in field-number order, Version as field 1 through Content as
        // field 7; Envelope and Builder both bind this table.
        envelopeFieldAccessorTable = new com.google.a.t.f(envelopeDescriptor, new String[]{"Version", "Sequence", "TraceId", "SessionId", "Codec", "CompressionType", "Content"});
    }

    public static com.google.a.j.g getDescriptor() {
        return descriptor;
    }

    /**
     * Enum numbers as carried in field 5; UNRECOGNIZED stands for any number forNumber does not
     * know and has no number of its own.
     */
    public enum Codec implements am {
        M_JSON(0),
        M_PROTOBUF(1),
        UNRECOGNIZED(-1);

        private final int value;

        Codec(int value) {
            this.value = value;
        }

        @Override
        public final int a() {
            // Asking UNRECOGNIZED for its number throws, so it can come out of a parsed message
            // but can never be written back or passed to setCodec.
            if (this == UNRECOGNIZED) {
                throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
            }
            return this.value;
        }

        public static Codec forNumber(int value) {
            switch (value) {
                case 0:
                    return M_JSON;
                case 1:
                    return M_PROTOBUF;
                // Unknown numbers give null, which getCodec turns into UNRECOGNIZED.
                default:
                    return null;
            }
        }
    }

    public enum CompressionType implements am {
        M_NONE(0),
        UNRECOGNIZED(-1);

        private final int value;

        CompressionType(int value) {
            this.value = value;
        }

        @Override
        public final int a() {
            if (this == UNRECOGNIZED) {
                throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
            }
            return this.value;
        }

        public static CompressionType forNumber(int value) {
            // Only 0 is known; any other number gives null, which getCompressionType turns into
            // UNRECOGNIZED.
            return value == 0 ? M_NONE : null;
        }
    }

    public interface EnvelopeOrBuilder extends ai {
    }

    public static final class Envelope extends com.google.a.t implements EnvelopeOrBuilder {
        private static final Envelope DEFAULT_INSTANCE = new Envelope();
        private static final al<Envelope> PARSER = new com.google.a.c<Envelope>() {
            @Override
            public Envelope parsePartialFrom(com.google.a.g input, com.google.a.p extensionRegistry) throws com.google.a.v {
                return new Envelope(input, extensionRegistry);
            }
        };
        private int version_;
        private long sequence_;
        /**
         * The two string fields hold either a String set through a builder or the value read by
         * the parser; the getters turn the latter into a String on every call.
         */
        private volatile Object traceId_;
        private volatile Object sessionId_;
        private int codec_;
        private int compressionType_;
        private com.google.a.f content_;

        private Envelope(com.google.a.t.a<?> builder) {
            super(builder);
        }

        /**
         * Empty strings and the empty content constant keep the default instance free of nulls, so
         * the getters work on any default or parsed envelope.
         */
        private Envelope() {
            this.traceId_ = "";
            this.sessionId_ = "";
            this.content_ = com.google.a.f.a;
        }

        private Envelope(com.google.a.g input, com.google.a.p extensionRegistry) throws com.google.a.v {
            this();
            // Tags are read one after another until tag 0 or until input.b rejects a tag outside
            // the known set.
            boolean done = false;
            try {
                while (!done) {
                    int tag = input.a();
                    // Each tag is (field number << 3) | wire type: 8 is field 1 as a varint, 16 is
                    // field 2, 26 and 34 are fields 3 and 4 length-delimited, 40 and 48 are fields
                    // 5 and 6 as varints, and 58 is field 7 length-delimited.
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        case 8:
                            this.version_ = input.f();
                            break;
                        case 16:
                            this.sequence_ = input.e();
                            break;
                        case 26:
                            this.traceId_ = input.k();
                            break;
                        case 34:
                            this.sessionId_ = input.k();
                            break;
                        case 40:
                            // The raw enum number is kept, so an unknown codec survives parsing
                            // and stays visible through getCodecValue.
                            this.codec_ = input.n();
                            break;
                        case 48:
                            this.compressionType_ = input.n();
                            break;
                        case 58:
                            this.content_ = input.l();
                            break;
                        // Tags this reader does not know go to input.b; a false result ends the
                        // loop.
                        default:
                            if (!input.b(tag)) {
                                done = true;
                            }
                            break;
                    }
                }
            } catch (com.google.a.v e) {
                // IOExceptions are rethrown as com.google.a.v, so callers handle one checked type;
                // the finally step runs on success and failure alike.
                throw e.a(this);
            } catch (IOException e) {
                throw new com.google.a.v(e).a(this);
            } finally {
                makeExtensionsImmutable();
            }
        }

        @Override
        protected com.google.a.t.f internalGetFieldAccessorTable() {
            return CodecProto.envelopeFieldAccessorTable.a(Envelope.class, Builder.class);
        }

        public int getVersion() {
            return this.version_;
        }

        public long getSequence() {
            return this.sequence_;
        }

        public String getTraceId() {
            Object ref = this.traceId_;
            // After setTraceId("t1") the field holds the String and it is returned as is; after
            // parsing it holds the read value, which is converted here on each call.
            return ref instanceof String ? (String) ref : ((com.google.a.f) ref).d();
        }

        public String getSessionId() {
            Object ref = this.sessionId_;
            return ref instanceof String ? (String) ref : ((com.google.a.f) ref).d();
        }

        public int getCodecValue() {
            return this.codec_;
        }

        public Codec getCodec() {
            Codec result = Codec.forNumber(this.codec_);
            // An envelope parsed with codec 7 reports UNRECOGNIZED here but 7 from getCodecValue.
            return result == null ? Codec.UNRECOGNIZED : result;
        }

        public int getCompressionTypeValue() {
            return this.compressionType_;
        }

        public CompressionType getCompressionType() {
            CompressionType result = CompressionType.forNumber(this.compressionType_);
            return result == null ? CompressionType.UNRECOGNIZED : result;
        }

        public com.google.a.f getContent() {
            return this.content_;
        }

        public final boolean isInitialized() {
            return true;
        }

        @Override
        public void writeTo(com.google.a.h output) throws IOException {
            // Fields at their defaults are left out: 0, empty strings, M_JSON, M_NONE and empty
            // content. An envelope with only version 2 and some content writes fields 1 and 7 and
            // nothing else.
            if (this.version_ != 0) {
                output.b(1, this.version_);
            }
            if (this.sequence_ != 0) {
                output.a(2, this.sequence_);
            }
            if (!getTraceId().isEmpty()) {
                com.google.a.t.writeString(output, 3, this.traceId_);
            }
            if (!getSessionId().isEmpty()) {
                com.google.a.t.writeString(output, 4, this.sessionId_);
            }
            if (this.codec_ != Codec.M_JSON.a()) {
                output.d(5, this.codec_);
            }
            if (this.compressionType_ != CompressionType.M_NONE.a()) {
                output.d(6, this.compressionType_);
            }
            if (!this.content_.c()) {
                output.a(7, this.content_);
            }
        }

        @Override
        public int getSerializedSize() {
            // A value other than -1 is the size stored by an earlier call and is returned as is.
            int size = this.memoizedSize;
            if (size != -1) {
                return size;
            }
            size = 0;
            // Each condition mirrors one in writeTo, so the size counts exactly the fields writeTo
            // writes; a field added to one method must be added to the other.
            if (this.version_ != 0) {
                size += com.google.a.h.e(1, this.version_);
            }
            if (this.sequence_ != 0) {
                size += com.google.a.h.d(2, this.sequence_);
            }
            if (!getTraceId().isEmpty()) {
                size += com.google.a.t.computeStringSize(3, this.traceId_);
            }
            if (!getSessionId().isEmpty()) {
                size += com.google.a.t.computeStringSize(4, this.sessionId_);
            }
            if (this.codec_ != Codec.M_JSON.a()) {
                size += com.google.a.h.h(5, this.codec_);
            }
            if (this.compressionType_ != CompressionType.M_NONE.a()) {
                size += com.google.a.h.h(6, this.compressionType_);
            }
            if (!this.content_.c()) {
                size += com.google.a.h.c(7, this.content_);
            }
            this.memoizedSize = size;
            return size;
        }

        public static Envelope parseFromBytes(byte[] data) throws com.google.a.v {
            return PARSER.parseFrom(data);
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        public static Envelope getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static al<Envelope> parser() {
            return PARSER;
        }

        @Override
        public al<Envelope> getParserForType() {
            return PARSER;
        }

        @Override
        public Envelope getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        @Override
        public ae.a newBuilderForType() {
            return newBuilder();
        }

        @Override
        protected ae.a newBuilderForType(com.google.a.t.b parent) {
            return new Builder(parent);
        }

        @Override
        public ae.a toBuilder() {
            // A fresh builder takes every non-default field of this envelope, which makes it equal
            // to this envelope.
            return new Builder().mergeEnvelope(this);
        }

        public static final class Builder extends com.google.a.t.a<Builder> implements EnvelopeOrBuilder {
            private int version_;
            private long sequence_;
            private Object traceId_ = "";
            private Object sessionId_ = "";
            private int codec_;
            private int compressionType_;
            private com.google.a.f content_ = com.google.a.f.a;

            private Builder() {
            }

            private Builder(com.google.a.t.b parent) {
                super(parent);
            }

            @Override
            protected com.google.a.t.f internalGetFieldAccessorTable() {
                return CodecProto.envelopeFieldAccessorTable.a(Envelope.class, Builder.class);
            }

            @Override
            public Envelope getDefaultInstanceForType() {
                return Envelope.getDefaultInstance();
            }

            @Override
            public Envelope build() {
                Envelope result = buildPartial();
                // isInitialized always returns true, so build always returns the partial result
                // and never throws.
                if (result.isInitialized()) {
                    return result;
                }
                throw newUninitializedMessageException(result);
            }

            @Override
            public Envelope buildPartial() {
                // The result takes the builder's values by reference; string fields keep whichever
                // form, String or read value, the builder holds.
                Envelope result = new Envelope(this);
                result.version_ = this.version_;
                result.sequence_ = this.sequence_;
                result.traceId_ = this.traceId_;
                result.sessionId_ = this.sessionId_;
                result.codec_ = this.codec_;
                result.compressionType_ = this.compressionType_;
                result.content_ = this.content_;
                onBuilt();
                return result;
            }

            public Builder mergeEnvelope(Envelope other) {
                // Merging the shared default instance changes nothing and skips onChanged.
                if (other == Envelope.getDefaultInstance()) {
                    return this;
                }
                // Only fields that differ from their defaults overwrite the builder: merging an
                // envelope that has only sequence 9 replaces the sequence and keeps every other
                // builder field.
                if (other.getVersion() != 0) {
                    setVersion(other.getVersion());
                }
                if (other.getSequence() != 0) {
                    setSequence(other.getSequence());
                }
                if (!other.getTraceId().isEmpty()) {
                    this.traceId_ = other.traceId_;
                }
                if (!other.getSessionId().isEmpty()) {
                    this.sessionId_ = other.sessionId_;
                }
                if (other.codec_ != 0) {
                    this.codec_ = other.codec_;
                }
                if (other.compressionType_ != 0) {
                    this.compressionType_ = other.compressionType_;
                }
                if (!other.getContent().c()) {
                    this.content_ = other.getContent();
                }
                onChanged();
                return this;
            }

            @Override
            public Builder mergeFrom(com.google.a.g input, com.google.a.p extensionRegistry) throws IOException {
                // One whole envelope is parsed from the stream first, then merged field by field
                // as above.
                return mergeEnvelope(Envelope.PARSER.parsePartialFrom(input, extensionRegistry));
            }

            public Builder setVersion(int value) {
                this.version_ = value;
                onChanged();
                return this;
            }

            public Builder setSequence(long value) {
                this.sequence_ = value;
                onChanged();
                return this;
            }

            public Builder setTraceId(String value) {
                // Null is rejected by every object-valued setter; the empty string clears a string
                // field, and writeTo then leaves it out.
                if (value == null) {
                    throw new NullPointerException();
                }
                this.traceId_ = value;
                onChanged();
                return this;
            }

            public Builder setSessionId(String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                this.sessionId_ = value;
                onChanged();
                return this;
            }

            public Builder setCodec(Codec value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                // value.a() throws for UNRECOGNIZED, so only M_JSON or M_PROTOBUF can be set.
                this.codec_ = value.a();
                onChanged();
                return this;
            }

            public Builder setCompressionType(CompressionType value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                this.compressionType_ = value.a();
                onChanged();
                return this;
            }

            public Builder setContent(com.google.protobuf.ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                this.content_ = com.google.a.f.a(value);
                onChanged();
                return this;
            }

            public final boolean isInitialized() {
                return true;
            }
        }
    }
}
