/*
 * Defines the socket wire messages: an envelope with text, code, status, an optional gift group,
 * optional room info and an enabled flag. Room info holds four ints and three strings, a gift
 * group holds scalar fields plus a repeated list of gift items, and a small enum numbers the gift
 * types. Each message class keeps one shared default instance and a lazily built parser, and its
 * private fields are reassigned only in the merge and parse branches of its dispatch method.
 * writeTo emits fields in ascending field number and skips any field still at its default, and
 * getSerializedSize applies the same tests and caches the total. Parsing reads tags in a loop and
 * hands nested fields to RoomInfo2.parser(), GiftGroup.parser() and, for each list entry,
 * GiftItem.parser().
 */
package com.zaltatro.fanxing.allinone.common.socket.entity.pb;

import com.google.a.af;
import com.google.a.ag;
import com.google.a.al;

import java.io.IOException;
import java.util.List;

/**
 * 消息结构的定义。
 */
public final class SocketMessages {

    /**
     * Top-level message. Its getters never return null for the two nested messages, but writeTo
     * and getSerializedSize test the raw fields. A nested message is therefore sent only when one
     * was actually parsed or merged in, even if that message is itself empty.
     */
    public static final class MessageEnvelope extends
            com.google.a.s<SocketMessages.MessageEnvelope, MessageEnvelope.MessageEnvelopeBuilder>
            implements MessageEnvelopeOrBuilder {

        /**
         * Shared all-default instance. The a branch and the code after the switch return it, and
         * every builder and the parser are made from it, so it must exist before the static block
         * below runs.
         */
        private static final MessageEnvelope DEFAULT_INSTANCE = new MessageEnvelope();
        /**
         * Created at most once, on first request in the h branch. It is volatile so that a thread
         * seeing it non-null outside the lock also sees the finished parser.
         */
        private static volatile al<MessageEnvelope> PARSER;
        /**
         * The empty string, not null, is the unset state. writeTo, the size count and the merge
         * all test isEmpty, so an explicitly empty text cannot be told apart from no text.
         */
        private String text = "";
        private int code;
        private int status;
        private GiftGroup giftGroup;
        private RoomInfo2 roomInfo;
        private boolean enabled;

        static {
            // Runs after DEFAULT_INSTANCE is assigned because Java runs static initializers in
            // text order. Placing this block above the field would call c() on null.
            DEFAULT_INSTANCE.c();
        }

        /**
         * Private: new envelopes come only from the e branch of the dispatch method and from the
         * static default.
         */
        private MessageEnvelope() {
        }

        public String getText() {
            return text;
        }

        public int getCode() {
            return code;
        }

        public int getStatus() {
            return status;
        }

        /**
         * Falls back to GiftGroup's shared default when the field is null, so callers can read
         * nested values without a null check. To tell whether a group actually arrived, test the
         * field itself, not this getter.
         */
        public GiftGroup getGiftGroup() {
            return giftGroup == null ? GiftGroup.getDefaultInstance() : giftGroup;
        }

        /**
         * Same null fallback as getGiftGroup, using RoomInfo2's shared default, so a missing room
         * reads as zeros and empty strings.
         */
        public RoomInfo2 getRoomInfo() {
            return roomInfo == null ? RoomInfo2.getDefaultInstance() : roomInfo;
        }

        public boolean isEnabled() {
            return enabled;
        }

        /**
         * Entry point for callers holding raw bytes. It delegates to the base class's static a
         * with the shared default and casts the result back to MessageEnvelope. Failures surface
         * as the declared com.google.a.v.
         */
        public static MessageEnvelope parseFrom(com.google.a.f bytes) throws com.google.a.v {
            return (MessageEnvelope) com.google.a.s.a(DEFAULT_INSTANCE, bytes);
        }

        /**
         * Writes fields 1 to 6 in order, each only when it differs from its default. An omitted
         * field reads back as the same default, because a fresh instance starts at those values.
         * Example: code 7 with everything else default emits only field 2.
         */
        @Override
        public void writeTo(com.google.a.h output) throws IOException {
            if (!text.isEmpty()) {
                output.a(1, this.getText());
            }
            if (code != 0) {
                output.b(2, code);
            }
            if (status != 0) {
                output.b(3, status);
            }
            // Tests the raw field rather than getGiftGroup(), which is never null and would make
            // every envelope carry a group.
            if (giftGroup != null) {
                output.a(4, this.getGiftGroup());
            }
            if (roomInfo != null) {
                output.a(5, this.getRoomInfo());
            }
            // false is the default, so only true is written.
            if (enabled) {
                output.a(6, enabled);
            }

        }

        /**
         * Returns the size cached in b_3 unless it is still -1. Otherwise it sums the cost of each
         * present field under the same conditions as writeTo and stores the total. Example: text
         * empty, code 7 and enabled true give h.e(2, 7) plus h.b(6, true), and later calls return
         * that stored sum from the check below.
         */
        public int getSerializedSize() {
            int size = b_3;
            if (size != -1) {
                return size;
            } else {
                size = 0;
                if (!text.isEmpty()) {
                    size = 0 + com.google.a.h.b(1, this.getText());
                }
                // size and nextSize leapfrog. Each step copies the running total into the other
                // local and adds only if the field is present, so a skipped field passes the total
                // through unchanged.
                int nextSize = size;
                if (code != 0) {
                    nextSize = size + com.google.a.h.e(2, code);
                }
                size = nextSize;
                if (status != 0) {
                    size = nextSize + com.google.a.h.e(3, status);
                }
                nextSize = size;
                if (giftGroup != null) {
                    nextSize = size + com.google.a.h.c(4, this.getGiftGroup());
                }
                size = nextSize;
                if (roomInfo != null) {
                    size = nextSize + com.google.a.h.c(5, this.getRoomInfo());
                }
                nextSize = size;
                if (enabled) {
                    nextSize = size + com.google.a.h.b(6, enabled);
                }
                // Stored so that later calls return at once from the -1 check above.
                b_3 = nextSize;
                return nextSize;
            }
        }

        // 由基类按 method 调用：创建实例、合并、从输入流解析、返回解析器等。
        protected final Object a(com.google.a.s.h method, Object arg0, Object arg1) {
            // The e and f branches make a fresh empty message and a fresh builder, and a returns
            // the shared default. The d branch has nothing to do for this message and returns
            // null.
            switch (method) {
                case e:
                    return new MessageEnvelope();
                case a:
                    return DEFAULT_INSTANCE;
                case d:
                    return null;
                case f:
                    return new MessageEnvelope.MessageEnvelopeBuilder();
                // Merge branch: arg0 is the visitor and arg1 the other envelope. Each scalar goes
                // to visitor.a with four values: whether this side holds a non-default value, this
                // value, whether the other side does, and its value. The returned value becomes
                // the field. Nested messages pass both references, either of which may be null.
                case b: {
                    com.google.a.s.j visitor = (com.google.a.s.j) arg0;
                    MessageEnvelope other = (MessageEnvelope) arg1;
                    boolean hasText;
                    if (!text.isEmpty()) {
                        hasText = true;
                    } else {
                        hasText = false;
                    }

                    text = visitor
                            .a(hasText, text, !other.text.isEmpty(), other.text);
                    boolean hasValue;
                    if (code != 0) {
                        hasValue = true;
                    } else {
                        hasValue = false;
                    }

                    code = visitor
                            .a(hasValue, code, other.code != 0, other.code);
                    if (status != 0) {
                        hasValue = true;
                    } else {
                        hasValue = false;
                    }

                    status = visitor
                            .a(hasValue, status, other.status != 0, other.status);
                    giftGroup = (GiftGroup) visitor.a(giftGroup, other.giftGroup);
                    roomInfo = (RoomInfo2) visitor
                            .a(roomInfo, other.roomInfo);
                    if (enabled) {
                        hasValue = true;
                    } else {
                        hasValue = false;
                    }

                    // For a boolean the presence flag and the value coincide, because true is the
                    // only non-default state, so other.enabled is passed twice.
                    enabled = visitor.a(hasValue, enabled, other.enabled, other.enabled);
                    com.google.a.s.g mergeVisitor = com.google.a.s.g.a;
                    // Returns the receiver, so the merge is done in place on this instance.
                    return this;
                }
                // Parse branch: arg0 is the input and arg1 the registry passed down to nested
                // parsers. A tag is the field number shifted left three bits plus the wire type.
                // So 10 is field 1 length-delimited, 16 and 24 are fields 2 and 3 with wire type
                // 0, 34 and 42 are fields 4 and 5 length-delimited, and 48 is field 6.
                case c: {
                    com.google.a.g input = (com.google.a.g) arg0;
                    com.google.a.p registry = (com.google.a.p) arg1;
                    boolean done = false;
                    while (!done) {
                        try {
                            int tag = input.a();
                            // A zero tag skips every case and falls to done = true, ending the
                            // loop. A repeated scalar tag simply reassigns its field, so the last
                            // occurrence wins.
                            if (tag != 0) {
                                if (tag == 10) {
                                    text = input.k();
                                    continue;
                                }
                                if (tag == 16) {
                                    code = input.f();
                                    continue;
                                }
                                if (tag == 24) {
                                    status = input.f();
                                    continue;
                                }
                                if (tag == 34) {
                                    // If a group was already read, its builder from d() receives
                                    // the newly parsed group through a(), and the builder's c()
                                    // result becomes the field. On first occurrence the parsed
                                    // group is stored directly.
                                    GiftGroup.GiftGroupBuilder giftGroupBuilder;
                                    if (giftGroup != null) {
                                        giftGroupBuilder = (GiftGroup.GiftGroupBuilder) giftGroup.d();
                                    } else {
                                        giftGroupBuilder = null;
                                    }
                                    giftGroup = (GiftGroup) input.a(GiftGroup.parser(), registry);
                                    if (giftGroupBuilder != null) {
                                        giftGroupBuilder.a(giftGroup);
                                        giftGroup = (GiftGroup) giftGroupBuilder.c();
                                    }
                                    continue;
                                }
                                if (tag == 42) {
                                    // Same handling as field 4: an earlier room info is passed
                                    // through its own builder together with the newly parsed one.
                                    RoomInfo2.RoomInfoBuilder roomInfoBuilder;
                                    if (roomInfo != null) {
                                        roomInfoBuilder = (RoomInfo2.RoomInfoBuilder) roomInfo.d();
                                    } else {
                                        roomInfoBuilder = null;
                                    }
                                    roomInfo = (RoomInfo2) input.a(RoomInfo2.parser(), registry);
                                    if (roomInfoBuilder != null) {
                                        roomInfoBuilder.a(roomInfo);
                                        roomInfo = (RoomInfo2) roomInfoBuilder.c();
                                    }
                                    continue;
                                }
                                if (tag == 48) {
                                    enabled = input.i();
                                    continue;
                                }
                                // Any other tag goes to input.b. The loop continues while that
                                // returns true and otherwise stops, just as for tag 0.
                                if (input.b(tag)) {
                                    continue;
                                }
                            }
                            done = true;
                        } catch (com.google.a.v exception) {
                            throw new RuntimeException(exception.a(this));
                        } catch (IOException exception) {
                            throw new RuntimeException(
                                    new com.google.a.v(exception.getMessage()).a(this));
                        }
                    }
                    // After parsing, control falls through to return the shared default; the
                    // parsed values live in this instance, not in the return value.
                    break;
                }
                // The g branch does nothing and also returns the shared default.
                case g:
                    break;
                // Double-checked locking on the class object. The unlocked test keeps later calls
                // lock-free, and the second test inside the lock stops two racing threads from
                // each creating a parser.
                case h:
                    if (PARSER == null) {
                        synchronized (MessageEnvelope.class) {
                            if (PARSER == null) {
                                PARSER = (al) new com.google.a.s.k(DEFAULT_INSTANCE);
                            }
                        }
                    }

                    return PARSER;
                // Any method constant not handled above is rejected.
                default:
                    throw new UnsupportedOperationException();
            }

            return DEFAULT_INSTANCE;
        }

        /**
         * Interface with no members, implemented by both RoomInfo2 and its builder so either can
         * be typed alike.
         */
        public interface RoomInfoOrBuilder extends ag {

        }

        /**
         * Builder for envelopes. Its only constructor is private and starts from the shared
         * default, and the f branch is where it is created.
         */
        public static final class MessageEnvelopeBuilder extends
                com.google.a.s.a<MessageEnvelope, MessageEnvelope.MessageEnvelopeBuilder>
                implements MessageEnvelopeOrBuilder {

            private MessageEnvelopeBuilder() {
                super(DEFAULT_INSTANCE);
            }
        }

        /**
         * Room info carried as field 5 of the envelope. It holds four int fields and three strings
         * numbered 1 to 7, with zero and the empty string as the unset states.
         */
        public static final class RoomInfo2 extends
                com.google.a.s<MessageEnvelope.RoomInfo2, RoomInfo2.RoomInfoBuilder>
                implements MessageEnvelope.RoomInfoOrBuilder {

            /**
             * Also the fallback that MessageEnvelope.getRoomInfo() returns when no room info was
             * read.
             */
            private static final SocketMessages.MessageEnvelope.RoomInfo2 DEFAULT_INSTANCE = new SocketMessages.MessageEnvelope.RoomInfo2();
            private static volatile al<SocketMessages.MessageEnvelope.RoomInfo2> PARSER;
            private int level;
            private int rank;
            private String name = "";
            private int tier;
            private int count;
            private String title = "";
            private String description = "";

            static {
                // As in the envelope, this block must follow the DEFAULT_INSTANCE initializer.
                DEFAULT_INSTANCE.c();
            }

            private RoomInfo2() {
            }

            public int getLevel() {
                return level;
            }

            public int getRank() {
                return rank;
            }

            public String getName() {
                return name;
            }

            public int getTier() {
                return tier;
            }

            public int getCount() {
                return count;
            }

            public String getTitle() {
                return title;
            }

            public String getDescription() {
                return description;
            }

            public static SocketMessages.MessageEnvelope.RoomInfo2 getDefaultInstance() {
                return DEFAULT_INSTANCE;
            }

            /**
             * Gets the parser via getParserForType on the default instance. The envelope's parse
             * branch passes it to input.a when it meets tag 42.
             */
            public static al<SocketMessages.MessageEnvelope.RoomInfo2> parser() {
                return DEFAULT_INSTANCE.getParserForType();
            }

            /**
             * Writes fields 1 to 7 in order, skipping zeros and empty strings. Example: level 3
             * and a non-empty title with all else default emits field 1, then field 6.
             */
            @Override
            public void writeTo(com.google.a.h output) throws IOException {
                if (level != 0) {
                    output.b(1, level);
                }
                if (rank != 0) {
                    output.b(2, rank);
                }
                if (!name.isEmpty()) {
                    output.a(3, getName());
                }
                if (tier != 0) {
                    output.b(4, tier);
                }
                if (count != 0) {
                    output.b(5, count);
                }
                if (!title.isEmpty()) {
                    output.a(6, getTitle());
                }
                if (!description.isEmpty()) {
                    output.a(7, getDescription());
                }

            }

            /**
             * Same cache-or-compute rule as the envelope, with -1 in b_3 meaning not yet counted.
             * The seven tests mirror writeTo exactly. A field added to one method must be added to
             * the other, or the cached size will not match the written bytes.
             */
            public int getSerializedSize() {
                int size = b_3;
                if (size != -1) {
                    return size;
                } else {
                    size = 0;
                    if (level != 0) {
                        size = 0 + com.google.a.h.e(1, level);
                    }
                    int nextSize = size;
                    if (rank != 0) {
                        nextSize = size + com.google.a.h.e(2, rank);
                    }
                    size = nextSize;
                    if (!name.isEmpty()) {
                        size = nextSize + com.google.a.h.b(3, this.getName());
                    }
                    nextSize = size;
                    if (tier != 0) {
                        nextSize = size + com.google.a.h.e(4, tier);
                    }
                    size = nextSize;
                    if (count != 0) {
                        size = nextSize + com.google.a.h.e(5, count);
                    }
                    nextSize = size;
                    if (!title.isEmpty()) {
                        nextSize = size + com.google.a.h.b(6, this.getTitle());
                    }
                    size = nextSize;
                    if (!description.isEmpty()) {
                        size = nextSize + com.google.a.h.b(7, this.getDescription());
                    }
                    b_3 = size;
                    return size;
                }
            }

            // 由基类按 method 调用：创建实例、合并、从输入流解析、返回解析器等。
            protected final Object a(com.google.a.s.h method, Object arg0, Object arg1) {
                switch (method) {
                    case e:
                        return new SocketMessages.MessageEnvelope.RoomInfo2();
                    case a:
                        return DEFAULT_INSTANCE;
                    case d:
                        return null;
                    case f:
                        return new RoomInfo2.RoomInfoBuilder();
                    // Merge branch over seven scalar fields, all following the envelope's
                    // presence-flag pattern. This message has no nested messages, so no reference
                    // pair is passed to the visitor.
                    case b: {
                        com.google.a.s.j visitor = (com.google.a.s.j) arg0;
                        RoomInfo2 other = (RoomInfo2) arg1;
                        boolean hasLevel;
                        if (level != 0) {
                            hasLevel = true;
                        } else {
                            hasLevel = false;
                        }

                        level = visitor
                                .a(hasLevel, level, other.level != 0, other.level);
                        // One hasValue local is reused for each remaining field. It is recomputed
                        // right before each visitor call, so no flag carries over from the
                        // previous field.
                        boolean hasValue;
                        if (rank != 0) {
                            hasValue = true;
                        } else {
                            hasValue = false;
                        }

                        rank = visitor
                                .a(hasValue, rank, other.rank != 0, other.rank);
                        if (!name.isEmpty()) {
                            hasValue = true;
                        } else {
                            hasValue = false;
                        }

                        name = visitor.a(hasValue, name, !other.name.isEmpty(), other.name);
                        if (tier != 0) {
                            hasValue = true;
                        } else {
                            hasValue = false;
                        }

                        tier = visitor
                                .a(hasValue, tier, other.tier != 0, other.tier);
                        if (count != 0) {
                            hasValue = true;
                        } else {
                            hasValue = false;
                        }

                        count = visitor
                                .a(hasValue, count, other.count != 0, other.count);
                        if (!title.isEmpty()) {
                            hasValue = true;
                        } else {
                            hasValue = false;
                        }

                        title = visitor
                                .a(hasValue, title, !other.title.isEmpty(), other.title);
                        if (!description.isEmpty()) {
                            hasValue = true;
                        } else {
                            hasValue = false;
                        }

                        description = visitor
                                .a(hasValue, description, !other.description
                                        .isEmpty(), other.description);
                        com.google.a.s.g mergeVisitor = com.google.a.s.g.a;
                        return this;
                    }
                    // Tags follow the same rule: 8, 16, 32 and 40 are fields 1, 2, 4 and 5 with
                    // wire type 0, while 26, 50 and 58 are string fields 3, 6 and 7. Every field
                    // here is a scalar or string, so a repeated tag overwrites the earlier value.
                    case c: {
                        com.google.a.g input = (com.google.a.g) arg0;
                        com.google.a.p registry = (com.google.a.p) arg1;
                        boolean done = false;
                        while (!done) {
                            try {
                                int tag = input.a();
                                if (tag != 0) {
                                    if (tag == 8) {
                                        level = input.f();
                                        continue;
                                    }
                                    if (tag == 16) {
                                        rank = input.f();
                                        continue;
                                    }
                                    if (tag == 26) {
                                        name = input.k();
                                        continue;
                                    }
                                    if (tag == 32) {
                                        tier = input.f();
                                        continue;
                                    }
                                    if (tag == 40) {
                                        count = input.f();
                                        continue;
                                    }
                                    if (tag == 50) {
                                        title = input.k();
                                        continue;
                                    }
                                    if (tag == 58) {
                                        description = input.k();
                                        continue;
                                    }
                                    // Unrecognised tags go to input.b; a false result ends the
                                    // loop.
                                    if (input.b(tag)) {
                                        continue;
                                    }
                                }
                                done = true;
                            } catch (com.google.a.v exception) {
                                throw new RuntimeException(exception.a(this));
                            } catch (IOException exception) {
                                throw new RuntimeException(
                                        new com.google.a.v(exception.getMessage()).a(this));
                            }
                        }
                        break;
                    }
                    case g:
                        break;
                    // Lazily builds this type's own parser, locked on RoomInfo2.class and separate
                    // from the envelope's.
                    case h:
                        if (PARSER == null) {
                            synchronized (RoomInfo2.class) {
                                if (PARSER == null) {
                                    PARSER = (al) new com.google.a.s.k(DEFAULT_INSTANCE);
                                }
                            }
                        }

                        return PARSER;
                    default:
                        throw new UnsupportedOperationException();
                }

                return DEFAULT_INSTANCE;
            }

            /**
             * Builder for room info, started from RoomInfo2's default and created only in its f
             * branch.
             */
            public static final class RoomInfoBuilder extends
                    com.google.a.s.a<SocketMessages.MessageEnvelope.RoomInfo2, RoomInfo2.RoomInfoBuilder>
                    implements MessageEnvelope.RoomInfoOrBuilder {

                private RoomInfoBuilder() {
                    super(DEFAULT_INSTANCE);
                }
            }
        }

        /**
         * 礼物条目的类型。
         */
        public enum GiftType implements com.google.a.u.a {
            /**
             * Wire numbers for gift types. GiftItem stores its type as a plain int and compares it
             * with GIFT's value, 0, to decide whether to write it. UNRECOGNIZED carries -1.
             */
            GIFT(0), PLANE(1), UNRECOGNIZED(-1);

            private static final com.google.a.u.b<GiftType> internalValueMap =
                    new com.google.a.u.b<GiftType>() {
                    };
            /**
             * Wire number of the constant, returned by a().
             */
            private final int value;

            @Override
            public final int a() {
                return value;
            }

            private GiftType(int value) {
                this.value = value;
            }
        }

        /**
         * Interface with no members, implemented by GiftItem and its builder; the next interface
         * plays the same role for GiftGroup.
         */
        public interface GiftItemOrBuilder extends ag {

        }

        public interface GiftGroupOrBuilder extends ag {

        }

        /**
         * One gift entry inside a GiftGroup's list. It holds a type number, name, image URL,
         * quantity and a 64-bit price, numbered 1 to 5.
         */
        public static final class GiftItem extends
                com.google.a.s<GiftItem, GiftItem.GiftItemBuilder> implements
                GiftItemOrBuilder {

            private static final GiftItem DEFAULT_INSTANCE = new GiftItem();
            private static volatile al<GiftItem> PARSER;
            /**
             * Kept as a raw int rather than a GiftType, so any number read from the wire is kept
             * as is, including numbers that no constant names.
             */
            private int type;
            private String giftName = "";
            private String imageUrl = "";
            private int quantity;
            /**
             * A long, so prices beyond the int range survive a round trip. It uses the long
             * variants of the write, size and visitor calls.
             */
            private long price;

            static {
                DEFAULT_INSTANCE.c();
            }

            private GiftItem() {
            }

            /**
             * Handed to input.a by GiftGroup's parse branch for each tag 42.
             */
            public static al<GiftItem> parser() {
                return DEFAULT_INSTANCE.getParserForType();
            }

            public String getGiftName() {
                return giftName;
            }

            public String getImageUrl() {
                return imageUrl;
            }

            public int getQuantity() {
                return quantity;
            }

            public long getPrice() {
                return price;
            }

            /**
             * Writes fields 1 to 5. type is compared with GiftType.GIFT's value, which is 0, so a
             * GIFT entry omits field 1 and reads back as 0. Example: a PLANE entry with type 1,
             * quantity 2 and nothing else set emits field 1 and field 4 only.
             */
            @Override
            public void writeTo(com.google.a.h output) throws IOException {
                if (type != GiftType.GIFT.a()) {
                    // type goes out through d(), not the b() used for the int fields below.
                    output.d(1, type);
                }
                if (!giftName.isEmpty()) {
                    output.a(2, this.getGiftName());
                }
                if (!imageUrl.isEmpty()) {
                    output.a(3, this.getImageUrl());
                }
                if (quantity != 0) {
                    output.b(4, quantity);
                }
                if (price != 0L) {
                    output.a(5, price);
                }
            }

            /**
             * Mirrors writeTo, including the GIFT comparison for type, h.h for type and h.d for
             * price where the int fields use h.e. The sum is cached in b_3.
             */
            public int getSerializedSize() {
                int size = b_3;
                if (size != -1) {
                    return size;
                } else {
                    size = 0;
                    if (type != GiftType.GIFT.a()) {
                        size = 0 + com.google.a.h.h(1, type);
                    }
                    int nextSize = size;
                    if (!giftName.isEmpty()) {
                        nextSize = size + com.google.a.h.b(2, this.getGiftName());
                    }
                    size = nextSize;
                    if (!imageUrl.isEmpty()) {
                        size = nextSize + com.google.a.h.b(3, this.getImageUrl());
                    }
                    nextSize = size;
                    if (quantity != 0) {
                        nextSize = size + com.google.a.h.e(4, quantity);
                    }
                    size = nextSize;
                    if (price != 0L) {
                        size = nextSize + com.google.a.h.d(5, price);
                    }
                    b_3 = size;
                    return size;
                }
            }

            // 由基类按 method 调用：创建实例、合并、从输入流解析、返回解析器等。
            protected final Object a(com.google.a.s.h method, Object arg0, Object arg1) {
                switch (method) {
                    case e:
                        return new GiftItem();
                    case a:
                        return DEFAULT_INSTANCE;
                    case d:
                        return null;
                    case f:
                        return new GiftItem.GiftItemBuilder();
                    // Merge branch. type's presence test uses the literal 0 where writeTo uses
                    // GiftType.GIFT.a(). The two agree only because GIFT's value is 0, and they
                    // must be kept in step if that value changes.
                    case b: {
                        com.google.a.s.j visitor = (com.google.a.s.j) arg0;
                        GiftItem other = (GiftItem) arg1;
                        boolean hasType;
                        if (type != 0) {
                            hasType = true;
                        } else {
                            hasType = false;
                        }

                        type = visitor.a(hasType, type, other.type != 0, other.type);
                        boolean hasValue;
                        if (!giftName.isEmpty()) {
                            hasValue = true;
                        } else {
                            hasValue = false;
                        }

                        giftName = visitor
                                .a(hasValue, giftName, !other.giftName.isEmpty(), other.giftName);
                        if (!imageUrl.isEmpty()) {
                            hasValue = true;
                        } else {
                            hasValue = false;
                        }

                        imageUrl = visitor
                                .a(hasValue, imageUrl, !other.imageUrl.isEmpty(), other.imageUrl);
                        if (quantity != 0) {
                            hasValue = true;
                        } else {
                            hasValue = false;
                        }

                        quantity = visitor
                                .a(hasValue, quantity, other.quantity != 0, other.quantity);
                        if (price != 0L) {
                            hasValue = true;
                        } else {
                            hasValue = false;
                        }

                        // price uses the long overload of visitor.a, with 0L as the unset value.
                        price = visitor.a(hasValue, price, other.price != 0L, other.price);
                        com.google.a.s.g mergeVisitor = com.google.a.s.g.a;
                        return this;
                    }
                    // Tag 8 reads type with input.n() rather than the f() used for plain ints. 18
                    // and 26 are the two strings, 32 the quantity, and 40 the price read with e().
                    case c: {
                        com.google.a.g input = (com.google.a.g) arg0;
                        com.google.a.p registry = (com.google.a.p) arg1;
                        boolean done = false;
                        while (!done) {
                            try {
                                int tag = input.a();
                                if (tag != 0) {
                                    if (tag == 8) {
                                        type = input.n();
                                        continue;
                                    }
                                    if (tag == 18) {
                                        giftName = input.k();
                                        continue;
                                    }
                                    if (tag == 26) {
                                        imageUrl = input.k();
                                        continue;
                                    }
                                    if (tag == 32) {
                                        quantity = input.f();
                                        continue;
                                    }
                                    if (tag == 40) {
                                        price = input.e();
                                        continue;
                                    }
                                    if (input.b(tag)) {
                                        continue;
                                    }
                                }
                                done = true;
                            } catch (com.google.a.v exception) {
                                throw new RuntimeException(exception.a(this));
                            } catch (IOException exception) {
                                throw new RuntimeException(
                                        new com.google.a.v(exception.getMessage()).a(this));
                            }
                        }
                        break;
                    }
                    case g:
                        break;
                    // Parser for GiftItem, built once under the GiftItem class lock.
                    case h:
                        if (PARSER == null) {
                            synchronized (GiftItem.class) {
                                if (PARSER == null) {
                                    PARSER = (al) new com.google.a.s.k(DEFAULT_INSTANCE);
                                }
                            }
                        }

                        return PARSER;
                    default:
                        throw new UnsupportedOperationException();
                }

                return DEFAULT_INSTANCE;
            }

            /**
             * Builder for gift items, started from GiftItem's default and created only in the f
             * branch.
             */
            public static final class GiftItemBuilder extends
                    com.google.a.s.a<GiftItem, GiftItem.GiftItemBuilder> implements
                    GiftItemOrBuilder {

                private GiftItemBuilder() {
                    super(DEFAULT_INSTANCE);
                }
            }
        }

        /**
         * 礼物信息组。
         */
        public static final class GiftGroup extends
                com.google.a.s<GiftGroup, GiftGroup.GiftGroupBuilder> implements
                GiftGroupOrBuilder {

            /**
             * Fallback that MessageEnvelope.getGiftGroup() returns when no group arrived: kind 0,
             * empty strings, an empty item list and not pinned.
             */
            private static final GiftGroup DEFAULT_INSTANCE = new GiftGroup();
            private static volatile al<GiftGroup> PARSER;
            private int bitField0;
            private int kind;
            private String groupName = "";
            private String iconUrl = "";
            private String color = "";
            /**
             * Starts as the list from the base class's e(). The parse branch swaps it for the list
             * from com.google.a.s.a(items) before adding whenever items.a() is false.
             */
            private com.google.a.u.c<GiftItem> items = e();
            private boolean pinned;

            static {
                DEFAULT_INSTANCE.c();
            }

            private GiftGroup() {
            }

            public static GiftGroup getDefaultInstance() {
                return DEFAULT_INSTANCE;
            }

            public static al<GiftGroup> parser() {
                return DEFAULT_INSTANCE.getParserForType();
            }

            public int getKind() {
                return kind;
            }

            public String getGroupName() {
                return groupName;
            }

            public String getIconUrl() {
                return iconUrl;
            }

            public String getColor() {
                return color;
            }

            /**
             * Returns the field itself, so the caller holds the same list object as this message.
             */
            public List<GiftItem> getItems() {
                return items;
            }

            public boolean isPinned() {
                return pinned;
            }

            /**
             * Writes the four scalar and string fields, then one field-5 record per list element
             * in list order, then pinned. An empty list writes nothing for field 5. Three items
             * write field 5 three times, which the parse branch turns back into three list entries
             * in the same order.
             */
            @Override
            public void writeTo(com.google.a.h output) throws IOException {
                if (kind != 0) {
                    output.b(1, kind);
                }
                if (!groupName.isEmpty()) {
                    output.a(2, this.getGroupName());
                }
                if (!iconUrl.isEmpty()) {
                    output.a(3, this.getIconUrl());
                }
                if (!color.isEmpty()) {
                    output.a(4, this.getColor());
                }
                for (int i = 0; i < items.size(); ++i) {
                    output.a(5, (af) items.get(i));
                }

                if (pinned) {
                    output.a(6, pinned);
                }

            }

            public int getSerializedSize() {
                int size = b_3;
                if (size != -1) {
                    return size;
                } else {
                    size = 0;
                    if (kind != 0) {
                        size = 0 + com.google.a.h.e(1, kind);
                    }
                    int nextSize = size;
                    if (!groupName.isEmpty()) {
                        nextSize = size + com.google.a.h.b(2, this.getGroupName());
                    }
                    size = nextSize;
                    if (!iconUrl.isEmpty()) {
                        size = nextSize + com.google.a.h.b(3, this.getIconUrl());
                    }
                    nextSize = size;
                    if (!color.isEmpty()) {
                        nextSize = size + com.google.a.h.b(4, this.getColor());
                    }
                    // Adds one h.c(5, item) per element, matching the loop in writeTo. The running
                    // total then carries into total for the pinned flag.
                    for (int i = 0; i < items.size(); ++i) {
                        nextSize += com.google.a.h.c(5, (af) items.get(i));
                    }

                    int total = nextSize;
                    if (pinned) {
                        total = nextSize + com.google.a.h.b(6, pinned);
                    }

                    b_3 = total;
                    return total;
                }
            }

            // 由基类按 method 调用：创建实例、合并、从输入流解析、返回解析器等。
            protected final Object a(com.google.a.s.h method, Object arg0, Object arg1) {
                switch (method) {
                    case e:
                        return new GiftGroup();
                    case a:
                        return DEFAULT_INSTANCE;
                    // Unlike the other three messages, this d branch has work: it calls b() on the
                    // item list before returning null.
                    case d:
                        items.b();
                        return null;
                    case f:
                        return new GiftGroup.GiftGroupBuilder();
                    case b: {
                        com.google.a.s.j visitor = (com.google.a.s.j) arg0;
                        GiftGroup other = (GiftGroup) arg1;
                        boolean hasKind;
                        if (kind != 0) {
                            hasKind = true;
                        } else {
                            hasKind = false;
                        }

                        kind = visitor
                                .a(hasKind, kind, other.kind != 0, other.kind);
                        boolean hasValue;
                        if (!groupName.isEmpty()) {
                            hasValue = true;
                        } else {
                            hasValue = false;
                        }

                        groupName = visitor
                                .a(hasValue, groupName, !other.groupName.isEmpty(), other.groupName);
                        if (!iconUrl.isEmpty()) {
                            hasValue = true;
                        } else {
                            hasValue = false;
                        }

                        iconUrl = visitor
                                .a(hasValue, iconUrl, !other.iconUrl.isEmpty(), other.iconUrl);
                        if (!color.isEmpty()) {
                            hasValue = true;
                        } else {
                            hasValue = false;
                        }

                        color = visitor
                                .a(hasValue, color, !other.color.isEmpty(), other.color);
                        // The list goes to the two-list overload of visitor.a, and the result
                        // replaces the field.
                        items = visitor.a(items, other.items);
                        if (pinned) {
                            hasValue = true;
                        } else {
                            hasValue = false;
                        }

                        // As for the envelope's flag, other.pinned serves as both presence and
                        // value.
                        pinned = visitor
                                .a(hasValue, pinned, other.pinned, other.pinned);
                        // bitField0 takes the other group's bits only when the visitor is the
                        // shared instance com.google.a.s.g.a; with any other visitor it is left as
                        // is.
                        if (visitor == com.google.a.s.g.a) {
                            bitField0 |= other.bitField0;
                        }

                        return this;
                    }
                    case c: {
                        com.google.a.g input = (com.google.a.g) arg0;
                        com.google.a.p registry = (com.google.a.p) arg1;
                        boolean done = false;
                        while (!done) {
                            try {
                                int tag = input.a();
                                if (tag != 0) {
                                    if (tag == 8) {
                                        kind = input.f();
                                        continue;
                                    }
                                    if (tag == 18) {
                                        groupName = input.k();
                                        continue;
                                    }
                                    if (tag == 26) {
                                        iconUrl = input.k();
                                        continue;
                                    }
                                    if (tag == 34) {
                                        color = input.k();
                                        continue;
                                    }
                                    // Field 5 is repeated, so each tag 42 adds one GiftItem parsed
                                    // with GiftItem.parser() instead of replacing a value. Before
                                    // the add, a list whose a() returns false is replaced by
                                    // com.google.a.s.a(items), and the item goes into that
                                    // replacement.
                                    if (tag == 42) {
                                        if (!items.a()) {
                                            items = com.google.a.s.a(items);
                                        }
                                        items.add(input.a(GiftItem.parser(), registry));
                                        continue;
                                    }
                                    if (tag == 48) {
                                        // pinned is read with i(), the same call the envelope uses
                                        // for its flag at tag 48.
                                        pinned = input.i();
                                        continue;
                                    }
                                    if (input.b(tag)) {
                                        continue;
                                    }
                                }
                                done = true;
                            } catch (com.google.a.v exception) {
                                throw new RuntimeException(exception.a(this));
                            } catch (IOException exception) {
                                throw new RuntimeException(
                                        new com.google.a.v(exception.getMessage()).a(this));
                            }
                        }
                        break;
                    }
                    case g:
                        break;
                    // Parser for GiftGroup, created once under the GiftGroup class lock.
                    case h:
                        if (PARSER == null) {
                            synchronized (GiftGroup.class) {
                                if (PARSER == null) {
                                    PARSER = (al) new com.google.a.s.k(DEFAULT_INSTANCE);
                                }
                            }
                        }

                        return PARSER;
                    default:
                        throw new UnsupportedOperationException();
                }

                return DEFAULT_INSTANCE;
            }

            /**
             * Builder for gift groups, started from GiftGroup's default and created only in the f
             * branch.
             */
            public static final class GiftGroupBuilder extends
                    com.google.a.s.a<GiftGroup, GiftGroup.GiftGroupBuilder> implements
                    GiftGroupOrBuilder {

                private GiftGroupBuilder() {
                    super(DEFAULT_INSTANCE);
                }
            }
        }
    }

    /**
     * Interface with no members, shared by MessageEnvelope and its builder. It sits at the outer
     * class level, while the other message interfaces are nested inside MessageEnvelope.
     */
    public interface MessageEnvelopeOrBuilder extends ag {

    }
}
