/*
 * Defines a message with a long at field 1, an int at field 2, a repeated int list at field 3 and
 * text at field 4, together with its builder, parser and static descriptor setup. Parsing accepts
 * list entries one per tag or as packed runs, but writing always uses the packed form. The packed
 * form needs the byte count that getSerializedSize stores, which is why writeTo calls it first.
 * Builder and messages share the list under a copy-on-write rule: bit 0x4 of bitField0_ marks that
 * the builder owns a private ArrayList, and without it the list must be copied before any change.
 * The static block fills the descriptors read by getDescriptor and the accessor-table methods.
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
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Holds the file descriptor, its message descriptor and the object built from it, all set in the
 * static block at the end.
 */
public final class MonsterListProto {

    private static final Descriptors.Descriptor monsterListDescriptor;

    private static Descriptors.FileDescriptor descriptor;

    private static final t.f monsterListFieldAccessorTable;

    public interface MonsterListMessageOrBuilder extends MessageOrBuilder {}

    public static Descriptors.FileDescriptor getDescriptor() {
        return descriptor;
    }

    /**
     * Fields are set only by the constructors and by Builder.buildPartial before the instance is
     * returned. The list is read-only afterward.
     */
    public static final class MonsterListMessage extends t implements
            MonsterListProto.MonsterListMessageOrBuilder {

        /**
         * Shared all-default instance, compared by identity in newBuilderInstance and
         * Builder.mergeFrom.
         */
        private static final MonsterListMessage defaultInstance = new MonsterListMessage();

        public static MonsterListMessage getDefaultInstance() {
            return defaultInstance;
        }

        @java.lang.Override
        public MonsterListMessage getDefaultInstanceForType() {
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

        private MonsterListMessage(t.a<?> builder) {
            super(builder);
        }

        /**
         * Parsing starts from these defaults, so an input with no field 3 keeps the immutable
         * Collections.emptyList.
         */
        private MonsterListMessage() {
            gameId_ = 0L;
            count_ = 0;
            monsterList_ = Collections.emptyList();
            gameName_ = "";
        }

        private MonsterListMessage(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            this();
            // Bit 0x4 records that this parse has replaced monsterList_ with its own ArrayList.
            // Until then the field holds the immutable empty list, which cannot be appended to.
            int mutable_bitField0_ = 0;
            try {
                boolean done = false;
                while (!done) {
                    int tag = input.a();
                    // Tags are the field number shifted left three bits plus the wire type: 8 is
                    // field 1 type 0, 16 is field 2 type 0, 24 is field 3 type 0 (one value), 26
                    // is field 3 type 2 (a packed run) and 34 is field 4 type 2.
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        // Any tag not listed goes to input.b, and a false result ends the loop; a
                        // tag of 0 ends it as well.
                        default: {
                            if (!input.b(tag)) {
                                done = true;
                            }
                            break;
                        }
                        // If a scalar tag appears again it overwrites the earlier value.
                        case 8: {

                            gameId_ = input.e();
                            break;
                        }
                        case 16: {

                            count_ = input.f();
                            break;
                        }
                        // Tags 24 and 26 append to the same list, so single and packed entries for
                        // field 3 can mix and keep their arrival order. For example, a tag 24
                        // entry of 5 followed by a packed run of 6 and 7 gives [5, 6, 7].
                        case 24: {
                            if (!((mutable_bitField0_ & 0x00000004) == 0x00000004)) {
                                monsterList_ = new ArrayList<Integer>();
                                mutable_bitField0_ |= 0x00000004;
                            }
                            monsterList_.add(input.f());
                            break;
                        }
                        case 26: {
                            // Packed form: a length-delimited run of values.
                            int length = input.c(input.s());
                            // The list is allocated here only while t() is positive, so a run that
                            // yields no values leaves the empty default in place. The value
                            // returned by c() is passed back to d() once the run has been read.
                            if (!((mutable_bitField0_ & 0x00000004) == 0x00000004) && input.t() > 0) {
                                monsterList_ = new ArrayList<Integer>();
                                mutable_bitField0_ |= 0x00000004;
                            }
                            while (input.t() > 0) {
                                monsterList_.add(input.f());
                            }
                            input.d(length);
                            break;
                        }
                        case 34: {
                            gameName_ = input.k();
                            break;
                        }
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                // The partly filled object is attached to the exception, and the finally block
                // below still makes its list read-only.
                throw e.setUnfinishedMessage(this);
            } catch (IOException e) {
                throw new InvalidProtocolBufferException(e).setUnfinishedMessage(this);
            } finally {
                // Runs on success and failure alike, so no message produced by this constructor
                // exposes a list that can be changed.
                if (((mutable_bitField0_ & 0x00000004) == 0x00000004)) {
                    monsterList_ = Collections.unmodifiableList(monsterList_);
                }

                makeExtensionsImmutable();
            }
        }

        public static final Descriptors.Descriptor
        getDescriptor() {
            return MonsterListProto.monsterListDescriptor;
        }

        @java.lang.Override
        protected t.f
        internalGetFieldAccessorTable() {
            return MonsterListProto.monsterListFieldAccessorTable
                    .a(
                            MonsterListProto.MonsterListMessage.class, MonsterListProto.MonsterListMessage.Builder.class);
        }

        private static final Parser<MonsterListMessage> parser = new AbstractParser<MonsterListMessage>() {

            public MonsterListMessage parsePartialFrom(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
                return new MonsterListMessage(input, extensionRegistry);
            }
        };

        @java.lang.Override
        public Parser<MonsterListProto.MonsterListMessage> getParserForType() {
            return parser;
        }

        private int bitField0_;

        private long gameId_;

        public long getGameId() {
            return gameId_;
        }

        private int count_;

        public int getCount() {
            return count_;
        }

        /**
         * Either the immutable empty list or an unmodifiable wrapper. The getter returns it
         * directly, without copying.
         */
        private List<Integer> monsterList_;

        public List<Integer>
        getMonsterListList() {
            return monsterList_;
        }

        public int getMonsterListCount() {
            return monsterList_.size();
        }

        /**
         * Byte count of the packed values alone, without tag or length prefix. getSerializedSize
         * sets it and writeTo reads it for the length prefix; it is -1 until the first size
         * computation.
         */
        private int monsterListMemoizedSerializedSize = -1;

        /**
         * Holds a String or a ByteString, and each getter converts to its own form and stores the
         * result back, as with any text field stored this way.
         */
        private volatile Object gameName_;

        public String getGameName() {
            Object ref = gameName_;

            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs =
                        (ByteString) ref;

                String s = bs.d();

                gameName_ = s;
                return s;
            }
        }

        public ByteString
        getGameNameBytes() {
            Object ref = gameName_;
            if (ref instanceof String) {

                ByteString b =
                        ByteString.copyFromUtf8((String) ref);
                gameName_ = b;
                return b;
            } else {

                return (ByteString) ref;
            }
        }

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

        public void writeTo(CodedOutputStream output)
                throws IOException {
            // Called only for its side effect of setting monsterListMemoizedSerializedSize, which
            // the length prefix below needs. Without this call, a message whose size was never
            // computed would write the initial -1.
            getSerializedSize();
            if (gameId_ != 0L) {
                output.a(1, gameId_);
            }
            if (count_ != 0) {
                output.b(2, count_);
            }
            // Packed list: tag of field 3 and the payload length computed in getSerializedSize.
            if (getMonsterListList().size() > 0) {
                output.c(26);
                output.c(monsterListMemoizedSerializedSize);
            }
            // Runs for each element after the prefix. With an empty list, no tag, prefix or value
            // is written.
            for (int i = 0; i < monsterList_.size(); i++) {
                output.b(monsterList_.get(i));
            }
            if (!getGameNameBytes().c()) {
                t.writeString(output, 4, gameName_);
            }
        }

        /**
         * Any value other than -1 is the cached total and is returned at once. That early return
         * leaves monsterListMemoizedSerializedSize as the first call set it, which stays correct
         * because the list is read-only after building.
         */
        public int getSerializedSize() {
            int size = memoizedSize;
            if (size != -1)
                return size;

            size = 0;
            if (gameId_ != 0L) {
                size += CodedOutputStream
                        .d(1, gameId_);
            }
            if (count_ != 0) {
                size += CodedOutputStream
                        .e(2, count_);
            }
            {
                // dataSize sums the sizes of the elements. A non-empty list adds 1 byte for tag
                // 26, which fits in one byte, plus i(dataSize) for the length prefix: a loop total
                // of 3 gives 3 + 1 + i(3). An empty list adds nothing and records 0.
                int dataSize = 0;
                for (int i = 0; i < monsterList_.size(); i++) {
                    dataSize += CodedOutputStream
                            .i(monsterList_.get(i));
                }
                size += dataSize;
                if (!getMonsterListList().isEmpty()) {
                    size += 1;
                    size += CodedOutputStream.i(dataSize);
                }
                monsterListMemoizedSerializedSize = dataSize;
            }
            if (!getGameNameBytes().c()) {
                size += t.computeStringSize(4, gameName_);
            }
            memoizedSize = size;
            return size;
        }

        /**
         * The list is compared through List.equals, element by element and in order, so [1, 2] and
         * [2, 1] are not equal.
         */
        @java.lang.Override
        public boolean equals(final Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof MonsterListProto.MonsterListMessage)) {
                return super.equals(obj);
            }
            MonsterListProto.MonsterListMessage other = (MonsterListProto.MonsterListMessage) obj;

            return getGameId() == other.getGameId()
                    && getCount() == other.getCount()
                    && getMonsterListList().equals(other.getMonsterListList())
                    && getGameName().equals(other.getGameName());
        }

        /**
         * Field 3 is mixed in only when the list is non-empty, whereas fields 1, 2 and 4 always
         * contribute, even at zero. A hash that comes out as exactly 0 is not cached and is
         * computed again on every call.
         */
        @java.lang.Override
        public int hashCode() {
            if (memoizedHashCode != 0) {
                return memoizedHashCode;
            }
            int hash = 41;
            hash = (19 * hash) + getDescriptor().hashCode();
            hash = (37 * hash) + 1;
            hash = (53 * hash) + Internal.hashLong(getGameId());
            hash = (37 * hash) + 2;
            hash = (53 * hash) + getCount();
            if (getMonsterListCount() > 0) {
                hash = (37 * hash) + 3;
                hash = (53 * hash) + getMonsterListList().hashCode();
            }
            hash = (37 * hash) + 4;
            hash = (53 * hash) + getGameName().hashCode();
            hash = (29 * hash) + unknownFields.hashCode();
            memoizedHashCode = hash;
            return hash;
        }

        public static MonsterListMessage parseFrom(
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
         * The default instance gets a blank builder; any other message is copied through
         * mergeFrom, which adopts its list rather than copying it.
         */
        public Builder newBuilderInstance() {
            return ((this == defaultInstance)
                    ? new Builder() : new Builder().mergeFrom(this));
        }

        /**
         * Always blank, whatever this instance holds; toBuilder copies the fields instead.
         */
        public Builder newBuilder() {
            return createBuilder();
        }

        public static final class Builder extends
                t.a<MonsterListProto.MonsterListMessage.Builder> implements
                MonsterListProto.MonsterListMessageOrBuilder {

            /**
             * Bit 0x4 set means monsterList_ is a private ArrayList this builder may change. When
             * it is clear, the list may be shared with a message and must be copied before any
             * change.
             */
            private int bitField0_;

            @java.lang.Override
            protected t.f
            internalGetFieldAccessorTable() {
                return MonsterListProto.monsterListFieldAccessorTable
                        .a(
                                MonsterListProto.MonsterListMessage.class, MonsterListProto.MonsterListMessage.Builder.class);
            }

            private Builder() {
                maybeForceBuilderInitialization();
            }

            private Builder(
                    t.b parent) {
                super(parent);
                maybeForceBuilderInitialization();
            }

            private void maybeForceBuilderInitialization() {
                if (t.alwaysUseFieldBuilders) {
                }
            }

            /**
             * Points the list at the shared empty list and clears the ownership bit, so any later
             * addition copies first.
             */
            public Builder clear() {
                super.clear();
                gameId_ = 0L;

                count_ = 0;

                monsterList_ = Collections.emptyList();
                bitField0_ = (bitField0_ & ~0x00000004);
                gameName_ = "";

                return this;
            }

            public Descriptors.Descriptor
            getDescriptorForType() {
                return MonsterListProto.monsterListDescriptor;
            }

            public MonsterListProto.MonsterListMessage getDefaultInstanceForType() {
                return MonsterListProto.MonsterListMessage.getDefaultInstance();
            }

            public MonsterListProto.MonsterListMessage build() {
                MonsterListProto.MonsterListMessage result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            /**
             * If the builder owns its list, the list is wrapped read-only and ownership is
             * dropped. Message and builder then share one list that neither can change, and a
             * later merge into this builder copies it through ensureMonsterListIsMutable first.
             */
            public MonsterListProto.MonsterListMessage buildPartial() {
                MonsterListProto.MonsterListMessage result = new MonsterListProto.MonsterListMessage(this);
                int from_bitField0_ = bitField0_;
                result.gameId_ = gameId_;
                result.count_ = count_;
                if (((bitField0_ & 0x00000004) == 0x00000004)) {
                    monsterList_ = Collections.unmodifiableList(monsterList_);
                    bitField0_ = (bitField0_ & ~0x00000004);
                }
                result.monsterList_ = monsterList_;
                result.gameName_ = gameName_;
                result.bitField0_ = 0;
                onBuilt();
                return result;
            }

            public Builder clone() {
                return (MonsterListProto.MonsterListMessage.Builder) super.clone();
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
             * A message of this same type takes the field-by-field merge; any other Message goes
             * to the superclass.
             */
            public Builder mergeFrom(Message other) {
                if (other instanceof MonsterListProto.MonsterListMessage) {
                    return mergeFrom((MonsterListProto.MonsterListMessage) other);
                } else {
                    super.mergeFrom(other);
                    return this;
                }
            }

            /**
             * Scalars and the name overwrite only when they are non-zero or non-empty, while the
             * list is appended. If this builder's list is empty, it adopts the other message's
             * list without copying and clears the ownership bit. Otherwise it takes a private copy
             * if needed and appends, so [1] merged with [2, 3] gives [1, 2, 3].
             */
            public Builder mergeFrom(MonsterListProto.MonsterListMessage other) {
                if (other == MonsterListProto.MonsterListMessage.getDefaultInstance()) return this;
                if (other.getGameId() != 0L) {
                    setGameId(other.getGameId());
                }
                if (other.getCount() != 0) {
                    setCount(other.getCount());
                }
                if (!other.monsterList_.isEmpty()) {
                    if (monsterList_.isEmpty()) {
                        monsterList_ = other.monsterList_;
                        bitField0_ = (bitField0_ & ~0x00000004);
                    } else {
                        ensureMonsterListIsMutable();
                        monsterList_.addAll(other.monsterList_);
                    }
                    onChanged();
                }
                if (!other.getGameName().isEmpty()) {
                    gameName_ = other.gameName_;
                    onChanged();
                }
                onChanged();
                return this;
            }


            /**
             * Whatever e.a() yields is merged in the finally block before the exception from e.b()
             * propagates, so values read before a failure still reach this builder.
             */
            public Builder mergeFrom(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws IOException {
                MonsterListProto.MonsterListMessage parsedMessage = null;
                try {
                    parsedMessage = MonsterListProto.MonsterListMessage.parser.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (MonsterListProto.MonsterListMessage) e.a();
                    throw e.b();
                } finally {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }

            private long gameId_;

            public Builder setGameId(long value) {

                gameId_ = value;
                onChanged();
                return this;
            }

            private int count_;

            public Builder setCount(int value) {

                count_ = value;
                onChanged();
                return this;
            }

            private List<Integer> monsterList_ = Collections.emptyList();

            private Object gameName_ = "";

            /**
             * Copies the current contents into a new ArrayList only when the bit is clear, then
             * sets the bit so that later calls reuse that copy.
             */
            private void ensureMonsterListIsMutable() {
                if (!((bitField0_ & 0x00000004) == 0x00000004)) {
                    monsterList_ = new ArrayList<Integer>(monsterList_);
                    bitField0_ |= 0x00000004;
                }
            }

            /**
             * The argument is discarded and the builder is returned unchanged.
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

    static {
        String[] descriptorData = {
                ""};

        // The assigner is the only place that sets descriptor, and it runs inside
        // internalBuildGeneratedFileFrom; returning null supplies no extension registry.
        Descriptors.FileDescriptor.InternalDescriptorAssigner assigner =
                new Descriptors.FileDescriptor.InternalDescriptorAssigner() {
                    public ExtensionRegistry assignDescriptors(
                            Descriptors.FileDescriptor root) {
                        descriptor = root;
                        return null;
                    }
                };
        Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(
                descriptorData, new Descriptors.FileDescriptor[]{
                }, assigner);

        // Must come after the build call, since getDescriptor reads the field the assigner has
        // just set. The message descriptor is the first entry in the list from g().
        monsterListDescriptor =
                (Descriptors.Descriptor) getDescriptor().g().get(0);
        // Four names, one for each field in number order, which both internalGetFieldAccessorTable
        // methods pass to a() along with the message and builder classes.
        monsterListFieldAccessorTable = new t.f(
                monsterListDescriptor,
                new String[]{"", "Count", "MonsterList", "GameName",});
    }
}
