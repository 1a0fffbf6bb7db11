/*
 * Defines a message with a long at field 1, text at field 2 and ints at fields 3 and 4, together
 * with its builder, its parser and the static descriptor setup. Bytes come in through parseFrom,
 * which hands the stream to the parser and from there to the private parsing constructor. Values
 * go out through writeTo and getSerializedSize, which apply the same rules for skipping fields, so
 * the computed size matches what is written. The builder collects values from setters or mergeFrom
 * and copies them into a new message in buildPartial. The static block must finish before any
 * descriptor lookup, because it fills the fields that getDescriptor and both accessor-table
 * methods read.
 */
package com.zaltatro.fanxing.allinone.common.socket.entity.pb;

import com.google.a.t;
import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;

/**
 * Holds the file descriptor, the message descriptor taken from it and the object built from that
 * descriptor. All three are set once, in the static block at the end.
 */
public final class MessageDescriptorsProto {

    private static final Descriptors.Descriptor payloadDescriptor;

    private static Descriptors.FileDescriptor descriptor;

    private static final t.f payloadFieldAccessorTable;

    public interface PayloadMessageOrBuilder extends MessageOrBuilder {}

    public static Descriptors.FileDescriptor getDescriptor() {
        return descriptor;
    }

    /**
     * Fields are written only by the constructors and by Builder.buildPartial, before the instance
     * is handed out, so a built message does not change afterward.
     */
    public static final class PayloadMessage extends t implements
            MessageDescriptorsProto.PayloadMessageOrBuilder {

        /**
         * Shared all-default instance. newBuilderInstance and Builder.mergeFrom compare against it
         * by identity to skip copying.
         */
        private static final PayloadMessage defaultInstance = new PayloadMessage();

        public static PayloadMessage getDefaultInstance() {
            return defaultInstance;
        }

        @java.lang.Override
        public PayloadMessage getDefaultInstanceForType() {
            return defaultInstance;
        }

        @java.lang.Override
        public Message.Builder newBuilderForType() {
            return newBuilder();
        }

        @java.lang.Override
        public Message.Builder toBuilder() {
            return newBuilderInstance();
        }

        // Unknown fields are never retained.
        @java.lang.Override
        public final UnknownFieldSet
        getUnknownFields() {
            return UnknownFieldSet.b();
        }

        private PayloadMessage(t.a<?> builder) {
            super(builder);
        }
        /**
         * Parsing starts from these defaults, so a field missing from the input keeps zero or the
         * empty nickname.
         */
        private PayloadMessage() {
            userId_ = 0L;
            nickname_ = "";
            level_ = 0;
            score_ = 0;
        }

        private PayloadMessage(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            this();
            try {
                boolean done = false;
                while (!done) {
                    int tag = input.a();
                    // Each case is a wire tag, the field number shifted left three bits plus the
                    // wire type: 8 is field 1 type 0, 18 is field 2 type 2, and 24 and 32 are
                    // fields 3 and 4 type 0.
                    switch (tag) {
                        // A tag of 0 ends the loop.
                        case 0:
                            done = true;
                            break;
                        default: {
                            // Any tag not listed goes to input.b, and a false result from it also
                            // ends the loop.
                            if (!input.b(tag)) {
                                done = true;
                            }
                            break;
                        }
                        // If a tag appears again it overwrites the earlier value, so the last
                        // occurrence wins.
                        case 8: {

                            userId_ = input.e();
                            break;
                        }
                        case 18: {
                            nickname_ = input.k();
                            break;
                        }
                        case 24: {

                            level_ = input.f();
                            break;
                        }
                        case 32: {

                            score_ = input.f();
                            break;
                        }
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                // Both failure paths attach this partly filled object to the exception, so the
                // fields read before the error stay reachable; an IOException is wrapped first.
                throw e.setUnfinishedMessage(this);
            } catch (IOException e) {
                throw new InvalidProtocolBufferException(e).setUnfinishedMessage(this);
            } finally {
                // Runs whether parsing succeeds or fails.
                makeExtensionsImmutable();
            }
        }
        /**
         * Reads a static field of the outer class, so calling it triggers the outer static block
         * if that has not run yet.
         */
        public static final Descriptors.Descriptor
        getDescriptor() {
            return MessageDescriptorsProto.payloadDescriptor;
        }

        @java.lang.Override
        protected t.f
        internalGetFieldAccessorTable() {
            return MessageDescriptorsProto.payloadFieldAccessorTable
                    .a(
                            MessageDescriptorsProto.PayloadMessage.class, MessageDescriptorsProto.PayloadMessage.Builder.class);
        }

        /**
         * Every parse entry point shown, parseFrom and Builder.mergeFrom, ends here, and this
         * parser only runs the parsing constructor.
         */
        private static final Parser<PayloadMessage> parser = new AbstractParser<PayloadMessage>() {

            public PayloadMessage parsePartialFrom(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
                return new PayloadMessage(input, extensionRegistry);
            }
        };

        @java.lang.Override
        public Parser<MessageDescriptorsProto.PayloadMessage> getParserForType() {
            return parser;
        }

        private long userId_;

        public long getUserId() {
            return userId_;
        }

        /**
         * Holds either a String or a ByteString. Each getter converts when the field holds the
         * other form and writes its result back, so a repeated call of the same getter skips the
         * conversion. volatile makes the replaced reference visible to other threads.
         */
        private volatile Object nickname_;

        public String getNickname() {
            Object ref = nickname_;

            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs =
                        (ByteString) ref;

                String s = bs.d();

                nickname_ = s;
                return s;
            }
        }

        public ByteString
        getNicknameBytes() {
            Object ref = nickname_;
            if (ref instanceof String) {

                // writeTo and getSerializedSize both call this getter, so caching the encoded form
                // means they encode only once, until getNickname turns the field back into a
                // String.
                ByteString b =
                        ByteString.copyFromUtf8((String) ref);
                nickname_ = b;
                return b;
            } else {

                return (ByteString) ref;
            }
        }

        private int level_;

        public int getLevel() {
            return level_;
        }

        private int score_;

        public int getScore() {
            return score_;
        }

        /**
         * The first call stores 1 and returns true, since the message has no field to check.
         */
        private byte memoizedIsInitialized = -1;

        public final boolean isInitialized() {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized == 1)
                return true;
            if (isInitialized == 0)
                return false;

            memoizedIsInitialized = 1;
            return true;
        }

        /**
         * Writes fields in number order and skips numeric fields equal to zero. Nickname is
         * written only when c() on its bytes form is false, and that call leaves nickname_ holding
         * the ByteString that writeString then receives.
         */
        public void writeTo(CodedOutputStream output)
                throws IOException {
            if (userId_ != 0L) {
                output.a(1, userId_);
            }
            if (!getNicknameBytes().c()) {
                t.writeString(output, 2, nickname_);
            }
            if (level_ != 0) {
                output.b(3, level_);
            }
            if (score_ != 0) {
                output.b(4, score_);
            }
        }

        /**
         * Any value other than -1 is taken as the cached total. The cache stays valid because a
         * built message's fields do not change.
         */
        public int getSerializedSize() {
            int size = memoizedSize;
            if (size != -1)
                return size;

            size = 0;
            if (userId_ != 0L) {
                size += CodedOutputStream
                        .d(1, userId_);
            }
            if (!getNicknameBytes().c()) {
                size += t.computeStringSize(2, nickname_);
            }
            if (level_ != 0) {
                size += CodedOutputStream
                        .e(3, level_);
            }
            if (score_ != 0) {
                size += CodedOutputStream
                        .e(4, score_);
            }
            memoizedSize = size;
            return size;
        }

        /**
         * Compares the four field values, not identity, and an object of another type falls
         * through to super.equals. Reading the nickname through getNickname may convert and cache
         * it on either side.
         */
        @java.lang.Override
        public boolean equals(final Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof MessageDescriptorsProto.PayloadMessage)) {
                return super.equals(obj);
            }
            MessageDescriptorsProto.PayloadMessage other = (MessageDescriptorsProto.PayloadMessage) obj;

            return getUserId() == other.getUserId()
                    && getNickname().equals(other.getNickname())
                    && getLevel() == other.getLevel()
                    && getScore() == other.getScore();
        }

        /**
         * A memoizedHashCode of 0 means not cached, so a hash that comes out as exactly 0 is
         * computed again on every call. Each field mixes in its number and then its value: for
         * field 1 the hash becomes 37*hash+1, then 53 times that plus the hash of the long.
         */
        @java.lang.Override
        public int hashCode() {
            if (memoizedHashCode != 0) {
                return memoizedHashCode;
            }
            int hash = 41;
            hash = (19 * hash) + getDescriptor().hashCode();
            hash = (37 * hash) + 1;
            hash = (53 * hash) + Internal.hashLong(getUserId());
            hash = (37 * hash) + 2;
            hash = (53 * hash) + getNickname().hashCode();
            hash = (37 * hash) + 3;
            hash = (53 * hash) + getLevel();
            hash = (37 * hash) + 4;
            hash = (53 * hash) + getScore();
            hash = (29 * hash) + unknownFields.hashCode();
            memoizedHashCode = hash;
            return hash;
        }

        public static PayloadMessage parseFrom(
                ByteString data)
                throws InvalidProtocolBufferException {
            return parser.parseFrom(data);
        }

        @java.lang.Override
        protected Builder newBuilderForType(
                t.b parent) {
            Builder builder = new Builder(parent);
            return builder;
        }
        public static Builder createBuilder() {
            return defaultInstance.newBuilderInstance();
        }
        /**
         * The default instance gets a blank builder and any other message is copied through
         * mergeFrom. mergeFrom skips zero and empty values, which a blank builder already holds.
         */
        public Builder newBuilderInstance() {
            return ((this == defaultInstance)
                    ? new Builder() : new Builder().mergeFrom(this));
        }

        /**
         * Always returns a blank builder whatever this instance holds, unlike toBuilder, which
         * copies this message's fields.
         */
        public Builder newBuilder() {
            return createBuilder();
        }

        public static final class Builder extends
                t.a<MessageDescriptorsProto.PayloadMessage.Builder> implements
                MessageDescriptorsProto.PayloadMessageOrBuilder {

            @java.lang.Override
            protected t.f
            internalGetFieldAccessorTable() {
                return MessageDescriptorsProto.payloadFieldAccessorTable
                        .a(
                                MessageDescriptorsProto.PayloadMessage.class, MessageDescriptorsProto.PayloadMessage.Builder.class);
            }

            private Builder() {
                maybeForceBuilderInitialization();
            }

            private Builder (
                    t.b parent) {
                super(parent);
                maybeForceBuilderInitialization();
            }
            private void maybeForceBuilderInitialization() {
                if (t.alwaysUseFieldBuilders) {
                }
            }
            /**
             * Resets the four fields to the same defaults as the message's no-argument
             * constructor.
             */
            public Builder clear() {
                super.clear();
                userId_ = 0L;

                nickname_ = "";

                level_ = 0;

                score_ = 0;

                return this;
            }
            public Descriptors.Descriptor
            getDescriptorForType() {
                return MessageDescriptorsProto.payloadDescriptor;
            }

            public MessageDescriptorsProto.PayloadMessage getDefaultInstanceForType() {
                return MessageDescriptorsProto.PayloadMessage.getDefaultInstance();
            }

            /**
             * Adds the isInitialized check to buildPartial. The message has no field that check
             * can reject, so the buildPartial result is returned.
             */
            public MessageDescriptorsProto.PayloadMessage build() {
                MessageDescriptorsProto.PayloadMessage result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            /**
             * Copies the field values into a new message, passing nickname_ in whichever form it
             * holds. Later setter calls on this builder do not affect the returned message,
             * because every field is a primitive, a String or an immutable ByteString.
             */
            public MessageDescriptorsProto.PayloadMessage buildPartial() {
                MessageDescriptorsProto.PayloadMessage result = new MessageDescriptorsProto.PayloadMessage(this);
                result.userId_ = userId_;
                result.nickname_ = nickname_;
                result.level_ = level_;
                result.score_ = score_;
                onBuilt();
                return result;
            }

            public Builder clone() {
                return (MessageDescriptorsProto.PayloadMessage.Builder) super.clone();
            }

            public Builder setField(
                    Descriptors.FieldDescriptor field,
                    Object value) {
                return (Builder) super.setField(field, value);
            }

            public Builder clearField(
                    Descriptors.FieldDescriptor field) {
                return (Builder) super.clearField(field);
            }

            public Builder clearOneof(
                    Descriptors.OneofDescriptor oneof) {
                return (Builder) super.clearOneof(oneof);
            }

            public Builder setRepeatedField(
                    Descriptors.FieldDescriptor field,
                    int index, Object value) {
                return (Builder) super.setRepeatedField(field, index, value);
            }

            public Builder addRepeatedField(
                    Descriptors.FieldDescriptor field,
                    Object value) {
                return (Builder) super.addRepeatedField(field, value);
            }

            /**
             * A message of this same type takes the field-by-field path below; any other Message
             * goes to the superclass merge.
             */
            public Builder mergeFrom(Message other) {
                if (other instanceof MessageDescriptorsProto.PayloadMessage) {
                    return mergeFrom((MessageDescriptorsProto.PayloadMessage)other);
                } else {
                    super.mergeFrom(other);
                    return this;
                }
            }

            /**
             * A value overwrites only when it is not the default. For example, a builder at level
             * 5 stays at 5 after merging a message with level 0, but becomes 7 when merging one
             * with level 7. nickname_ copies the stored object as is, without conversion.
             */
            public Builder mergeFrom(MessageDescriptorsProto.PayloadMessage other) {
                if (other == MessageDescriptorsProto.PayloadMessage.getDefaultInstance()) return this;
                if (other.getUserId() != 0L) {
                    setUserId(other.getUserId());
                }
                if (!other.getNickname().isEmpty()) {
                    nickname_ = other.nickname_;
                    onChanged();
                }
                if (other.getLevel() != 0) {
                    setLevel(other.getLevel());
                }
                if (other.getScore() != 0) {
                    setScore(other.getScore());
                }
                onChanged();
                return this;
            }


            /**
             * Whatever e.a() yields is kept in parsedMessage and merged in the finally block
             * before the exception from e.b() propagates, so fields read before a failure still
             * reach this builder.
             */
            public Builder mergeFrom(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws IOException {
                MessageDescriptorsProto.PayloadMessage parsedMessage = null;
                try {
                    parsedMessage = MessageDescriptorsProto.PayloadMessage.parser.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (MessageDescriptorsProto.PayloadMessage) e.a();
                    throw e.b();
                } finally {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }
            private long userId_ ;

            public Builder setUserId(long value) {

                userId_ = value;
                onChanged();
                return this;
            }

            private Object nickname_ = "";

            private int level_ ;

            public Builder setLevel(int value) {

                level_ = value;
                onChanged();
                return this;
            }

            private int score_ ;

            public Builder setScore(int value) {

                score_ = value;
                onChanged();
                return this;
            }
            /**
             * The argument is discarded and the builder comes back unchanged.
             */
            public final Builder
            setUnknownFields(
                    final UnknownFieldSet unknownFields) {
                return this;
            }

            public final Builder mergeUnknownFields(
                    final UnknownFieldSet unknownFields) {
                return this;
            }

            public final boolean isInitialized() {
                return true;
            }

        }
    }

    static  {
        String[] descriptorData = {
            ""};

        // The assigner is the only place that sets descriptor: internalBuildGeneratedFileFrom
        // passes it the built file descriptor, and returning null supplies no extension registry.
        Descriptors.FileDescriptor.InternalDescriptorAssigner assigner =
                new Descriptors.FileDescriptor.InternalDescriptorAssigner() {
                    public ExtensionRegistry assignDescriptors(
                            Descriptors.FileDescriptor root) {
                        descriptor = root;
                        return null;
                    }
                };
        Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(
                descriptorData, new Descriptors.FileDescriptor[] {
                }, assigner);
	
        // Must come after the build call, since getDescriptor returns the field the assigner has
        // just set. The message descriptor is the first entry in the list from g().
        payloadDescriptor =
                (Descriptors.Descriptor) getDescriptor().g().get(0);
        // Four names, one for each field from 1 to 4, passed with the message and builder classes
        // to a() in both internalGetFieldAccessorTable methods.
        payloadFieldAccessorTable = new t.f(
                payloadDescriptor,
                new String[] { "", "", "", ""});
    }
}
