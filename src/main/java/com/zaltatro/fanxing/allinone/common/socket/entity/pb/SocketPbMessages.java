/*
 * Defines four top-level message classes and two nested item classes that carry chat records, room
 * user profiles, room status snapshots and member details, and encode them in the Protocol Buffers
 * wire format. Each message keeps its fields private and writes only non-zero and non-empty fields
 * in writeTo. It computes a matching byte count in getSerializedSize and answers the shared hook
 * method a(...) for creating, merging and parsing. Values are set by builder setters, which
 * forward to private setters on the message held in a_4, or by the hook's parse and merge cases.
 * The two item classes are parsed through their own lazily created parsers when a parent meets
 * field 6.
 */
package com.zaltatro.fanxing.allinone.common.socket.entity.pb;

import com.google.a.af;
import com.google.a.ag;
import com.google.a.al;

import java.io.IOException;

/**
 * Holds the message types as static nested classes and declares no fields or methods of its own.
 */
public final class SocketPbMessages {

    /**
     * A chat record with two longs, three strings and a repeated list of ChatItem entries,
     * numbered as fields 1 to 6 in that order. It has no public constructor, so instances come
     * from the hook's case e, the shared DEFAULT_INSTANCE or a ChatRecordBuilder.
     */
    public static final class ChatRecord extends com.google.a.s<ChatRecord, ChatRecord.ChatRecordBuilder> implements ChatRecordOrBuilder {
        /**
         * Field 1. Zero counts as unset: writeTo skips it and the merge case passes a false
         * presence flag for it.
         */
        private long chatId;
        private long timestamp;
        private String title = "";
        private String content = "";
        private String sender = "";
        /**
         * Field 6, repeated. It starts as the list returned by e(). Both places that add to it
         * first check items.a() and swap in the list from com.google.a.s.a when that check is
         * false.
         */
        private com.google.a.u.c<ChatItem> items = e();
        private int bitField0;
        /**
         * Shared empty instance, created during class initialization; the static block below calls
         * c() on it, and ChatRecordBuilder passes it to its superclass constructor.
         */
        private static final ChatRecord DEFAULT_INSTANCE = new ChatRecord();
        /**
         * Created lazily in the hook's case h. It is volatile so that a thread seeing a non-null
         * value in the unlocked first check also sees a fully built parser.
         */
        private static volatile al<ChatRecord> PARSER;

        private ChatRecord() {
        }

        /**
         * Called by ChatRecordBuilder.setChatId. Any long is stored, and zero makes writeTo leave
         * field 1 out.
         */
        private void setChatId(long value) {
            this.chatId = value;
        }

        private void setTimestamp(long value) {
            this.timestamp = value;
        }

        public String getTitle() {
            return this.title;
        }

        /**
         * Rejects null with NullPointerException before assigning, so this setter never leaves
         * title null, which the isEmpty checks in writeTo and getSerializedSize rely on. An empty
         * string is accepted and drops field 3 from the output.
         */
        private void setTitle(String value) {
            if (value == null) {
                throw new NullPointerException();
            } else {
                this.title = value;
            }
        }

        public String getContent() {
            return this.content;
        }

        /**
         * Same null rule as setTitle; an empty content string leaves field 4 out of writeTo.
         */
        private void setContent(String value) {
            if (value == null) {
                throw new NullPointerException();
            } else {
                this.content = value;
            }
        }

        public String getSender() {
            return this.sender;
        }

        /**
         * Same null rule as setTitle; an empty sender leaves field 5 out of writeTo.
         */
        private void setSender(String value) {
            if (value == null) {
                throw new NullPointerException();
            } else {
                this.sender = value;
            }
        }

        /**
         * When items.a() returns false, the list is replaced by the one com.google.a.s.a returns
         * for it before anything is added. The parse case for tag 50 repeats this test inline.
         */
        private void ensureItemsMutable() {
            if (!this.items.a()) {
                this.items = com.google.a.s.a(this.items);
            }

        }

        /**
         * Appends the ChatItem returned by builderForValue.e() at the end of items, after
         * ensureItemsMutable. Entries keep call order and duplicates are kept.
         */
        private void addItems(ChatItem.ChatItemBuilder builderForValue) {
            this.ensureItemsMutable();
            this.items.add(builderForValue.e());
        }

        /**
         * Emits fields in ascending field-number order, skipping zero longs and empty strings,
         * then one field-6 entry per list element in list order. A record whose fields all hold
         * defaults writes no bytes.
         */
        public void writeTo(com.google.a.h output) throws IOException {
            if (this.chatId != 0L) {
                output.a(1, this.chatId);
            }

            if (this.timestamp != 0L) {
                output.a(2, this.timestamp);
            }

            if (!this.title.isEmpty()) {
                output.a(3, this.getTitle());
            }

            if (!this.content.isEmpty()) {
                output.a(4, this.getContent());
            }

            if (!this.sender.isEmpty()) {
                output.a(5, this.getSender());
            }

            // An empty list writes nothing for field 6; three items write three separate field-6
            // entries.
            for (int i = 0; i < this.items.size(); ++i) {
                output.a(6, (af) this.items.get(i));
            }

        }

        /**
         * Mirrors writeTo condition for condition, so the count matches what writeTo emits; when
         * adding or reordering a field, change both methods together.
         */
        public int getSerializedSize() {
            int size = this.b_3;
            // b_3 holding -1 means no size has been stored yet; any other value is returned
            // without recounting.
            if (size != -1) {
                return size;
            } else {
                size = 0;
                if (this.chatId != 0L) {
                    // Longs use h.d and strings use h.b, the same pairing of field number and
                    // value that writeTo passes to output.a.
                    size += com.google.a.h.d(1, this.chatId);
                }

                if (this.timestamp != 0L) {
                    size += com.google.a.h.d(2, this.timestamp);
                }

                if (!this.title.isEmpty()) {
                    size += com.google.a.h.b(3, this.getTitle());
                }

                if (!this.content.isEmpty()) {
                    size += com.google.a.h.b(4, this.getContent());
                }

                if (!this.sender.isEmpty()) {
                    size += com.google.a.h.b(5, this.getSender());
                }

                for (int i = 0; i < this.items.size(); ++i) {
                    // Each item adds its own field-6 term, so a list of three items adds three
                    // terms here.
                    size += com.google.a.h.c(6, (af) this.items.get(i));
                }

                // Stores the total in b_3 so the next call returns at the check above.
                this.b_3 = size;
                return size;
            }
        }

        public static ChatRecordBuilder newBuilder() {
            // The value from DEFAULT_INSTANCE.d() is cast to ChatRecordBuilder; any other runtime
            // type would throw ClassCastException here.
            return (ChatRecordBuilder) DEFAULT_INSTANCE.d();
        }

        // Message lifecycle hooks: instances, merging, stream parsing and the shared parser.
        protected final Object a(com.google.a.s.h method, Object arg0, Object arg1) {
            // Cases c and g only break, so they fall through to the final return of
            // DEFAULT_INSTANCE; a method value not listed throws UnsupportedOperationException.
            switch (method) {
                case e:
                    return new ChatRecord();
                case a:
                    return DEFAULT_INSTANCE;
                case d:
                    // Calls b() on the items list and returns null; the scalar fields are not
                    // touched in this case.
                    this.items.b();
                    return null;
                case f:
                    return new ChatRecordBuilder();
                case b:
                    // arg0 must be the visitor and arg1 another ChatRecord; other types fail these
                    // casts with ClassCastException.
                    com.google.a.s.j visitor = (com.google.a.s.j) arg0;
                    ChatRecord other = (ChatRecord) arg1;
                    // Each scalar is passed with a presence flag for both sides (non-zero for
                    // longs, non-empty for strings) and both values, and the visitor's result
                    // becomes the new value.
                    this.chatId = visitor.a(this.chatId != 0L, this.chatId, other.chatId != 0L, other.chatId);
                    this.timestamp = visitor.a(this.timestamp != 0L, this.timestamp, other.timestamp != 0L, other.timestamp);
                    this.title = visitor.a(!this.title.isEmpty(), this.title, !other.title.isEmpty(), other.title);
                    this.content = visitor.a(!this.content.isEmpty(), this.content, !other.content.isEmpty(), other.content);
                    this.sender = visitor.a(!this.sender.isEmpty(), this.sender, !other.sender.isEmpty(), other.sender);
                    // The repeated list uses the two-argument form of visitor.a, and its result
                    // replaces this.items.
                    this.items = visitor.a(this.items, other.items);
                    // bitField0 is combined only when the visitor is this one instance; any other
                    // visitor leaves it unchanged.
                    if (visitor == com.google.a.s.g.a) {
                        this.bitField0 |= other.bitField0;
                    }

                    // Returns this, unlike the parse case, which ends by returning
                    // DEFAULT_INSTANCE.
                    return this;
                case c:
                    com.google.a.g input = (com.google.a.g) arg0;
                    // The registry is only forwarded, to the nested ChatItem parse for tag 50.
                    com.google.a.p extensionRegistry = (com.google.a.p) arg1;
                    boolean done = false;

                    // Reads one tag per pass until a zero tag, or until input.b(tag) returns false
                    // for a tag this switch does not match.
                    while (!done) {
                        try {
                            // Each tag is the field number from writeTo times eight plus a low
                            // three-bit type. For example, 8 is 1*8+0 for chatId, 26 is 3*8+2 for
                            // title and 50 is 6*8+2 for an item, so longs here use 0 and strings
                            // and nested messages use 2.
                            int tag = input.a();
                            switch (tag) {
                                // No field number here is 0, so a zero tag matches no field and
                                // ends the loop.
                                case 0:
                                    done = true;
                                    break;
                                case 8:
                                    // A repeated tag 8 overwrites the earlier value, so the last
                                    // occurrence in the stream wins.
                                    this.chatId = input.e();
                                    break;
                                case 16:
                                    this.timestamp = input.e();
                                    break;
                                case 26:
                                    // Strings follow the same last-wins rule as the longs.
                                    this.title = input.k();
                                    break;
                                case 34:
                                    this.content = input.k();
                                    break;
                                case 42:
                                    this.sender = input.k();
                                    break;
                                case 50:
                                    // Same check as ensureItemsMutable, done inline before
                                    // appending.
                                    if (!this.items.a()) {
                                        this.items = com.google.a.s.a(this.items);
                                    }

                                    // Each occurrence of tag 50 appends one ChatItem read with
                                    // ChatItem.parser() and the forwarded registry, so items keep
                                    // stream order.
                                    this.items.add((ChatItem) input.a(ChatItem.parser(), extensionRegistry));
                                    break;
                                default:
                                    // Any other tag goes to input.b, including field 1 with an
                                    // unexpected low type such as 9 (1*8+1). A false result ends
                                    // the loop and true keeps reading.
                                    if (!input.b(tag)) {
                                        done = true;
                                    }
                            }
                        } catch (com.google.a.v e) {
                            // A v is passed through e.a(this) and rethrown inside a
                            // RuntimeException, so callers of this hook see an unchecked
                            // exception.
                            throw new RuntimeException(e.a(this));
                        } catch (IOException e) {
                            // A plain IOException is first turned into a new v that carries its
                            // message text, then wrapped the same way as the case above.
                            throw new RuntimeException((new com.google.a.v(e.getMessage())).a(this));
                        }
                    }
                    // Leaves the switch to the final return; the parsed values are held in this,
                    // not in the returned DEFAULT_INSTANCE.
                    break;
                case g:
                    break;
                case h:
                    // Double-checked creation: the unlocked check skips the lock once PARSER
                    // exists, and the locked check stops two threads from each creating one.
                    if (PARSER == null) {
                        synchronized (ChatRecord.class) {
                            if (PARSER == null) {
                                // The parser is built around DEFAULT_INSTANCE.
                                PARSER = new com.google.a.s.k(DEFAULT_INSTANCE);
                            }
                        }
                    }

                    return PARSER;
                default:
                    throw new UnsupportedOperationException();
            }
            return DEFAULT_INSTANCE;
        }

        static {
            // Runs once when ChatRecord is initialized. Static initializers run in textual order,
            // so DEFAULT_INSTANCE is already assigned when c() is called.
            DEFAULT_INSTANCE.c();
        }

        /**
         * Entry type for ChatRecord's repeated field 6, with an id as field 1 and a label as field
         * 2. Unlike ChatRecord it exposes parser(), which the parent's parse loop calls for each
         * entry.
         */
        public static final class ChatItem extends com.google.a.s<ChatItem, ChatItem.ChatItemBuilder> implements ChatItemOrBuilder {
            private long itemId;
            private String label = "";
            /**
             * Separate from ChatRecord.DEFAULT_INSTANCE; inside ChatItem this name refers to this
             * field.
             */
            private static final ChatItem DEFAULT_INSTANCE = new ChatItem();
            private static volatile al<ChatItem> PARSER;

            private ChatItem() {
            }

            /**
             * Called by ChatItemBuilder.setItemId. Zero leaves field 1 out of writeTo.
             */
            private void setItemId(long value) {
                this.itemId = value;
            }

            public String getLabel() {
                return this.label;
            }

            /**
             * Null throws NullPointerException before any assignment; an empty label is stored and
             * leaves field 2 out of the output.
             */
            private void setLabel(String value) {
                if (value == null) {
                    throw new NullPointerException();
                } else {
                    this.label = value;
                }
            }

            /**
             * Writes field 1 then field 2, skipping a zero id and an empty label, so an item with
             * only a label writes just field 2.
             */
            public void writeTo(com.google.a.h output) throws IOException {
                if (this.itemId != 0L) {
                    output.a(1, this.itemId);
                }

                if (!this.label.isEmpty()) {
                    output.a(2, this.getLabel());
                }

            }

            /**
             * Same skip rules and order as writeTo. A value other than -1 in b_3 is returned at
             * once.
             */
            public int getSerializedSize() {
                int size = this.b_3;
                if (size != -1) {
                    return size;
                } else {
                    size = 0;
                    if (this.itemId != 0L) {
                        size += com.google.a.h.d(1, this.itemId);
                    }

                    if (!this.label.isEmpty()) {
                        size += com.google.a.h.b(2, this.getLabel());
                    }

                    // Caches the sum for later calls, as the parent messages do.
                    this.b_3 = size;
                    return size;
                }
            }

            public static ChatItemBuilder newBuilder() {
                // Casts the value from DEFAULT_INSTANCE.d() to ChatItemBuilder, failing with
                // ClassCastException on any other type.
                return (ChatItemBuilder) DEFAULT_INSTANCE.d();
            }

            // Message lifecycle hooks: instances, merging, stream parsing and the shared parser.
            protected final Object a(com.google.a.s.h method, Object arg0, Object arg1) {
                // Case d returns null at once, since ChatItem holds no list field; cases c and g
                // end at the final return of DEFAULT_INSTANCE.
                switch (method) {
                    case e:
                        return new ChatItem();
                    case a:
                        return DEFAULT_INSTANCE;
                    case d:
                        return null;
                    case f:
                        return new ChatItemBuilder();
                    case b:
                        com.google.a.s.j visitor = (com.google.a.s.j) arg0;
                        ChatItem other = (ChatItem) arg1;
                        // Both fields merge through visitor.a with presence flags: non-zero for
                        // itemId, non-empty for label.
                        this.itemId = visitor.a(this.itemId != 0L, this.itemId, other.itemId != 0L, other.itemId);
                        this.label = visitor.a(!this.label.isEmpty(), this.label, !other.label.isEmpty(), other.label);
                        return this;
                    case c:
                        com.google.a.g input = (com.google.a.g) arg0;
                        com.google.a.p extensionRegistry = (com.google.a.p) arg1;
                        boolean done = false;

                        while (!done) {
                            try {
                                // Only tags 8 and 18 are matched. 8 is field 1 with low type 0 for
                                // the id, and 18 is 2*8+2 for the label string.
                                int tag = input.a();
                                switch (tag) {
                                    case 0:
                                        done = true;
                                        break;
                                    case 8:
                                        this.itemId = input.e();
                                        break;
                                    case 18:
                                        this.label = input.k();
                                        break;
                                    default:
                                        // Unmatched tags go to input.b, and a false result stops
                                        // the loop.
                                        if (!input.b(tag)) {
                                            done = true;
                                        }
                                        // Unlike the other parse loops, this default ends with an
                                        // explicit break; behaviour is the same because it is the
                                        // last label.
                                        break;
                                }
                            } catch (com.google.a.v e) {
                                // Exceptions are wrapped in RuntimeException the same way as in
                                // ChatRecord's parse loop.
                                throw new RuntimeException(e.a(this));
                            } catch (IOException e) {
                                throw new RuntimeException((new com.google.a.v(e.getMessage())).a(this));
                            }
                        }
                        break;
                    case g:
                        break;
                    case h:
                        // Same double-checked lazy creation as the other messages, locked on
                        // ChatItem.class.
                        if (PARSER == null) {
                            synchronized (ChatItem.class) {
                                if (PARSER == null) {
                                    PARSER = new com.google.a.s.k(DEFAULT_INSTANCE);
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
             * Returns what getParserForType gives for the default instance. ChatRecord's parse
             * case calls this once for every tag-50 entry.
             */
            public static al<ChatItem> parser() {
                return DEFAULT_INSTANCE.getParserForType();
            }

            static {
                // Runs after DEFAULT_INSTANCE is assigned, by textual order of static
                // initializers.
                DEFAULT_INSTANCE.c();
            }

            /**
             * Builder for ChatItem, started from ChatItem.DEFAULT_INSTANCE. Its setters write to
             * the message held in a_4 through ChatItem's private setters.
             */
            public static final class ChatItemBuilder extends com.google.a.s.a<ChatItem, ChatItem.ChatItemBuilder> implements ChatItemOrBuilder {
                private ChatItemBuilder() {
                    super(ChatItem.DEFAULT_INSTANCE);
                }

                /**
                 * Calls this.a() before touching a_4, the order every builder setter here follows,
                 * and returns this so calls can be chained.
                 */
                public ChatItem.ChatItemBuilder setItemId(long value) {
                    this.a();
                    ((ChatItem) a_4).setItemId(value);
                    return this;
                }

                /**
                 * A null label reaches ChatItem.setLabel and throws NullPointerException after
                 * this.a() has already run.
                 */
                public ChatItem.ChatItemBuilder setLabel(String value) {
                    this.a();
                    ((ChatItem) a_4).setLabel(value);
                    return this;
                }
            }
        }

        /**
         * Builder for ChatRecord, started from ChatRecord.DEFAULT_INSTANCE. Each setter calls
         * this.a() and then the matching private ChatRecord setter on a_4.
         */
        public static final class ChatRecordBuilder extends com.google.a.s.a<ChatRecord, ChatRecordBuilder> implements ChatRecordOrBuilder {
            private ChatRecordBuilder() {
                super(ChatRecord.DEFAULT_INSTANCE);
            }

            /**
             * Zero is accepted and simply keeps field 1 out of the encoded record.
             */
            public ChatRecordBuilder setChatId(long value) {
                this.a();
                ((ChatRecord) a_4).setChatId(value);
                return this;
            }

            public ChatRecordBuilder setTimestamp(long value) {
                this.a();
                ((ChatRecord) a_4).setTimestamp(value);
                return this;
            }

            /**
             * Null throws NullPointerException from ChatRecord.setTitle; the builder adds no check
             * of its own.
             */
            public ChatRecordBuilder setTitle(String value) {
                this.a();
                ((ChatRecord) a_4).setTitle(value);
                return this;
            }

            public ChatRecordBuilder setContent(String value) {
                this.a();
                ((ChatRecord) a_4).setContent(value);
                return this;
            }

            public ChatRecordBuilder setSender(String value) {
                this.a();
                ((ChatRecord) a_4).setSender(value);
                return this;
            }

            /**
             * Forwards the item builder to ChatRecord.addItems, which appends one entry per call.
             * Call it once per item, in the order the items should be written.
             */
            public ChatRecordBuilder addItems(ChatRecord.ChatItem.ChatItemBuilder builderForValue) {
                this.a();
                ((ChatRecord) a_4).addItems(builderForValue);
                return this;
            }
        }

        /**
         * Declares no methods of its own; both ChatItem and ChatItemBuilder implement it.
         */
        public interface ChatItemOrBuilder extends ag {
        }
    }

    /**
     * Declares no methods of its own; both ChatRecord and ChatRecordBuilder implement it.
     */
    public interface ChatRecordOrBuilder extends ag {
    }

    /**
     * User profile for a room, with nine fields numbered 1 to 9: six longs and three strings.
     * Neither the class nor its builder declares setters, so values arrive only through the hook's
     * parse and merge cases.
     */
    public static final class RoomUserInfo extends com.google.a.s<RoomUserInfo, RoomUserInfo.RoomUserInfoBuilder> implements RoomUserInfoOrBuilder {
        private long userId;
        private String userName = "";
        private long level;
        private long roomId;
        private String avatar = "";
        private String signature = "";
        private long score;
        private long fanCount;
        private long totalCoins;
        private static final RoomUserInfo DEFAULT_INSTANCE = new RoomUserInfo();
        private static volatile al<RoomUserInfo> PARSER;

        private RoomUserInfo() {
        }

        public long getUserId() {
            return this.userId;
        }

        public String getUserName() {
            return this.userName;
        }

        public long getLevel() {
            return this.level;
        }

        public long getRoomId() {
            return this.roomId;
        }

        public String getAvatar() {
            return this.avatar;
        }

        public String getSignature() {
            return this.signature;
        }

        public long getScore() {
            return this.score;
        }

        public long getFanCount() {
            return this.fanCount;
        }

        /**
         * Writes fields 1 to 9 in ascending order, skipping zero longs and empty strings; a
         * profile whose only non-default value is userId writes just field 1.
         */
        public void writeTo(com.google.a.h output) throws IOException {
            if (this.userId != 0L) {
                output.a(1, this.userId);
            }

            if (!this.userName.isEmpty()) {
                output.a(2, this.getUserName());
            }

            if (this.level != 0L) {
                output.a(3, this.level);
            }

            if (this.roomId != 0L) {
                output.a(4, this.roomId);
            }

            if (!this.avatar.isEmpty()) {
                output.a(5, this.getAvatar());
            }

            if (!this.signature.isEmpty()) {
                output.a(6, this.getSignature());
            }

            if (this.score != 0L) {
                output.a(7, this.score);
            }

            if (this.fanCount != 0L) {
                output.a(8, this.fanCount);
            }

            if (this.totalCoins != 0L) {
                output.a(9, this.totalCoins);
            }

        }

        /**
         * Mirrors writeTo check for check and caches the total in b_3, with -1 meaning not yet
         * computed.
         */
        public int getSerializedSize() {
            int size = this.b_3;
            if (size != -1) {
                return size;
            } else {
                size = 0;
                if (this.userId != 0L) {
                    size += com.google.a.h.d(1, this.userId);
                }

                if (!this.userName.isEmpty()) {
                    size += com.google.a.h.b(2, this.getUserName());
                }

                if (this.level != 0L) {
                    size += com.google.a.h.d(3, this.level);
                }

                if (this.roomId != 0L) {
                    size += com.google.a.h.d(4, this.roomId);
                }

                if (!this.avatar.isEmpty()) {
                    size += com.google.a.h.b(5, this.getAvatar());
                }

                if (!this.signature.isEmpty()) {
                    size += com.google.a.h.b(6, this.getSignature());
                }

                if (this.score != 0L) {
                    size += com.google.a.h.d(7, this.score);
                }

                if (this.fanCount != 0L) {
                    size += com.google.a.h.d(8, this.fanCount);
                }

                if (this.totalCoins != 0L) {
                    size += com.google.a.h.d(9, this.totalCoins);
                }

                this.b_3 = size;
                return size;
            }
        }

        // Message lifecycle hooks: instances, merging, stream parsing and the shared parser.
        protected final Object a(com.google.a.s.h method, Object arg0, Object arg1) {
            // Case d returns null because RoomUserInfo holds no list field; cases c and g fall
            // through to returning DEFAULT_INSTANCE.
            switch (method) {
                case e:
                    return new RoomUserInfo();
                case a:
                    return DEFAULT_INSTANCE;
                case d:
                    return null;
                case f:
                    return new RoomUserInfoBuilder();
                case b:
                    com.google.a.s.j visitor = (com.google.a.s.j) arg0;
                    RoomUserInfo other = (RoomUserInfo) arg1;
                    // Every field merges through visitor.a with a presence flag per side: non-zero
                    // for the six longs, non-empty for the three strings.
                    this.userId = visitor.a(this.userId != 0L, this.userId, other.userId != 0L, other.userId);
                    this.userName = visitor.a(!this.userName.isEmpty(), this.userName, !other.userName.isEmpty(), other.userName);
                    this.level = visitor.a(this.level != 0L, this.level, other.level != 0L, other.level);
                    this.roomId = visitor.a(this.roomId != 0L, this.roomId, other.roomId != 0L, other.roomId);
                    this.avatar = visitor.a(!this.avatar.isEmpty(), this.avatar, !other.avatar.isEmpty(), other.avatar);
                    this.signature = visitor.a(!this.signature.isEmpty(), this.signature, !other.signature.isEmpty(), other.signature);
                    this.score = visitor.a(this.score != 0L, this.score, other.score != 0L, other.score);
                    this.fanCount = visitor.a(this.fanCount != 0L, this.fanCount, other.fanCount != 0L, other.fanCount);
                    this.totalCoins = visitor.a(this.totalCoins != 0L, this.totalCoins, other.totalCoins != 0L, other.totalCoins);
                    return this;
                case c:
                    com.google.a.g input = (com.google.a.g) arg0;
                    com.google.a.p extensionRegistry = (com.google.a.p) arg1;
                    boolean done = false;

                    while (!done) {
                        try {
                            // Tags run from 8 to 72, each the field number 1 to 9 times eight. The
                            // three string fields 2, 5 and 6 add 2 (18, 42, 50), and the longs add
                            // 0.
                            int tag = input.a();
                            switch (tag) {
                                case 0:
                                    done = true;
                                    break;
                                case 8:
                                    // A repeated tag overwrites the previous value, so the last
                                    // occurrence wins.
                                    this.userId = input.e();
                                    break;
                                case 18:
                                    this.userName = input.k();
                                    break;
                                case 24:
                                    this.level = input.e();
                                    break;
                                case 32:
                                    this.roomId = input.e();
                                    break;
                                case 42:
                                    this.avatar = input.k();
                                    break;
                                case 50:
                                    this.signature = input.k();
                                    break;
                                case 56:
                                    this.score = input.e();
                                    break;
                                case 64:
                                    this.fanCount = input.e();
                                    break;
                                case 72:
                                    this.totalCoins = input.e();
                                    break;
                                default:
                                    // Unmatched tags go to input.b, and a false result ends the
                                    // loop.
                                    if (!input.b(tag)) {
                                        done = true;
                                    }
                            }
                        } catch (com.google.a.v e) {
                            // Wrapped in RuntimeException like the other parse loops.
                            throw new RuntimeException(e.a(this));
                        } catch (IOException e) {
                            throw new RuntimeException((new com.google.a.v(e.getMessage())).a(this));
                        }
                    }
                    break;
                case g:
                    break;
                case h:
                    // Double-checked lazy creation, locked on RoomUserInfo.class.
                    if (PARSER == null) {
                        synchronized (RoomUserInfo.class) {
                            if (PARSER == null) {
                                PARSER = new com.google.a.s.k(DEFAULT_INSTANCE);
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
         * One of the two ways values get into a RoomUserInfo, since it has no setters; the merge
         * case is the other.
         */
        public static al<RoomUserInfo> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        static {
            // Runs once after DEFAULT_INSTANCE is assigned, by textual order of static
            // initializers.
            DEFAULT_INSTANCE.c();
        }

        /**
         * Declares only its constructor, which starts from RoomUserInfo.DEFAULT_INSTANCE; it
         * offers no field setters.
         */
        public static final class RoomUserInfoBuilder extends com.google.a.s.a<RoomUserInfo, RoomUserInfoBuilder> implements RoomUserInfoOrBuilder {
            private RoomUserInfoBuilder() {
                super(RoomUserInfo.DEFAULT_INSTANCE);
            }
        }
    }

    /**
     * Declares no methods of its own; RoomUserInfo and its builder implement it.
     */
    public interface RoomUserInfoOrBuilder extends ag {
    }

    /**
     * Declares no methods of its own; RoomStatus and its builder implement it.
     */
    public interface RoomStatusOrBuilder extends ag {
    }

    /**
     * Room status snapshot with ten fields numbered 1 to 10, including a repeated list of
     * RoomStatusItem entries as field 6 between the notice and the owner strings. ownerAvatar,
     * onlineCount and viewCount are assigned only in the parse and merge cases.
     */
    public static final class RoomStatus extends com.google.a.s<RoomStatus, RoomStatus.RoomStatusBuilder> implements RoomStatusOrBuilder {
        private long roomId;
        private long startTime;
        private String title = "";
        private String cover = "";
        private String notice = "";
        /**
         * Field 6, repeated. Both add sites check items.a() first and swap in the list from
         * com.google.a.s.a when that check is false.
         */
        private com.google.a.u.c<RoomStatusItem> items = e();
        private String ownerName = "";
        private String ownerAvatar = "";
        private long onlineCount;
        private long viewCount;
        private int bitField0;
        /**
         * Shared empty instance that both the builder and PARSER are built around; the static
         * block calls c() on it.
         */
        private static final RoomStatus DEFAULT_INSTANCE = new RoomStatus();
        private static volatile al<RoomStatus> PARSER;

        private RoomStatus() {
        }

        /**
         * Called by RoomStatusBuilder.setRoomId. Zero leaves field 1 out of writeTo.
         */
        private void setRoomId(long value) {
            this.roomId = value;
        }

        private void setStartTime(long value) {
            this.startTime = value;
        }

        public String getTitle() {
            return this.title;
        }

        /**
         * Null throws NullPointerException; an empty title is kept and omits field 3.
         */
        private void setTitle(String value) {
            if (value == null) {
                throw new NullPointerException();
            } else {
                this.title = value;
            }
        }

        public String getCover() {
            return this.cover;
        }

        /**
         * Same null and empty rules as setTitle, for field 4.
         */
        private void setCover(String value) {
            if (value == null) {
                throw new NullPointerException();
            } else {
                this.cover = value;
            }
        }

        public String getNotice() {
            return this.notice;
        }

        /**
         * Same null and empty rules, for field 5.
         */
        private void setNotice(String value) {
            if (value == null) {
                throw new NullPointerException();
            } else {
                this.notice = value;
            }
        }

        /**
         * Replaces the list with the one com.google.a.s.a returns whenever items.a() is false; the
         * tag-50 parse case repeats this test inline.
         */
        private void ensureItemsMutable() {
            if (!this.items.a()) {
                this.items = com.google.a.s.a(this.items);
            }

        }

        /**
         * Appends the RoomStatusItem from builderForValue.e() after the mutability check, keeping
         * call order and duplicates.
         */
        private void addItems(RoomStatusItem.RoomStatusItemBuilder builderForValue) {
            this.ensureItemsMutable();
            this.items.add(builderForValue.e());
        }

        public String getOwnerName() {
            return this.ownerName;
        }

        /**
         * Null throws NullPointerException; an empty owner name omits field 7.
         */
        private void setOwnerName(String value) {
            if (value == null) {
                throw new NullPointerException();
            } else {
                this.ownerName = value;
            }
        }

        public String getOwnerAvatar() {
            return this.ownerAvatar;
        }

        /**
         * Keeps field-number order even though the list sits in the middle: items go out as field
         * 6 after notice and before ownerName, one entry per element.
         */
        public void writeTo(com.google.a.h output) throws IOException {
            if (this.roomId != 0L) {
                output.a(1, this.roomId);
            }

            if (this.startTime != 0L) {
                output.a(2, this.startTime);
            }

            if (!this.title.isEmpty()) {
                output.a(3, this.getTitle());
            }

            if (!this.cover.isEmpty()) {
                output.a(4, this.getCover());
            }

            if (!this.notice.isEmpty()) {
                output.a(5, this.getNotice());
            }

            for (int i = 0; i < this.items.size(); ++i) {
                output.a(6, (af) this.items.get(i));
            }

            if (!this.ownerName.isEmpty()) {
                output.a(7, this.getOwnerName());
            }

            if (!this.ownerAvatar.isEmpty()) {
                output.a(8, this.getOwnerAvatar());
            }

            if (this.onlineCount != 0L) {
                output.a(9, this.onlineCount);
            }

            if (this.viewCount != 0L) {
                output.a(10, this.viewCount);
            }

        }

        /**
         * Must list the same fields in the same order as writeTo. A new field added to one method
         * needs the same check in the other.
         */
        public int getSerializedSize() {
            int size = this.b_3;
            if (size != -1) {
                return size;
            } else {
                size = 0;
                if (this.roomId != 0L) {
                    size += com.google.a.h.d(1, this.roomId);
                }

                if (this.startTime != 0L) {
                    size += com.google.a.h.d(2, this.startTime);
                }

                if (!this.title.isEmpty()) {
                    size += com.google.a.h.b(3, this.getTitle());
                }

                if (!this.cover.isEmpty()) {
                    size += com.google.a.h.b(4, this.getCover());
                }

                if (!this.notice.isEmpty()) {
                    size += com.google.a.h.b(5, this.getNotice());
                }

                // Adds one field-6 term per item; an empty list adds nothing.
                for (int i = 0; i < this.items.size(); ++i) {
                    size += com.google.a.h.c(6, (af) this.items.get(i));
                }

                if (!this.ownerName.isEmpty()) {
                    size += com.google.a.h.b(7, this.getOwnerName());
                }

                if (!this.ownerAvatar.isEmpty()) {
                    size += com.google.a.h.b(8, this.getOwnerAvatar());
                }

                if (this.onlineCount != 0L) {
                    size += com.google.a.h.d(9, this.onlineCount);
                }

                if (this.viewCount != 0L) {
                    size += com.google.a.h.d(10, this.viewCount);
                }

                this.b_3 = size;
                return size;
            }
        }

        public static RoomStatusBuilder newBuilder() {
            // Casts the value from DEFAULT_INSTANCE.d() to RoomStatusBuilder; any other runtime
            // type throws ClassCastException.
            return (RoomStatusBuilder) DEFAULT_INSTANCE.d();
        }

        // Message lifecycle hooks: instances, merging, stream parsing and the shared parser.
        protected final Object a(com.google.a.s.h method, Object arg0, Object arg1) {
            // Same case layout as ChatRecord: d touches the list, b merges, c parses and h returns
            // the shared parser.
            switch (method) {
                case e:
                    return new RoomStatus();
                case a:
                    return DEFAULT_INSTANCE;
                case d:
                    // Calls b() on the items list and returns null without touching the scalars.
                    this.items.b();
                    return null;
                case f:
                    return new RoomStatusBuilder();
                case b:
                    com.google.a.s.j visitor = (com.google.a.s.j) arg0;
                    RoomStatus other = (RoomStatus) arg1;
                    // Scalars merge through visitor.a with presence flags, non-zero for longs and
                    // non-empty for strings.
                    this.roomId = visitor.a(this.roomId != 0L, this.roomId, other.roomId != 0L, other.roomId);
                    this.startTime = visitor.a(this.startTime != 0L, this.startTime, other.startTime != 0L, other.startTime);
                    this.title = visitor.a(!this.title.isEmpty(), this.title, !other.title.isEmpty(), other.title);
                    this.cover = visitor.a(!this.cover.isEmpty(), this.cover, !other.cover.isEmpty(), other.cover);
                    this.notice = visitor.a(!this.notice.isEmpty(), this.notice, !other.notice.isEmpty(), other.notice);
                    // The list merges through the two-argument visitor.a, and the result replaces
                    // this.items.
                    this.items = visitor.a(this.items, other.items);
                    this.ownerName = visitor.a(!this.ownerName.isEmpty(), this.ownerName, !other.ownerName.isEmpty(), other.ownerName);
                    this.ownerAvatar = visitor.a(!this.ownerAvatar.isEmpty(), this.ownerAvatar, !other.ownerAvatar.isEmpty(), other.ownerAvatar);
                    this.onlineCount = visitor.a(this.onlineCount != 0L, this.onlineCount, other.onlineCount != 0L, other.onlineCount);
                    this.viewCount = visitor.a(this.viewCount != 0L, this.viewCount, other.viewCount != 0L, other.viewCount);
                    // bitField0 is ORed only for this one visitor instance.
                    if (visitor == com.google.a.s.g.a) {
                        this.bitField0 |= other.bitField0;
                    }

                    return this;
                case c:
                    com.google.a.g input = (com.google.a.g) arg0;
                    com.google.a.p extensionRegistry = (com.google.a.p) arg1;
                    boolean done = false;

                    while (!done) {
                        try {
                            // Tags follow field number times eight plus the low type. 58 and 66
                            // are 7*8+2 and 8*8+2 for the owner strings, and 72 and 80 are 9*8 and
                            // 10*8 for the two counts.
                            int tag = input.a();
                            switch (tag) {
                                case 0:
                                    done = true;
                                    break;
                                case 8:
                                    this.roomId = input.e();
                                    break;
                                case 16:
                                    this.startTime = input.e();
                                    break;
                                case 26:
                                    this.title = input.k();
                                    break;
                                case 34:
                                    this.cover = input.k();
                                    break;
                                case 42:
                                    this.notice = input.k();
                                    break;
                                case 50:
                                    // Inline form of ensureItemsMutable, run before every append.
                                    if (!this.items.a()) {
                                        this.items = com.google.a.s.a(this.items);
                                    }

                                    // Each tag-50 occurrence appends one RoomStatusItem read
                                    // through RoomStatusItem.parser(), so items keep stream order.
                                    this.items.add((RoomStatusItem) input.a(RoomStatusItem.parser(), extensionRegistry));
                                    break;
                                case 58:
                                    this.ownerName = input.k();
                                    break;
                                case 66:
                                    this.ownerAvatar = input.k();
                                    break;
                                case 72:
                                    this.onlineCount = input.e();
                                    break;
                                case 80:
                                    this.viewCount = input.e();
                                    break;
                                default:
                                    // Tags not listed, including a known field number with an
                                    // unexpected low type, go to input.b; a false result stops the
                                    // loop.
                                    if (!input.b(tag)) {
                                        done = true;
                                    }
                            }
                        } catch (com.google.a.v e) {
                            // Wrapped in RuntimeException like the other parse loops.
                            throw new RuntimeException(e.a(this));
                        } catch (IOException e) {
                            throw new RuntimeException((new com.google.a.v(e.getMessage())).a(this));
                        }
                    }
                    // Leaves the switch; the method then returns DEFAULT_INSTANCE while the parsed
                    // values stay in this.
                    break;
                case g:
                    break;
                case h:
                    if (PARSER == null) {
                        // Double-checked lazy creation, locked on RoomStatus.class.
                        synchronized (RoomStatus.class) {
                            if (PARSER == null) {
                                PARSER = new com.google.a.s.k(DEFAULT_INSTANCE);
                            }
                        }
                    }

                    return PARSER;
                default:
                    throw new UnsupportedOperationException();
            }
            return DEFAULT_INSTANCE;
        }

        static {
            // Runs once after DEFAULT_INSTANCE is assigned, by textual order of static
            // initializers.
            DEFAULT_INSTANCE.c();
        }

        /**
         * Entry type for RoomStatus field 6: three longs numbered 1 to 3 and a name string as
         * field 4.
         */
        public static final class RoomStatusItem extends com.google.a.s<RoomStatusItem, RoomStatusItem.RoomStatusItemBuilder> implements RoomStatusItemOrBuilder {
            private long itemId;
            private long quantity;
            private long price;
            private String name = "";
            private static final RoomStatusItem DEFAULT_INSTANCE = new RoomStatusItem();
            private static volatile al<RoomStatusItem> PARSER;

            private RoomStatusItem() {
            }

            /**
             * Called by RoomStatusItemBuilder.setItemId. Zero leaves field 1 out of writeTo.
             */
            private void setItemId(long value) {
                this.itemId = value;
            }

            /**
             * A zero quantity is not written, so after a round trip it reads back as the default
             * zero; zero and absent cannot be told apart.
             */
            private void setQuantity(long value) {
                this.quantity = value;
            }

            /**
             * Same zero rule as quantity, for field 3.
             */
            private void setPrice(long value) {
                this.price = value;
            }

            public String getName() {
                return this.name;
            }

            /**
             * Null throws NullPointerException; an empty name omits field 4.
             */
            private void setName(String value) {
                if (value == null) {
                    throw new NullPointerException();
                } else {
                    this.name = value;
                }
            }

            /**
             * Writes fields 1 to 4 in order, skipping zero longs and an empty name; an item with
             * price 50 and nothing else writes only field 3.
             */
            public void writeTo(com.google.a.h output) throws IOException {
                if (this.itemId != 0L) {
                    output.a(1, this.itemId);
                }

                if (this.quantity != 0L) {
                    output.a(2, this.quantity);
                }

                if (this.price != 0L) {
                    output.a(3, this.price);
                }

                if (!this.name.isEmpty()) {
                    output.a(4, this.getName());
                }

            }

            /**
             * Mirrors writeTo and caches the sum in b_3, where -1 marks not yet computed.
             */
            public int getSerializedSize() {
                int size = this.b_3;
                if (size != -1) {
                    return size;
                } else {
                    size = 0;
                    if (this.itemId != 0L) {
                        size += com.google.a.h.d(1, this.itemId);
                    }

                    if (this.quantity != 0L) {
                        size += com.google.a.h.d(2, this.quantity);
                    }

                    if (this.price != 0L) {
                        size += com.google.a.h.d(3, this.price);
                    }

                    if (!this.name.isEmpty()) {
                        size += com.google.a.h.b(4, this.getName());
                    }

                    this.b_3 = size;
                    return size;
                }
            }

            public static RoomStatusItemBuilder newBuilder() {
                // Casts the value from DEFAULT_INSTANCE.d() to RoomStatusItemBuilder.
                return (RoomStatusItemBuilder) DEFAULT_INSTANCE.d();
            }

            // Message lifecycle hooks: instances, merging, stream parsing and the shared parser.
            protected final Object a(com.google.a.s.h method, Object arg0, Object arg1) {
                // Case d returns null since this type has no list; cases c and g fall through to
                // returning DEFAULT_INSTANCE.
                switch (method) {
                    case e:
                        return new RoomStatusItem();
                    case a:
                        return DEFAULT_INSTANCE;
                    case d:
                        return null;
                    case f:
                        return new RoomStatusItemBuilder();
                    case b:
                        com.google.a.s.j visitor = (com.google.a.s.j) arg0;
                        RoomStatusItem other = (RoomStatusItem) arg1;
                        // All four fields merge through visitor.a with non-zero or non-empty
                        // presence flags.
                        this.itemId = visitor.a(this.itemId != 0L, this.itemId, other.itemId != 0L, other.itemId);
                        this.quantity = visitor.a(this.quantity != 0L, this.quantity, other.quantity != 0L, other.quantity);
                        this.price = visitor.a(this.price != 0L, this.price, other.price != 0L, other.price);
                        this.name = visitor.a(!this.name.isEmpty(), this.name, !other.name.isEmpty(), other.name);
                        return this;
                    case c:
                        com.google.a.g input = (com.google.a.g) arg0;
                        com.google.a.p extensionRegistry = (com.google.a.p) arg1;
                        boolean done = false;

                        while (!done) {
                            try {
                                int tag = input.a();
                                // 8, 16 and 24 are fields 1 to 3 with low type 0, and 34 is 4*8+2
                                // for the name string.
                                switch (tag) {
                                    case 0:
                                        done = true;
                                        break;
                                    case 8:
                                        this.itemId = input.e();
                                        break;
                                    case 16:
                                        this.quantity = input.e();
                                        break;
                                    case 24:
                                        this.price = input.e();
                                        break;
                                    case 34:
                                        this.name = input.k();
                                        break;
                                    default:
                                        // Unmatched tags go to input.b, and a false result ends
                                        // the loop.
                                        if (!input.b(tag)) {
                                            done = true;
                                        }
                                }
                            } catch (com.google.a.v e) {
                                // Wrapped in RuntimeException like the other parse loops.
                                throw new RuntimeException(e.a(this));
                            } catch (IOException e) {
                                throw new RuntimeException((new com.google.a.v(e.getMessage())).a(this));
                            }
                        }
                        break;
                    case g:
                        break;
                    case h:
                        if (PARSER == null) {
                            // Double-checked lazy creation, locked on RoomStatusItem.class.
                            synchronized (RoomStatusItem.class) {
                                if (PARSER == null) {
                                    PARSER = new com.google.a.s.k(DEFAULT_INSTANCE);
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
             * RoomStatus's parse case calls this for each tag-50 entry.
             */
            public static al<RoomStatusItem> parser() {
                return DEFAULT_INSTANCE.getParserForType();
            }

            static {
                // Runs once after DEFAULT_INSTANCE is assigned, by textual order of static
                // initializers.
                DEFAULT_INSTANCE.c();
            }

            /**
             * Builder for RoomStatusItem, started from its DEFAULT_INSTANCE. All four setters call
             * this.a() and then write through the private setters on a_4.
             */
            public static final class RoomStatusItemBuilder extends com.google.a.s.a<RoomStatusItem, RoomStatusItem.RoomStatusItemBuilder> implements RoomStatusItemOrBuilder {
                private RoomStatusItemBuilder() {
                    super(RoomStatusItem.DEFAULT_INSTANCE);
                }

                public RoomStatusItemBuilder setItemId(long value) {
                    this.a();
                    ((RoomStatusItem) a_4).setItemId(value);
                    return this;
                }

                public RoomStatusItemBuilder setQuantity(long value) {
                    this.a();
                    ((RoomStatusItem) a_4).setQuantity(value);
                    return this;
                }

                public RoomStatusItemBuilder setPrice(long value) {
                    this.a();
                    ((RoomStatusItem) a_4).setPrice(value);
                    return this;
                }

                /**
                 * A null name throws NullPointerException from RoomStatusItem.setName after
                 * this.a() has run.
                 */
                public RoomStatusItemBuilder setName(String value) {
                    this.a();
                    ((RoomStatusItem) a_4).setName(value);
                    return this;
                }
            }
        }

        /**
         * Declares no methods of its own; RoomStatusItem and its builder implement it.
         */
        public interface RoomStatusItemOrBuilder extends ag {
        }
        /**
         * Builder for RoomStatus, started from RoomStatus.DEFAULT_INSTANCE. Setters call this.a()
         * first, then the private RoomStatus setter on a_4, and return this.
         */
        public static final class RoomStatusBuilder extends com.google.a.s.a<RoomStatus, RoomStatus.RoomStatusBuilder> implements RoomStatusOrBuilder {
            private RoomStatusBuilder() {
                super(RoomStatus.DEFAULT_INSTANCE);
            }

            public RoomStatusBuilder setRoomId(long value) {
                this.a();
                ((RoomStatus) a_4).setRoomId(value);
                return this;
            }

            public RoomStatusBuilder setStartTime(long value) {
                this.a();
                ((RoomStatus) a_4).setStartTime(value);
                return this;
            }

            public RoomStatusBuilder setTitle(String value) {
                this.a();
                ((RoomStatus) a_4).setTitle(value);
                return this;
            }

            public RoomStatusBuilder setCover(String value) {
                this.a();
                ((RoomStatus) a_4).setCover(value);
                return this;
            }

            public RoomStatusBuilder setNotice(String value) {
                this.a();
                ((RoomStatus) a_4).setNotice(value);
                return this;
            }

            /**
             * Appends one entry per call through RoomStatus.addItems, so call order becomes
             * field-6 order.
             */
            public RoomStatusBuilder addItems(RoomStatusItem.RoomStatusItemBuilder builderForValue) {
                this.a();
                ((RoomStatus) a_4).addItems(builderForValue);
                return this;
            }

            /**
             * Null is rejected by RoomStatus.setOwnerName with NullPointerException.
             */
            public RoomStatusBuilder setOwnerName(String value) {
                this.a();
                ((RoomStatus) a_4).setOwnerName(value);
                return this;
            }
        }
    }

    /**
     * Declares no methods of its own; MemberInfo and its builder implement it.
     */
    public interface MemberInfoOrBuilder extends ag {
    }

    /**
     * Member details with eight fields numbered 1 to 8. Neither the class nor its builder declares
     * setters, so values come only from the hook's parse and merge cases.
     */
    public static final class MemberInfo extends com.google.a.s<MemberInfo, MemberInfo.MemberInfoBuilder> implements MemberInfoOrBuilder {
        private long memberId;
        private String nickname = "";
        private long joinTime;
        private long expireTime;
        private String avatar = "";
        private String badge = "";
        private long points;
        /**
         * Field 8, an int. It is the only int field serialized by any message here, and it uses
         * the calls output.b, h.e and input.f where the long fields use output.a, h.d and input.e.
         */
        private int rank;
        private static final MemberInfo DEFAULT_INSTANCE = new MemberInfo();
        private static volatile al<MemberInfo> PARSER;

        private MemberInfo() {
        }

        public long getMemberId() {
            return this.memberId;
        }

        public String getNickname() {
            return this.nickname;
        }

        public long getJoinTime() {
            return this.joinTime;
        }

        public long getExpireTime() {
            return this.expireTime;
        }

        public String getAvatar() {
            return this.avatar;
        }

        public String getBadge() {
            return this.badge;
        }

        public long getPoints() {
            return this.points;
        }

        public int getRank() {
            return this.rank;
        }

        /**
         * Writes fields 1 to 8 in ascending order, skipping zero numbers and empty strings.
         */
        public void writeTo(com.google.a.h output) throws IOException {
            if (this.memberId != 0L) {
                output.a(1, this.memberId);
            }

            if (!this.nickname.isEmpty()) {
                output.a(2, this.getNickname());
            }

            if (this.joinTime != 0L) {
                output.a(3, this.joinTime);
            }

            if (this.expireTime != 0L) {
                output.a(4, this.expireTime);
            }

            if (!this.avatar.isEmpty()) {
                output.a(5, this.getAvatar());
            }

            if (!this.badge.isEmpty()) {
                output.a(6, this.getBadge());
            }

            if (this.points != 0L) {
                output.a(7, this.points);
            }

            // rank goes through output.b, not the output.a used for the long fields.
            if (this.rank != 0) {
                output.b(8, this.rank);
            }

        }

        /**
         * Mirrors writeTo and caches the total in b_3, where -1 means not yet computed.
         */
        public int getSerializedSize() {
            int size = this.b_3;
            if (size != -1) {
                return size;
            } else {
                size = 0;
                if (this.memberId != 0L) {
                    size += com.google.a.h.d(1, this.memberId);
                }

                if (!this.nickname.isEmpty()) {
                    size += com.google.a.h.b(2, this.getNickname());
                }

                if (this.joinTime != 0L) {
                    size += com.google.a.h.d(3, this.joinTime);
                }

                if (this.expireTime != 0L) {
                    size += com.google.a.h.d(4, this.expireTime);
                }

                if (!this.avatar.isEmpty()) {
                    size += com.google.a.h.b(5, this.getAvatar());
                }

                if (!this.badge.isEmpty()) {
                    size += com.google.a.h.b(6, this.getBadge());
                }

                if (this.points != 0L) {
                    size += com.google.a.h.d(7, this.points);
                }

                // h.e pairs with output.b in writeTo, as h.d pairs with output.a for the longs;
                // change both together if rank's type changes.
                if (this.rank != 0) {
                    size += com.google.a.h.e(8, this.rank);
                }

                this.b_3 = size;
                return size;
            }
        }

        /**
         * Returns the parser for this type through getParserForType on the default instance.
         */
        public static al<MemberInfo> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        // Message lifecycle hooks: instances, merging, stream parsing and the shared parser.
        protected final Object a(com.google.a.s.h method, Object arg0, Object arg1) {
            // Case d returns null as there is no list field; cases c and g fall through to
            // returning DEFAULT_INSTANCE.
            switch (method) {
                case e:
                    return new MemberInfo();
                case a:
                    return DEFAULT_INSTANCE;
                case d:
                    return null;
                case f:
                    return new MemberInfoBuilder();
                case b:
                    com.google.a.s.j visitor = (com.google.a.s.j) arg0;
                    MemberInfo other = (MemberInfo) arg1;
                    this.memberId = visitor.a(this.memberId != 0L, this.memberId, other.memberId != 0L, other.memberId);
                    this.nickname = visitor.a(!this.nickname.isEmpty(), this.nickname, !other.nickname.isEmpty(), other.nickname);
                    this.joinTime = visitor.a(this.joinTime != 0L, this.joinTime, other.joinTime != 0L, other.joinTime);
                    this.expireTime = visitor.a(this.expireTime != 0L, this.expireTime, other.expireTime != 0L, other.expireTime);
                    this.avatar = visitor.a(!this.avatar.isEmpty(), this.avatar, !other.avatar.isEmpty(), other.avatar);
                    this.badge = visitor.a(!this.badge.isEmpty(), this.badge, !other.badge.isEmpty(), other.badge);
                    this.points = visitor.a(this.points != 0L, this.points, other.points != 0L, other.points);
                    // rank's presence flag is a non-zero int test, so a rank of 0 counts as unset
                    // on either side.
                    this.rank = visitor.a(this.rank != 0, this.rank, other.rank != 0, other.rank);
                    return this;
                case c:
                    com.google.a.g input = (com.google.a.g) arg0;
                    com.google.a.p extensionRegistry = (com.google.a.p) arg1;
                    boolean done = false;

                    while (!done) {
                        try {
                            int tag = input.a();
                            // Tags are field numbers 1 to 8 times eight; the string fields 2, 5
                            // and 6 add 2 (18, 42, 50), and the numbers add 0.
                            switch (tag) {
                                case 0:
                                    done = true;
                                    break;
                                case 8:
                                    this.memberId = input.e();
                                    break;
                                case 18:
                                    this.nickname = input.k();
                                    break;
                                case 24:
                                    this.joinTime = input.e();
                                    break;
                                case 32:
                                    this.expireTime = input.e();
                                    break;
                                case 42:
                                    this.avatar = input.k();
                                    break;
                                case 50:
                                    this.badge = input.k();
                                    break;
                                case 56:
                                    this.points = input.e();
                                    break;
                                case 64:
                                    // Tag 64 is 8*8+0; input.f supplies the int stored in rank,
                                    // and a later tag 64 overwrites it.
                                    this.rank = input.f();
                                    break;
                                default:
                                    // Unmatched tags go to input.b, and a false result stops the
                                    // loop.
                                    if (!input.b(tag)) {
                                        done = true;
                                    }
                            }
                        } catch (com.google.a.v e) {
                            // Wrapped in RuntimeException like the other parse loops.
                            throw new RuntimeException(e.a(this));
                        } catch (IOException e) {
                            throw new RuntimeException((new com.google.a.v(e.getMessage())).a(this));
                        }
                    }
                    break;
                case g:
                    break;
                case h:
                    if (PARSER == null) {
                        // Double-checked lazy creation, locked on MemberInfo.class.
                        synchronized (MemberInfo.class) {
                            if (PARSER == null) {
                                PARSER = new com.google.a.s.k(DEFAULT_INSTANCE);
                            }
                        }
                    }

                    return PARSER;
                default:
                    throw new UnsupportedOperationException();
            }
            return DEFAULT_INSTANCE;
        }

        static {
            // Runs once after DEFAULT_INSTANCE is assigned, by textual order of static
            // initializers.
            DEFAULT_INSTANCE.c();
        }

        /**
         * Declares only its constructor, which starts from MemberInfo.DEFAULT_INSTANCE; it offers
         * no field setters.
         */
        public static final class MemberInfoBuilder extends com.google.a.s.a<MemberInfo, MemberInfo.MemberInfoBuilder> implements MemberInfoOrBuilder {
            private MemberInfoBuilder() {
                super(MemberInfo.DEFAULT_INSTANCE);
            }
        }

    }
}
