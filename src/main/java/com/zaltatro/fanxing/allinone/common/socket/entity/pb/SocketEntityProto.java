/*
 * Defines three protocol-buffer lite message classes with flat sets of long, int and string
 * fields: RoomMemberInfo, RoomDetailInfo, and RoomGiftInfo, which adds private setters reached
 * through its Builder. Each message encodes itself in writeTo, and getSerializedSize computes a
 * matching byte count that it caches after the first call. Decoding and merging happen in
 * dynamicMethod, which matches wire tags to the same field numbers writeTo uses. Fields holding 0
 * or an empty string are never written, so a message left at its defaults encodes to zero bytes.
 * Each class keeps one static default instance built at class load and a shared parser created on
 * first request.
 */
package com.zaltatro.fanxing.allinone.common.socket.entity.pb;

import com.google.protobuf.Parser;

import java.io.IOException;

/**
 * Holds no state of its own; it only nests the three message classes and their OrBuilder
 * interfaces, so each message is referred to as SocketEntityProto.RoomMemberInfo and so on.
 */
public final class SocketEntityProto {

    /**
     * Declares no accessors of its own; it only ties RoomMemberInfo and its Builder to the
     * MessageLiteOrBuilder contract.
     */
    public interface RoomMemberInfoOrBuilder extends com.google.protobuf.MessageLiteOrBuilder {
    }

    /**
     * Holds eleven fields numbered 1 to 11 in declaration order. The same numbers appear in
     * writeTo, getSerializedSize and the parse loop, so renumbering one place without the others
     * breaks a round trip.
     */
    public static final class RoomMemberInfo extends com.google.protobuf.GeneratedMessageLite<RoomMemberInfo, RoomMemberInfo.Builder> implements RoomMemberInfoOrBuilder {
        private long userId;
        /**
         * String fields start as empty strings rather than null because writeTo, getSerializedSize
         * and the merge branch all call isEmpty() on them.
         */
        private String nickName = "";
        private long roomId;
        private long timestamp;
        private String avatarUrl = "";
        private int level;
        private long score;
        private String signature = "";
        private long coins;
        private long fans;
        private long followers;

        /**
         * Private, so instances come from the static initializer or from the dynamicMethod branch
         * that returns new RoomMemberInfo(), then get filled by parsing or merging.
         */
        private RoomMemberInfo() {
        }

        public long getUserId() {
            return userId;
        }

        public String getNickName() {
            return nickName;
        }

        public long getRoomId() {
            return roomId;
        }

        public long getTimestamp() {
            return timestamp;
        }

        public String getAvatarUrl() {
            return avatarUrl;
        }

        public int getLevel() {
            return level;
        }

        public long getScore() {
            return score;
        }

        public String getSignature() {
            return signature;
        }

        public long getCoins() {
            return coins;
        }

        public long getFans() {
            return fans;
        }

        public long getFollowers() {
            return followers;
        }

        /**
         * Writes fields in ascending field-number order and skips any field still at its default
         * of 0 or empty, so only set fields cost bytes. Long fields go through output.a, the int
         * level goes through output.b, and strings go through writeString.
         */
        public void writeTo(com.google.protobuf.CodedOutputStream output) throws IOException {
            if (userId != 0L) {
                output.a(1, userId);
            }
            if (!nickName.isEmpty()) {
                output.writeString(2, getNickName());
            }
            if (roomId != 0L) {
                output.a(3, roomId);
            }
            if (timestamp != 0L) {
                output.a(4, timestamp);
            }
            if (!avatarUrl.isEmpty()) {
                output.writeString(5, getAvatarUrl());
            }
            if (level != 0) {
                output.b(6, level);
            }
            if (score != 0L) {
                output.a(7, score);
            }
            if (!signature.isEmpty()) {
                output.writeString(8, getSignature());
            }
            if (coins != 0L) {
                output.a(9, coins);
            }
            if (fans != 0L) {
                output.a(10, fans);
            }
            if (followers != 0L) {
                output.a(11, followers);
            }
        }

        public int getSerializedSize() {
            // A value other than -1 in b_3 is taken as an earlier result and returned without
            // recomputing. b_3 is written only at the end of this method, and nothing in this
            // class resets it.
            int size = b_3;
            if (size != -1) {
                return size;
            }

            size = 0;
            // Each skip condition here must match the one in writeTo, or the reported size will
            // disagree with the bytes actually written.
            if (userId != 0L) {
                size += com.google.protobuf.CodedOutputStream.d(1, userId);
            }
            if (!nickName.isEmpty()) {
                // computeStringSize counts the tag, the length prefix and the UTF-8 bytes. For
                // example, a two-letter ASCII nickName gives 1 + 1 + 2 = 4 bytes.
                size += com.google.protobuf.CodedOutputStream.computeStringSize(2, getNickName());
            }
            if (roomId != 0L) {
                size += com.google.protobuf.CodedOutputStream.d(3, roomId);
            }
            if (timestamp != 0L) {
                size += com.google.protobuf.CodedOutputStream.d(4, timestamp);
            }
            if (!avatarUrl.isEmpty()) {
                size += com.google.protobuf.CodedOutputStream.computeStringSize(5, getAvatarUrl());
            }
            if (level != 0) {
                // level is the only int field and is sized with e rather than d, mirroring the b
                // call writeTo uses for it.
                size += com.google.protobuf.CodedOutputStream.e(6, level);
            }
            if (score != 0L) {
                size += com.google.protobuf.CodedOutputStream.d(7, score);
            }
            if (!signature.isEmpty()) {
                size += com.google.protobuf.CodedOutputStream.computeStringSize(8, getSignature());
            }
            if (coins != 0L) {
                size += com.google.protobuf.CodedOutputStream.d(9, coins);
            }
            if (fans != 0L) {
                size += com.google.protobuf.CodedOutputStream.d(10, fans);
            }
            if (followers != 0L) {
                size += com.google.protobuf.CodedOutputStream.d(11, followers);
            }
            // Stored only after every field has been summed, so a message whose fields are all at
            // defaults caches and returns 0.
            b_3 = size;
            return size;
        }


        /**
         * Exposes no setters, so RoomMemberInfo fields are filled only by parsing or merging. The
         * constructor hands the shared default instance to the base builder.
         */
        public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<RoomMemberInfo, Builder> implements RoomMemberInfoOrBuilder {
            private Builder() {
                super(RoomMemberInfo.DEFAULT_INSTANCE);
            }
        }

        /**
         * Dispatches on the MethodToInvoke constant. a returns the default instance, b merges
         * another message field by field, and c parses from a CodedInputStream into this instance.
         * d returns null, e and f create a fresh message or Builder, g ends at the final return, h
         * returns the shared parser, and any other constant throws UnsupportedOperationException.
         */
        protected final Object dynamicMethod(com.google.protobuf.GeneratedMessageLite.MethodToInvoke method, Object arg1, Object arg2) {
            switch (method) {
                case a: {
                    return DEFAULT_INSTANCE;
                }
                case b: {
                    com.google.protobuf.GeneratedMessageLite.Visitor visitor = (com.google.protobuf.GeneratedMessageLite.Visitor) arg1;
                    RoomMemberInfo other = (RoomMemberInfo) arg2;
                    // Each visit passes whether this and other hold a non-default value, together
                    // with both values, and the visitor's return value replaces this field.
                    userId = visitor.visitLong(userId != 0L, userId, other.userId != 0L, other.userId);
                    nickName = visitor.visitString(!nickName.isEmpty(), nickName,
                            !other.nickName.isEmpty(), other.nickName);
                    roomId = visitor.visitLong(roomId != 0L, roomId, other.roomId != 0L, other.roomId);
                    timestamp = visitor.visitLong(timestamp != 0L, timestamp, other.timestamp != 0L, other.timestamp);
                    avatarUrl = visitor.visitString(!avatarUrl.isEmpty(), avatarUrl,
                            !other.avatarUrl.isEmpty(), other.avatarUrl);
                    // The presence test for level is level != 0, so a level of 0 on either side is
                    // reported to the visitor as unset.
                    level = visitor.visitInt(level != 0, level, other.level != 0, other.level);
                    score = visitor.visitLong(score != 0L, score, other.score != 0L, other.score);
                    signature = visitor.visitString(!signature.isEmpty(), signature,
                            !other.signature.isEmpty(), other.signature);
                    coins = visitor.visitLong(coins != 0L, coins, other.coins != 0L, other.coins);
                    fans = visitor.visitLong(fans != 0L, fans, other.fans != 0L, other.fans);
                    followers = visitor.visitLong(followers != 0L, followers, other.followers != 0L, other.followers);
                    com.google.protobuf.GeneratedMessageLite.MergeFromVisitor mergeFromVisitor = com.google.protobuf.GeneratedMessageLite.MergeFromVisitor.a;
                    return this;
                }
                case c: {
                    com.google.protobuf.CodedInputStream input = (com.google.protobuf.CodedInputStream) arg1;
                    com.google.protobuf.ExtensionRegistryLite extParams = (com.google.protobuf.ExtensionRegistryLite) arg2;
                    // Reads fields until tag 0 (end of input) or a tag that cannot be skipped.
                    boolean exit = false;
                    while (!exit) {
                        try {
                            // The value from input.a() is compared against protobuf tags. A tag is
                            // the field number shifted left three bits, ORed with the wire type.
                            // So 8 is field 1 as a varint (1<<3|0), and 18 is field 2 as
                            // length-delimited (2<<3|2).
                            int tag = input.a();
                            switch (tag) {
                                // No field uses number 0, so tag 0 stops the loop.
                                case 0: {
                                    exit = true;
                                }
                                break;
                                case 8: {
                                    userId = input.e();
                                }
                                break;
                                case 18: {
                                    // String values from input.k() are assigned directly. If the
                                    // same tag appears twice, the later value overwrites the
                                    // earlier one, so the last occurrence on the wire wins.
                                    String string = input.k();

                                    nickName = string;
                                }
                                break;
                                case 24: {
                                    roomId = input.e();
                                }
                                break;
                                case 32: {
                                    timestamp = input.e();
                                }
                                break;
                                case 42: {
                                    String string = input.k();

                                    avatarUrl = string;
                                }
                                break;
                                // Tag 48 is field 6 (6<<3|0), the int level, read with f where the
                                // long fields use e.
                                case 48: {
                                    level = input.f();
                                }
                                break;
                                case 56: {
                                    score = input.e();
                                }
                                break;
                                case 66: {
                                    String string = input.k();

                                    signature = string;
                                }
                                break;
                                case 72: {
                                    coins = input.e();
                                }
                                break;
                                case 80: {
                                    fans = input.e();
                                }
                                break;
                                case 88: {
                                    followers = input.e();
                                }
                                break;
                                // Any tag not listed above goes to input.b. A false result stops
                                // the loop just as tag 0 does, while a true result continues with
                                // the next tag.
                                default: {
                                    if (!input.b(tag)) {
                                        exit = true;
                                    }
                                }
                                break;
                            }

                        } catch (com.google.protobuf.InvalidProtocolBufferException e) {
                            // Protocol errors are rethrown unchecked with this partly filled
                            // message attached through setUnfinishedMessage, so fields read before
                            // the failure stay visible to whoever catches it.
                            throw new RuntimeException(e.setUnfinishedMessage(this));
                        } catch (java.io.IOException e) {
                            // Other I/O failures are first wrapped as
                            // InvalidProtocolBufferException with the same message text, so
                            // callers always find that one exception type inside the
                            // RuntimeException.
                            throw new RuntimeException(
                                    (new com.google.protobuf.InvalidProtocolBufferException(e.getMessage())).setUnfinishedMessage(this));
                        }
                    }
                    break;
                }
                case d: {
                    return null;
                }
                case e:
                    return new RoomMemberInfo();
                case f:
                    return new Builder();
                case g: {
                    break;
                }
                case h: {
                    // Double-checked locking on the volatile PARSER lets later calls skip the lock
                    // once it is set. The second null test inside the lock stops two threads that
                    // both saw null from each building a parser.
                    if (PARSER == null) {
                        synchronized (RoomMemberInfo.class) {
                            if (PARSER == null) {
                                PARSER = new com.google.protobuf.GeneratedMessageLite.DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                            }
                        }
                    }
                    return PARSER;
                }
                default:
                    throw new UnsupportedOperationException();
            }
            // Reached by the branches that break instead of returning: the parse branch c and
            // branch g.
            return DEFAULT_INSTANCE;
        }

        /**
         * Every field holds its default. The Builder constructor and branch a of dynamicMethod
         * hand out this one instance.
         */
        private static final RoomMemberInfo DEFAULT_INSTANCE;
        /**
         * volatile, so the lazy double-checked assignment in dynamicMethod publishes a fully built
         * parser to other threads.
         */
        private static volatile Parser<RoomMemberInfo> PARSER;

        static {
            // Runs at class load, so DEFAULT_INSTANCE is set before any Builder constructor or
            // parser() call reads it. c() is called on it right after construction.
            DEFAULT_INSTANCE = new RoomMemberInfo();
            DEFAULT_INSTANCE.c();
        }

        /**
         * Reaches the parser through the default instance, so callers need no message instance of
         * their own.
         */
        public static Parser<RoomMemberInfo> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }
    }

    /**
     * Declares no accessors; it only ties RoomDetailInfo and its Builder to the
     * MessageLiteOrBuilder contract.
     */
    public interface RoomDetailInfoOrBuilder extends com.google.protobuf.MessageLiteOrBuilder {
    }

    /**
     * Holds fourteen fields numbered 1 to 14 in declaration order. Numbers differ from
     * RoomMemberInfo: for example, signature is field 7 here but 8 there, and score is 13 here but
     * 7 there.
     */
    public static final class RoomDetailInfo extends com.google.protobuf.GeneratedMessageLite<RoomDetailInfo, RoomDetailInfo.Builder> implements RoomDetailInfoOrBuilder {
        private long userId;
        /**
         * Starts as empty for the same reason as the other string fields: every encode, size and
         * merge path calls isEmpty() on it.
         */
        private String nickName = "";
        private long roomId;
        private long timestamp;
        private String avatarUrl = "";
        private String badgeUrl = "";
        private String signature = "";
        private int level;
        private long coins;
        private String region = "";
        private long fans;
        private long followers;
        private long score;
        private int rank;

        /**
         * Private, so instances come from the static initializer or from the dynamicMethod branch
         * that returns new RoomDetailInfo().
         */
        private RoomDetailInfo() {
        }

        public long getUserId() {
            return userId;
        }

        public String getNickName() {
            return nickName;
        }

        public long getRoomId() {
            return roomId;
        }

        public long getTimestamp() {
            return timestamp;
        }

        public String getAvatarUrl() {
            return avatarUrl;
        }

        public String getBadgeUrl() {
            return badgeUrl;
        }

        public String getSignature() {
            return signature;
        }

        public int getLevel() {
            return level;
        }

        public long getCoins() {
            return coins;
        }

        public String getRegion() {
            return region;
        }

        public long getFans() {
            return fans;
        }

        public long getFollowers() {
            return followers;
        }

        /**
         * Applies the same skip-if-default rule as RoomMemberInfo. level and rank are the two int
         * fields and go through output.b; every other number goes through output.a.
         */
        public void writeTo(com.google.protobuf.CodedOutputStream output) throws IOException {
            if (userId != 0L) {
                output.a(1, userId);
            }
            if (!nickName.isEmpty()) {
                output.writeString(2, getNickName());
            }
            if (roomId != 0L) {
                output.a(3, roomId);
            }
            if (timestamp != 0L) {
                output.a(4, timestamp);
            }
            if (!avatarUrl.isEmpty()) {
                output.writeString(5, getAvatarUrl());
            }
            // badgeUrl is field 6, a number RoomMemberInfo gives to level, so the two classes'
            // field tables must not be copied across.
            if (!badgeUrl.isEmpty()) {
                output.writeString(6, getBadgeUrl());
            }
            if (!signature.isEmpty()) {
                output.writeString(7, getSignature());
            }
            if (level != 0) {
                output.b(8, level);
            }
            if (coins != 0L) {
                output.a(9, coins);
            }
            if (!region.isEmpty()) {
                output.writeString(10, getRegion());
            }
            if (fans != 0L) {
                output.a(11, fans);
            }
            if (followers != 0L) {
                output.a(12, followers);
            }
            if (score != 0L) {
                output.a(13, score);
            }
            if (rank != 0) {
                output.b(14, rank);
            }
        }

        public int getSerializedSize() {
            // Uses the same b_3 cache as RoomMemberInfo: a value other than -1 is returned as is,
            // and the fresh total is stored only at the end.
            int size = b_3;
            if (size != -1) {
                return size;
            }

            size = 0;
            if (userId != 0L) {
                size += com.google.protobuf.CodedOutputStream.d(1, userId);
            }
            if (!nickName.isEmpty()) {
                size += com.google.protobuf.CodedOutputStream.computeStringSize(2, getNickName());
            }
            if (roomId != 0L) {
                size += com.google.protobuf.CodedOutputStream.d(3, roomId);
            }
            if (timestamp != 0L) {
                size += com.google.protobuf.CodedOutputStream.d(4, timestamp);
            }
            if (!avatarUrl.isEmpty()) {
                size += com.google.protobuf.CodedOutputStream.computeStringSize(5, getAvatarUrl());
            }
            if (!badgeUrl.isEmpty()) {
                size += com.google.protobuf.CodedOutputStream.computeStringSize(6, getBadgeUrl());
            }
            if (!signature.isEmpty()) {
                size += com.google.protobuf.CodedOutputStream.computeStringSize(7, getSignature());
            }
            if (level != 0) {
                size += com.google.protobuf.CodedOutputStream.e(8, level);
            }
            if (coins != 0L) {
                size += com.google.protobuf.CodedOutputStream.d(9, coins);
            }
            // region is field 10 and a string. For example, a two-letter region adds 1 tag byte +
            // 1 length byte + 2 bytes = 4.
            if (!region.isEmpty()) {
                size += com.google.protobuf.CodedOutputStream.computeStringSize(10, getRegion());
            }
            if (fans != 0L) {
                size += com.google.protobuf.CodedOutputStream.d(11, fans);
            }
            if (followers != 0L) {
                size += com.google.protobuf.CodedOutputStream.d(12, followers);
            }
            if (score != 0L) {
                size += com.google.protobuf.CodedOutputStream.d(13, score);
            }
            // rank is tested against 0 like level, so a rank of 0 adds nothing to the size and is
            // not written.
            if (rank != 0) {
                size += com.google.protobuf.CodedOutputStream.e(14, rank);
            }
            b_3 = size;
            return size;
        }


        /**
         * Like RoomMemberInfo's builder, it offers no setters and starts from the shared default
         * instance.
         */
        public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<RoomDetailInfo, Builder> implements RoomDetailInfoOrBuilder {
            private Builder() {
                super(RoomDetailInfo.DEFAULT_INSTANCE);
            }
        }

        /**
         * Uses the same dispatch as RoomMemberInfo.dynamicMethod, over fourteen fields. The merge
         * and parse branches must list every field, or that field is dropped on merge or falls to
         * the unknown-tag path on parse.
         */
        protected final Object dynamicMethod(com.google.protobuf.GeneratedMessageLite.MethodToInvoke method, Object arg1, Object arg2) {
            switch (method) {
                case a: {
                    return DEFAULT_INSTANCE;
                }
                case b: {
                    com.google.protobuf.GeneratedMessageLite.Visitor visitor = (com.google.protobuf.GeneratedMessageLite.Visitor) arg1;
                    RoomDetailInfo other = (RoomDetailInfo) arg2;
                    // Each field passes its presence flag, meaning non-zero or non-empty, for both
                    // this and other, and stores the visitor's result.
                    userId = visitor.visitLong(userId != 0L, userId, other.userId != 0L, other.userId);
                    nickName = visitor.visitString(!nickName.isEmpty(), nickName, !other.nickName.isEmpty(), other.nickName);
                    roomId = visitor.visitLong(roomId != 0L, roomId, other.roomId != 0L, other.roomId);
                    timestamp = visitor.visitLong(timestamp != 0L, timestamp, other.timestamp != 0L, other.timestamp);
                    avatarUrl = visitor.visitString(!avatarUrl.isEmpty(), avatarUrl,
                            !other.avatarUrl.isEmpty(), other.avatarUrl);
                    badgeUrl = visitor.visitString(!badgeUrl.isEmpty(), badgeUrl,
                            !other.badgeUrl.isEmpty(), other.badgeUrl);
                    signature = visitor.visitString(!signature.isEmpty(), signature,
                            !other.signature.isEmpty(), other.signature);
                    level = visitor.visitInt(level != 0, level, other.level != 0, other.level);
                    coins = visitor.visitLong(coins != 0L, coins, other.coins != 0L, other.coins);
                    region = visitor.visitString(!region.isEmpty(), region, !other.region.isEmpty(), other.region);
                    fans = visitor.visitLong(fans != 0L, fans, other.fans != 0L, other.fans);
                    followers = visitor.visitLong(followers != 0L, followers, other.followers != 0L, other.followers);
                    score = visitor.visitLong(score != 0L, score, other.score != 0L, other.score);
                    // rank is merged with visitInt because it is an int. Its presence test is rank
                    // != 0, so a rank of 0 counts as unset.
                    rank = visitor.visitInt(rank != 0, rank, other.rank != 0, other.rank);
                    com.google.protobuf.GeneratedMessageLite.MergeFromVisitor mergeFromVisitor = com.google.protobuf.GeneratedMessageLite.MergeFromVisitor.a;
                    return this;
                }
                case c: {
                    com.google.protobuf.CodedInputStream input = (com.google.protobuf.CodedInputStream) arg1;
                    com.google.protobuf.ExtensionRegistryLite extParams = (com.google.protobuf.ExtensionRegistryLite) arg2;
                    // Reads fields until tag 0 (end of input) or a tag that cannot be skipped.
                    boolean exit = false;
                    while (!exit) {
                        try {
                            // Tags 50, 58 and 82 are the length-delimited strings for fields 6, 7
                            // and 10; for example, 10<<3|2 = 82. Tag 112 is field 14 as a varint
                            // (14<<3|0).
                            int tag = input.a();
                            switch (tag) {
                                // Tag 0 ends the loop; no field here uses number 0.
                                case 0: {
                                    exit = true;
                                }
                                break;
                                case 8: {
                                    userId = input.e();
                                }
                                break;
                                case 18: {
                                    // The last occurrence of a repeated tag wins because each read
                                    // simply reassigns the field.
                                    String string = input.k();

                                    nickName = string;
                                }
                                break;
                                case 24: {
                                    roomId = input.e();
                                }
                                break;
                                case 32: {
                                    timestamp = input.e();
                                }
                                break;
                                case 42: {
                                    String string = input.k();

                                    avatarUrl = string;
                                }
                                break;
                                case 50: {
                                    String string = input.k();

                                    badgeUrl = string;
                                }
                                break;
                                case 58: {
                                    String string = input.k();

                                    signature = string;
                                }
                                break;
                                case 64: {
                                    level = input.f();
                                }
                                break;
                                case 72: {
                                    coins = input.e();
                                }
                                break;
                                case 82: {
                                    String string = input.k();

                                    region = string;
                                }
                                break;
                                case 88: {
                                    fans = input.e();
                                }
                                break;
                                case 96: {
                                    followers = input.e();
                                }
                                break;
                                case 104: {
                                    score = input.e();
                                }
                                break;
                                // rank is read with f, the same read used for level, because both
                                // are int fields.
                                case 112: {
                                    rank = input.f();
                                }
                                break;
                                // Any tag not listed goes to input.b, and a false result stops the
                                // loop.
                                default: {
                                    if (!input.b(tag)) {
                                        exit = true;
                                    }
                                }
                                break;
                            }

                        } catch (com.google.protobuf.InvalidProtocolBufferException e) {
                            // Attaches this partly parsed message to the exception before
                            // rethrowing it unchecked.
                            throw new RuntimeException(e.setUnfinishedMessage(this));
                        } catch (java.io.IOException e) {
                            // Converts a plain IOException into InvalidProtocolBufferException so
                            // the wrapped cause has one type in both catch arms.
                            throw new RuntimeException(
                                    (new com.google.protobuf.InvalidProtocolBufferException(e.getMessage())).setUnfinishedMessage(this));
                        }
                    }
                    break;
                }
                case d: {
                    return null;
                }
                case e:
                    return new RoomDetailInfo();
                case f:
                    return new Builder();
                case g: {
                    break;
                }
                case h: {
                    // Same double-checked lazy creation as RoomMemberInfo, locking on
                    // RoomDetailInfo.class.
                    if (PARSER == null) {
                        synchronized (RoomDetailInfo.class) {
                            if (PARSER == null) {
                                PARSER = new com.google.protobuf.GeneratedMessageLite.DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                            }
                        }
                    }
                    return PARSER;
                }
                default:
                    throw new UnsupportedOperationException();
            }
            return DEFAULT_INSTANCE;
        }

        /**
         * Every field holds its default. It is shared by the Builder constructor and branch a of
         * dynamicMethod.
         */
        private static final RoomDetailInfo DEFAULT_INSTANCE;
        /**
         * volatile for the double-checked assignment in dynamicMethod.
         */
        private static volatile Parser<RoomDetailInfo> PARSER;

        static {
            // Runs at class load, before any Builder or parser() call can read DEFAULT_INSTANCE;
            // c() follows construction.
            DEFAULT_INSTANCE = new RoomDetailInfo();
            DEFAULT_INSTANCE.c();
        }

        /**
         * Returns the parser obtained from the shared default instance.
         */
        public static Parser<RoomDetailInfo> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }
    }

    /**
     * Declares no accessors; it only ties RoomGiftInfo and its Builder to the MessageLiteOrBuilder
     * contract.
     */
    public interface RoomGiftInfoOrBuilder extends com.google.protobuf.MessageLiteOrBuilder {
    }

    /**
     * Holds eight fields numbered 1 to 8 in declaration order. Unlike the two classes above, its
     * values are set through private setters that the Builder calls.
     */
    public static final class RoomGiftInfo extends com.google.protobuf.GeneratedMessageLite<RoomGiftInfo, RoomGiftInfo.Builder> implements RoomGiftInfoOrBuilder {
        private long id;
        private long time;
        /**
         * Starts empty and, through setTitle's null check, never becomes null, which the isEmpty()
         * calls in writeTo and getSerializedSize depend on.
         */
        private String title = "";
        private String content = "";
        private String imageUrl = "";
        private String linkUrl = "";
        private String extra = "";
        private long sort;

        /**
         * Private, so instances come from the static initializer or from the dynamicMethod branch
         * that returns new RoomGiftInfo().
         */
        private RoomGiftInfo() {
        }


        /**
         * Private; reached through Builder.setId. A value of 0 is the same as unset and is not
         * written.
         */
        private void setId(long value) {
            id = value;
        }

        /**
         * A time of 0 is treated as unset by writeTo, getSerializedSize and the merge branch.
         */
        private void setTime(long value) {
            time = value;
        }

        public String getTitle() {
            return title;
        }

        /**
         * Rejects null with NullPointerException so title is never null. An empty string is
         * accepted and simply leaves field 3 unwritten.
         */
        private void setTitle(String value) {
            if (value == null) {
                throw new NullPointerException();
            }

            title = value;
        }

        public String getContent() {
            return content;
        }

        /**
         * Applies the same null rule as setTitle. content is field 4 on the wire.
         */
        private void setContent(String value) {
            if (value == null) {
                throw new NullPointerException();
            }

            content = value;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        /**
         * Applies the same null rule as setTitle. imageUrl is field 5.
         */
        private void setImageUrl(String value) {
            if (value == null) {
                throw new NullPointerException();
            }

            imageUrl = value;
        }

        public String getLinkUrl() {
            return linkUrl;
        }

        /**
         * Applies the same null rule as setTitle. linkUrl is field 6.
         */
        private void setLinkUrl(String value) {
            if (value == null) {
                throw new NullPointerException();
            }

            linkUrl = value;
        }

        public String getExtra() {
            return extra;
        }

        /**
         * Applies the same null rule as setTitle. extra is field 7.
         */
        private void setExtra(String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            extra = value;
        }

        /**
         * No null check is needed for a primitive. A sort of 0 cannot be told apart from unset and
         * is not written.
         */
        private void setSort(long value) {
            sort = value;
        }

        /**
         * Writes in field order 1 to 8: id, time, title, content, imageUrl, linkUrl, extra, sort.
         * The three longs go through output.a and the five strings through writeString.
         */
        public void writeTo(com.google.protobuf.CodedOutputStream output) throws IOException {
            if (id != 0L) {
                output.a(1, id);
            }
            if (time != 0L) {
                output.a(2, time);
            }
            if (!title.isEmpty()) {
                output.writeString(3, getTitle());
            }
            if (!content.isEmpty()) {
                output.writeString(4, getContent());
            }
            if (!imageUrl.isEmpty()) {
                output.writeString(5, getImageUrl());
            }
            if (!linkUrl.isEmpty()) {
                output.writeString(6, getLinkUrl());
            }
            if (!extra.isEmpty()) {
                output.writeString(7, getExtra());
            }
            if (sort != 0L) {
                output.a(8, sort);
            }
        }

        public int getSerializedSize() {
            // Returns the b_3 value when it is not -1; otherwise it sums the fields and stores the
            // total at the end.
            int size = b_3;
            if (size != -1) {
                return size;
            }

            size = 0;
            if (id != 0L) {
                size += com.google.protobuf.CodedOutputStream.d(1, id);
            }
            if (time != 0L) {
                size += com.google.protobuf.CodedOutputStream.d(2, time);
            }
            if (!title.isEmpty()) {
                size += com.google.protobuf.CodedOutputStream.computeStringSize(3, getTitle());
            }
            // content uses the same tag-plus-length-plus-bytes sizing as every string field here.
            // For example, an empty content adds 0 because it is skipped.
            if (!content.isEmpty()) {
                size += com.google.protobuf.CodedOutputStream.computeStringSize(4, getContent());
            }
            if (!imageUrl.isEmpty()) {
                size += com.google.protobuf.CodedOutputStream.computeStringSize(5, getImageUrl());
            }
            if (!linkUrl.isEmpty()) {
                size += com.google.protobuf.CodedOutputStream.computeStringSize(6, getLinkUrl());
            }
            if (!extra.isEmpty()) {
                size += com.google.protobuf.CodedOutputStream.computeStringSize(7, getExtra());
            }
            if (sort != 0L) {
                size += com.google.protobuf.CodedOutputStream.d(8, sort);
            }
            // A gift message with every field at its default caches 0 here.
            b_3 = size;
            return size;
        }

        /**
         * Casts the result of DEFAULT_INSTANCE.d() to this class's Builder. The Builder
         * constructor is private, so this is the public route to one.
         */
        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.d();
        }

        /**
         * Each setter calls a() before writing to the message held in a_4 and returns this, so
         * calls chain, for example newBuilder().setId(1).setTitle("x").
         */
        public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<RoomGiftInfo, Builder> implements RoomGiftInfoOrBuilder {
            private Builder() {
                super(RoomGiftInfo.DEFAULT_INSTANCE);
            }

            public Builder setId(long value) {
                a();
                ((RoomGiftInfo) this.a_4).setId(value);
                return this;
            }

            public Builder setTime(long value) {
                a();
                ((RoomGiftInfo) this.a_4).setTime(value);
                return this;
            }

            /**
             * A null title throws NullPointerException from the message's setter, after a() has
             * already run.
             */
            public Builder setTitle(String value) {
                a();
                ((RoomGiftInfo) this.a_4).setTitle(value);
                return this;
            }

            public Builder setContent(String value) {
                a();
                ((RoomGiftInfo) this.a_4).setContent(value);
                return this;
            }

            public Builder setImageUrl(String value) {
                a();
                ((RoomGiftInfo) this.a_4).setImageUrl(value);
                return this;
            }

            public Builder setLinkUrl(String value) {
                a();
                ((RoomGiftInfo) this.a_4).setLinkUrl(value);
                return this;
            }

            public Builder setExtra(String value) {
                a();
                ((RoomGiftInfo) this.a_4).setExtra(value);
                return this;
            }

            public Builder setSort(long value) {
                a();
                ((RoomGiftInfo) this.a_4).setSort(value);
                return this;
            }
        }

        /**
         * Uses the same dispatch as the two classes above. The parse branch tests tags with an
         * if-else chain instead of a switch, but each tag leads to the same kind of read.
         */
        protected final Object dynamicMethod(com.google.protobuf.GeneratedMessageLite.MethodToInvoke method, Object arg1, Object arg2) {
            switch (method) {
                case a: {
                    return DEFAULT_INSTANCE;
                }
                case b: {
                    com.google.protobuf.GeneratedMessageLite.Visitor visitor = (com.google.protobuf.GeneratedMessageLite.Visitor) arg1;
                    RoomGiftInfo other = (RoomGiftInfo) arg2;
                    // Each field's presence flag is non-zero for longs and non-empty for strings,
                    // computed for both this and other.
                    id = visitor.visitLong(id != 0L, id, other.id != 0L, other.id);
                    time = visitor.visitLong(time != 0L, time, other.time != 0L, other.time);
                    title = visitor.visitString(!title.isEmpty(), title, !other.title.isEmpty(), other.title);
                    content = visitor.visitString(!content.isEmpty(), content, !other.content.isEmpty(), other.content);
                    imageUrl = visitor.visitString(!imageUrl.isEmpty(), imageUrl,
                            !other.imageUrl.isEmpty(), other.imageUrl);
                    linkUrl = visitor.visitString(!linkUrl.isEmpty(), linkUrl,
                            !other.linkUrl.isEmpty(), other.linkUrl);
                    extra = visitor.visitString(!extra.isEmpty(), extra,
                            !other.extra.isEmpty(), other.extra);
                    sort = visitor.visitLong(sort != 0L, sort, other.sort != 0L, other.sort);
                    com.google.protobuf.GeneratedMessageLite.MergeFromVisitor mergeFromVisitor = com.google.protobuf.GeneratedMessageLite.MergeFromVisitor.a;
                    return this;
                }
                case c: {
                    com.google.protobuf.CodedInputStream input = (com.google.protobuf.CodedInputStream) arg1;
                    com.google.protobuf.ExtensionRegistryLite extParams = (com.google.protobuf.ExtensionRegistryLite) arg2;
                    // Reads fields until tag 0 (end of input) or a tag that cannot be skipped.
                    boolean exit = false;
                    while (!exit) {
                        try {
                            // Tag 16 is field 2 (time) as a varint, 2<<3|0. Tags 26 to 58 step by
                            // 8 through the length-delimited strings 3 to 7, and 64 is field 8
                            // (sort), 8<<3|0.
                            int tag = input.a();
                            if (tag == 0) {
                                exit = true;
                            } else if (tag == 8) {
                                id = input.e();
                            } else if (tag == 16) {
                                time = input.e();
                            } else if (tag == 26) {
                                // As in the other messages, a repeated tag overwrites the earlier
                                // string, so the last value read wins.
                                String string = input.k();

                                title = string;
                            } else if (tag == 34) {
                                String string = input.k();

                                content = string;
                            } else if (tag == 42) {
                                String string = input.k();

                                imageUrl = string;
                            } else if (tag == 50) {
                                String string = input.k();

                                linkUrl = string;
                            } else if (tag == 58) {
                                String string = input.k();

                                extra = string;
                            } else if (tag == 64) {
                                sort = input.e();
                            } else if (!input.b(tag)) {
                                exit = true;
                            }

                        } catch (com.google.protobuf.InvalidProtocolBufferException e) {
                            // Attaches the partly filled gift message to the exception before
                            // rethrowing it unchecked.
                            throw new RuntimeException(e.setUnfinishedMessage(this));
                        } catch (java.io.IOException e) {
                            // Wraps a plain IOException as InvalidProtocolBufferException, keeping
                            // its message text.
                            throw new RuntimeException(
                                    (new com.google.protobuf.InvalidProtocolBufferException(e.getMessage())).setUnfinishedMessage(this));
                        }
                    }
                    break;
                }
                case d: {
                    return null;
                }
                case e:
                    return new RoomGiftInfo();
                case f:
                    return new Builder();
                case g: {
                    break;
                }
                case h: {
                    // Same double-checked lazy creation of the shared parser, locking on
                    // RoomGiftInfo.class.
                    if (PARSER == null) {
                        synchronized (RoomGiftInfo.class) {
                            if (PARSER == null) {
                                PARSER = new com.google.protobuf.GeneratedMessageLite.DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                            }
                        }
                    }
                    return PARSER;
                }
                default:
                    throw new UnsupportedOperationException();
            }
            return DEFAULT_INSTANCE;
        }

        /**
         * The all-defaults instance behind newBuilder, the Builder constructor and branch a of
         * dynamicMethod.
         */
        private static final RoomGiftInfo DEFAULT_INSTANCE;
        /**
         * volatile for the double-checked assignment in dynamicMethod.
         */
        private static volatile Parser<RoomGiftInfo> PARSER;

        static {
            // Builds the default instance that the Builder constructor and newBuilder depend on.
            // Class loading runs this before either can be used, and c() is called right after
            // construction.
            DEFAULT_INSTANCE = new RoomGiftInfo();
            DEFAULT_INSTANCE.c();
        }
    }
}
