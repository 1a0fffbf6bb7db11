/*
 * Defines two protocol buffer message types, ChatMessage and RiskInfo, each with a builder, plus
 * the static descriptor setup they share. A static initializer builds the file descriptor on top
 * of the RoomInfoProto2 and CodecProto descriptors. It then takes one message descriptor and one
 * field accessor table per type, and every getDescriptor and internalGetFieldAccessorTable call
 * reads those statics. Incoming bytes go through each type's PARSER into a private tag-switch
 * constructor; ChatMessage nests a RoomInfo2 as field 15 and a RiskInfo as field 17, and merges
 * repeated occurrences of either. Builders collect values through setters and merge methods and
 * produce messages with buildPartial, while writeTo and getSerializedSize emit only non-default
 * fields, in ascending field-number order.
 */
package com.zaltatro.fanxing.allinone.common.socket.entity.pb;

import com.google.a.ae;
import com.google.a.ai;
import com.google.a.al;
import com.google.a.ap;
import com.google.a.av;

import java.io.IOException;

public final class ChatMessageProto {
    /**
     * Not final because it is filled inside the assigner callback during static initialization
     * rather than by direct assignment; the static getDescriptor at the bottom of the class
     * returns it, and the descriptor lookups in the initializer read it through that method.
     */
    private static com.google.a.j.g descriptor;
    /**
     * Taken as the first message type of the file descriptor; ChatMessage.getDescriptor, the
     * builder's getDescriptorForType and the hashCode seed all read it, so it must stay in step
     * with the order of types in the file descriptor.
     */
    private static final com.google.a.j.a chatMessageDescriptor;
    /**
     * Built once from chatMessageDescriptor and a list of 17 names, one per field number from 1 to
     * 17; the message and its builder each bind it to ChatMessage and ChatMessageBuilder inside
     * internalGetFieldAccessorTable.
     */
    private static final com.google.a.t.f chatMessageFieldAccessorTable;
    /**
     * Taken as the second message type of the file descriptor; RiskInfo.getDescriptor and
     * RiskInfoBuilder.getDescriptorForType return it.
     */
    private static final com.google.a.j.a riskInfoDescriptor;
    /**
     * Accessor table for RiskInfo's three fields, bound to RiskInfo and RiskInfoBuilder inside
     * their internalGetFieldAccessorTable methods.
     */
    private static final com.google.a.t.f riskInfoFieldAccessorTable;

    static {
        String[] descriptorData = {"",
                ""};
        // Callback that receives the assembled root descriptor and stores it in the static
        // descriptor field; it returns null, so it hands nothing extra back to the caller.
        com.google.a.j.g.a assigner = new com.google.a.j.g.a() {
            @Override
            public com.google.a.n assignDescriptors(com.google.a.j.g root) {
                ChatMessageProto.descriptor = root;
                return null;
            }
        };
        // The RoomInfoProto2 and CodecProto descriptors are passed as dependencies because
        // ChatMessage has a RoomInfo2 field and a codec enum field. The lookups that follow call
        // getDescriptor(), so they rely on the assigner having set descriptor by the time this
        // call returns.
        com.google.a.j.g.a(descriptorData, new com.google.a.j.g[]{RoomInfoProto2.getDescriptor(), CodecProto.getDescriptor()}, assigner);
        // Index 0 is treated as ChatMessage and index 1, further down, as RiskInfo; swapping them
        // would bind each message class to the other's field layout.
        chatMessageDescriptor = (com.google.a.j.a) getDescriptor().g().get(0);
        // The names line up with field numbers 1 to 17 in order; the parsing switch and writeTo
        // use the same numbering, so a field added or reordered must change this array at the
        // matching position.
        chatMessageFieldAccessorTable = new com.google.a.t.f(chatMessageDescriptor, new String[]{"Cmd", "Content", "Roomid", "Receiverid", "Receiverkugouid", "Senderid", "Senderkugouid", "AppId", "", "", "Time", "Plev", "Pvalue", "", "Sinfo", "Codec", "Risk"});
        riskInfoDescriptor = (com.google.a.j.a) getDescriptor().g().get(1);
        // Three names for RiskInfo's fields 1 to 3, in field-number order.
        riskInfoFieldAccessorTable = new com.google.a.t.f(riskInfoDescriptor, new String[]{"", "", ""});
        // The results are discarded; calling a static method makes the JVM finish initializing
        // RoomInfoProto2 and CodecProto, so their descriptors are ready by the time either message
        // class here is used.
        RoomInfoProto2.getDescriptor();
        CodecProto.getDescriptor();
    }

    /**
     * Marker interface shared by ChatMessage and ChatMessageBuilder; it adds no methods beyond
     * those it extends.
     */
    public interface ChatMessageOrBuilder extends ai {
    }

    /**
     * Marker interface shared by RiskInfo and RiskInfoBuilder, used as the third type parameter of
     * the risk field's nested builder holder.
     */
    public interface RiskInfoOrBuilder extends ai {
    }

    public static final class ChatMessage extends com.google.a.t implements ChatMessageOrBuilder {
        /**
         * Holds all defaults. newBuilder starts from it, mergeChatMessage returns at once when
         * handed this exact instance, and toBuilderCopy gives it an empty builder without merging.
         */
        private static final ChatMessage DEFAULT_INSTANCE = new ChatMessage();
        /**
         * Every parse path, parseFromBytes and the builder's stream mergeFrom included, goes
         * through this parser, which simply runs the private parsing constructor.
         */
        private static final al<ChatMessage> PARSER = new com.google.a.c<ChatMessage>() {
            @Override
            public ChatMessage parsePartialFrom(com.google.a.g input, com.google.a.p extensionRegistry) throws com.google.a.v {
                return new ChatMessage(input, extensionRegistry);
            }
        };
        private int appId_;
        /**
         * Cache for isInitialized: -1 means not yet computed and 1 means computed as true.
         */
        private byte memoizedIsInitialized = -1;
        private int cmd_;
        /**
         * Starts as the shared constant com.google.a.f.a; writeTo and getSerializedSize skip it
         * when the check on the value reports true, and mergeChatMessage skips it when it is that
         * same constant instance.
         */
        private com.google.a.f content_;
        private int extraInt_;
        private long extraLong_;
        private com.google.a.f extraBytes_;
        private long plev_;
        private long pvalue_;
        private long receiverId_;
        private long receiverKugouId_;
        private RiskInfo risk_;
        private int roomId_;
        private long senderId_;
        private long senderKugouId_;
        /**
         * Null means field 15 is absent; hasSinfo tests exactly this, and getSinfo substitutes the
         * RoomInfo2 default instance.
         */
        private RoomInfoProto2.RoomInfo2 sinfo_;
        private long time_;
        /**
         * Raw enum number for field 16, kept as an int so numbers CodecProto does not know survive
         * parsing and re-serialization.
         */
        private int codec_;

        /**
         * Used only by buildPartial, which fills every field right after this call.
         */
        private ChatMessage(com.google.a.t.a<?> builder) {
            super(builder);
        }

        /**
         * Gives every field its default: zero for numbers, com.google.a.f.a for the two byte
         * fields, and null (absent) for sinfo_ and risk_. The parsing constructor starts from this
         * state, so fields missing from the input keep these values.
         */
        private ChatMessage() {
            this.cmd_ = 0;
            this.content_ = com.google.a.f.a;
            this.roomId_ = 0;
            this.receiverId_ = 0L;
            this.receiverKugouId_ = 0L;
            this.senderId_ = 0L;
            this.senderKugouId_ = 0L;
            this.appId_ = 0;
            this.extraLong_ = 0L;
            this.extraInt_ = 0;
            this.time_ = 0L;
            this.plev_ = 0L;
            this.pvalue_ = 0L;
            this.extraBytes_ = com.google.a.f.a;
            this.codec_ = 0;
        }

        public final av getUnknownFields() {
            return av.b();
        }

        /**
         * Reads tag after tag until it meets tag 0 or a tag that input.b rejects. Each tag is the
         * field number shifted left three bits, combined with the wire type: 8 is field 1 with
         * type 0, and 18 is field 2 with type 2. A scalar field seen twice keeps the last value
         * read.
         */
        private ChatMessage(com.google.a.g input, com.google.a.p extensionRegistry) throws com.google.a.v {
            this();
            RiskInfo.RiskInfoBuilder riskInfoBuilder;
            RoomInfoProto2.RoomInfo2.Builder subBuilder;
            boolean done = false;
            while (!done) {
                try {
                    try {
                        int tag = input.a();
                        switch (tag) {
                            // Tag 0 is not a valid field tag, so it is treated as the end of the
                            // input.
                            case 0:
                                done = true;
                                break;
                            case 8:
                                this.cmd_ = input.f();
                                break;
                            // 18 = (2 << 3) | 2, a length-delimited field, stored into content_.
                            case 18:
                                this.content_ = input.l();
                                break;
                            // 24 = 3 << 3: field 3, wire type 0. The tags from 32 to 104 follow
                            // the same pattern for fields 4 to 13.
                            case 24:
                                this.roomId_ = input.f();
                                break;
                            case 32:
                                this.receiverId_ = input.e();
                                break;
                            case 40:
                                this.receiverKugouId_ = input.e();
                                break;
                            case 48:
                                this.senderId_ = input.e();
                                break;
                            case 56:
                                this.senderKugouId_ = input.e();
                                break;
                            case 64:
                                this.appId_ = input.f();
                                break;
                            // 72 and 80 are fields 9 and 10; they land in extraLong_ and
                            // extraInt_, matching the numbers writeTo uses for them.
                            case 72:
                                this.extraLong_ = input.e();
                                break;
                            case 80:
                                this.extraInt_ = input.f();
                                break;
                            case 88:
                                this.time_ = input.e();
                                break;
                            case 96:
                                this.plev_ = input.e();
                                break;
                            case 104:
                                this.pvalue_ = input.e();
                                break;
                            // 114 = (14 << 3) | 2 for field 14, kept in extraBytes_.
                            case 114:
                                this.extraBytes_ = input.l();
                                break;
                            // 122 = (15 << 3) | 2. If field 15 appeared earlier, its value is
                            // turned into a builder, the newly parsed RoomInfo2 is merged on top,
                            // and the merged result replaces sinfo_. Repeated occurrences
                            // therefore combine rather than the last one winning.
                            case 122:
                                if (this.sinfo_ != null) {
                                    subBuilder = this.sinfo_.makeBuilder();
                                } else {
                                    subBuilder = null;
                                }
                                this.sinfo_ = (RoomInfoProto2.RoomInfo2) input.a(RoomInfoProto2.RoomInfo2.parser(), extensionRegistry);
                                if (subBuilder == null) {
                                    break;
                                } else {
                                    subBuilder.mergeFrom(this.sinfo_);
                                    this.sinfo_ = subBuilder.buildPartial();
                                    break;
                                }
                            // 128 = 16 << 3, the varint codec field. The raw number is stored even
                            // when CodecProto has no constant for it.
                            case 128:
                                this.codec_ = input.n();
                                break;
                            // 138 = (17 << 3) | 2. This merges a repeated RiskInfo onto any
                            // earlier one in the same way as field 15, using toBuilderCopy and
                            // mergeRiskInfo.
                            case 138:
                                if (this.risk_ != null) {
                                    riskInfoBuilder = this.risk_.toBuilderCopy();
                                } else {
                                    riskInfoBuilder = null;
                                }
                                this.risk_ = (RiskInfo) input.a(RiskInfo.parser(), extensionRegistry);
                                if (riskInfoBuilder == null) {
                                    break;
                                } else {
                                    riskInfoBuilder.mergeRiskInfo(this.risk_);
                                    this.risk_ = riskInfoBuilder.buildPartial();
                                    break;
                                }
                            // Any other tag is handed to input.b. A true result keeps the loop
                            // reading, and a false result stops parsing as though the input had
                            // ended.
                            default:
                                if (input.b(tag)) {
                                    break;
                                } else {
                                    done = true;
                                    break;
                                }
                        }
                    } catch (com.google.a.v e) {
                        throw e.a(this);
                    } catch (IOException ioException) {
                        throw new com.google.a.v(ioException).a(this);
                    }
                } catch (Throwable throwable) {
                    makeExtensionsImmutable();
                    throw throwable;
                }
            }
            makeExtensionsImmutable();
        }

        public static final com.google.a.j.a getDescriptor() {
            return ChatMessageProto.chatMessageDescriptor;
        }

        @Override
        protected com.google.a.t.f internalGetFieldAccessorTable() {
            // Binds the shared table to both classes on every call rather than caching the bound
            // result in this class.
            return ChatMessageProto.chatMessageFieldAccessorTable.a(ChatMessage.class, ChatMessageBuilder.class);
        }

        public int getCmd() {
            return this.cmd_;
        }

        public com.google.a.f getContent() {
            return this.content_;
        }

        public int getRoomId() {
            return this.roomId_;
        }

        public long getReceiverId() {
            return this.receiverId_;
        }

        public long getReceiverKugouId() {
            return this.receiverKugouId_;
        }

        public long getSenderId() {
            return this.senderId_;
        }

        public long getSenderKugouId() {
            return this.senderKugouId_;
        }

        public int getAppId() {
            return this.appId_;
        }

        public long getExtraLong() {
            return this.extraLong_;
        }

        public int getExtraInt() {
            return this.extraInt_;
        }

        public long getTime() {
            return this.time_;
        }

        public long getPlev() {
            return this.plev_;
        }

        public long getPvalue() {
            return this.pvalue_;
        }

        public com.google.a.f getExtraBytes() {
            return this.extraBytes_;
        }

        public boolean hasSinfo() {
            return this.sinfo_ != null;
        }

        /**
         * Never returns null: callers that need to tell a missing field 15 from one present with
         * all defaults must call hasSinfo instead.
         */
        public RoomInfoProto2.RoomInfo2 getSinfo() {
            return this.sinfo_ == null ? RoomInfoProto2.RoomInfo2.getDefaultInstance() : this.sinfo_;
        }

        public int getCodecValue() {
            return this.codec_;
        }

        /**
         * Maps the raw number to a CodecProto constant; a number with no matching constant yields
         * UNRECOGNIZED, while getCodecValue still returns that number.
         */
        public CodecProto.Codec getCodec() {
            CodecProto.Codec result = CodecProto.Codec.forNumber(this.codec_);
            return result == null ? CodecProto.Codec.UNRECOGNIZED : result;
        }

        public boolean hasRisk() {
            return this.risk_ != null;
        }

        /**
         * Same substitution as getSinfo: the RiskInfo default instance stands in for an absent
         * field 17.
         */
        public RiskInfo getRisk() {
            return this.risk_ == null ? RiskInfo.getDefaultInstance() : this.risk_;
        }

        /**
         * No field is checked here, so the first call stores 1 and returns true, and later calls
         * return early from the cached 1.
         */
        public final boolean isInitialized() {
            byte isInitialized = this.memoizedIsInitialized;
            if (isInitialized == 1) {
                return true;
            }
            if (isInitialized == 0) {
                return false;
            }
            this.memoizedIsInitialized = 1;
            return true;
        }

        @Override
        public void writeTo(com.google.a.h output) throws IOException {
            if (this.cmd_ != 0) {
                output.b(1, this.cmd_);
            }
            if (!this.content_.c()) {
                output.a(2, this.content_);
            }
            if (this.roomId_ != 0) {
                output.b(3, this.roomId_);
            }
            if (this.receiverId_ != 0) {
                output.a(4, this.receiverId_);
            }
            if (this.receiverKugouId_ != 0) {
                output.a(5, this.receiverKugouId_);
            }
            if (this.senderId_ != 0) {
                output.a(6, this.senderId_);
            }
            if (this.senderKugouId_ != 0) {
                output.a(7, this.senderKugouId_);
            }
            if (this.appId_ != 0) {
                output.b(8, this.appId_);
            }
            if (this.extraLong_ != 0) {
                output.a(9, this.extraLong_);
            }
            if (this.extraInt_ != 0) {
                output.b(10, this.extraInt_);
            }
            if (this.time_ != 0) {
                output.a(11, this.time_);
            }
            if (this.plev_ != 0) {
                output.a(12, this.plev_);
            }
            if (this.pvalue_ != 0) {
                output.a(13, this.pvalue_);
            }
            if (!this.extraBytes_.c()) {
                output.a(14, this.extraBytes_);
            }
            // The null test picks presence; getSinfo is then called only to fetch the same
            // non-null value.
            if (this.sinfo_ != null) {
                output.a(15, getSinfo());
            }
            // The codec is left out when it equals M_JSON's number, whereas mergeChatMessage tests
            // against 0. The two tests agree only while that number is 0.
            if (this.codec_ != CodecProto.Codec.M_JSON.a()) {
                output.d(16, this.codec_);
            }
            if (this.risk_ != null) {
                output.a(17, getRisk());
            }
        }

        @Override
        public int getSerializedSize() {
            int size = this.memoizedSize;
            if (size != -1) {
                return size;
            }
            int totalSize = 0;
            if (this.cmd_ != 0) {
                // A plain assignment is enough here because totalSize is still 0 at the first
                // field.
                totalSize = 0 + com.google.a.h.e(1, this.cmd_);
            }
            if (!this.content_.c()) {
                totalSize += com.google.a.h.c(2, this.content_);
            }
            if (this.roomId_ != 0) {
                totalSize += com.google.a.h.e(3, this.roomId_);
            }
            if (this.receiverId_ != 0) {
                totalSize += com.google.a.h.d(4, this.receiverId_);
            }
            if (this.receiverKugouId_ != 0) {
                totalSize += com.google.a.h.d(5, this.receiverKugouId_);
            }
            if (this.senderId_ != 0) {
                totalSize += com.google.a.h.d(6, this.senderId_);
            }
            if (this.senderKugouId_ != 0) {
                totalSize += com.google.a.h.d(7, this.senderKugouId_);
            }
            if (this.appId_ != 0) {
                totalSize += com.google.a.h.e(8, this.appId_);
            }
            if (this.extraLong_ != 0) {
                totalSize += com.google.a.h.d(9, this.extraLong_);
            }
            if (this.extraInt_ != 0) {
                totalSize += com.google.a.h.e(10, this.extraInt_);
            }
            if (this.time_ != 0) {
                totalSize += com.google.a.h.d(11, this.time_);
            }
            if (this.plev_ != 0) {
                totalSize += com.google.a.h.d(12, this.plev_);
            }
            if (this.pvalue_ != 0) {
                totalSize += com.google.a.h.d(13, this.pvalue_);
            }
            if (!this.extraBytes_.c()) {
                totalSize += com.google.a.h.c(14, this.extraBytes_);
            }
            if (this.sinfo_ != null) {
                totalSize += com.google.a.h.c(15, getSinfo());
            }
            if (this.codec_ != CodecProto.Codec.M_JSON.a()) {
                totalSize += com.google.a.h.h(16, this.codec_);
            }
            if (this.risk_ != null) {
                totalSize += com.google.a.h.c(17, getRisk());
            }
            // The cache is set after the sum is complete, so later calls return early from the
            // check at the top.
            this.memoizedSize = totalSize;
            return totalSize;
        }

        @Override
        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof ChatMessage)) {
                return super.equals(obj);
            }
            ChatMessage other = (ChatMessage) obj;
            // cmd, content and roomId are checked together; from here on, each step can only keep
            // result true or turn it false.
            boolean result = ((getCmd() == other.getCmd()) && getContent().equals(other.getContent())) && getRoomId() == other.getRoomId();
            if (result && getReceiverId() == other.getReceiverId()) {
                result = true;
            } else {
                result = false;
            }
            if (result && getReceiverKugouId() == other.getReceiverKugouId()) {
                result = true;
            } else {
                result = false;
            }
            if (result && getSenderId() == other.getSenderId()) {
                result = true;
            } else {
                result = false;
            }
            if (result && getSenderKugouId() == other.getSenderKugouId()) {
                result = true;
            } else {
                result = false;
            }
            if (result && getAppId() == other.getAppId()) {
                result = true;
            } else {
                result = false;
            }
            if (result && getExtraLong() == other.getExtraLong()) {
                result = true;
            } else {
                result = false;
            }
            if (result && getExtraInt() == other.getExtraInt()) {
                result = true;
            } else {
                result = false;
            }
            if (result && getTime() == other.getTime()) {
                result = true;
            } else {
                result = false;
            }
            if (result && getPlev() == other.getPlev()) {
                result = true;
            } else {
                result = false;
            }
            if (result && getPvalue() == other.getPvalue()) {
                result = true;
            } else {
                result = false;
            }
            if (result && getExtraBytes().equals(other.getExtraBytes())) {
                result = true;
            } else {
                result = false;
            }
            // Presence must match first: if this has sinfo and the other does not, result is
            // already false before any value comparison.
            if (result && hasSinfo() == other.hasSinfo()) {
                result = true;
            } else {
                result = false;
            }
            if (hasSinfo()) {
                if (result && getSinfo().equals(other.getSinfo())) {
                    result = true;
                } else {
                    result = false;
                }
            }
            // The raw numbers are compared, not getCodec: two messages holding different unknown
            // numbers are unequal even though getCodec returns UNRECOGNIZED for both.
            if (result && this.codec_ == other.codec_) {
                result = true;
            } else {
                result = false;
            }
            if (result && hasRisk() == other.hasRisk()) {
                result = true;
            } else {
                result = false;
            }
            // Written as a negated test but equivalent to the sinfo step: result stays true only
            // when it was true and both risk values are equal.
            if (hasRisk()) {
                if (!result || !getRisk().equals(other.getRisk())) {
                    result = false;
                } else {
                    result = true;
                }
            }
            return result;
        }

        @Override
        public int hashCode() {
            if (this.memoizedHashCode != 0) {
                return this.memoizedHashCode;
            }
            // Seeded with 779 plus the descriptor's hash. Each field number n then adds n after
            // multiplying by 37, and adds the field's value after multiplying by 53; for example,
            // field 3 turns h into ((h*37)+3)*53 + roomId. Long fields pass through u.a before
            // they are added.
            int hash = ((((((((((((((((((((((((((((((((((((((((((((((((((((((((779 + getDescriptor().hashCode()) * 37) + 1) * 53) + getCmd()) * 37) + 2) * 53) + getContent().hashCode()) * 37) + 3) * 53) + getRoomId()) * 37) + 4) * 53) + com.google.a.u.a(getReceiverId())) * 37) + 5) * 53) + com.google.a.u.a(getReceiverKugouId())) * 37) + 6) * 53) + com.google.a.u.a(getSenderId())) * 37) + 7) * 53) + com.google.a.u.a(getSenderKugouId())) * 37) + 8) * 53) + getAppId()) * 37) + 9) * 53) + com.google.a.u.a(getExtraLong())) * 37) + 10) * 53) + getExtraInt()) * 37) + 11) * 53) + com.google.a.u.a(getTime())) * 37) + 12) * 53) + com.google.a.u.a(getPlev())) * 37) + 13) * 53) + com.google.a.u.a(getPvalue())) * 37) + 14) * 53) + getExtraBytes().hashCode();
            // sinfo and risk enter the hash only when present, matching equals, which compares
            // them only when they are present.
            if (hasSinfo()) {
                hash = (((hash * 37) + 15) * 53) + getSinfo().hashCode();
            }
            // The codec is mixed in unconditionally, using the raw number, so unknown codec
            // numbers still change the hash.
            int hashWithCodec = (((hash * 37) + 16) * 53) + this.codec_;
            if (hasRisk()) {
                hashWithCodec = (((hashWithCodec * 37) + 17) * 53) + getRisk().hashCode();
            }
            // The final step multiplies by 29 and adds the hash of the inherited unknownFields.
            int finalHash = (hashWithCodec * 29) + this.unknownFields.hashCode();
            this.memoizedHashCode = finalHash;
            return finalHash;
        }

        /**
         * Parses a full byte array through PARSER; the cast is needed because the parser's
         * parseFrom is declared with a wider return type.
         */
        public static ChatMessage parseFromBytes(byte[] data) throws com.google.a.v {
            return (ChatMessage) PARSER.parseFrom(data);
        }

        public ChatMessageBuilder createBuilder() {
            return newBuilder();
        }

        public static ChatMessageBuilder newBuilder() {
            // Starts from the default instance, so the returned builder holds all defaults and no
            // nested builders.
            return DEFAULT_INSTANCE.toBuilderCopy();
        }

        public ChatMessageBuilder toBuilderCopy() {
            // Comparing by identity lets the default instance skip a merge that would copy
            // nothing; any other message is merged field by field into a fresh builder.
            ChatMessageBuilder builder = this == DEFAULT_INSTANCE ? new ChatMessageBuilder() : new ChatMessageBuilder().mergeChatMessage(this);
            return builder;
        }

        /**
         * Gives a builder that reports its changes to the given parent, used when this message is
         * edited as part of an enclosing builder.
         */
        protected ChatMessageBuilder newBuilderWithParent(com.google.a.t.b parent) {
            return new ChatMessageBuilder(parent);
        }

        public static ChatMessage getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        @Override
        public al<ChatMessage> getParserForType() {
            return PARSER;
        }

        public ChatMessage getDefaultInstanceValue() {
            return DEFAULT_INSTANCE;
        }

        @Override
        public ae getDefaultInstanceForType() {
            return getDefaultInstanceValue();
        }

        @Override
        public ae.a newBuilderForType() {
            return createBuilder();
        }

        @Override
        protected ae.a newBuilderForType(com.google.a.t.b parent) {
            return newBuilderWithParent(parent);
        }

        @Override
        public ae.a toBuilder() {
            return toBuilderCopy();
        }

        /**
         * Mutable counterpart of ChatMessage, with one field per message field. Nested values live
         * either in the plain sinfo_ and risk_ fields or in the sinfoBuilder_ and riskBuilder_
         * holders; buildPartial and the merge methods check the holder first.
         */
        public static final class ChatMessageBuilder extends com.google.a.t.a<ChatMessageBuilder> implements ChatMessageOrBuilder {
            private int appId_;
            private int cmd_;
            private com.google.a.f content_ = com.google.a.f.a;
            private int extraInt_;
            private long extraLong_;
            private com.google.a.f extraBytes_ = com.google.a.f.a;
            private long plev_;
            private long pvalue_;
            private long receiverId_;
            private long receiverKugouId_;
            /**
             * When non-null, this holder supplies field 17 in buildPartial and receives merges in
             * mergeRisk instead of risk_.
             */
            private ap<RiskInfo, RiskInfo.RiskInfoBuilder, RiskInfoOrBuilder> riskBuilder_;
            private RiskInfo risk_;
            private int roomId_;
            private long senderId_;
            private long senderKugouId_;
            /**
             * 0 is the codec default here, the same value that mergeChatMessage treats as "not
             * set".
             */
            private int codec_ = 0;
            /**
             * When non-null, this holder takes over from sinfo_ for buildPartial and mergeSinfo.
             */
            private ap<RoomInfoProto2.RoomInfo2, RoomInfoProto2.RoomInfo2.Builder, RoomInfoProto2.RoomInfoOrBuilder> sinfoBuilder_;
            private RoomInfoProto2.RoomInfo2 sinfo_;
            private long time_;

            @Override
            protected com.google.a.t.f internalGetFieldAccessorTable() {
                return ChatMessageProto.chatMessageFieldAccessorTable.a(ChatMessage.class, ChatMessageBuilder.class);
            }

            private ChatMessageBuilder() {
                maybeForceBuilderInitialization();
            }

            private ChatMessageBuilder(com.google.a.t.b parent) {
                super(parent);
                maybeForceBuilderInitialization();
            }

            private void maybeForceBuilderInitialization() {
                boolean alwaysUse = ChatMessage.alwaysUseFieldBuilders;
            }

            @Override
            public ChatMessageBuilder clear() {
                super.clear();
                this.cmd_ = 0;
                this.content_ = com.google.a.f.a;
                this.roomId_ = 0;
                this.receiverId_ = 0;
                this.receiverKugouId_ = 0;
                this.senderId_ = 0;
                this.senderKugouId_ = 0;
                this.appId_ = 0;
                this.extraLong_ = 0;
                this.extraInt_ = 0;
                this.time_ = 0;
                this.plev_ = 0;
                this.pvalue_ = 0;
                this.extraBytes_ = com.google.a.f.a;
                if (this.sinfoBuilder_ == null) {
                    this.sinfo_ = null;
                } else {
                    this.sinfo_ = null;
                    this.sinfoBuilder_ = null;
                }
                this.codec_ = 0;
                if (this.riskBuilder_ == null) {
                    this.risk_ = null;
                } else {
                    this.risk_ = null;
                    this.riskBuilder_ = null;
                }
                return this;
            }

            @Override
            public com.google.a.j.a getDescriptorForType() {
                return ChatMessageProto.chatMessageDescriptor;
            }

            @Override
            public ChatMessage getDefaultInstanceForType() {
                return ChatMessage.getDefaultInstance();
            }

            @Override
            public ChatMessage build() {
                ChatMessage result = buildPartial();
                if (result.isInitialized()) {
                    return result;
                }
                throw newUninitializedMessageException(result);
            }

            @Override
            public ChatMessage buildPartial() {
                ChatMessage result = new ChatMessage(this);
                result.cmd_ = this.cmd_;
                result.content_ = this.content_;
                result.roomId_ = this.roomId_;
                result.receiverId_ = this.receiverId_;
                result.receiverKugouId_ = this.receiverKugouId_;
                result.senderId_ = this.senderId_;
                result.senderKugouId_ = this.senderKugouId_;
                result.appId_ = this.appId_;
                result.extraLong_ = this.extraLong_;
                result.extraInt_ = this.extraInt_;
                result.time_ = this.time_;
                result.plev_ = this.plev_;
                result.pvalue_ = this.pvalue_;
                result.extraBytes_ = this.extraBytes_;
                if (this.sinfoBuilder_ == null) {
                    result.sinfo_ = this.sinfo_;
                } else {
                    result.sinfo_ = (RoomInfoProto2.RoomInfo2) this.sinfoBuilder_.d();
                }
                result.codec_ = this.codec_;
                if (this.riskBuilder_ == null) {
                    result.risk_ = this.risk_;
                } else {
                    result.risk_ = (RiskInfo) this.riskBuilder_.d();
                }
                // onBuilt runs after every field has been copied, just before the message is
                // returned.
                onBuilt();
                return result;
            }

            @Override
            public ChatMessageBuilder clone() {
                return (ChatMessageBuilder) super.clone();
            }

            @Override
            public ChatMessageBuilder setField(com.google.a.j.f field, Object value) {
                return (ChatMessageBuilder) super.setField(field, value);
            }

            @Override
            public ChatMessageBuilder clearField(com.google.a.j.f field) {
                return (ChatMessageBuilder) super.clearField(field);
            }

            @Override
            public ChatMessageBuilder clearOneof(com.google.a.j.OneofDescriptor oneof) {
                return (ChatMessageBuilder) super.clearOneof(oneof);
            }

            @Override
            public ChatMessageBuilder setRepeatedField(com.google.a.j.f field, int index, Object value) {
                return (ChatMessageBuilder) super.setRepeatedField(field, index, value);
            }

            @Override
            public ChatMessageBuilder addRepeatedField(com.google.a.j.f field, Object value) {
                return (ChatMessageBuilder) super.addRepeatedField(field, value);
            }

            @Override
            public ChatMessageBuilder mergeFrom(ae other) {
                if (other instanceof ChatMessage) {
                    return mergeChatMessage((ChatMessage) other);
                }
                super.mergeFrom(other);
                return this;
            }

            /**
             * Overwrites a field only when the other message holds a non-default value, so
             * defaults in the other message never clear values here: with cmd 5 here and cmd 0
             * there, cmd stays 5. Nested fields are merged rather than replaced.
             */
            public ChatMessageBuilder mergeChatMessage(ChatMessage other) {
                if (other == ChatMessage.getDefaultInstance()) {
                    return this;
                }
                if (other.getCmd() != 0) {
                    setCmd(other.getCmd());
                }
                // Identity comparison with the shared constant: a byte value that differs from it
                // as an object is copied, even if the check used in writeTo would treat it as
                // empty.
                if (other.getContent() != com.google.a.f.a) {
                    setContent(other.getContent());
                }
                if (other.getRoomId() != 0) {
                    setRoomId(other.getRoomId());
                }
                if (other.getReceiverId() != 0) {
                    setReceiverId(other.getReceiverId());
                }
                if (other.getReceiverKugouId() != 0) {
                    setReceiverKugouId(other.getReceiverKugouId());
                }
                if (other.getSenderId() != 0) {
                    setSenderId(other.getSenderId());
                }
                if (other.getSenderKugouId() != 0) {
                    setSenderKugouId(other.getSenderKugouId());
                }
                if (other.getAppId() != 0) {
                    setAppId(other.getAppId());
                }
                if (other.getExtraLong() != 0) {
                    setExtraLong(other.getExtraLong());
                }
                if (other.getExtraInt() != 0) {
                    setExtraInt(other.getExtraInt());
                }
                if (other.getTime() != 0) {
                    setTime(other.getTime());
                }
                if (other.getPlev() != 0) {
                    setPlev(other.getPlev());
                }
                if (other.getPvalue() != 0) {
                    setPvalue(other.getPvalue());
                }
                if (other.getExtraBytes() != com.google.a.f.a) {
                    setExtraBytes(other.getExtraBytes());
                }
                if (other.hasSinfo()) {
                    mergeSinfo(other.getSinfo());
                }
                // Reads the raw codec number directly, so an unknown number is carried over
                // instead of being lost through getCodec.
                if (other.codec_ != 0) {
                    setCodecValue(other.getCodecValue());
                }
                if (other.hasRisk()) {
                    mergeRisk(other.getRisk());
                }
                // onChanged is called once more at the end, even if no field was copied.
                onChanged();
                return this;
            }

            @Override
            public ChatMessageBuilder mergeFrom(com.google.a.g input, com.google.a.p extensionRegistry) throws IOException {
                ChatMessage partialMessage = null;
                ChatMessage parsedMessage;
                try {
                    try {
                        parsedMessage = (ChatMessage) ChatMessage.PARSER.parsePartialFrom(input, extensionRegistry);
                    } catch (com.google.a.v e) {
                        partialMessage = (ChatMessage) e.a();
                        throw e.b();
                    }
                } catch (Throwable throwable) {
                    if (partialMessage != null) {
                        mergeChatMessage(partialMessage);
                    }
                    throw throwable;
                }
                if (parsedMessage != null) {
                    mergeChatMessage(parsedMessage);
                }
                return this;
            }

            public ChatMessageBuilder setCmd(int value) {
                this.cmd_ = value;
                onChanged();
                return this;
            }

            /**
             * A null argument throws NullPointerException and leaves the current value untouched;
             * use the constant com.google.a.f.a to reset the field.
             */
            public ChatMessageBuilder setContent(com.google.a.f value) {
                if (value != null) {
                    this.content_ = value;
                    onChanged();
                    return this;
                }
                throw new NullPointerException();
            }

            public ChatMessageBuilder setRoomId(int value) {
                this.roomId_ = value;
                onChanged();
                return this;
            }

            public ChatMessageBuilder setReceiverId(long value) {
                this.receiverId_ = value;
                onChanged();
                return this;
            }

            public ChatMessageBuilder setReceiverKugouId(long value) {
                this.receiverKugouId_ = value;
                onChanged();
                return this;
            }

            public ChatMessageBuilder setSenderId(long value) {
                this.senderId_ = value;
                onChanged();
                return this;
            }

            public ChatMessageBuilder setSenderKugouId(long value) {
                this.senderKugouId_ = value;
                onChanged();
                return this;
            }

            public ChatMessageBuilder setAppId(int value) {
                this.appId_ = value;
                onChanged();
                return this;
            }

            public ChatMessageBuilder setExtraLong(long value) {
                this.extraLong_ = value;
                onChanged();
                return this;
            }

            public ChatMessageBuilder setExtraInt(int value) {
                this.extraInt_ = value;
                onChanged();
                return this;
            }

            public ChatMessageBuilder setTime(long value) {
                this.time_ = value;
                onChanged();
                return this;
            }

            public ChatMessageBuilder setPlev(long value) {
                this.plev_ = value;
                onChanged();
                return this;
            }

            public ChatMessageBuilder setPvalue(long value) {
                this.pvalue_ = value;
                onChanged();
                return this;
            }

            /**
             * Same null rule as setContent: a null argument throws and changes nothing.
             */
            public ChatMessageBuilder setExtraBytes(com.google.a.f value) {
                if (value != null) {
                    this.extraBytes_ = value;
                    onChanged();
                    return this;
                }
                throw new NullPointerException();
            }

            /**
             * With no existing value, the argument is stored as is. With an existing value, the
             * argument is merged onto a copy of it, so fields set in both take the argument's
             * value and the rest keep the old ones. When a nested builder holder exists, the merge
             * is passed to it instead.
             */
            public ChatMessageBuilder mergeSinfo(RoomInfoProto2.RoomInfo2 value) {
                if (this.sinfoBuilder_ == null) {
                    if (this.sinfo_ != null) {
                        this.sinfo_ = RoomInfoProto2.RoomInfo2.newBuilder(this.sinfo_).mergeFrom(value).buildPartial();
                    } else {
                        this.sinfo_ = value;
                    }
                    onChanged();
                } else {
                    this.sinfoBuilder_.b(value);
                }
                return this;
            }

            /**
             * Accepts any int, including numbers CodecProto has no constant for; getCodec later
             * reports such numbers as UNRECOGNIZED.
             */
            public ChatMessageBuilder setCodecValue(int value) {
                this.codec_ = value;
                onChanged();
                return this;
            }

            /**
             * Same three-way rule as mergeSinfo, using RiskInfo.newBuilderFrom and mergeRiskInfo
             * for the case where a value already exists.
             */
            public ChatMessageBuilder mergeRisk(RiskInfo value) {
                if (this.riskBuilder_ == null) {
                    if (this.risk_ != null) {
                        this.risk_ = RiskInfo.newBuilderFrom(this.risk_).mergeRiskInfo(value).buildPartial();
                    } else {
                        this.risk_ = value;
                    }
                    onChanged();
                } else {
                    this.riskBuilder_.b(value);
                }
                return this;
            }

            @Override
            public final ChatMessageBuilder setUnknownFields(av unknownFields) {
                return this;
            }

            @Override
            public final ChatMessageBuilder mergeUnknownFields(av unknownFields) {
                return this;
            }

            /**
             * Returns true without checking anything, since this builder has no fields that must
             * be set.
             */
            public final boolean isInitialized() {
                return true;
            }
        }
    }

    /**
     * Risk details carried as field 17 of ChatMessage: two text fields and an integer level,
     * following the same parse, write and builder pattern as ChatMessage.
     */
    public static final class RiskInfo extends com.google.a.t implements RiskInfoOrBuilder {
        private static final RiskInfo DEFAULT_INSTANCE = new RiskInfo();
        private static final al<RiskInfo> PARSER = new com.google.a.c<RiskInfo>() {
            @Override
            public RiskInfo parsePartialFrom(com.google.a.g input, com.google.a.p extensionRegistry) throws com.google.a.v {
                return new RiskInfo(input, extensionRegistry);
            }
        };
        private byte memoizedIsInitialized = -1;
        /**
         * Holds either a String or the byte value read off the wire; the getters swap it to
         * whichever form was last requested. It is volatile so that a swap made on one thread is
         * visible to readers on another.
         */
        private volatile Object riskDesc_;
        private int riskLevel_;
        private volatile Object riskType_;

        private RiskInfo(com.google.a.t.a<?> builder) {
            super(builder);
        }

        /**
         * Empty strings and level 0 are the defaults; writeTo and mergeRiskInfo treat them as "not
         * set".
         */
        private RiskInfo() {
            this.riskType_ = "";
            this.riskDesc_ = "";
            this.riskLevel_ = 0;
        }

        public final av getUnknownFields() {
            return av.b();
        }

        /**
         * Tag 10 = (1 << 3) | 2 is riskType, 18 = (2 << 3) | 2 is riskDesc, and 24 = 3 << 3 is
         * riskLevel. Text is stored in its byte form and converted to a String only when a getter
         * asks for it.
         */
        private RiskInfo(com.google.a.g input, com.google.a.p extensionRegistry) throws com.google.a.v {
            this();
            boolean done = false;
            while (!done) {
                try {
                    try {
                        int tag = input.a();
                        if (tag != 0) {
                            if (tag == 10) {
                                this.riskType_ = input.k();
                            } else if (tag == 18) {
                                this.riskDesc_ = input.k();
                            } else if (tag == 24) {
                                this.riskLevel_ = input.f();
                            } else if (!input.b(tag)) {
                                done = true;
                            }
                        } else {
                            done = true;
                        }
                    } catch (com.google.a.v e) {
                        throw e.a(this);
                    } catch (IOException ioException) {
                        throw new com.google.a.v(ioException).a(this);
                    }
                } catch (Throwable throwable) {
                    makeExtensionsImmutable();
                    throw throwable;
                }
            }
            makeExtensionsImmutable();
        }

        public static final com.google.a.j.a getDescriptor() {
            return ChatMessageProto.riskInfoDescriptor;
        }

        @Override
        protected com.google.a.t.f internalGetFieldAccessorTable() {
            return ChatMessageProto.riskInfoFieldAccessorTable.a(RiskInfo.class, RiskInfoBuilder.class);
        }

        /**
         * If the field still holds bytes, they are converted once, and the resulting String
         * replaces them so later calls return it directly.
         */
        public String getRiskType() {
            Object ref = this.riskType_;
            if (ref instanceof String) {
                return (String) ref;
            }
            String s = ((com.google.a.f) ref).d();
            this.riskType_ = s;
            return s;
        }

        /**
         * The reverse of getRiskType: a String is encoded once and cached in byte form. writeTo
         * and getSerializedSize call this, so serializing leaves the field holding bytes.
         */
        public com.google.a.f getRiskTypeBytes() {
            Object ref = this.riskType_;
            if (ref instanceof String) {
                com.google.a.f b = com.google.a.f.a((String) ref);
                this.riskType_ = b;
                return b;
            }
            return (com.google.a.f) ref;
        }

        public String getRiskDesc() {
            Object ref = this.riskDesc_;
            if (ref instanceof String) {
                return (String) ref;
            }
            String s = ((com.google.a.f) ref).d();
            this.riskDesc_ = s;
            return s;
        }

        public com.google.a.f getRiskDescBytes() {
            Object ref = this.riskDesc_;
            if (ref instanceof String) {
                com.google.a.f b = com.google.a.f.a((String) ref);
                this.riskDesc_ = b;
                return b;
            }
            return (com.google.a.f) ref;
        }

        public int getRiskLevel() {
            return this.riskLevel_;
        }

        public final boolean isInitialized() {
            byte isInitialized = this.memoizedIsInitialized;
            if (isInitialized == 1) {
                return true;
            }
            if (isInitialized == 0) {
                return false;
            }
            this.memoizedIsInitialized = 1;
            return true;
        }

        @Override
        public void writeTo(com.google.a.h output) throws IOException {
            if (!getRiskTypeBytes().c()) {
                com.google.a.t.writeString(output, 1, this.riskType_);
            }
            if (!getRiskDescBytes().c()) {
                com.google.a.t.writeString(output, 2, this.riskDesc_);
            }
            if (this.riskLevel_ != 0) {
                output.b(3, this.riskLevel_);
            }
        }

        @Override
        public int getSerializedSize() {
            int size = this.memoizedSize;
            if (size != -1) {
                return size;
            }
            int totalSize = 0;
            if (!getRiskTypeBytes().c()) {
                totalSize = 0 + com.google.a.t.computeStringSize(1, this.riskType_);
            }
            if (!getRiskDescBytes().c()) {
                totalSize += com.google.a.t.computeStringSize(2, this.riskDesc_);
            }
            if (this.riskLevel_ != 0) {
                totalSize += com.google.a.h.e(3, this.riskLevel_);
            }
            this.memoizedSize = totalSize;
            return totalSize;
        }

        @Override
        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof RiskInfo)) {
                return super.equals(obj);
            }
            RiskInfo other = (RiskInfo) obj;
            boolean result = getRiskType().equals(other.getRiskType()) && getRiskDesc().equals(other.getRiskDesc());
            if (result && getRiskLevel() == other.getRiskLevel()) {
                result = true;
            } else {
                result = false;
            }
            return result;
        }

        @Override
        public int hashCode() {
            if (this.memoizedHashCode != 0) {
                return this.memoizedHashCode;
            }
            int hash = ((((((((((((((779 + getDescriptor().hashCode()) * 37) + 1) * 53) + getRiskType().hashCode()) * 37) + 2) * 53) + getRiskDesc().hashCode()) * 37) + 3) * 53) + getRiskLevel()) * 29) + this.unknownFields.hashCode();
            this.memoizedHashCode = hash;
            return hash;
        }

        public RiskInfoBuilder createBuilder() {
            return newBuilder();
        }

        public static RiskInfoBuilder newBuilder() {
            return DEFAULT_INSTANCE.toBuilderCopy();
        }

        /**
         * Starts from an empty builder and merges copyFrom in, so only its non-default fields are
         * copied; mergeRisk uses this when a RiskInfo is already present.
         */
        public static RiskInfoBuilder newBuilderFrom(RiskInfo copyFrom) {
            return DEFAULT_INSTANCE.toBuilderCopy().mergeRiskInfo(copyFrom);
        }

        public RiskInfoBuilder toBuilderCopy() {
            // As in ChatMessage, the default instance gets an empty builder and any other instance
            // is merged into a new one.
            RiskInfoBuilder builder = this == DEFAULT_INSTANCE ? new RiskInfoBuilder() : new RiskInfoBuilder().mergeRiskInfo(this);
            return builder;
        }

        protected RiskInfoBuilder newBuilderWithParent(com.google.a.t.b parent) {
            return new RiskInfoBuilder(parent);
        }

        public static RiskInfo getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static al<RiskInfo> parser() {
            return PARSER;
        }

        @Override
        public al<RiskInfo> getParserForType() {
            return PARSER;
        }

        public RiskInfo getDefaultInstanceValue() {
            return DEFAULT_INSTANCE;
        }

        @Override
        public ae getDefaultInstanceForType() {
            return getDefaultInstanceValue();
        }

        @Override
        public ae.a newBuilderForType() {
            return createBuilder();
        }

        @Override
        protected ae.a newBuilderForType(com.google.a.t.b parent) {
            return newBuilderWithParent(parent);
        }

        @Override
        public ae.a toBuilder() {
            return toBuilderCopy();
        }

        /**
         * Keeps riskType_ and riskDesc_ as plain Objects, so a value merged from a message stays
         * in whichever form, String or bytes, that message held.
         */
        public static final class RiskInfoBuilder extends com.google.a.t.a<RiskInfoBuilder> implements RiskInfoOrBuilder {
            private Object riskDesc_ = "";
            private int riskLevel_;
            private Object riskType_ = "";

            @Override
            protected com.google.a.t.f internalGetFieldAccessorTable() {
                return ChatMessageProto.riskInfoFieldAccessorTable.a(RiskInfo.class, RiskInfoBuilder.class);
            }

            private RiskInfoBuilder() {
                maybeForceBuilderInitialization();
            }

            private RiskInfoBuilder(com.google.a.t.b parent) {
                super(parent);
                maybeForceBuilderInitialization();
            }

            private void maybeForceBuilderInitialization() {
                boolean alwaysUse = RiskInfo.alwaysUseFieldBuilders;
            }

            @Override
            public RiskInfoBuilder clear() {
                super.clear();
                this.riskType_ = "";
                this.riskDesc_ = "";
                this.riskLevel_ = 0;
                return this;
            }

            @Override
            public com.google.a.j.a getDescriptorForType() {
                return ChatMessageProto.riskInfoDescriptor;
            }

            @Override
            public RiskInfo getDefaultInstanceForType() {
                return RiskInfo.getDefaultInstance();
            }

            @Override
            public RiskInfo build() {
                RiskInfo result = buildPartial();
                if (result.isInitialized()) {
                    return result;
                }
                throw newUninitializedMessageException(result);
            }

            @Override
            public RiskInfo buildPartial() {
                RiskInfo result = new RiskInfo(this);
                result.riskType_ = this.riskType_;
                result.riskDesc_ = this.riskDesc_;
                result.riskLevel_ = this.riskLevel_;
                onBuilt();
                return result;
            }

            @Override
            public RiskInfoBuilder clone() {
                return (RiskInfoBuilder) super.clone();
            }

            @Override
            public RiskInfoBuilder setField(com.google.a.j.f field, Object value) {
                return (RiskInfoBuilder) super.setField(field, value);
            }

            @Override
            public RiskInfoBuilder clearField(com.google.a.j.f field) {
                return (RiskInfoBuilder) super.clearField(field);
            }

            @Override
            public RiskInfoBuilder clearOneof(com.google.a.j.OneofDescriptor oneof) {
                return (RiskInfoBuilder) super.clearOneof(oneof);
            }

            @Override
            public RiskInfoBuilder setRepeatedField(com.google.a.j.f field, int index, Object value) {
                return (RiskInfoBuilder) super.setRepeatedField(field, index, value);
            }

            @Override
            public RiskInfoBuilder addRepeatedField(com.google.a.j.f field, Object value) {
                return (RiskInfoBuilder) super.addRepeatedField(field, value);
            }

            @Override
            public RiskInfoBuilder mergeFrom(ae other) {
                if (other instanceof RiskInfo) {
                    return mergeRiskInfo((RiskInfo) other);
                }
                super.mergeFrom(other);
                return this;
            }

            /**
             * An empty text field or a zero level in the other message leaves the current value
             * alone; non-empty text is copied as the raw stored Object, not converted. onChanged
             * then runs once more at the end, whatever was copied.
             */
            public RiskInfoBuilder mergeRiskInfo(RiskInfo other) {
                if (other == RiskInfo.getDefaultInstance()) {
                    return this;
                }
                if (!other.getRiskType().isEmpty()) {
                    this.riskType_ = other.riskType_;
                    onChanged();
                }
                if (!other.getRiskDesc().isEmpty()) {
                    this.riskDesc_ = other.riskDesc_;
                    onChanged();
                }
                if (other.getRiskLevel() != 0) {
                    setRiskLevel(other.getRiskLevel());
                }
                onChanged();
                return this;
            }

            @Override
            public RiskInfoBuilder mergeFrom(com.google.a.g input, com.google.a.p extensionRegistry) throws IOException {
                RiskInfo partialMessage = null;
                RiskInfo parsedMessage;
                try {
                    try {
                        parsedMessage = (RiskInfo) RiskInfo.PARSER.parsePartialFrom(input, extensionRegistry);
                    } catch (com.google.a.v e) {
                        partialMessage = (RiskInfo) e.a();
                        throw e.b();
                    }
                } catch (Throwable throwable) {
                    if (partialMessage != null) {
                        mergeRiskInfo(partialMessage);
                    }
                    throw throwable;
                }
                if (parsedMessage != null) {
                    mergeRiskInfo(parsedMessage);
                }
                return this;
            }

            /**
             * No range check: any int, negative ones included, is stored, and any nonzero value is
             * written by writeTo.
             */
            public RiskInfoBuilder setRiskLevel(int value) {
                this.riskLevel_ = value;
                onChanged();
                return this;
            }

            @Override
            public final RiskInfoBuilder setUnknownFields(av unknownFields) {
                return this;
            }

            @Override
            public final RiskInfoBuilder mergeUnknownFields(av unknownFields) {
                return this;
            }

            public final boolean isInitialized() {
                return true;
            }
        }
    }

    /**
     * Returns the file descriptor stored by the assigner callback during static initialization.
     */
    public static com.google.a.j.g getDescriptor() {
        return descriptor;
    }
}
