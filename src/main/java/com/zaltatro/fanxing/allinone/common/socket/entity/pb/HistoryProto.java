/*
 * Defines one protobuf message, Request, with six fields numbered 1 to 6. The static block records
 * the root descriptor and the accessor table shared by Request and its Builder. Bytes are read
 * through PARSER into the private stream constructor; code builds a Request with the Builder
 * setters and buildPartial. writeTo and getSerializedSize emit and count only fields that differ
 * from 0 or the empty string.
 */
package com.zaltatro.fanxing.allinone.common.socket.entity.pb;

import com.google.a.ae;
import com.google.a.ai;
import com.google.a.al;

import java.io.IOException;

/**
 * History (ack) request body: cmd, kugouId, offset, roomId, msgId, rpt. Written by hand in the
 * style of the generated socket messages; field numbers follow the builder order.
 */
public final class HistoryProto {
    private static com.google.a.j.g descriptor;
    private static final com.google.a.j.a requestDescriptor;
    private static final com.google.a.t.f requestFieldAccessorTable;

    static {
        // The callback sets descriptor before getDescriptor() is read in the next statement.
        com.google.a.j.g.a(new String[0], new com.google.a.j.g[0], new com.google.a.j.g.a() {
            @Override
            public com.google.a.n assignDescriptors(com.google.a.j.g root) {
                HistoryProto.descriptor = root;
                return null;
            }
        });
        requestDescriptor = (com.google.a.j.a) getDescriptor().g().get(0);
        // Names follow field numbers 1 to 6 in order, Cmd first and Rpt last.
        requestFieldAccessorTable = new com.google.a.t.f(requestDescriptor, new String[]{"Cmd", "KugouId", "Offset", "RoomId", "MsgId", "Rpt"});
    }

    public static com.google.a.j.g getDescriptor() {
        return descriptor;
    }

    public interface RequestOrBuilder extends ai {
    }

    public static final class Request extends com.google.a.t implements RequestOrBuilder {
        private static final Request DEFAULT_INSTANCE = new Request();
        private static final al<Request> PARSER = new com.google.a.c<Request>() {
            @Override
            public Request parsePartialFrom(com.google.a.g input, com.google.a.p extensionRegistry) throws com.google.a.v {
                return new Request(input, extensionRegistry);
            }
        };
        private int cmd_;
        private long kugouId_;
        /**
         * offset_ and msgId_ hold a String from the builder or the value read by the parser;
         * getOffset and getMsgId return a String either way.
         */
        private volatile Object offset_;
        private int roomId_;
        private volatile Object msgId_;
        private int rpt_;

        private Request(com.google.a.t.a<?> builder) {
            super(builder);
        }

        private Request() {
            // Empty strings rather than null, so the getters also work on the default instance.
            this.offset_ = "";
            this.msgId_ = "";
        }

        private Request(com.google.a.g input, com.google.a.p extensionRegistry) throws com.google.a.v {
            this();
            boolean done = false;
            try {
                while (!done) {
                    // Tags are (field << 3) | wire type: 8, 16, 32 and 48 are fields 1, 2, 4 and 6
                    // as varints; 26 and 42 are fields 3 and 5 length-delimited.
                    int tag = input.a();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        case 8:
                            this.cmd_ = input.f();
                            break;
                        case 16:
                            this.kugouId_ = input.e();
                            break;
                        case 26:
                            this.offset_ = input.k();
                            break;
                        case 32:
                            this.roomId_ = input.f();
                            break;
                        case 42:
                            this.msgId_ = input.k();
                            break;
                        case 48:
                            this.rpt_ = input.f();
                            break;
                        // Unknown tags go to input.b; a false result ends the loop, as tag 0 does
                        // at the end of input.
                        default:
                            if (!input.b(tag)) {
                                done = true;
                            }
                            break;
                    }
                }
            } catch (com.google.a.v e) {
                throw e.a(this);
            } catch (IOException e) {
                // IOExceptions become com.google.a.v, so callers see one checked type; the finally
                // step runs either way.
                throw new com.google.a.v(e).a(this);
            } finally {
                makeExtensionsImmutable();
            }
        }

        @Override
        protected com.google.a.t.f internalGetFieldAccessorTable() {
            return HistoryProto.requestFieldAccessorTable.a(Request.class, Builder.class);
        }

        public int getCmd() {
            return this.cmd_;
        }

        public long getKugouId() {
            return this.kugouId_;
        }

        public String getOffset() {
            Object ref = this.offset_;
            // A value read by the parser is converted to a String on each call; a String set
            // through the builder is returned unchanged.
            return ref instanceof String ? (String) ref : ((com.google.a.f) ref).d();
        }

        public int getRoomId() {
            return this.roomId_;
        }

        public String getMsgId() {
            Object ref = this.msgId_;
            return ref instanceof String ? (String) ref : ((com.google.a.f) ref).d();
        }

        public int getRpt() {
            return this.rpt_;
        }

        public final boolean isInitialized() {
            return true;
        }

        @Override
        public void writeTo(com.google.a.h output) throws IOException {
            // Zero and empty values are not written: a Request with only cmd 5 and roomId 100
            // writes fields 1 and 4.
            if (this.cmd_ != 0) {
                output.b(1, this.cmd_);
            }
            if (this.kugouId_ != 0) {
                output.a(2, this.kugouId_);
            }
            if (!getOffset().isEmpty()) {
                com.google.a.t.writeString(output, 3, this.offset_);
            }
            if (this.roomId_ != 0) {
                output.b(4, this.roomId_);
            }
            if (!getMsgId().isEmpty()) {
                com.google.a.t.writeString(output, 5, this.msgId_);
            }
            if (this.rpt_ != 0) {
                output.b(6, this.rpt_);
            }
        }

        @Override
        public int getSerializedSize() {
            // -1 means not yet computed; any other value was stored by an earlier call and is
            // returned as is.
            int size = this.memoizedSize;
            if (size != -1) {
                return size;
            }
            size = 0;
            // Each condition matches one in writeTo, so the counted size equals the written bytes;
            // keep both in step when a field changes.
            if (this.cmd_ != 0) {
                size += com.google.a.h.e(1, this.cmd_);
            }
            if (this.kugouId_ != 0) {
                size += com.google.a.h.d(2, this.kugouId_);
            }
            if (!getOffset().isEmpty()) {
                size += com.google.a.t.computeStringSize(3, this.offset_);
            }
            if (this.roomId_ != 0) {
                size += com.google.a.h.e(4, this.roomId_);
            }
            if (!getMsgId().isEmpty()) {
                size += com.google.a.t.computeStringSize(5, this.msgId_);
            }
            if (this.rpt_ != 0) {
                size += com.google.a.h.e(6, this.rpt_);
            }
            this.memoizedSize = size;
            return size;
        }

        public static Request parseFromBytes(byte[] data) throws com.google.a.v {
            return PARSER.parseFrom(data);
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        public static Request getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        @Override
        public al<Request> getParserForType() {
            return PARSER;
        }

        @Override
        public Request getDefaultInstanceForType() {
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
            // mergeRequest copies every field, so the new builder equals this request.
            return new Builder().mergeRequest(this);
        }

        public static final class Builder extends com.google.a.t.a<Builder> implements RequestOrBuilder {
            private int cmd_;
            private long kugouId_;
            private Object offset_ = "";
            private int roomId_;
            private Object msgId_ = "";
            private int rpt_;

            private Builder() {
            }

            private Builder(com.google.a.t.b parent) {
                super(parent);
            }

            @Override
            protected com.google.a.t.f internalGetFieldAccessorTable() {
                return HistoryProto.requestFieldAccessorTable.a(Request.class, Builder.class);
            }

            @Override
            public Request getDefaultInstanceForType() {
                return Request.getDefaultInstance();
            }

            @Override
            public Request build() {
                Request result = buildPartial();
                // isInitialized always returns true, so build always returns the result.
                if (result.isInitialized()) {
                    return result;
                }
                throw newUninitializedMessageException(result);
            }

            @Override
            public Request buildPartial() {
                // All values, the string holders included, are taken over by reference.
                Request result = new Request(this);
                result.cmd_ = this.cmd_;
                result.kugouId_ = this.kugouId_;
                result.offset_ = this.offset_;
                result.roomId_ = this.roomId_;
                result.msgId_ = this.msgId_;
                result.rpt_ = this.rpt_;
                onBuilt();
                return result;
            }

            public Builder mergeRequest(Request other) {
                // Merging the shared default instance returns the builder unchanged.
                if (other == Request.getDefaultInstance()) {
                    return this;
                }
                // Every field is copied, zero and empty ones too: merging a request with cmd 0
                // into a builder holding cmd 5 leaves cmd 0.
                this.cmd_ = other.cmd_;
                this.kugouId_ = other.kugouId_;
                this.offset_ = other.offset_;
                this.roomId_ = other.roomId_;
                this.msgId_ = other.msgId_;
                this.rpt_ = other.rpt_;
                onChanged();
                return this;
            }

            @Override
            public Builder mergeFrom(com.google.a.g input, com.google.a.p extensionRegistry) throws IOException {
                // The whole message is parsed first and then copied in, so every builder field
                // takes the parsed value, and fields absent from the input become 0 or empty.
                return mergeRequest(Request.PARSER.parsePartialFrom(input, extensionRegistry));
            }

            public Builder setCmd(int value) {
                this.cmd_ = value;
                onChanged();
                return this;
            }

            public Builder setKugouId(long value) {
                this.kugouId_ = value;
                onChanged();
                return this;
            }

            public Builder setOffset(String value) {
                // Null is rejected; the empty string stands for no offset, and writeTo then omits
                // it.
                if (value == null) {
                    throw new NullPointerException();
                }
                this.offset_ = value;
                onChanged();
                return this;
            }

            public Builder setRoomId(int value) {
                this.roomId_ = value;
                onChanged();
                return this;
            }

            public Builder setMsgId(String value) {
                // Null is rejected here as well; an empty msgId is left out by writeTo.
                if (value == null) {
                    throw new NullPointerException();
                }
                this.msgId_ = value;
                onChanged();
                return this;
            }

            public Builder setRpt(int value) {
                this.rpt_ = value;
                onChanged();
                return this;
            }

            public final boolean isInitialized() {
                return true;
            }
        }
    }
}
