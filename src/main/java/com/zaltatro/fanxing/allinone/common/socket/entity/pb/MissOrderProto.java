/*
 * Defines one message type, MissOrder, with five text fields, two 64-bit ids and an int, along
 * with its builder, parser and descriptor wiring. The static block sets up fileDescriptor,
 * messageDescriptor and the field accessor table once, and both MissOrder and MissOrderBuilder
 * read those shared statics. Data comes in through PARSER, whose parsePartialFrom runs the private
 * stream constructor, or through MissOrderBuilder, whose buildPartial copies its fields into a new
 * MissOrder. Text fields are stored as Object so they can hold either a String or a
 * com.google.a.f, and the getters swap one form for the other on demand. writeTo and
 * getSerializedSize both skip fields at their defaults, so their conditions must stay identical.
 */
package com.zaltatro.fanxing.allinone.common.socket.entity.pb;

import com.google.a.ae;
import com.google.a.ai;
import com.google.a.al;
import com.google.a.av;

import java.io.IOException;

public final class MissOrderProto {

    /**
     * Not final because it is assigned inside the static block's assigner callback rather than
     * directly.
     */
    private static com.google.a.j.g fileDescriptor;
    private static final com.google.a.j.a messageDescriptor;
    private static final com.google.a.t.f internalFieldAccessorTable;

    static {
        String[] descriptorData = { "" };
        // The callback only records the root it receives and returns null, so nothing extra is
        // handed back to the caller.
        com.google.a.j.g.a assigner = new com.google.a.j.g.a(){

            public com.google.a.n assignDescriptors(com.google.a.j.g root) {
                fileDescriptor = root;
                return null;
            }
        };
        com.google.a.j.g.a(descriptorData, new com.google.a.j.g[0], assigner);
        // Depends on fileDescriptor having been stored by the assigner during the preceding call;
        // moved above it, getDescriptor would return null and this line would throw. Element 0 of
        // the g() list is taken as this message's descriptor.
        messageDescriptor = (com.google.a.j.a) getDescriptor().g().get(0);
        internalFieldAccessorTable = new com.google.a.t.f(messageDescriptor, new String[] { "OrderId", "", "", "SenderNickName", "ReceiverNickName", "MissContent", "Action", "Cloaking" });
    }

    public static com.google.a.j.g getDescriptor() {
        return fileDescriptor;
    }

    public static final class MissOrder extends com.google.a.t implements MissOrderProto.MissOrderOrBuilder {

        /**
         * Each text field holds either a String or a com.google.a.f. Because the field is
         * volatile, a getter's cached conversion becomes visible to other threads reading the same
         * message.
         */
        private volatile Object orderId;
        private long firstId;
        private long secondId;
        private volatile Object senderNickName;
        private volatile Object receiverNickName;
        private volatile Object missContent;
        private volatile Object action;
        private int cloaking;
        /**
         * -1 means not yet checked and 1 means checked; isInitialized reads and updates it.
         */
        private byte memoizedIsInitialized;

        /**
         * Used by buildPartial, which fills every field right after this call, so no defaults are
         * set here.
         */
        private MissOrder(com.google.a.t.a<?> builder) {
            super(builder);
            memoizedIsInitialized = -1;
        }

        /**
         * Sets every text field to the empty string so getters on DEFAULT_INSTANCE and on freshly
         * parsed messages never see null. Numeric fields keep Java's zero default.
         */
        private MissOrder() {
            memoizedIsInitialized = -1;
            orderId = "";
            senderNickName = "";
            receiverNickName = "";
            missContent = "";
            action = "";
        }

        public final av getUnknownFields() {
            return unknownFields;
        }

        /**
         * Reads tags in a loop until tag 0 or until parseUnknownField declines a tag. Each case
         * value is the field number shifted left three bits, plus the protobuf wire type. For
         * example, 10 is field 1 with wire type 2 (length-delimited), 16 is field 2 with wire type
         * 0 (varint), and 64 is field 8 with wire type 0. A tag that appears twice overwrites the
         * earlier value.
         */
        private MissOrder(com.google.a.g input, com.google.a.p extensionRegistry) throws com.google.a.v {
            this();
            // Checked before anything is read, so a null registry fails without consuming input.
            if (extensionRegistry == null) {
                throw new NullPointerException();
            }
            boolean done = false;
            av.a unknownFields = av.a();
            try {
                while (!done) {
                    int tag = input.a();
                    switch (tag) {
                    case 0:
                        done = true;
                        break;

                    case 10:
                        orderId = input.k();
                        break;

                    case 16:
                        firstId = input.e();
                        break;

                    case 24:
                        secondId = input.e();
                        break;

                    case 34:
                        senderNickName = input.k();
                        break;

                    case 42:
                        receiverNickName = input.k();
                        break;

                    case 50:
                        missContent = input.k();
                        break;

                    case 58:
                        action = input.k();
                        break;

                    case 64:
                        cloaking = input.f();
                        break;

                    // Tags for any other field number, such as 72 for field 9, are kept in
                    // unknownFields so writeTo can emit them again.
                    default:
                        if (!parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                            done = true;
                        }
                        break;
                    }
                }
            } catch (com.google.a.v e) {
                // The partly filled message is attached to the exception, so callers can still
                // reach whatever was read before the failure.
                throw e.a(this);
            } catch (IOException e) {
                throw (new com.google.a.v(e)).a(this);
            } finally {
                this.unknownFields = unknownFields.a();
                makeExtensionsImmutable();
            }
        }

        public static final com.google.a.j.a getDescriptor() {
            return MissOrderProto.messageDescriptor;
        }

        /**
         * Passes the message and builder classes to the shared table's a method; the builder's
         * override does the same with the same classes.
         */
        protected com.google.a.t.f internalGetFieldAccessorTable() {
            return MissOrderProto.internalFieldAccessorTable.a((MissOrderProto.MissOrder.class), MissOrderProto.MissOrder.MissOrderBuilder.class);
        }

        /**
         * A cached String is returned directly. Otherwise the stored com.google.a.f is converted
         * with d() and the String is written back, so the next call takes the instanceof fast
         * path. Example: after parsing, orderId holds the raw form, and the first call replaces it
         * with its String.
         */
        public String getOrderId() {
            Object ref = orderId;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                com.google.a.f bs = (com.google.a.f) ref;
                String s = bs.d();
                orderId = s;
                return s;
            }
        }

        /**
         * Mirror of getOrderId: a stored String is converted with com.google.a.f.a and that form
         * is cached instead. Calling the two getters in turn keeps flipping the field's stored
         * form, but its value stays the same.
         */
        public com.google.a.f getOrderIdBytes() {
            Object ref = orderId;
            if (ref instanceof String) {
                com.google.a.f b = com.google.a.f.a((String) ref);
                orderId = b;
                return b;
            } else {
                return (com.google.a.f) ref;
            }
        }

        public long getFirstId() {
            return firstId;
        }

        public long getSecondId() {
            return secondId;
        }

        /**
         * Same two-form caching as getOrderId and getOrderIdBytes, applied to senderNickName; the
         * receiver, content and action pairs below follow the identical pattern.
         */
        public String getSenderNickName() {
            Object ref = senderNickName;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                com.google.a.f bs = (com.google.a.f) ref;
                String s = bs.d();
                senderNickName = s;
                return s;
            }
        }

        public com.google.a.f getSenderNickNameBytes() {
            Object ref = senderNickName;
            if (ref instanceof String) {
                com.google.a.f b = com.google.a.f.a((String) ref);
                senderNickName = b;
                return b;
            } else {
                return (com.google.a.f) ref;
            }
        }

        public String getReceiverNickName() {
            Object ref = receiverNickName;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                com.google.a.f bs = (com.google.a.f) ref;
                String s = bs.d();
                receiverNickName = s;
                return s;
            }
        }

        public com.google.a.f getReceiverNickNameBytes() {
            Object ref = receiverNickName;
            if (ref instanceof String) {
                com.google.a.f b = com.google.a.f.a((String) ref);
                receiverNickName = b;
                return b;
            } else {
                return (com.google.a.f) ref;
            }
        }

        public String getMissContent() {
            Object ref = missContent;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                com.google.a.f bs = (com.google.a.f) ref;
                String s = bs.d();
                missContent = s;
                return s;
            }
        }

        public com.google.a.f getMissContentBytes() {
            Object ref = missContent;
            if (ref instanceof String) {
                com.google.a.f b = com.google.a.f.a((String) ref);
                missContent = b;
                return b;
            } else {
                return (com.google.a.f) ref;
            }
        }

        public String getAction() {
            Object ref = action;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                com.google.a.f bs = (com.google.a.f) ref;
                String s = bs.d();
                action = s;
                return s;
            }
        }

        public com.google.a.f getActionBytes() {
            Object ref = action;
            if (ref instanceof String) {
                com.google.a.f b = com.google.a.f.a((String) ref);
                action = b;
                return b;
            } else {
                return (com.google.a.f) ref;
            }
        }

        public int getCloaking() {
            return cloaking;
        }

        /**
         * No field is required, so the first call stores 1 and returns true, and later calls
         * return the cached answer.
         */
        public final boolean isInitialized() {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized == 1) {
                return true;
            }
            if (isInitialized == 0) {
                return false;
            } else {
                memoizedIsInitialized = 1;
                return true;
            }
        }

        /**
         * Writes fields in number order 1 to 8, then the unknown fields. A string field is written
         * only when c() on its bytes form is false, and a numeric field only when it is non-zero.
         * So a message with firstId 0 and cloaking 5 writes field 8 but not field 2. Calling the
         * ...Bytes getters here also leaves the text fields in their com.google.a.f form.
         */
        public void writeTo(com.google.a.h output) throws IOException {
            if (!getOrderIdBytes().c()) {
                com.google.a.t.writeString(output, 1, orderId);
            }
            if (firstId != 0L) {
                output.a(2, firstId);
            }
            if (secondId != 0L) {
                output.a(3, secondId);
            }
            if (!getSenderNickNameBytes().c()) {
                com.google.a.t.writeString(output, 4, senderNickName);
            }
            if (!getReceiverNickNameBytes().c()) {
                com.google.a.t.writeString(output, 5, receiverNickName);
            }
            if (!getMissContentBytes().c()) {
                com.google.a.t.writeString(output, 6, missContent);
            }
            if (!getActionBytes().c()) {
                com.google.a.t.writeString(output, 7, action);
            }
            if (cloaking != 0) {
                output.b(8, cloaking);
            }
            unknownFields.writeTo(output);
        }

        /**
         * A memoizedSize of -1 marks the size as not yet computed, and the total is cached
         * afterwards. That cache holds because nothing in this class changes a message's values
         * once buildPartial returns it. Every condition here must match writeTo, or the computed
         * size and the bytes actually written will disagree.
         */
        public int getSerializedSize() {
            int size = memoizedSize;
            if (size != -1) {
                return size;
            }
            size = 0;
            if (!getOrderIdBytes().c()) {
                size += com.google.a.t.computeStringSize(1, orderId);
            }
            if (firstId != 0L) {
                size += com.google.a.h.d(2, firstId);
            }
            if (secondId != 0L) {
                size += com.google.a.h.d(3, secondId);
            }
            if (!getSenderNickNameBytes().c()) {
                size += com.google.a.t.computeStringSize(4, senderNickName);
            }
            if (!getReceiverNickNameBytes().c()) {
                size += com.google.a.t.computeStringSize(5, receiverNickName);
            }
            if (!getMissContentBytes().c()) {
                size += com.google.a.t.computeStringSize(6, missContent);
            }
            if (!getActionBytes().c()) {
                size += com.google.a.t.computeStringSize(7, action);
            }
            if (cloaking != 0) {
                size += com.google.a.h.e(8, cloaking);
            }
            size += unknownFields.getSerializedSize();
            memoizedSize = size;
            return size;
        }

        /**
         * Objects that are not MissOrder fall through to super.equals. Text is compared by String
         * value, so two messages holding the same text in different stored forms are equal.
         * unknownFields is included, so messages that differ only in unrecognized fields are not
         * equal.
         */
        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof MissOrderProto.MissOrder)) {
                return super.equals(obj);
            }
            MissOrderProto.MissOrder other = (MissOrderProto.MissOrder) obj;
            boolean result = true;
            result = result && getOrderId().equals(other.getOrderId());
            result = result && (getFirstId() == other.getFirstId());
            result = result && (getSecondId() == other.getSecondId());
            result = result && getSenderNickName().equals(other.getSenderNickName());
            result = result && getReceiverNickName().equals(other.getReceiverNickName());
            result = result && getMissContent().equals(other.getMissContent());
            result = result && getAction().equals(other.getAction());
            result = result && (getCloaking() == other.getCloaking());
            result = result && unknownFields.equals(other.unknownFields);
            return result;
        }

        /**
         * 0 means not yet computed, so a hash that happens to come out as 0 is recomputed on every
         * call. Each field mixes in its field number (37*hash + n) before its value (53*hash +
         * value), so the same value contributes differently depending on which field holds it. The
         * fields match those used by equals, plus the descriptor, so equal messages get equal
         * hashes.
         */
        @Override
        public int hashCode() {
            if (memoizedHashCode != 0) {
                return memoizedHashCode;
            }
            int hash = 41;
            hash = 19 * hash + getDescriptor().hashCode();
            hash = 37 * hash + 1;
            hash = (53 * hash) + getOrderId().hashCode();
            hash = 37 * hash + 2;
            hash = (53 * hash) + com.google.a.u.a(getFirstId());
            hash = 37 * hash + 3;
            hash = (53 * hash) + com.google.a.u.a(getSecondId());
            hash = 37 * hash + 4;
            hash = (53 * hash) + getSenderNickName().hashCode();
            hash = 37 * hash + 5;
            hash = (53 * hash) + getReceiverNickName().hashCode();
            hash = 37 * hash + 6;
            hash = (53 * hash) + getMissContent().hashCode();
            hash = 37 * hash + 7;
            hash = (53 * hash) + getAction().hashCode();
            hash = 37 * hash + 8;
            hash = (53 * hash) + getCloaking();
            hash = (29 * hash) + unknownFields.hashCode();
            memoizedHashCode = hash;
            return hash;
        }

        /**
         * Delegates to PARSER, which builds the message through the stream constructor.
         */
        public static MissOrderProto.MissOrder parseFrom(com.google.a.f data) throws com.google.a.v {
            return (MissOrderProto.MissOrder) MissOrderProto.MissOrder.PARSER.parseFrom(data);
        }

        public MissOrderProto.MissOrder.MissOrderBuilder createBuilder() {
            return newBuilder();
        }

        /**
         * Starts from DEFAULT_INSTANCE, which copyToBuilder turns into a blank builder.
         */
        public static MissOrderProto.MissOrder.MissOrderBuilder newBuilder() {
            return DEFAULT_INSTANCE.copyToBuilder();
        }

        /**
         * The default instance skips merging, since every one of its values is a default that
         * mergeFrom2 would ignore. Any other message is merged into a fresh builder, which
         * therefore ends up with the same values.
         */
        public MissOrderProto.MissOrder.MissOrderBuilder copyToBuilder() {
            return this == DEFAULT_INSTANCE ? new MissOrderProto.MissOrder.MissOrderBuilder()
                    : (new MissOrderProto.MissOrder.MissOrderBuilder()).mergeFrom2(this);
        }

        protected MissOrderProto.MissOrder.MissOrderBuilder newBuilderWithParent(com.google.a.t.b parent) {
            MissOrderProto.MissOrder.MissOrderBuilder builder = new MissOrderProto.MissOrder.MissOrderBuilder(parent);
            return builder;
        }

        public static MissOrderProto.MissOrder getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public al<MissOrderProto.MissOrder> getParserForType() {
            return PARSER;
        }

        public MissOrderProto.MissOrder getDefaultInstanceValue() {
            return DEFAULT_INSTANCE;
        }

        /**
         * These four methods bridge the generic ae-typed methods to the typed builder and
         * default-instance methods above.
         */
        public ae.a toBuilder() {
            return copyToBuilder();
        }

        public ae.a newBuilderForType() {
            return createBuilder();
        }

        protected ae.a newBuilderForType(com.google.a.t.b parent) {
            return newBuilderWithParent(parent);
        }

        public ae getDefaultInstanceForType() {
            return getDefaultInstanceValue();
        }

        /**
         * Built with the no-arg constructor, so all text fields are empty and all numbers are
         * zero. copyToBuilder and mergeFrom2 compare against it by identity.
         */
        private static final MissOrderProto.MissOrder DEFAULT_INSTANCE = new MissOrderProto.MissOrder();
        /**
         * parsePartialFrom returns whatever the stream constructor builds; a parse failure
         * surfaces as the com.google.a.v that constructor throws.
         */
        private static final al<MissOrderProto.MissOrder> PARSER = new com.google.a.c<MissOrderProto.MissOrder>() {

            public MissOrderProto.MissOrder parsePartialFrom(com.google.a.g input, com.google.a.p extensionRegistry)
                    throws com.google.a.v {
                return new MissOrderProto.MissOrder(input, extensionRegistry);
            }

        };

        /**
         * Mutable mirror of MissOrder's eight fields. Each buildPartial copies the values into a
         * new message, so changing the builder afterwards leaves messages already built untouched.
         */
        public static final class MissOrderBuilder extends com.google.a.t.a<MissOrderProto.MissOrder.MissOrderBuilder> implements MissOrderProto.MissOrderOrBuilder {

            private Object orderId;
            private long firstId;
            private long secondId;
            private Object senderNickName;
            private Object receiverNickName;
            private Object missContent;
            private Object action;
            private int cloaking;

            protected com.google.a.t.f internalGetFieldAccessorTable() {
                return MissOrderProto.internalFieldAccessorTable.a((MissOrderProto.MissOrder.class), MissOrderProto.MissOrder.MissOrderBuilder.class);
            }

            /**
             * Both constructors set the text fields to "" so buildPartial never copies null into a
             * message.
             */
            private MissOrderBuilder() {
                orderId = "";
                senderNickName = "";
                receiverNickName = "";
                missContent = "";
                action = "";
                maybeForceBuilderInitialization();
            }

            private MissOrderBuilder(com.google.a.t.b parent) {
                super(parent);
                orderId = "";
                senderNickName = "";
                receiverNickName = "";
                missContent = "";
                action = "";
                maybeForceBuilderInitialization();
            }

            private void maybeForceBuilderInitialization() {
                if (MissOrderProto.MissOrder.alwaysUseFieldBuilders) {
                }
            }

            /**
             * After the superclass clears its own state, every field returns to the same value
             * DEFAULT_INSTANCE holds.
             */
            public MissOrderProto.MissOrder.MissOrderBuilder clear() {
                super.clear();
                orderId = "";
                firstId = 0L;
                secondId = 0L;
                senderNickName = "";
                receiverNickName = "";
                missContent = "";
                action = "";
                cloaking = 0;
                return this;
            }

            public com.google.a.j.a getDescriptorForType() {
                return MissOrderProto.messageDescriptor;
            }

            public MissOrderProto.MissOrder getDefaultInstanceForType() {
                return MissOrderProto.MissOrder.getDefaultInstance();
            }

            /**
             * A message from buildPartial starts with memoizedIsInitialized at -1, so
             * isInitialized returns true and the exception branch is not taken.
             */
            public MissOrderProto.MissOrder build() {
                MissOrderProto.MissOrder result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            /**
             * Copies each field object as stored, String or com.google.a.f, with no conversion,
             * then calls onBuilt.
             */
            public MissOrderProto.MissOrder buildPartial() {
                MissOrderProto.MissOrder result = new MissOrderProto.MissOrder(this);
                result.orderId = orderId;
                result.firstId = firstId;
                result.secondId = secondId;
                result.senderNickName = senderNickName;
                result.receiverNickName = receiverNickName;
                result.missContent = missContent;
                result.action = action;
                result.cloaking = cloaking;
                onBuilt();
                return result;
            }

            public MissOrderProto.MissOrder.MissOrderBuilder clone() {
                return (MissOrderProto.MissOrder.MissOrderBuilder) super.clone();
            }

            public MissOrderProto.MissOrder.MissOrderBuilder setField(com.google.a.j.f field, Object value) {
                return (MissOrderProto.MissOrder.MissOrderBuilder) super.setField(field, value);
            }

            public MissOrderProto.MissOrder.MissOrderBuilder clearField(com.google.a.j.f field) {
                return (MissOrderProto.MissOrder.MissOrderBuilder) super.clearField(field);
            }

            public MissOrderProto.MissOrder.MissOrderBuilder clearOneof(com.google.a.j.j oneof) {
                return (MissOrderProto.MissOrder.MissOrderBuilder) super.clearOneof(oneof);
            }

            public MissOrderProto.MissOrder.MissOrderBuilder setRepeatedField(com.google.a.j.f field, int index,
                    Object value) {
                return (MissOrderProto.MissOrder.MissOrderBuilder) super.setRepeatedField(field, index, value);
            }

            public MissOrderProto.MissOrder.MissOrderBuilder addRepeatedField(com.google.a.j.f field, Object value) {
                return (MissOrderProto.MissOrder.MissOrderBuilder) super.addRepeatedField(field, value);
            }

            /**
             * Messages of this type go to the field-by-field mergeFrom2; any other ae takes the
             * superclass path.
             */
            public MissOrderProto.MissOrder.MissOrderBuilder mergeFrom(ae other) {
                if (other instanceof MissOrderProto.MissOrder) {
                    return mergeFrom2((MissOrderProto.MissOrder) other);
                } else {
                    super.mergeFrom(other);
                    return this;
                }
            }

            /**
             * Only non-default values overwrite. If this builder has orderId "A" and other has
             * orderId "", orderId stays "A", while other's firstId of 7 replaces the current
             * firstId. So a merge can never reset a field to empty or zero; clear does that.
             * Unknown fields are merged rather than replaced.
             */
            public MissOrderProto.MissOrder.MissOrderBuilder mergeFrom2(MissOrderProto.MissOrder other) {
                if (other == MissOrderProto.MissOrder.getDefaultInstance()) {
                    return this;
                }
                if (!other.getOrderId().isEmpty()) {
                    // Copies the stored object rather than the getter's result, so whichever form
                    // other holds is kept.
                    orderId = other.orderId;
                    onChanged();
                }
                if (other.getFirstId() != 0L) {
                    setFirstId(other.getFirstId());
                }
                if (other.getSecondId() != 0L) {
                    setSecondId(other.getSecondId());
                }
                if (!other.getSenderNickName().isEmpty()) {
                    senderNickName = other.senderNickName;
                    onChanged();
                }
                if (!other.getReceiverNickName().isEmpty()) {
                    receiverNickName = other.receiverNickName;
                    onChanged();
                }
                if (!other.getMissContent().isEmpty()) {
                    missContent = other.missContent;
                    onChanged();
                }
                if (!other.getAction().isEmpty()) {
                    action = other.action;
                    onChanged();
                }
                if (other.getCloaking() != 0) {
                    setCloaking(other.getCloaking());
                }
                mergeUnknownFields(other.unknownFields);
                onChanged();
                return this;
            }

            /**
             * No field is required, so a builder can be built at any time.
             */
            public final boolean isInitialized() {
                return true;
            }

            /**
             * If parsing fails, parsedMessage takes e.a()'s result. The finally block merges that
             * result before the exception from e.b() propagates, so fields read before the error
             * still land in this builder.
             */
            public MissOrderProto.MissOrder.MissOrderBuilder mergeFrom(com.google.a.g input,
                    com.google.a.p extensionRegistry) throws IOException {
                MissOrderProto.MissOrder parsedMessage = null;
                try {
                    parsedMessage = (MissOrderProto.MissOrder) MissOrderProto.MissOrder.PARSER
                            .parsePartialFrom(input, extensionRegistry);
                } catch (com.google.a.v e) {
                    parsedMessage = (MissOrderProto.MissOrder) e.a();
                    throw e.b();
                } finally {
                    if (parsedMessage != null) {
                        mergeFrom2(parsedMessage);
                    }
                }
                return this;
            }

            /**
             * Each setter stores the value, calls onChanged and returns this for chaining. Zero is
             * accepted, and writeTo will then leave that field out.
             */
            public MissOrderProto.MissOrder.MissOrderBuilder setFirstId(long value) {
                firstId = value;
                onChanged();
                return this;
            }

            public MissOrderProto.MissOrder.MissOrderBuilder setSecondId(long value) {
                secondId = value;
                onChanged();
                return this;
            }

            public MissOrderProto.MissOrder.MissOrderBuilder setCloaking(int value) {
                cloaking = value;
                onChanged();
                return this;
            }

            public final MissOrderProto.MissOrder.MissOrderBuilder setUnknownFields(av unknownFields) {
                return (MissOrderProto.MissOrder.MissOrderBuilder) super.setUnknownFields(unknownFields);
            }

            public final MissOrderProto.MissOrder.MissOrderBuilder mergeUnknownFields(av unknownFields) {
                return (MissOrderProto.MissOrder.MissOrderBuilder) super.mergeUnknownFields(unknownFields);
            }

        }

    }

    /**
     * Shared type for MissOrder and MissOrderBuilder. It declares no methods of its own, so code
     * typed against it sees only ai's members.
     */
    public interface MissOrderOrBuilder extends ai  {

    }

}
