/*
 * Defines a twelve-field message type, RoomInfo2, with its Builder, its parser and the descriptor
 * they share. The static initializer runs first. It stores the file descriptor through
 * DescriptorAssigner, takes the first message descriptor from it, and builds the accessor table
 * that RoomInfo2 and Builder both look up with their own classes. Bytes come in through
 * RoomInfoParser, which calls the private parsing constructor, and that constructor maps each wire
 * tag to one field. Messages are written by writeTo, whose field tests getSerializedSize repeats,
 * and they are copied or combined through Builder, whose merge copies only non-default values.
 */
package com.zaltatro.fanxing.allinone.common.socket.entity.pb;

import com.google.a.ae;
import com.google.a.ai;
import com.google.a.al;
import com.google.a.av;
import com.google.a.c;
import com.google.a.f;
import com.google.a.g;
import com.google.a.h;
import com.google.a.j;
import com.google.a.n;
import com.google.a.p;
import com.google.a.t;
import com.google.a.v;

import java.io.IOException;

public final class RoomInfoProto2 {
    /**
     * Written only by DescriptorAssigner. getDescriptor returns it, and the next two static
     * initializers read it through getDescriptor, so it must be set before they run.
     */
    private static j.g descriptor;
    /**
     * Taken from the file descriptor during static initialization. Every getDescriptorForType and
     * getDescriptor call on the message returns this one object.
     */
    private static final j.a messageDescriptor;
    /**
     * Twelve entries. The named ones sit at the positions of the fields of the same name in the
     * wire numbering: Light is first, Ckname sixth and Logo tenth.
     */
    private static final t.f fieldAccessorTable;

    static {
        // The assigner passed here is what fills the descriptor field. The next line reads that
        // field through getDescriptor(), so the order of these three statements matters.
        j.g.a(new String[]{""}, new j.g[0], new DescriptorAssigner());
        // Picks index 0 of the file's message types. This relies on RoomInfo2 being the first
        // message the file descriptor lists.
        messageDescriptor = (j.a) getDescriptor().g().get(0);
        fieldAccessorTable = new t.f(messageDescriptor, new String[]{"Light", "", "Svip", "Svipl", "", "Ckname", "Skname", "Ckid", "Ckimg", "Logo", "", ""});
    }

    // Stores the file descriptor once it has been built
    static class DescriptorAssigner implements j.g.a {
        DescriptorAssigner() {
        }

        /**
         * Receives the built file descriptor and keeps it in the static field. It returns null and
         * passes nothing else back.
         */
        public n assignDescriptors(j.g root) {
            RoomInfoProto2.descriptor = root;
            return null;
        }
    }

    /**
     * Every parse from a stream ends up in the private parsing constructor of RoomInfo2. A failure
     * therefore reaches the caller as the exception that constructor throws, with the partly
     * filled message handed to it.
     */
    static class RoomInfoParser extends c<RoomInfo2> {
        RoomInfoParser() {
        }

        @Override
        public RoomInfo2 parsePartialFrom(g input, p extensionRegistry) throws v {
            return new RoomInfo2(input, extensionRegistry);
        }
    }

    /**
     * The five string fields are declared as Object so each can hold either a String or an f. The
     * getters convert between the two forms lazily and store the result back, which is why those
     * fields are volatile.
     */
    public static final class RoomInfo2 extends t implements RoomInfoOrBuilder {
        /**
         * All ints are zero and all strings are empty. makeBuilder and the typed mergeFrom compare
         * against this exact object by identity.
         */
        private static final RoomInfo2 defaultInstance = new RoomInfo2();
        private static final al<RoomInfo2> PARSER = new RoomInfoParser();
        private volatile Object ckid;
        private volatile Object ckimg;
        private volatile Object ckname;
        private int extraOne;
        private int extraTwo;
        private int light;
        private volatile Object logo;
        /**
         * Holds -1 until isInitialized first runs and 1 afterwards. Both constructors reset it to
         * -1.
         */
        private byte memoizedIsInitialized;
        private volatile Object skname;
        private int svip;
        private int svipLevel;
        private int svipl;
        private int svipState;

        /**
         * Holds the same twelve values as the message in plain fields. Setters and mergeFrom
         * change them, and buildPartial copies them into a new RoomInfo2.
         */
        public static final class Builder extends com.google.a.t.a<Builder> implements RoomInfoOrBuilder {
            private Object ckid;
            private Object ckimg;
            private Object ckname;
            private int extraOne;
            private int extraTwo;
            private int light;
            private Object logo;
            private Object skname;
            private int svip;
            private int svipLevel;
            private int svipl;
            private int svipState;

            /**
             * No field is required, so a builder is complete in every state.
             */
            public final boolean isInitialized() {
                return true;
            }

            protected t.f internalGetFieldAccessorTable() {
                return RoomInfoProto2.fieldAccessorTable.a(RoomInfo2.class, Builder.class);
            }

            /**
             * Strings start empty, matching RoomInfo2's defaults. A builder on which nothing is
             * set therefore builds a message that equals the default instance field by field.
             */
            private Builder() {
                this.ckname = "";
                this.skname = "";
                this.ckid = "";
                this.ckimg = "";
                this.logo = "";
                maybeForceBuilderInitialization();
            }

            /**
             * Variant that takes a parent builder. newBuilderInternal uses it and otherwise sets
             * the same defaults.
             */
            private Builder(t.b parent) {
                super(parent);
                this.ckname = "";
                this.skname = "";
                this.ckid = "";
                this.ckimg = "";
                this.logo = "";
                maybeForceBuilderInitialization();
            }

            private void maybeForceBuilderInitialization() {
                if (RoomInfo2.alwaysUseFieldBuilders) {
                }
            }

            @Override
            public Builder clear() {
                super.clear();
                this.light = 0;
                this.svipLevel = 0;
                this.svip = 0;
                this.svipl = 0;
                this.svipState = 0;
                this.ckname = "";
                this.skname = "";
                this.ckid = "";
                this.ckimg = "";
                this.logo = "";
                this.extraOne = 0;
                this.extraTwo = 0;
                return this;
            }

            public j.a getDescriptorForType() {
                return RoomInfoProto2.messageDescriptor;
            }

            @Override
            public RoomInfo2 getDefaultInstanceForType() {
                return RoomInfo2.getDefaultInstance();
            }

            @Override
            public RoomInfo2 build() {
                RoomInfo2 result = buildPartial();
                if (result.isInitialized()) {
                    return result;
                }
                throw newUninitializedMessageException(result);
            }

            @Override
            public RoomInfo2 buildPartial() {
                RoomInfo2 result = new RoomInfo2(this);
                result.light = this.light;
                result.svipLevel = this.svipLevel;
                result.svip = this.svip;
                result.svipl = this.svipl;
                result.svipState = this.svipState;
                result.ckname = this.ckname;
                result.skname = this.skname;
                result.ckid = this.ckid;
                result.ckimg = this.ckimg;
                result.logo = this.logo;
                result.extraOne = this.extraOne;
                result.extraTwo = this.extraTwo;
                onBuilt();
                return result;
            }

            @Override
            public Builder clone() {
                return (Builder) super.clone();
            }

            @Override
            public Builder setField(j.f field, Object value) {
                return (Builder) super.setField(field, value);
            }

            @Override
            public Builder clearField(j.f field) {
                return (Builder) super.clearField(field);
            }

            @Override
            public Builder clearOneof(j.OneofDescriptor oneof) {
                return (Builder) super.clearOneof(oneof);
            }

            @Override
            public Builder setRepeatedField(j.f field, int index, Object value) {
                return (Builder) super.setRepeatedField(field, index, value);
            }

            @Override
            public Builder addRepeatedField(j.f field, Object value) {
                return (Builder) super.addRepeatedField(field, value);
            }

            @Override
            public Builder mergeFrom(ae other) {
                if (other instanceof RoomInfo2) {
                    return mergeFrom((RoomInfo2) other);
                }
                super.mergeFrom(other);
                return this;
            }

            /**
             * Only non-default values overwrite. If this builder has light 5 and other has light
             * 0, light stays 5. If other has light 7, it becomes 7. A zero or empty value in other
             * therefore can never clear a field here. Merging the default instance returns at
             * once, without calling onChanged.
             */
            public Builder mergeFrom(RoomInfo2 other) {
                if (other == RoomInfo2.getDefaultInstance()) {
                    return this;
                }
                if (other.getLight() != 0) {
                    setLight(other.getLight());
                }
                if (other.getSvipLevel() != 0) {
                    setSvipLevel(other.getSvipLevel());
                }
                if (other.getSvip() != 0) {
                    setSvip(other.getSvip());
                }
                if (other.getSvipl() != 0) {
                    setSvipl(other.getSvipl());
                }
                if (other.getSvipState() != 0) {
                    setSvipState(other.getSvipState());
                }
                // Calling getCkname() on other stores the decoded String back into other.ckname
                // when it held bytes. The object copied on the next line is therefore always that
                // String.
                if (!other.getCkname().isEmpty()) {
                    this.ckname = other.ckname;
                    onChanged();
                }
                if (!other.getSkname().isEmpty()) {
                    this.skname = other.skname;
                    onChanged();
                }
                if (!other.getCkid().isEmpty()) {
                    this.ckid = other.ckid;
                    onChanged();
                }
                if (!other.getCkimg().isEmpty()) {
                    this.ckimg = other.ckimg;
                    onChanged();
                }
                if (!other.getLogo().isEmpty()) {
                    this.logo = other.logo;
                    onChanged();
                }
                if (other.getExtraOne() != 0) {
                    setExtraOne(other.getExtraOne());
                }
                if (other.getExtraTwo() != 0) {
                    setExtraTwo(other.getExtraTwo());
                }
                // Runs whenever other is not the default instance, even if every field of other
                // was zero or empty.
                onChanged();
                return this;
            }

            @Override
            public Builder mergeFrom(g input, p extensionRegistry) throws IOException {
                RoomInfo2 parsedMessage = null;
                try {
                    parsedMessage = (RoomInfo2) RoomInfo2.PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (v e) {
                    parsedMessage = (RoomInfo2) e.a();
                    throw e.b();
                } finally {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }

            /**
             * The setters accept any int, including negatives. Each one calls onChanged, so the
             * builder records that it was changed.
             */
            public Builder setLight(int value) {
                this.light = value;
                onChanged();
                return this;
            }

            public Builder setSvipLevel(int value) {
                this.svipLevel = value;
                onChanged();
                return this;
            }

            public Builder setSvip(int value) {
                this.svip = value;
                onChanged();
                return this;
            }

            public Builder setSvipl(int value) {
                this.svipl = value;
                onChanged();
                return this;
            }

            public Builder setSvipState(int value) {
                this.svipState = value;
                onChanged();
                return this;
            }

            public Builder setExtraOne(int value) {
                this.extraOne = value;
                onChanged();
                return this;
            }

            public Builder setExtraTwo(int value) {
                this.extraTwo = value;
                onChanged();
                return this;
            }

            /**
             * Ignores the argument and returns this. This builder stores no unknown fields.
             */
            @Override
            public final Builder setUnknownFields(av unknownFields) {
                return this;
            }

            /**
             * Also discards its argument, in the same way as setUnknownFields.
             */
            @Override
            public final Builder mergeUnknownFields(av unknownFields) {
                return this;
            }
        }

        /**
         * Leaves the fields at Java defaults. buildPartial fills them straight after this
         * constructor returns.
         */
        private RoomInfo2(com.google.a.t.a<?> builder) {
            super((com.google.a.t.a) builder);
            this.memoizedIsInitialized = (byte) -1;
        }

        /**
         * Sets every field to its default. defaultInstance uses this constructor, and the parsing
         * constructor calls it first so that any field missing from the input keeps its default.
         */
        private RoomInfo2() {
            this.memoizedIsInitialized = (byte) -1;
            this.light = 0;
            this.svipLevel = 0;
            this.svip = 0;
            this.svipl = 0;
            this.svipState = 0;
            this.ckname = "";
            this.skname = "";
            this.ckid = "";
            this.ckimg = "";
            this.logo = "";
            this.extraOne = 0;
            this.extraTwo = 0;
        }

        public final av getUnknownFields() {
            return av.b();
        }

        /**
         * The fields are filled directly from the input, one tag at a time. The tag and IO
         * exceptions are passed on with this partly filled message attached.
         */
        private RoomInfo2(g input, p extensionRegistry) throws v {
            this();
            boolean done = false;
            // Reads fields until the end of input or a tag that cannot be skipped
            while (!done) {
                try {
                    try {
                        int tag = input.a();
                        // Each tag equals field number times 8 plus wire type. For example, 8 is
                        // 1*8+0 for light as a varint, 50 is 6*8+2 for ckname as a
                        // length-delimited string, and 96 is 12*8 for extraTwo. These numbers
                        // match those used in writeTo. When a tag repeats, the later value
                        // overwrites the earlier one, so the last occurrence wins.
                        switch (tag) {
                            case 0:
                                done = true;
                                break;
                            case 8:
                                this.light = input.f();
                                break;
                            case 16:
                                this.svipLevel = input.f();
                                break;
                            case 24:
                                this.svip = input.f();
                                break;
                            case 32:
                                this.svipl = input.f();
                                break;
                            case 40:
                                this.svipState = input.f();
                                break;
                            case 50:
                                this.ckname = input.k();
                                break;
                            case 58:
                                this.skname = input.k();
                                break;
                            case 66:
                                this.ckid = input.k();
                                break;
                            case 74:
                                this.ckimg = input.k();
                                break;
                            case 82:
                                this.logo = input.k();
                                break;
                            case 88:
                                this.extraOne = input.f();
                                break;
                            case 96:
                                this.extraTwo = input.f();
                                break;
                            default:
                                if (input.b(tag)) {
                                    break;
                                }
                                done = true;
                                break;
                        }
                    } catch (v e) {
                        throw e.a(this);
                    } catch (IOException e2) {
                        throw new v(e2).a(this);
                    }
                } catch (Throwable th) {
                    // makeExtensionsImmutable runs on the failure path as well as after the loop,
                    // so it is called exactly once however the loop ends.
                    makeExtensionsImmutable();
                    throw th;
                }
            }
            makeExtensionsImmutable();
        }

        public static final j.a getDescriptor() {
            return RoomInfoProto2.messageDescriptor;
        }

        protected t.f internalGetFieldAccessorTable() {
            return RoomInfoProto2.fieldAccessorTable.a(RoomInfo2.class, Builder.class);
        }

        public int getLight() {
            return this.light;
        }

        public int getSvipLevel() {
            return this.svipLevel;
        }

        public int getSvip() {
            return this.svip;
        }

        public int getSvipl() {
            return this.svipl;
        }

        public int getSvipState() {
            return this.svipState;
        }

        /**
         * If the field still holds bytes, they are decoded with d() and the String is stored back.
         * Later calls then return it without decoding again.
         */
        public String getCkname() {
            Object ref = this.ckname;
            if (ref instanceof String) {
                return (String) ref;
            }
            String s = ((com.google.a.f) ref).d();
            this.ckname = s;
            return s;
        }

        /**
         * This is the reverse of getCkname: a String is encoded with f.a and the bytes are stored
         * back. Calling getCkname and getCknameBytes alternately converts the field on each call.
         * The other four string fields follow the same pair of patterns.
         */
        public com.google.a.f getCknameBytes() {
            Object ref = this.ckname;
            if (ref instanceof String) {
                com.google.a.f b = com.google.a.f.a((String) ref);
                this.ckname = b;
                return b;
            }
            return (com.google.a.f) ref;
        }

        public String getSkname() {
            Object ref = this.skname;
            if (ref instanceof String) {
                return (String) ref;
            }
            String s = ((com.google.a.f) ref).d();
            this.skname = s;
            return s;
        }

        public com.google.a.f getSknameBytes() {
            Object ref = this.skname;
            if (ref instanceof String) {
                com.google.a.f b = com.google.a.f.a((String) ref);
                this.skname = b;
                return b;
            }
            return (com.google.a.f) ref;
        }

        public String getCkid() {
            Object ref = this.ckid;
            if (ref instanceof String) {
                return (String) ref;
            }
            String s = ((com.google.a.f) ref).d();
            this.ckid = s;
            return s;
        }

        public com.google.a.f getCkidBytes() {
            Object ref = this.ckid;
            if (ref instanceof String) {
                com.google.a.f b = com.google.a.f.a((String) ref);
                this.ckid = b;
                return b;
            }
            return (com.google.a.f) ref;
        }

        public String getCkimg() {
            Object ref = this.ckimg;
            if (ref instanceof String) {
                return (String) ref;
            }
            String s = ((com.google.a.f) ref).d();
            this.ckimg = s;
            return s;
        }

        public com.google.a.f getCkimgBytes() {
            Object ref = this.ckimg;
            if (ref instanceof String) {
                com.google.a.f b = com.google.a.f.a((String) ref);
                this.ckimg = b;
                return b;
            }
            return (com.google.a.f) ref;
        }

        public String getLogo() {
            Object ref = this.logo;
            if (ref instanceof String) {
                return (String) ref;
            }
            String s = ((com.google.a.f) ref).d();
            this.logo = s;
            return s;
        }

        public com.google.a.f getLogoBytes() {
            Object ref = this.logo;
            if (ref instanceof String) {
                com.google.a.f b = com.google.a.f.a((String) ref);
                this.logo = b;
                return b;
            }
            return (com.google.a.f) ref;
        }

        public int getExtraOne() {
            return this.extraOne;
        }

        public int getExtraTwo() {
            return this.extraTwo;
        }

        /**
         * With no required fields, the first call records 1 and returns true. Later calls return
         * the recorded value.
         */
        public final boolean isInitialized() {
            byte isInitialized = this.memoizedIsInitialized;
            if (isInitialized == (byte) 1) {
                return true;
            }
            if (isInitialized == 0) {
                return false;
            }
            this.memoizedIsInitialized = (byte) 1;
            return true;
        }

        /**
         * Writes fields in ascending number order, 1 to 12. An int field is written only when it
         * is non-zero, so an all-zero message writes none of its int fields. Any condition changed
         * here must be changed the same way in getSerializedSize.
         */
        public void writeTo(h output) throws IOException {
            if (this.light != 0) {
                output.b(1, this.light);
            }
            if (this.svipLevel != 0) {
                output.b(2, this.svipLevel);
            }
            if (this.svip != 0) {
                output.b(3, this.svip);
            }
            if (this.svipl != 0) {
                output.b(4, this.svipl);
            }
            if (this.svipState != 0) {
                output.b(5, this.svipState);
            }
            // getCknameBytes() stores the byte form into ckname, so writeString receives the field
            // already converted.
            if (!getCknameBytes().c()) {
                t.writeString(output, 6, this.ckname);
            }
            if (!getSknameBytes().c()) {
                t.writeString(output, 7, this.skname);
            }
            if (!getCkidBytes().c()) {
                t.writeString(output, 8, this.ckid);
            }
            if (!getCkimgBytes().c()) {
                t.writeString(output, 9, this.ckimg);
            }
            if (!getLogoBytes().c()) {
                t.writeString(output, 10, this.logo);
            }
            if (this.extraOne != 0) {
                output.b(11, this.extraOne);
            }
            if (this.extraTwo != 0) {
                output.b(12, this.extraTwo);
            }
        }

        /**
         * Returns the cached size once it is no longer -1. The cache must stay in step with
         * writeTo: a field skipped by one and not the other would make the computed size disagree
         * with the bytes actually written.
         */
        public int getSerializedSize() {
            int size = this.memoizedSize;
            if (size != -1) {
                return size;
            }
            size = 0;
            if (this.light != 0) {
                // Adding to 0 here is the same as assigning, because light is the first field
                // counted.
                size = 0 + h.e(1, this.light);
            }
            if (this.svipLevel != 0) {
                size += h.e(2, this.svipLevel);
            }
            if (this.svip != 0) {
                size += h.e(3, this.svip);
            }
            if (this.svipl != 0) {
                size += h.e(4, this.svipl);
            }
            if (this.svipState != 0) {
                size += h.e(5, this.svipState);
            }
            if (!getCknameBytes().c()) {
                size += t.computeStringSize(6, this.ckname);
            }
            if (!getSknameBytes().c()) {
                size += t.computeStringSize(7, this.skname);
            }
            if (!getCkidBytes().c()) {
                size += t.computeStringSize(8, this.ckid);
            }
            if (!getCkimgBytes().c()) {
                size += t.computeStringSize(9, this.ckimg);
            }
            if (!getLogoBytes().c()) {
                size += t.computeStringSize(10, this.logo);
            }
            if (this.extraOne != 0) {
                size += h.e(11, this.extraOne);
            }
            if (this.extraTwo != 0) {
                size += h.e(12, this.extraTwo);
            }
            this.memoizedSize = size;
            return size;
        }

        @Override
        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof RoomInfo2)) {
                return super.equals(obj);
            }
            RoomInfo2 other = (RoomInfo2) obj;
            boolean result = true;
            if (1 != 0) {
                result = getLight() == other.getLight();
            }
            if (result) {
                result = getSvipLevel() == other.getSvipLevel();
            }
            if (result) {
                result = getSvip() == other.getSvip();
            }
            if (result) {
                result = getSvipl() == other.getSvipl();
            }
            if (result) {
                result = getSvipState() == other.getSvipState();
            }
            if (result) {
                result = getCkname().equals(other.getCkname());
            }
            if (result) {
                result = getSkname().equals(other.getSkname());
            }
            if (result) {
                result = getCkid().equals(other.getCkid());
            }
            if (result) {
                result = getCkimg().equals(other.getCkimg());
            }
            if (result) {
                result = getLogo().equals(other.getLogo());
            }
            if (result) {
                result = getExtraOne() == other.getExtraOne();
            }
            if (result) {
                result = getExtraTwo() == other.getExtraTwo();
            }
            return result;
        }

        @Override
        public int hashCode() {
            if (this.memoizedHashCode != 0) {
                return this.memoizedHashCode;
            }
            // The hash is seeded from the descriptor. Each field then contributes hash*37 plus its
            // field number, then *53 plus its value. For example, starting from H, light = 4 gives
            // H*53+4, and field 2 then adds (H*53+4)*37+2.
            int hash = ((779 + getDescriptor().hashCode()) * 37) + 1;
            hash = ((((((((((((((((((((((hash * 53 + getLight()) * 37 + 2) * 53 + getSvipLevel()) * 37 + 3) * 53 + getSvip()) * 37 + 4) * 53 + getSvipl()) * 37 + 5) * 53 + getSvipState()) * 37 + 6) * 53 + getCkname().hashCode()) * 37 + 7) * 53 + getSkname().hashCode()) * 37 + 8) * 53 + getCkid().hashCode()) * 37 + 9) * 53 + getCkimg().hashCode()) * 37 + 10) * 53 + getLogo().hashCode()) * 37 + 11) * 53 + getExtraOne()) * 37 + 12) * 53 + getExtraTwo();
            this.memoizedHashCode = (hash * 29) + this.unknownFields.hashCode();
            return this.memoizedHashCode;
        }

        @Override
        public ae.a newBuilderForType() {
            return newBuilderInstance();
        }

        @Override
        protected ae.a newBuilderForType(t.b parent) {
            return newBuilderInternal(parent);
        }

        @Override
        public ae.a toBuilder() {
            return makeBuilder();
        }

        public Builder newBuilderInstance() {
            return newBuilder();
        }

        public static Builder newBuilder() {
            return defaultInstance.makeBuilder();
        }

        public static Builder newBuilder(RoomInfo2 prototype) {
            // Merging into a fresh builder copies only non-default values. Since the fresh builder
            // already holds the defaults, the result matches prototype in every field.
            return defaultInstance.makeBuilder().mergeFrom(prototype);
        }

        public Builder makeBuilder() {
            // The default instance needs no merge, so it skips one. Any other message is copied
            // into a new builder through the typed mergeFrom.
            return this == defaultInstance ? new Builder() : new Builder().mergeFrom(this);
        }

        /**
         * The builder created here is tied to parent through the Builder(t.b) constructor.
         */
        protected Builder newBuilderInternal(t.b parent) {
            return new Builder(parent);
        }

        /**
         * A shared instance. Callers that want to change values must go through newBuilder, not
         * this object.
         */
        public static RoomInfo2 getDefaultInstance() {
            return defaultInstance;
        }

        /**
         * Returns the single shared RoomInfoParser, the same object that getParserForType returns.
         */
        public static al<RoomInfo2> parser() {
            return PARSER;
        }

        public al<RoomInfo2> getParserForType() {
            return PARSER;
        }

        @Override
        public RoomInfo2 getDefaultInstanceForType() {
            return defaultInstance;
        }
    }

    /**
     * Has no members of its own. It only ties RoomInfo2 and Builder to a common type that extends
     * ai.
     */
    public interface RoomInfoOrBuilder extends ai {
    }

    /**
     * Returns null until the static initializer has run DescriptorAssigner.
     */
    public static j.g getDescriptor() {
        return descriptor;
    }
}
