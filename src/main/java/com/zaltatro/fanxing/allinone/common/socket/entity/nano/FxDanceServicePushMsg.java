/*
 * Declares nine independent message types that each hold a few int and String fields, write them
 * as numbered fields using protobuf wire-format tags, and rebuild themselves from a stream of such
 * tags. For every type, writeTo and computeSerializedSize walk the fields in the same ascending
 * field-number order and skip any field still at its default (0 or ""), so the two must stay in
 * step. mergeFrom reads tags until a tag of 0 or a rejected unknown tag, assigning each known
 * field as it arrives. The static parseFrom overloads build a fresh instance, whose constructor
 * has already run clear(), and fill it from bytes or a stream. The only state shared across the
 * types is the lock object used by every emptyArray().
 */
package com.zaltatro.fanxing.allinone.common.socket.entity.nano;

/**
 * Has no members of its own and serves only as a namespace for the nested message classes; the
 * field numbers in one class say nothing about another, for example rewardId is field 3 here in
 * the first class but field 2 or field 1 in the others.
 */
public interface FxDanceServicePushMsg {
    /**
     * Carries three fields numbered 1 to 3: type (int), msg and rewardId (Strings), encoded with
     * tags 8, 18 and 26.
     */
    final public static class OrderRewardStatusChangePushMsg extends com.google.a.a.f_2 {

        /**
         * Holds one shared zero-length array; volatile so that a thread which sees it non-null
         * also sees a fully built array.
         */
        private static volatile OrderRewardStatusChangePushMsg[] _emptyArray;

        public static OrderRewardStatusChangePushMsg[] emptyArray() {
            // Lazily initializes the empty array
            if (_emptyArray == null) {
                // Double-checked locking: the second null test inside the lock stops two threads
                // that both passed the first test from each creating an array; every class in this
                // interface locks on this same object.
                synchronized (com.google.a.a.c.c) {
                    if (_emptyArray == null) {
                        // A zero-length array has no elements to change, so one instance can be
                        // handed to every caller.
                        _emptyArray = new OrderRewardStatusChangePushMsg[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * Field 1; a value of 0 is never written, so a reader cannot tell an explicit 0 from an
         * absent field.
         */
        public int type;
        /**
         * Field 2; must not be null when writeTo or computeSerializedSize runs, because both call
         * equals on it directly.
         */
        public String msg;
        /**
         * Field 3; same non-null rule as msg, and clear() restores it to "".
         */
        public String rewardId;

        /**
         * Running clear() here makes every String field start as "" rather than null, which the
         * equals checks in writeTo depend on.
         */
        public OrderRewardStatusChangePushMsg() {
            clear();
        }

        /**
         * Returns this so a caller can reset and reuse an instance in one expression.
         */
        public OrderRewardStatusChangePushMsg clear() {
            type = 0;
            msg = "";
            rewardId = "";
            // Set to -1 so that a size cached for the old field values is not reused after the
            // reset.
            cachedSize = -1;
            return this;
        }

        /**
         * Writes fields in ascending number order and only when they differ from their defaults;
         * e.g. type=2, msg="", rewardId="r1" writes field 1 and field 3 only.
         */
        public final void writeTo(com.google.a.a.b output) throws java.io.IOException {
            if (type != 0) {
                output.a(1, type);
            }
            if (!msg.equals("")) {
                output.a(2, msg);
            }
            if (!rewardId.equals("")) {
                output.a(3, rewardId);
            }
            // The superclass part is written after this class's own fields.
            super.writeTo(output);
        }

        /**
         * Must test exactly the same conditions as writeTo, field by field, or the computed size
         * would not match the bytes actually written.
         */
        protected int computeSerializedSize() {
            // Starts from the superclass's share so that anything it writes in writeTo is counted
            // too.
            int size = super.computeSerializedSize();
            if (type != 0) {
                size += com.google.a.a.b.g(1, type);
            }
            if (!msg.equals("")) {
                size += com.google.a.a.b.b(2, msg);
            }
            if (!rewardId.equals("")) {
                size += com.google.a.a.b.b(3, rewardId);
            }
            return size;
        }

        /**
         * Assigns only the fields whose tags appear, so calling this on a used instance keeps its
         * other values; if a tag repeats, the last value read wins.
         */
        public OrderRewardStatusChangePushMsg mergeFrom(com.google.a.a.a input) throws java.io.IOException {
            for (;;) {
                // Each tag is field number shifted left by 3, ORed with a wire type: 0 for the int
                // fields here, 2 for the String fields.
                int tag = input.a();
                switch (tag) {
                    // Field numbers start at 1, so no real field has tag 0; reading 0 ends the
                    // loop and returns the instance as filled so far.
                    case 0:
                        return this;
                    // Tags this class does not know land here; the loop continues only while the
                    // call returns true, otherwise the partly filled instance is returned.
                    default: {
                        if (!com.google.a.a.h.a(input, tag)) {
                            return this;
                        }
                        break;
                    }
                    // 8 = (1 << 3) | 0, field 1 with wire type 0.
                    case 8: {
                        type = input.g();
                        break;
                    }
                    // 18 = (2 << 3) | 2, field 2 with wire type 2.
                    case 18: {
                        msg = input.k();
                        break;
                    }
                    // 26 = (3 << 3) | 2, field 3 with wire type 2.
                    case 26: {
                        rewardId = input.k();
                        break;
                    }
                }
            }
        }

        /**
         * Passes a fresh instance to the static two-argument mergeFrom this class can call, then
         * narrows the returned value back to this type with the cast.
         */
        public static OrderRewardStatusChangePushMsg parseFrom(byte[] data) throws com.google.a.a.d {
            return (OrderRewardStatusChangePushMsg) mergeFrom(new OrderRewardStatusChangePushMsg(), data);
        }

        /**
         * Always starts from a new instance, so no values from a previous message can leak into
         * the result.
         */
        public static OrderRewardStatusChangePushMsg parseFrom(com.google.a.a.a input) throws java.io.IOException {
            return new OrderRewardStatusChangePushMsg().mergeFrom(input);
        }
    }

    /**
     * Seven fields numbered 1 to 7: ints type and status at the ends, five Strings between them,
     * with tags 8, 18, 26, 34, 42, 50 and 56.
     */
    final public static class StartOrEndServiceRoomPushMsg extends com.google.a.a.f_2 {

        private static volatile StartOrEndServiceRoomPushMsg[] _emptyArray;

        public static StartOrEndServiceRoomPushMsg[] emptyArray() {
            // Lazily initializes the empty array
            if (_emptyArray == null) {
                // Same lock object as the other classes in this interface, so creating any of
                // their empty arrays is serialized through it.
                synchronized (com.google.a.a.c.c) {
                    if (_emptyArray == null) {
                        _emptyArray = new StartOrEndServiceRoomPushMsg[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * Field 1, tag 8; skipped on write when 0.
         */
        public int type;
        public String rewardId;
        /**
         * Field 3 in this class, distinct from rewardId, which is field 2 here.
         */
        public String kugouId;
        public String userNickName;
        public String userLogo;
        public String starNickName;
        /**
         * Field 7, tag 56; like type, a 0 is never put on the wire.
         */
        public int status;

        public StartOrEndServiceRoomPushMsg() {
            clear();
        }

        /**
         * Resets all seven fields; any field added later must be reset here as well, or a reused
         * instance would keep its old value.
         */
        public StartOrEndServiceRoomPushMsg clear() {
            type = 0;
            rewardId = "";
            kugouId = "";
            userNickName = "";
            userLogo = "";
            starNickName = "";
            status = 0;
            cachedSize = -1;
            return this;
        }

        /**
         * Order is field 1 through 7; e.g. with only rewardId="x" and status=1 set, just fields 2
         * and 7 are written.
         */
        public final void writeTo(com.google.a.a.b output) throws java.io.IOException {
            if (type != 0) {
                output.a(1, type);
            }
            if (!rewardId.equals("")) {
                output.a(2, rewardId);
            }
            if (!kugouId.equals("")) {
                output.a(3, kugouId);
            }
            if (!userNickName.equals("")) {
                output.a(4, userNickName);
            }
            if (!userLogo.equals("")) {
                output.a(5, userLogo);
            }
            if (!starNickName.equals("")) {
                output.a(6, starNickName);
            }
            // status is the last field written before the superclass part.
            if (status != 0) {
                output.a(7, status);
            }
            super.writeTo(output);
        }

        /**
         * Adds a term for each non-default field, mirroring the seven checks in writeTo in the
         * same order.
         */
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (type != 0) {
                size += com.google.a.a.b.g(1, type);
            }
            if (!rewardId.equals("")) {
                size += com.google.a.a.b.b(2, rewardId);
            }
            if (!kugouId.equals("")) {
                size += com.google.a.a.b.b(3, kugouId);
            }
            if (!userNickName.equals("")) {
                size += com.google.a.a.b.b(4, userNickName);
            }
            if (!userLogo.equals("")) {
                size += com.google.a.a.b.b(5, userLogo);
            }
            if (!starNickName.equals("")) {
                size += com.google.a.a.b.b(6, starNickName);
            }
            if (status != 0) {
                size += com.google.a.a.b.g(7, status);
            }
            return size;
        }

        /**
         * An instance that is merged twice keeps field values from the first input wherever the
         * second input lacks that field.
         */
        public StartOrEndServiceRoomPushMsg mergeFrom(com.google.a.a.a input) throws java.io.IOException {
            for (;;) {
                int tag = input.a();
                switch (tag) {
                    case 0:
                        return this;
                    default: {
                        if (!com.google.a.a.h.a(input, tag)) {
                            return this;
                        }
                        break;
                    }
                    // 8 = (1 << 3) | 0 for the int field type.
                    case 8: {
                        type = input.g();
                        break;
                    }
                    // In this class rewardId has tag 18 (field 2); in most of the other classes it
                    // has tag 10 (field 1), so tags must not be copied between classes.
                    case 18: {
                        rewardId = input.k();
                        break;
                    }
                    case 26: {
                        kugouId = input.k();
                        break;
                    }
                    case 34: {
                        userNickName = input.k();
                        break;
                    }
                    case 42: {
                        userLogo = input.k();
                        break;
                    }
                    case 50: {
                        starNickName = input.k();
                        break;
                    }
                    // 56 = (7 << 3) | 0, the int field status.
                    case 56: {
                        status = input.g();
                        break;
                    }
                }
            }
        }

        /**
         * Parsing empty data leaves every field at the default that the constructor set.
         */
        public static StartOrEndServiceRoomPushMsg parseFrom(byte[] data) throws com.google.a.a.d {
            return (StartOrEndServiceRoomPushMsg) mergeFrom(new StartOrEndServiceRoomPushMsg(), data);
        }

        /**
         * The stream is read until a tag of 0 or a rejected unknown tag, so content after that
         * point is not consumed by this call.
         */
        public static StartOrEndServiceRoomPushMsg parseFrom(com.google.a.a.a input) throws java.io.IOException {
            return new StartOrEndServiceRoomPushMsg().mergeFrom(input);
        }
    }

    /**
     * Two fields: rewardId (field 1, String, tag 10) and gotRewardAmount (field 2, int, tag 16).
     */
    final public static class RewardUserExitPushMsg extends com.google.a.a.f_2 {

        private static volatile RewardUserExitPushMsg[] _emptyArray;

        public static RewardUserExitPushMsg[] emptyArray() {
            // Lazily initializes the empty array
            if (_emptyArray == null) {
                // Another thread may have assigned the array between the first check and taking
                // the lock, which is why the check is repeated inside.
                synchronized (com.google.a.a.c.c) {
                    if (_emptyArray == null) {
                        _emptyArray = new RewardUserExitPushMsg[0];
                    }
                }
            }
            return _emptyArray;
        }

        public String rewardId;
        /**
         * Field 2; 0 is treated as absent on write and comes back as 0 on read.
         */
        public int gotRewardAmount;

        public RewardUserExitPushMsg() {
            clear();
        }

        public RewardUserExitPushMsg clear() {
            rewardId = "";
            gotRewardAmount = 0;
            cachedSize = -1;
            return this;
        }

        /**
         * At most two fields are written; with rewardId="" and gotRewardAmount=0 only the
         * superclass part is emitted.
         */
        public final void writeTo(com.google.a.a.b output) throws java.io.IOException {
            if (!rewardId.equals("")) {
                output.a(1, rewardId);
            }
            if (gotRewardAmount != 0) {
                output.a(2, gotRewardAmount);
            }
            super.writeTo(output);
        }

        /**
         * Two conditional terms on top of the superclass size, matching writeTo.
         */
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!rewardId.equals("")) {
                size += com.google.a.a.b.b(1, rewardId);
            }
            if (gotRewardAmount != 0) {
                size += com.google.a.a.b.g(2, gotRewardAmount);
            }
            return size;
        }

        /**
         * Accepts only tags 10 and 16 as its own; every other tag goes to the default branch.
         */
        public RewardUserExitPushMsg mergeFrom(com.google.a.a.a input) throws java.io.IOException {
            for (;;) {
                int tag = input.a();
                switch (tag) {
                    case 0:
                        return this;
                    default: {
                        if (!com.google.a.a.h.a(input, tag)) {
                            return this;
                        }
                        break;
                    }
                    // 10 = (1 << 3) | 2, the String field rewardId.
                    case 10: {
                        rewardId = input.k();
                        break;
                    }
                    // 16 = (2 << 3) | 0, the int field gotRewardAmount.
                    case 16: {
                        gotRewardAmount = input.g();
                        break;
                    }
                }
            }
        }

        /**
         * The cast narrows the shared mergeFrom's result back to RewardUserExitPushMsg.
         */
        public static RewardUserExitPushMsg parseFrom(byte[] data) throws com.google.a.a.d {
            return (RewardUserExitPushMsg) mergeFrom(new RewardUserExitPushMsg(), data);
        }

        /**
         * Returns whatever mergeFrom built from the stream, starting from cleared defaults.
         */
        public static RewardUserExitPushMsg parseFrom(com.google.a.a.a input) throws java.io.IOException {
            return new RewardUserExitPushMsg().mergeFrom(input);
        }
    }

    /**
     * Five String fields numbered 1 to 5 with tags 10, 18, 26, 34 and 42; the same numbering as
     * ExpireNotEnterRoomPushMsg, yet the two classes stay separate.
     */
    final public static class RewardUserEnterRoomPushMsg extends com.google.a.a.f_2 {

        private static volatile RewardUserEnterRoomPushMsg[] _emptyArray;

        public static RewardUserEnterRoomPushMsg[] emptyArray() {
            // Lazily initializes the empty array
            if (_emptyArray == null) {
                synchronized (com.google.a.a.c.c) {
                    if (_emptyArray == null) {
                        _emptyArray = new RewardUserEnterRoomPushMsg[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * All five fields are Strings, so each of them must be non-null before writeTo or
         * computeSerializedSize is called.
         */
        public String rewardId;
        public String userKugouId;
        public String userId;
        public String userNickName;
        public String remark;

        public RewardUserEnterRoomPushMsg() {
            clear();
        }

        public RewardUserEnterRoomPushMsg clear() {
            rewardId = "";
            userKugouId = "";
            userId = "";
            userNickName = "";
            remark = "";
            cachedSize = -1;
            return this;
        }

        /**
         * Empty strings are not written; e.g. remark="" with every other field set yields four
         * fields on the wire.
         */
        public final void writeTo(com.google.a.a.b output) throws java.io.IOException {
            if (!rewardId.equals("")) {
                output.a(1, rewardId);
            }
            if (!userKugouId.equals("")) {
                output.a(2, userKugouId);
            }
            if (!userId.equals("")) {
                output.a(3, userId);
            }
            if (!userNickName.equals("")) {
                output.a(4, userNickName);
            }
            if (!remark.equals("")) {
                output.a(5, remark);
            }
            super.writeTo(output);
        }

        /**
         * Five String terms, tested in the same order and with the same conditions as writeTo.
         */
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!rewardId.equals("")) {
                size += com.google.a.a.b.b(1, rewardId);
            }
            if (!userKugouId.equals("")) {
                size += com.google.a.a.b.b(2, userKugouId);
            }
            if (!userId.equals("")) {
                size += com.google.a.a.b.b(3, userId);
            }
            if (!userNickName.equals("")) {
                size += com.google.a.a.b.b(4, userNickName);
            }
            if (!remark.equals("")) {
                size += com.google.a.a.b.b(5, remark);
            }
            return size;
        }

        /**
         * A known tag assigns its field and loops; a tag of 0 or a rejected unknown tag returns.
         */
        public RewardUserEnterRoomPushMsg mergeFrom(com.google.a.a.a input) throws java.io.IOException {
            for (;;) {
                int tag = input.a();
                switch (tag) {
                    case 0:
                        return this;
                    default: {
                        if (!com.google.a.a.h.a(input, tag)) {
                            return this;
                        }
                        break;
                    }
                    // 10 = (1 << 3) | 2, rewardId.
                    case 10: {
                        rewardId = input.k();
                        break;
                    }
                    case 18: {
                        userKugouId = input.k();
                        break;
                    }
                    case 26: {
                        userId = input.k();
                        break;
                    }
                    case 34: {
                        userNickName = input.k();
                        break;
                    }
                    // 42 = (5 << 3) | 2, remark, the highest field number this class reads.
                    case 42: {
                        remark = input.k();
                        break;
                    }
                }
            }
        }

        /**
         * Wraps the bytes via the shared static mergeFrom on a new instance.
         */
        public static RewardUserEnterRoomPushMsg parseFrom(byte[] data) throws com.google.a.a.d {
            return (RewardUserEnterRoomPushMsg) mergeFrom(new RewardUserEnterRoomPushMsg(), data);
        }

        /**
         * Builds a new instance each call, so callers never share parse results.
         */
        public static RewardUserEnterRoomPushMsg parseFrom(com.google.a.a.a input) throws java.io.IOException {
            return new RewardUserEnterRoomPushMsg().mergeFrom(input);
        }
    }

    /**
     * Two String fields, rewardId (field 1, tag 10) and userKugouId (field 2, tag 18).
     */
    final public static class RewardUserEnterRoomBroadcastPushMsg extends com.google.a.a.f_2 {

        private static volatile RewardUserEnterRoomBroadcastPushMsg[] _emptyArray;

        public static RewardUserEnterRoomBroadcastPushMsg[] emptyArray() {
            // Lazily initializes the empty array
            if (_emptyArray == null) {
                synchronized (com.google.a.a.c.c) {
                    if (_emptyArray == null) {
                        _emptyArray = new RewardUserEnterRoomBroadcastPushMsg[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * Both fields are Strings kept non-null by clear(); setting either to null would make
         * writeTo throw on the equals check.
         */
        public String rewardId;
        public String userKugouId;

        public RewardUserEnterRoomBroadcastPushMsg() {
            clear();
        }

        public RewardUserEnterRoomBroadcastPushMsg clear() {
            rewardId = "";
            userKugouId = "";
            cachedSize = -1;
            return this;
        }

        /**
         * Writes field 1 and then field 2, each only if non-empty.
         */
        public final void writeTo(com.google.a.a.b output) throws java.io.IOException {
            if (!rewardId.equals("")) {
                output.a(1, rewardId);
            }
            if (!userKugouId.equals("")) {
                output.a(2, userKugouId);
            }
            super.writeTo(output);
        }

        /**
         * Two terms, kept in step with writeTo.
         */
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!rewardId.equals("")) {
                size += com.google.a.a.b.b(1, rewardId);
            }
            if (!userKugouId.equals("")) {
                size += com.google.a.a.b.b(2, userKugouId);
            }
            return size;
        }

        /**
         * The loop stops at tag 0 or at an unknown tag whose call returns false.
         */
        public RewardUserEnterRoomBroadcastPushMsg mergeFrom(com.google.a.a.a input) throws java.io.IOException {
            for (;;) {
                int tag = input.a();
                switch (tag) {
                    case 0:
                        return this;
                    default: {
                        if (!com.google.a.a.h.a(input, tag)) {
                            return this;
                        }
                        break;
                    }
                    // 10 = (1 << 3) | 2, rewardId.
                    case 10: {
                        rewardId = input.k();
                        break;
                    }
                    // 18 = (2 << 3) | 2, userKugouId.
                    case 18: {
                        userKugouId = input.k();
                        break;
                    }
                }
            }
        }

        /**
         * The result is a new instance, filled only from the given bytes.
         */
        public static RewardUserEnterRoomBroadcastPushMsg parseFrom(byte[] data) throws com.google.a.a.d {
            return (RewardUserEnterRoomBroadcastPushMsg) mergeFrom(new RewardUserEnterRoomBroadcastPushMsg(), data);
        }

        public static RewardUserEnterRoomBroadcastPushMsg parseFrom(com.google.a.a.a input) throws java.io.IOException {
            return new RewardUserEnterRoomBroadcastPushMsg().mergeFrom(input);
        }
    }

    /**
     * Fields: rewardId (1, String), result (2, int), rewardAmount (3, int), userNickName (4,
     * String) and remark (5, String).
     */
    final public static class RewardUserChooseStarPushMsg extends com.google.a.a.f_2 {

        private static volatile RewardUserChooseStarPushMsg[] _emptyArray;

        public static RewardUserChooseStarPushMsg[] emptyArray() {
            // Lazily initializes the empty array
            if (_emptyArray == null) {
                synchronized (com.google.a.a.c.c) {
                    if (_emptyArray == null) {
                        _emptyArray = new RewardUserChooseStarPushMsg[0];
                    }
                }
            }
            return _emptyArray;
        }

        public String rewardId;
        /**
         * Field 2, tag 16; written only when non-zero.
         */
        public int result;
        /**
         * Field 3, tag 24; written only when non-zero.
         */
        public int rewardAmount;
        public String userNickName;
        public String remark;

        public RewardUserChooseStarPushMsg() {
            clear();
        }

        public RewardUserChooseStarPushMsg clear() {
            rewardId = "";
            result = 0;
            rewardAmount = 0;
            userNickName = "";
            remark = "";
            cachedSize = -1;
            return this;
        }

        /**
         * Mixed types in field order; e.g. result=0 with rewardAmount=100 writes field 3 but not
         * field 2.
         */
        public final void writeTo(com.google.a.a.b output) throws java.io.IOException {
            if (!rewardId.equals("")) {
                output.a(1, rewardId);
            }
            // Both int checks compare against 0, the value clear() sets.
            if (result != 0) {
                output.a(2, result);
            }
            if (rewardAmount != 0) {
                output.a(3, rewardAmount);
            }
            if (!userNickName.equals("")) {
                output.a(4, userNickName);
            }
            if (!remark.equals("")) {
                output.a(5, remark);
            }
            super.writeTo(output);
        }

        /**
         * Ints and Strings are counted with different calls but under the same conditions as in
         * writeTo.
         */
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!rewardId.equals("")) {
                size += com.google.a.a.b.b(1, rewardId);
            }
            if (result != 0) {
                size += com.google.a.a.b.g(2, result);
            }
            if (rewardAmount != 0) {
                size += com.google.a.a.b.g(3, rewardAmount);
            }
            if (!userNickName.equals("")) {
                size += com.google.a.a.b.b(4, userNickName);
            }
            if (!remark.equals("")) {
                size += com.google.a.a.b.b(5, remark);
            }
            return size;
        }

        /**
         * Two int tags (16, 24) sit between String tags (10, 34, 42) in this class.
         */
        public RewardUserChooseStarPushMsg mergeFrom(com.google.a.a.a input) throws java.io.IOException {
            for (;;) {
                int tag = input.a();
                switch (tag) {
                    case 0:
                        return this;
                    default: {
                        if (!com.google.a.a.h.a(input, tag)) {
                            return this;
                        }
                        break;
                    }
                    case 10: {
                        rewardId = input.k();
                        break;
                    }
                    // 16 = (2 << 3) | 0, result.
                    case 16: {
                        result = input.g();
                        break;
                    }
                    // 24 = (3 << 3) | 0, rewardAmount.
                    case 24: {
                        rewardAmount = input.g();
                        break;
                    }
                    case 34: {
                        userNickName = input.k();
                        break;
                    }
                    case 42: {
                        remark = input.k();
                        break;
                    }
                }
            }
        }

        /**
         * The cast narrows the general result to RewardUserChooseStarPushMsg.
         */
        public static RewardUserChooseStarPushMsg parseFrom(byte[] data) throws com.google.a.a.d {
            return (RewardUserChooseStarPushMsg) mergeFrom(new RewardUserChooseStarPushMsg(), data);
        }

        public static RewardUserChooseStarPushMsg parseFrom(com.google.a.a.a input) throws java.io.IOException {
            return new RewardUserChooseStarPushMsg().mergeFrom(input);
        }
    }

    /**
     * Five String fields with the same names and numbers (1 to 5, tags 10 to 42) as
     * RewardUserEnterRoomPushMsg.
     */
    final public static class ExpireNotEnterRoomPushMsg extends com.google.a.a.f_2 {

        private static volatile ExpireNotEnterRoomPushMsg[] _emptyArray;

        public static ExpireNotEnterRoomPushMsg[] emptyArray() {
            // Lazily initializes the empty array
            if (_emptyArray == null) {
                synchronized (com.google.a.a.c.c) {
                    if (_emptyArray == null) {
                        _emptyArray = new ExpireNotEnterRoomPushMsg[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * Each String here starts as "" via clear() and must stay non-null for writeTo.
         */
        public String rewardId;
        public String userKugouId;
        public String userId;
        public String userNickName;
        public String remark;

        public ExpireNotEnterRoomPushMsg() {
            clear();
        }

        public ExpireNotEnterRoomPushMsg clear() {
            rewardId = "";
            userKugouId = "";
            userId = "";
            userNickName = "";
            remark = "";
            cachedSize = -1;
            return this;
        }

        /**
         * Non-empty fields are written in order 1 to 5, followed by the superclass part.
         */
        public final void writeTo(com.google.a.a.b output) throws java.io.IOException {
            if (!rewardId.equals("")) {
                output.a(1, rewardId);
            }
            if (!userKugouId.equals("")) {
                output.a(2, userKugouId);
            }
            if (!userId.equals("")) {
                output.a(3, userId);
            }
            if (!userNickName.equals("")) {
                output.a(4, userNickName);
            }
            if (!remark.equals("")) {
                output.a(5, remark);
            }
            super.writeTo(output);
        }

        /**
         * Mirrors writeTo: five String terms under the same non-empty tests.
         */
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!rewardId.equals("")) {
                size += com.google.a.a.b.b(1, rewardId);
            }
            if (!userKugouId.equals("")) {
                size += com.google.a.a.b.b(2, userKugouId);
            }
            if (!userId.equals("")) {
                size += com.google.a.a.b.b(3, userId);
            }
            if (!userNickName.equals("")) {
                size += com.google.a.a.b.b(4, userNickName);
            }
            if (!remark.equals("")) {
                size += com.google.a.a.b.b(5, remark);
            }
            return size;
        }

        /**
         * Known tags assign fields; tag 0 ends; unknown tags defer to the default branch.
         */
        public ExpireNotEnterRoomPushMsg mergeFrom(com.google.a.a.a input) throws java.io.IOException {
            for (;;) {
                int tag = input.a();
                switch (tag) {
                    case 0:
                        return this;
                    default: {
                        if (!com.google.a.a.h.a(input, tag)) {
                            return this;
                        }
                        break;
                    }
                    // 10 = (1 << 3) | 2, rewardId.
                    case 10: {
                        rewardId = input.k();
                        break;
                    }
                    case 18: {
                        userKugouId = input.k();
                        break;
                    }
                    case 26: {
                        userId = input.k();
                        break;
                    }
                    case 34: {
                        userNickName = input.k();
                        break;
                    }
                    case 42: {
                        remark = input.k();
                        break;
                    }
                }
            }
        }

        /**
         * Empty input yields an instance with all five fields set to "".
         */
        public static ExpireNotEnterRoomPushMsg parseFrom(byte[] data) throws com.google.a.a.d {
            return (ExpireNotEnterRoomPushMsg) mergeFrom(new ExpireNotEnterRoomPushMsg(), data);
        }

        /**
         * Uses a fresh instance, so earlier parse results are unaffected.
         */
        public static ExpireNotEnterRoomPushMsg parseFrom(com.google.a.a.a input) throws java.io.IOException {
            return new ExpireNotEnterRoomPushMsg().mergeFrom(input);
        }
    }

    /**
     * Seven fields: Strings at 1, 3, 4, 5 and 7 and ints rewardAmount (2) and richLevel (6).
     */
    final public static class DanceOrderCreatePushMsg extends com.google.a.a.f_2 {

        private static volatile DanceOrderCreatePushMsg[] _emptyArray;

        public static DanceOrderCreatePushMsg[] emptyArray() {
            // Lazily initializes the empty array
            if (_emptyArray == null) {
                synchronized (com.google.a.a.c.c) {
                    if (_emptyArray == null) {
                        _emptyArray = new DanceOrderCreatePushMsg[0];
                    }
                }
            }
            return _emptyArray;
        }

        public String rewardId;
        /**
         * Field 2, tag 16; omitted on write when 0.
         */
        public int rewardAmount;
        public String kugouId;
        public String userNickName;
        public String userLogo;
        /**
         * Field 6, tag 48; omitted on write when 0.
         */
        public int richLevel;
        public String remark;

        public DanceOrderCreatePushMsg() {
            clear();
        }

        public DanceOrderCreatePushMsg clear() {
            rewardId = "";
            rewardAmount = 0;
            kugouId = "";
            userNickName = "";
            userLogo = "";
            richLevel = 0;
            remark = "";
            cachedSize = -1;
            return this;
        }

        /**
         * Order runs 1 through 7; e.g. rewardAmount=50, richLevel=0 writes field 2 but leaves out
         * field 6.
         */
        public final void writeTo(com.google.a.a.b output) throws java.io.IOException {
            if (!rewardId.equals("")) {
                output.a(1, rewardId);
            }
            if (rewardAmount != 0) {
                output.a(2, rewardAmount);
            }
            if (!kugouId.equals("")) {
                output.a(3, kugouId);
            }
            if (!userNickName.equals("")) {
                output.a(4, userNickName);
            }
            if (!userLogo.equals("")) {
                output.a(5, userLogo);
            }
            // The int check sits between two String checks, matching field number order.
            if (richLevel != 0) {
                output.a(6, richLevel);
            }
            if (!remark.equals("")) {
                output.a(7, remark);
            }
            super.writeTo(output);
        }

        /**
         * Seven terms, in the same order and under the same conditions as writeTo.
         */
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!rewardId.equals("")) {
                size += com.google.a.a.b.b(1, rewardId);
            }
            if (rewardAmount != 0) {
                size += com.google.a.a.b.g(2, rewardAmount);
            }
            if (!kugouId.equals("")) {
                size += com.google.a.a.b.b(3, kugouId);
            }
            if (!userNickName.equals("")) {
                size += com.google.a.a.b.b(4, userNickName);
            }
            if (!userLogo.equals("")) {
                size += com.google.a.a.b.b(5, userLogo);
            }
            if (richLevel != 0) {
                size += com.google.a.a.b.g(6, richLevel);
            }
            if (!remark.equals("")) {
                size += com.google.a.a.b.b(7, remark);
            }
            return size;
        }

        /**
         * Assignments follow tag order on the wire, not field order in this class; a later
         * duplicate overwrites an earlier one.
         */
        public DanceOrderCreatePushMsg mergeFrom(com.google.a.a.a input) throws java.io.IOException {
            for (;;) {
                int tag = input.a();
                switch (tag) {
                    case 0:
                        return this;
                    default: {
                        if (!com.google.a.a.h.a(input, tag)) {
                            return this;
                        }
                        break;
                    }
                    case 10: {
                        rewardId = input.k();
                        break;
                    }
                    case 16: {
                        rewardAmount = input.g();
                        break;
                    }
                    case 26: {
                        kugouId = input.k();
                        break;
                    }
                    case 34: {
                        userNickName = input.k();
                        break;
                    }
                    case 42: {
                        userLogo = input.k();
                        break;
                    }
                    // 48 = (6 << 3) | 0, richLevel.
                    case 48: {
                        richLevel = input.g();
                        break;
                    }
                    // 58 = (7 << 3) | 2, remark.
                    case 58: {
                        remark = input.k();
                        break;
                    }
                }
            }
        }

        /**
         * The cast narrows the shared mergeFrom's result to DanceOrderCreatePushMsg.
         */
        public static DanceOrderCreatePushMsg parseFrom(byte[] data) throws com.google.a.a.d {
            return (DanceOrderCreatePushMsg) mergeFrom(new DanceOrderCreatePushMsg(), data);
        }

        public static DanceOrderCreatePushMsg parseFrom(com.google.a.a.a input) throws java.io.IOException {
            return new DanceOrderCreatePushMsg().mergeFrom(input);
        }
    }

    /**
     * Six fields: Strings 1 to 4 and 6, plus int score as field 5.
     */
    final public static class BossMarkScorePushMsg extends com.google.a.a.f_2 {

        private static volatile BossMarkScorePushMsg[] _emptyArray;

        public static BossMarkScorePushMsg[] emptyArray() {
            // Lazily initializes the empty array
            if (_emptyArray == null) {
                synchronized (com.google.a.a.c.c) {
                    if (_emptyArray == null) {
                        _emptyArray = new BossMarkScorePushMsg[0];
                    }
                }
            }
            return _emptyArray;
        }

        public String rewardId;
        public String kugouId;
        public String userNickName;
        public String starNickName;
        /**
         * Field 5, tag 40; a score of 0 is never written, so it reads back as the default 0.
         */
        public int score;
        public String remark;

        public BossMarkScorePushMsg() {
            clear();
        }

        public BossMarkScorePushMsg clear() {
            rewardId = "";
            kugouId = "";
            userNickName = "";
            starNickName = "";
            score = 0;
            remark = "";
            cachedSize = -1;
            return this;
        }

        /**
         * Writes fields 1 through 6 in order, skipping empties; e.g. score=0 with every String set
         * writes five fields.
         */
        public final void writeTo(com.google.a.a.b output) throws java.io.IOException {
            if (!rewardId.equals("")) {
                output.a(1, rewardId);
            }
            if (!kugouId.equals("")) {
                output.a(2, kugouId);
            }
            if (!userNickName.equals("")) {
                output.a(3, userNickName);
            }
            if (!starNickName.equals("")) {
                output.a(4, starNickName);
            }
            // The only int field in this class; it is compared against 0 instead of "".
            if (score != 0) {
                output.a(5, score);
            }
            if (!remark.equals("")) {
                output.a(6, remark);
            }
            super.writeTo(output);
        }

        /**
         * Six terms mirroring writeTo; score is the only int term.
         */
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!rewardId.equals("")) {
                size += com.google.a.a.b.b(1, rewardId);
            }
            if (!kugouId.equals("")) {
                size += com.google.a.a.b.b(2, kugouId);
            }
            if (!userNickName.equals("")) {
                size += com.google.a.a.b.b(3, userNickName);
            }
            if (!starNickName.equals("")) {
                size += com.google.a.a.b.b(4, starNickName);
            }
            if (score != 0) {
                size += com.google.a.a.b.g(5, score);
            }
            if (!remark.equals("")) {
                size += com.google.a.a.b.b(6, remark);
            }
            return size;
        }

        /**
         * Reads until tag 0 or a rejected unknown tag; fields that never appear keep their current
         * values.
         */
        public BossMarkScorePushMsg mergeFrom(com.google.a.a.a input) throws java.io.IOException {
            for (;;) {
                int tag = input.a();
                switch (tag) {
                    case 0:
                        return this;
                    default: {
                        if (!com.google.a.a.h.a(input, tag)) {
                            return this;
                        }
                        break;
                    }
                    case 10: {
                        rewardId = input.k();
                        break;
                    }
                    case 18: {
                        kugouId = input.k();
                        break;
                    }
                    case 26: {
                        userNickName = input.k();
                        break;
                    }
                    case 34: {
                        starNickName = input.k();
                        break;
                    }
                    // 40 = (5 << 3) | 0, score.
                    case 40: {
                        score = input.g();
                        break;
                    }
                    // 50 = (6 << 3) | 2, remark.
                    case 50: {
                        remark = input.k();
                        break;
                    }
                }
            }
        }

        /**
         * Builds a fresh instance and fills it through the shared static mergeFrom.
         */
        public static BossMarkScorePushMsg parseFrom(byte[] data) throws com.google.a.a.d {
            return (BossMarkScorePushMsg) mergeFrom(new BossMarkScorePushMsg(), data);
        }

        /**
         * Reads from the stream into a new instance whose fields start cleared.
         */
        public static BossMarkScorePushMsg parseFrom(com.google.a.a.a input) throws java.io.IOException {
            return new BossMarkScorePushMsg().mergeFrom(input);
        }
    }

}
