/*
 * Defines protocol-buffer style message classes for socket payloads: a heartbeat with a sequence
 * number and a token, a progress batch that nests lists of samples and items (each item nests its
 * own details), a room snapshot of counters, and a status event whose state maps onto the
 * ProcessStatus enum. The message classes share one shape. Each has a default instance made when
 * the class loads, private fields whose zero or empty values are left off the wire, and a writeTo
 * and getSerializedSize pair that must test fields under identical conditions. Each also has one
 * dispatch method that creates, merges or parses a message, or hands out a parser built on first
 * use. Nested messages are read through the child class's getParser, so one ProgressBatch parse
 * reaches down to ProgressDetail. Only Heartbeat's builder declares setters; the other builders
 * just start from their default instance.
 */
package com.zaltatro.fanxing.allinone.common.socket.entity.pb;

import com.google.a.af;
import com.google.a.ag;
import com.google.a.al;

import java.io.IOException;
import java.util.List;

/**
 * Holder type with no fields or methods of its own; it groups the enum, the OrBuilder interfaces
 * and the message classes, which are all static nested types and need no SocketEntities instance.
 */
public final class SocketEntities {
    /**
     * Wire numbers 0 to 3 map to named states. UNRECOGNIZED carries -1 and is what
     * StatusEvent.getState returns for any number forNumber does not know, so callers of getState
     * never receive null.
     */
    public enum ProcessStatus implements com.google.a.u.a {
        WAIT_FOR_START(0),
        IN_PROGRESS(1),
        END_DEATH(2),
        END_TIME_OUT(3),
        UNRECOGNIZED(-1);
        
        private static final com.google.a.u.b<ProcessStatus> internalValueMap = new com.google.a.u.b<ProcessStatus>() {};
        private final int value;

        /**
         * Returns the number given to the constructor. RoomSnapshot and StatusEvent compare their
         * raw state against WAIT_FOR_START.a(), which is 0, to decide whether the state is written
         * at all.
         */
        public final int a() {
            return this.value;
        }

        /**
         * Matches the wire number exactly and returns null for anything outside 0 to 3, including
         * -1, so UNRECOGNIZED never comes back from here and every caller must handle null.
         * Example: forNumber(3) gives END_TIME_OUT, while forNumber(-1) and forNumber(7) both give
         * null.
         */
        public static ProcessStatus forNumber(int value) {
            switch (value) {
                case 0:
                    return WAIT_FOR_START;
                case 1:
                    return IN_PROGRESS;
                case 2:
                    return END_DEATH;
                case 3:
                    return END_TIME_OUT;
                default:
                    return null;
            }
        }

        private ProcessStatus(int value) {
            this.value = value;
        }
    }

    /**
     * Marker interfaces extending ag with no members of their own; each message class and its
     * builder implement the matching one, so both can be handled through that interface type.
     */
    public interface HeartbeatOrBuilder extends ag {
    }

    public interface ProgressBatchOrBuilder extends ag {
    }

    public interface RoomSnapshotOrBuilder extends ag {
    }

    public interface StatusEventOrBuilder extends ag {
    }

    /**
     * Carries a long sequence number as field 1 and a token string as field 2. It is the one
     * message here whose builder can set field values directly.
     */
    public static final class Heartbeat extends com.google.a.s<Heartbeat, Heartbeat.HeartbeatBuilder> implements HeartbeatOrBuilder {
        /**
         * Shared instance made when the class loads. Builders are seeded from it, several dispatch
         * cases return it, and the parser is built around it. Static initializers run in text
         * order, so it must be declared above the static block that calls c() on it.
         */
        private static final Heartbeat DEFAULT_INSTANCE = new Heartbeat();
        /**
         * Filled in on first request by the h case of the dispatch method, under a lock on the
         * class. Being volatile, it lets a thread that reads a non-null value also see the parser
         * fully built.
         */
        private static volatile al<Heartbeat> parser2;
        private long seqNo;
        /**
         * Starts as an empty string rather than null. setToken refuses null, so writeTo,
         * getSerializedSize and merge can call isEmpty on it without a null test.
         */
        private String token = "";

        static {
            DEFAULT_INSTANCE.c();
        }

        public static final class HeartbeatBuilder extends com.google.a.s.a<Heartbeat, HeartbeatBuilder> implements HeartbeatOrBuilder {
            private HeartbeatBuilder() {
                super(Heartbeat.DEFAULT_INSTANCE);
            }

            public HeartbeatBuilder setSeqNo(long value) {
                // Each builder setter calls a() first, then changes the message held in a_4, then
                // returns the builder so that calls can be chained. New setters should keep this
                // order.
                a();
                ((Heartbeat) this.a_4).setSeqNo(value);
                return this;
            }

            /**
             * A null value goes on to Heartbeat.setToken and throws NullPointerException there,
             * after a() has already run, and the builder's message keeps its previous token.
             */
            public HeartbeatBuilder setToken(String value) {
                a();
                ((Heartbeat) this.a_4).setToken(value);
                return this;
            }
        }

        /**
         * Private, so new instances come only from DEFAULT_INSTANCE's initializer and the e case
         * of the dispatch method.
         */
        private Heartbeat() {
        }

        /**
         * Private, so outside code changes the field only through HeartbeatBuilder. A value of 0
         * counts as unset and is never written out.
         */
        private void setSeqNo(long value) {
            this.seqNo = value;
        }

        public String getToken() {
            return this.token;
        }

        private void setToken(String value) {
            // Refusing null here keeps token a non-null string at all times, which every isEmpty
            // check on it relies on.
            if (value == null) {
                throw new NullPointerException();
            }
            this.token = value;
        }

        public void writeTo(com.google.a.h output) throws IOException {
            // Fields equal to their default (0 for numbers, empty for strings) are skipped. A
            // Heartbeat with seqNo 0 and an empty token therefore writes no bytes, and parsing
            // those zero bytes back gives the same values. Fields go out in field-number order.
            if (this.seqNo != 0) {
                output.a(1, this.seqNo);
            }
            if (!this.token.isEmpty()) {
                output.a(2, getToken());
            }
        }

        public int getSerializedSize() {
            // b_3 caches the result. Any value other than -1 is returned at once, so the sum below
            // runs only while b_3 is -1. The tests must match writeTo exactly, field for field, or
            // the cached size would disagree with the bytes actually written.
            int size = this.b_3;
            if (size != -1) {
                return size;
            }
            size = 0;
            if (this.seqNo != 0) {
                size = 0 + com.google.a.h.d(1, this.seqNo);
            }
            if (!this.token.isEmpty()) {
                size += com.google.a.h.b(2, getToken());
            }
            this.b_3 = size;
            return size;
        }

        /**
         * Casts the result of DEFAULT_INSTANCE.d() to HeartbeatBuilder, the type that the f case
         * of the dispatch method creates.
         */
        public static HeartbeatBuilder newBuilder() {
            return (HeartbeatBuilder) DEFAULT_INSTANCE.d();
        }

        // Generated message operations: create, merge, parse and parser lookup.
        protected final Object a(com.google.a.s.h method, Object arg0, Object arg1) {
            // Each value of com.google.a.s.h picks one operation. e returns a new empty Heartbeat,
            // a returns the shared default, d returns null because Heartbeat has no lists, and f
            // returns a new builder. b merges, c parses, and h supplies the parser. Any value not
            // listed throws UnsupportedOperationException.
            switch (method) {
                case e:
                    return new Heartbeat();
                case a:
                    return DEFAULT_INSTANCE;
                case d:
                    return null;
                case f:
                    return new HeartbeatBuilder();
                case b: {
                    com.google.a.s.j visitor = (com.google.a.s.j) arg0;
                    Heartbeat other = (Heartbeat) arg1;
                    // Each field passes visitor.a four things: whether this side holds a value
                    // (non-zero or non-empty), this value, the same flag for other, and other's
                    // value. The result is stored back into this message, which is then returned.
                    this.seqNo = visitor.a(this.seqNo != 0, this.seqNo, other.seqNo != 0, other.seqNo);
                    this.token = visitor.a(!this.token.isEmpty(), this.token, !other.token.isEmpty(), other.token);
                    return this;
                }
                case c: {
                    com.google.a.g input = (com.google.a.g) arg0;
                    com.google.a.p extensionRegistry = (com.google.a.p) arg1;
                    boolean done = false;
                    try {
                        // Reads one tag per pass until a tag of 0 appears or input.b turns one
                        // down. A tag is the field number times 8 plus the wire type, so 8 is
                        // field 1 with varint type and 18 is field 2 with length-delimited type.
                        // These match the field numbers writeTo uses.
                        while (!done) {
                            int tag = input.a();
                            switch (tag) {
                                case 0:
                                    done = true;
                                    break;
                                case 8:
                                    // A field seen twice simply overwrites the earlier value, so
                                    // the last occurrence in the input wins.
                                    this.seqNo = input.e();
                                    break;
                                case 18:
                                    this.token = input.k();
                                    break;
                                default:
                                    // Any tag not listed is handed to input.b. A false result ends
                                    // the loop, and the fields already read stay in place.
                                    if (!input.b(tag)) {
                                        done = true;
                                    }
                                    break;
                            }
                        }
                    } catch (com.google.a.v e) {
                        // A com.google.a.v raised during parsing is given this message through
                        // a(this) and then rethrown inside an unchecked RuntimeException, so
                        // callers of the dispatch method face no checked exception.
                        throw new RuntimeException(e.a(this));
                    } catch (IOException e2) {
                        // A plain IOException gets the same treatment after it is first wrapped in
                        // a new com.google.a.v that carries its message.
                        throw new RuntimeException(new com.google.a.v(e2.getMessage()).a(this));
                    }
                    // Breaking out here falls to the return after the switch, so a parse call
                    // hands back DEFAULT_INSTANCE; so does case g.
                    break;
                }
                case g:
                    break;
                case h:
                    // Double-checked locking. The unlocked test skips the lock once the parser
                    // exists, and the second test under Heartbeat.class stops two threads that
                    // both saw null from each building a parser.
                    if (parser2 == null) {
                        synchronized (Heartbeat.class) {
                            if (parser2 == null) {
                                parser2 = new com.google.a.s.k(DEFAULT_INSTANCE);
                            }
                        }
                    }
                    return parser2;
                default:
                    throw new UnsupportedOperationException();
            }
            return DEFAULT_INSTANCE;
        }
    }

    /**
     * Batch record with start, end and elapsed times, a label, a total count, a level, a code and
     * a note. It also holds two repeated nested lists: ProgressSample elements in details as field
     * 5, and ProgressItem elements in entries as field 6.
     */
    public static final class ProgressBatch extends com.google.a.s<ProgressBatch, ProgressBatch.ProgressBatchBuilder> implements ProgressBatchOrBuilder {
        private static final ProgressBatch DEFAULT_INSTANCE = new ProgressBatch();
        private static volatile al<ProgressBatch> parser2;
        /**
         * Changed only in the merge case, which ORs in the other message's bits when the visitor
         * is com.google.a.s.g.a.
         */
        private int bitField;
        private int code;
        /**
         * Starts as the list returned by e(). During parsing it is replaced with the result of
         * com.google.a.s.a whenever its a() check fails just before an element is added.
         */
        private com.google.a.u.c<ProgressSample> details = e();
        private long elapsedTime;
        private long endTime;
        private com.google.a.u.c<ProgressItem> entries = e();
        private String label = "";
        private int level;
        private String note = "";
        private long startTime;
        private long totalCount;

        static {
            DEFAULT_INSTANCE.c();
        }

        /**
         * Seeded from DEFAULT_INSTANCE and declares no setters of its own, unlike
         * HeartbeatBuilder.
         */
        public static final class ProgressBatchBuilder extends com.google.a.s.a<ProgressBatch, ProgressBatchBuilder> implements ProgressBatchOrBuilder {
            private ProgressBatchBuilder() {
                super(ProgressBatch.DEFAULT_INSTANCE);
            }
        }

        public interface ProgressItemOrBuilder extends ag {
        }

        public interface ProgressSampleOrBuilder extends ag {
        }

        /**
         * One entry of a batch: an event time, a kind and a weight, plus a repeated list of
         * ProgressDetail stored as field 3.
         */
        public static final class ProgressItem extends com.google.a.s<ProgressItem, ProgressItem.ProgressItemBuilder> implements ProgressItemOrBuilder {
            private static final ProgressItem DEFAULT_INSTANCE = new ProgressItem();
            private static volatile al<ProgressItem> parser;
            private int bitField;
            private long eventTime;
            private int kind;
            private com.google.a.u.c<ProgressDetail> subItems = e();
            private int weight;

            static {
                DEFAULT_INSTANCE.c();
            }

            public interface ProgressDetailOrBuilder extends ag {
            }

            /**
             * Innermost message: two int fields, code and count, and a message string. It holds no
             * nested messages, so its parse loop reads only scalars and strings.
             */
            public static final class ProgressDetail extends com.google.a.s<ProgressDetail, ProgressDetail.ProgressDetailBuilder> implements ProgressDetailOrBuilder {
                private static final ProgressDetail DEFAULT_INSTANCE = new ProgressDetail();
                private static volatile al<ProgressDetail> parser;
                private int code;
                private int count;
                private String message = "";

                static {
                    DEFAULT_INSTANCE.c();
                }

                public static final class ProgressDetailBuilder extends com.google.a.s.a<ProgressDetail, ProgressDetailBuilder> implements ProgressDetailOrBuilder {
                    private ProgressDetailBuilder() {
                        super(ProgressDetail.DEFAULT_INSTANCE);
                    }
                }

                private ProgressDetail() {
                }

                public int getCode() {
                    return this.code;
                }

                public int getCount() {
                    return this.count;
                }

                public String getMessage() {
                    return this.message;
                }

                public void writeTo(com.google.a.h output) throws IOException {
                    // Int fields go out through output.b and are sized with h.e, while long fields
                    // go out through output.a and are sized with h.d. Each write call must keep
                    // its matching size call in getSerializedSize.
                    if (this.code != 0) {
                        output.b(1, this.code);
                    }
                    if (this.count != 0) {
                        output.b(2, this.count);
                    }
                    if (!this.message.isEmpty()) {
                        output.a(3, getMessage());
                    }
                }

                public int getSerializedSize() {
                    // Same caching rule as the other messages: b_3 holding -1 means the size has
                    // not yet been worked out. Example: a detail whose code, count and message are
                    // all default adds no terms and caches 0.
                    int size = this.b_3;
                    if (size != -1) {
                        return size;
                    }
                    size = 0;
                    if (this.code != 0) {
                        size = 0 + com.google.a.h.e(1, this.code);
                    }
                    if (this.count != 0) {
                        size += com.google.a.h.e(2, this.count);
                    }
                    if (!this.message.isEmpty()) {
                        size += com.google.a.h.b(3, getMessage());
                    }
                    this.b_3 = size;
                    return size;
                }

                // Generated message operations: create, merge, parse and parser lookup.
                protected final Object a(com.google.a.s.h method, Object arg0, Object arg1) {
                    // Case d returns null without doing anything, since ProgressDetail owns no
                    // lists. Compare ProgressItem, whose d case calls b() on subItems.
                    switch (method) {
                        case e:
                            return new ProgressDetail();
                        case a:
                            return DEFAULT_INSTANCE;
                        case d:
                            return null;
                        case f:
                            return new ProgressDetailBuilder();
                        case b: {
                            com.google.a.s.j visitor = (com.google.a.s.j) arg0;
                            ProgressDetail other = (ProgressDetail) arg1;
                            this.code = visitor.a(this.code != 0, this.code, other.code != 0, other.code);
                            this.count = visitor.a(this.count != 0, this.count, other.count != 0, other.count);
                            this.message = visitor.a(!this.message.isEmpty(), this.message, !other.message.isEmpty(), other.message);
                            return this;
                        }
                        case c: {
                            com.google.a.g input = (com.google.a.g) arg0;
                            com.google.a.p extensionRegistry = (com.google.a.p) arg1;
                            boolean done = false;
                            try {
                                while (!done) {
                                    int tag = input.a();
                                    switch (tag) {
                                        case 0:
                                            done = true;
                                            break;
                                        case 8:
                                            // Tag 8 is field 1 and tag 16 is field 2, both of
                                            // varint type, and both are stored as ints from
                                            // input.f(). Tag 26 is field 3, length-delimited, and
                                            // is stored as the string from input.k().
                                            this.code = input.f();
                                            break;
                                        case 16:
                                            this.count = input.f();
                                            break;
                                        case 26:
                                            this.message = input.k();
                                            break;
                                        default:
                                            if (!input.b(tag)) {
                                                done = true;
                                            }
                                            break;
                                    }
                                }
                            } catch (com.google.a.v e) {
                                throw new RuntimeException(e.a(this));
                            } catch (IOException e2) {
                                throw new RuntimeException(new com.google.a.v(e2.getMessage()).a(this));
                            }
                            break;
                        }
                        case g:
                            break;
                        case h:
                            if (parser == null) {
                                synchronized (ProgressDetail.class) {
                                    if (parser == null) {
                                        parser = new com.google.a.s.k(DEFAULT_INSTANCE);
                                    }
                                }
                            }
                            return parser;
                        default:
                            throw new UnsupportedOperationException();
                    }
                    return DEFAULT_INSTANCE;
                }

                /**
                 * ProgressItem's parse step calls this for each tag-26 element. It returns what
                 * getParserForType gives for the default instance.
                 */
                public static al<ProgressDetail> getParser() {
                    return DEFAULT_INSTANCE.getParserForType();
                }
            }

            public static final class ProgressItemBuilder extends com.google.a.s.a<ProgressItem, ProgressItemBuilder> implements ProgressItemOrBuilder {
                private ProgressItemBuilder() {
                    super(ProgressItem.DEFAULT_INSTANCE);
                }
            }

            private ProgressItem() {
            }

            public long getEventTime() {
                return this.eventTime;
            }

            public int getKind() {
                return this.kind;
            }

            /**
             * Returns the list object held in subItems at this moment, not a copy. Parsing or
             * merging may later replace the field with another list, which an earlier caller's
             * reference would not follow.
             */
            public List<ProgressDetail> getSubItems() {
                return this.subItems;
            }

            public int getWeight() {
                return this.weight;
            }

            public void writeTo(com.google.a.h output) throws IOException {
                if (this.eventTime != 0) {
                    output.a(1, this.eventTime);
                }
                if (this.kind != 0) {
                    output.b(2, this.kind);
                }
                // Each element is written as its own field-3 entry, in list order, and an empty
                // list writes nothing. Fields stay in number order, so the subItems entries come
                // after kind and before weight.
                for (int i = 0; i < this.subItems.size(); i++) {
                    output.a(3, (af) this.subItems.get(i));
                }
                if (this.weight != 0) {
                    output.b(4, this.weight);
                }
            }

            public int getSerializedSize() {
                int size = this.b_3;
                if (size != -1) {
                    return size;
                }
                size = 0;
                if (this.eventTime != 0) {
                    size = 0 + com.google.a.h.d(1, this.eventTime);
                }
                if (this.kind != 0) {
                    size += com.google.a.h.e(2, this.kind);
                }
                // From here on, i holds the running total and size is reused as the loop index.
                // Example: with eventTime 0, kind 5 and two details, i starts at h.e(2, 5), gains
                // one h.c term for each detail, and gains a weight term only if weight is
                // non-zero. b_3 then caches i, not size.
                int i = size;
                for (size = 0; size < this.subItems.size(); size++) {
                    i += com.google.a.h.c(3, (af) this.subItems.get(size));
                }
                if (this.weight != 0) {
                    i += com.google.a.h.e(4, this.weight);
                }
                this.b_3 = i;
                return i;
            }

            // Generated message operations: create, merge, parse and parser lookup.
            protected final Object a(com.google.a.s.h method, Object arg0, Object arg1) {
                switch (method) {
                    case e:
                        return new ProgressItem();
                    case a:
                        return DEFAULT_INSTANCE;
                    case d:
                        // Calls b() on subItems, the one list this message owns. The
                        // ProgressDetail objects inside the list are not visited here.
                        this.subItems.b();
                        return null;
                    case f:
                        return new ProgressItemBuilder();
                    case b: {
                        com.google.a.s.j visitor = (com.google.a.s.j) arg0;
                        ProgressItem other = (ProgressItem) arg1;
                        this.eventTime = visitor.a(this.eventTime != 0, this.eventTime, other.eventTime != 0, other.eventTime);
                        this.kind = visitor.a(this.kind != 0, this.kind, other.kind != 0, other.kind);
                        // The repeated list goes through a two-argument visitor.a with no presence
                        // flags, unlike the scalar fields around it.
                        this.subItems = visitor.a(this.subItems, other.subItems);
                        this.weight = visitor.a(this.weight != 0, this.weight, other.weight != 0, other.weight);
                        // bitField is combined only when visitor is the very object
                        // com.google.a.s.g.a; any other visitor leaves it as it was.
                        if (visitor == com.google.a.s.g.a) {
                            this.bitField = other.bitField | this.bitField;
                        }
                        return this;
                    }
                    case c: {
                        com.google.a.g input = (com.google.a.g) arg0;
                        com.google.a.p extensionRegistry = (com.google.a.p) arg1;
                        boolean done = false;
                        try {
                            while (!done) {
                                int tag = input.a();
                                switch (tag) {
                                    case 0:
                                        done = true;
                                        break;
                                    case 8:
                                        this.eventTime = input.e();
                                        break;
                                    case 16:
                                        this.kind = input.f();
                                        break;
                                    case 26:
                                        // Before each append the list is checked with a(). If the
                                        // check fails, the list is swapped for the one
                                        // com.google.a.s.a returns, and the new element is added
                                        // to that one. Every tag 26 adds one element, so three
                                        // such tags in the input yield three subItems in input
                                        // order.
                                        if (!this.subItems.a()) {
                                            this.subItems = com.google.a.s.a(this.subItems);
                                        }
                                        // The embedded message is read with ProgressDetail's
                                        // parser and the same extension registry that was passed
                                        // into this parse.
                                        this.subItems.add(input.a(ProgressDetail.getParser(), extensionRegistry));
                                        break;
                                    case 32:
                                        this.weight = input.f();
                                        break;
                                    default:
                                        if (!input.b(tag)) {
                                            done = true;
                                        }
                                        break;
                                }
                            }
                        } catch (com.google.a.v e) {
                            throw new RuntimeException(e.a(this));
                        } catch (IOException e2) {
                            throw new RuntimeException(new com.google.a.v(e2.getMessage()).a(this));
                        }
                        break;
                    }
                    case g:
                        break;
                    case h:
                        if (parser == null) {
                            synchronized (ProgressItem.class) {
                                if (parser == null) {
                                    parser = new com.google.a.s.k(DEFAULT_INSTANCE);
                                }
                            }
                        }
                        return parser;
                    default:
                        throw new UnsupportedOperationException();
                }
                return DEFAULT_INSTANCE;
            }

            /**
             * ProgressBatch's parse step uses this to read every tag-50 element into entries.
             */
            public static al<ProgressItem> getParser() {
                return DEFAULT_INSTANCE.getParserForType();
            }
        }

        /**
         * A timestamp with two int values, count and index. ProgressBatch stores these in its
         * details list as field 5.
         */
        public static final class ProgressSample extends com.google.a.s<ProgressSample, ProgressSample.ProgressSampleBuilder> implements ProgressSampleOrBuilder {
            private static final ProgressSample DEFAULT_INSTANCE = new ProgressSample();
            private static volatile al<ProgressSample> parser;
            private int count;
            private int index;
            private long timestamp;

            static {
                DEFAULT_INSTANCE.c();
            }

            public static final class ProgressSampleBuilder extends com.google.a.s.a<ProgressSample, ProgressSampleBuilder> implements ProgressSampleOrBuilder {
                private ProgressSampleBuilder() {
                    super(ProgressSample.DEFAULT_INSTANCE);
                }
            }

            private ProgressSample() {
            }

            public long getTimestamp() {
                return this.timestamp;
            }

            public int getCount() {
                return this.count;
            }

            public int getIndex() {
                return this.index;
            }

            /**
             * Fields go out in order 1, 2, 3. A sample whose three values are all 0 writes no
             * bytes, and parsing it back gives 0 for every field, so the two cannot be told apart
             * on the wire.
             */
            public void writeTo(com.google.a.h output) throws IOException {
                if (this.timestamp != 0) {
                    output.a(1, this.timestamp);
                }
                if (this.count != 0) {
                    output.b(2, this.count);
                }
                if (this.index != 0) {
                    output.b(3, this.index);
                }
            }

            public int getSerializedSize() {
                int size = this.b_3;
                if (size != -1) {
                    return size;
                }
                size = 0;
                if (this.timestamp != 0) {
                    size = 0 + com.google.a.h.d(1, this.timestamp);
                }
                if (this.count != 0) {
                    size += com.google.a.h.e(2, this.count);
                }
                if (this.index != 0) {
                    size += com.google.a.h.e(3, this.index);
                }
                this.b_3 = size;
                return size;
            }

            // Generated message operations: create, merge, parse and parser lookup.
            protected final Object a(com.google.a.s.h method, Object arg0, Object arg1) {
                // Case d has nothing to do because this message holds no lists. Merge treats each
                // of the three fields by its non-zero flag, as the other messages do.
                switch (method) {
                    case e:
                        return new ProgressSample();
                    case a:
                        return DEFAULT_INSTANCE;
                    case d:
                        return null;
                    case f:
                        return new ProgressSampleBuilder();
                    case b: {
                        com.google.a.s.j visitor = (com.google.a.s.j) arg0;
                        ProgressSample other = (ProgressSample) arg1;
                        this.timestamp = visitor.a(this.timestamp != 0, this.timestamp, other.timestamp != 0, other.timestamp);
                        this.count = visitor.a(this.count != 0, this.count, other.count != 0, other.count);
                        this.index = visitor.a(this.index != 0, this.index, other.index != 0, other.index);
                        return this;
                    }
                    case c: {
                        com.google.a.g input = (com.google.a.g) arg0;
                        com.google.a.p extensionRegistry = (com.google.a.p) arg1;
                        boolean done = false;
                        try {
                            while (!done) {
                                int tag = input.a();
                                switch (tag) {
                                    case 0:
                                        done = true;
                                        break;
                                    // Tags 8, 16 and 24 are fields 1 to 3, all of varint type. The
                                    // timestamp is stored from input.e() into a long, and count
                                    // and index from input.f() into ints.
                                    case 8:
                                        this.timestamp = input.e();
                                        break;
                                    case 16:
                                        this.count = input.f();
                                        break;
                                    case 24:
                                        this.index = input.f();
                                        break;
                                    default:
                                        if (!input.b(tag)) {
                                            done = true;
                                        }
                                        break;
                                }
                            }
                        } catch (com.google.a.v e) {
                            throw new RuntimeException(e.a(this));
                        } catch (IOException e2) {
                            throw new RuntimeException(new com.google.a.v(e2.getMessage()).a(this));
                        }
                        break;
                    }
                    case g:
                        break;
                    case h:
                        if (parser == null) {
                            synchronized (ProgressSample.class) {
                                if (parser == null) {
                                    parser = new com.google.a.s.k(DEFAULT_INSTANCE);
                                }
                            }
                        }
                        return parser;
                    default:
                        throw new UnsupportedOperationException();
                }
                return DEFAULT_INSTANCE;
            }

            /**
             * ProgressBatch reads each tag-42 element of details through this parser.
             */
            public static al<ProgressSample> getParser() {
                return DEFAULT_INSTANCE.getParserForType();
            }
        }

        private ProgressBatch() {
        }

        public String getLabel() {
            return this.label;
        }

        public long getEndTime() {
            return this.endTime;
        }

        public long getElapsedTime() {
            return this.elapsedTime;
        }

        /**
         * Returns the list object currently in the details field, whose elements are
         * ProgressSample messages. A later parse or merge may replace that field with a new list.
         */
        public List<ProgressSample> getDetails() {
            return this.details;
        }

        public List<ProgressItem> getEntries() {
            return this.entries;
        }

        public long getTotalCount() {
            return this.totalCount;
        }

        public int getLevel() {
            return this.level;
        }

        public int getCode() {
            return this.code;
        }

        public String getNote() {
            return this.note;
        }

        /**
         * Writes fields in number order 1 through 10. Both repeated lists fall between elapsedTime
         * (4) and totalCount (7), and every details element goes out before any entries element.
         */
        public void writeTo(com.google.a.h output) throws IOException {
            if (this.startTime != 0) {
                output.a(1, this.startTime);
            }
            if (!this.label.isEmpty()) {
                output.a(2, getLabel());
            }
            if (this.endTime != 0) {
                output.a(3, this.endTime);
            }
            if (this.elapsedTime != 0) {
                output.a(4, this.elapsedTime);
            }
            int i;
            for (i = 0; i < this.details.size(); i++) {
                output.a(5, (af) this.details.get(i));
            }
            for (i = 0; i < this.entries.size(); i++) {
                output.a(6, (af) this.entries.get(i));
            }
            if (this.totalCount != 0) {
                output.a(7, this.totalCount);
            }
            if (this.level != 0) {
                output.b(8, this.level);
            }
            if (this.code != 0) {
                output.b(9, this.code);
            }
            if (!this.note.isEmpty()) {
                output.a(10, getNote());
            }
        }

        public int getSerializedSize() {
            int size = this.b_3;
            if (size != -1) {
                return size;
            }
            size = 0;
            if (this.startTime != 0) {
                size = 0 + com.google.a.h.d(1, this.startTime);
            }
            if (!this.label.isEmpty()) {
                size += com.google.a.h.b(2, getLabel());
            }
            if (this.endTime != 0) {
                size += com.google.a.h.d(3, this.endTime);
            }
            if (this.elapsedTime != 0) {
                size += com.google.a.h.d(4, this.elapsedTime);
            }
            // From here i carries the running total, and size serves in turn as the index of both
            // list loops. The final total comes from i, and that is what b_3 caches and what the
            // method returns.
            int i = size;
            for (size = 0; size < this.details.size(); size++) {
                i += com.google.a.h.c(5, (af) this.details.get(size));
            }
            for (size = 0; size < this.entries.size(); size++) {
                i += com.google.a.h.c(6, (af) this.entries.get(size));
            }
            if (this.totalCount != 0) {
                i += com.google.a.h.d(7, this.totalCount);
            }
            if (this.level != 0) {
                i += com.google.a.h.e(8, this.level);
            }
            if (this.code != 0) {
                i += com.google.a.h.e(9, this.code);
            }
            if (!this.note.isEmpty()) {
                i += com.google.a.h.b(10, getNote());
            }
            this.b_3 = i;
            return i;
        }

        // Generated message operations: create, merge, parse and parser lookup.
        protected final Object a(com.google.a.s.h method, Object arg0, Object arg1) {
            switch (method) {
                case e:
                    return new ProgressBatch();
                case a:
                    return DEFAULT_INSTANCE;
                case d:
                    // Calls b() on both lists this message owns, details and entries. Scalar
                    // fields and the nested messages inside the lists are not touched.
                    this.details.b();
                    this.entries.b();
                    return null;
                case f:
                    return new ProgressBatchBuilder();
                case b: {
                    com.google.a.s.j visitor = (com.google.a.s.j) arg0;
                    ProgressBatch other = (ProgressBatch) arg1;
                    this.startTime = visitor.a(this.startTime != 0, this.startTime, other.startTime != 0, other.startTime);
                    this.label = visitor.a(!this.label.isEmpty(), this.label, !other.label.isEmpty(), other.label);
                    this.endTime = visitor.a(this.endTime != 0, this.endTime, other.endTime != 0, other.endTime);
                    this.elapsedTime = visitor.a(this.elapsedTime != 0, this.elapsedTime, other.elapsedTime != 0, other.elapsedTime);
                    this.details = visitor.a(this.details, other.details);
                    this.entries = visitor.a(this.entries, other.entries);
                    this.totalCount = visitor.a(this.totalCount != 0, this.totalCount, other.totalCount != 0, other.totalCount);
                    this.level = visitor.a(this.level != 0, this.level, other.level != 0, other.level);
                    this.code = visitor.a(this.code != 0, this.code, other.code != 0, other.code);
                    this.note = visitor.a(!this.note.isEmpty(), this.note, !other.note.isEmpty(), other.note);
                    // As in ProgressItem, bitField is ORed with the other message's bits only for
                    // the visitor com.google.a.s.g.a.
                    if (visitor == com.google.a.s.g.a) {
                        this.bitField = other.bitField | this.bitField;
                    }
                    return this;
                }
                case c: {
                    com.google.a.g input = (com.google.a.g) arg0;
                    com.google.a.p extensionRegistry = (com.google.a.p) arg1;
                    boolean done = false;
                    try {
                        while (!done) {
                            // Tags follow the field numbers writeTo uses. 8, 24, 32 and 56 are
                            // fields 1, 3, 4 and 7, stored as longs. 64 and 72 are fields 8 and 9,
                            // stored as ints. 18 and 82 are the strings of fields 2 and 10. 42 and
                            // 50 each append one nested message.
                            int tag = input.a();
                            switch (tag) {
                                case 0:
                                    done = true;
                                    break;
                                case 8:
                                    this.startTime = input.e();
                                    break;
                                case 18:
                                    this.label = input.k();
                                    break;
                                case 24:
                                    this.endTime = input.e();
                                    break;
                                case 32:
                                    this.elapsedTime = input.e();
                                    break;
                                case 42:
                                    // Same list handling as ProgressItem.subItems: the list is
                                    // checked with a(), replaced through com.google.a.s.a if the
                                    // check fails, and then one ProgressSample is appended per
                                    // tag.
                                    if (!this.details.a()) {
                                        this.details = com.google.a.s.a(this.details);
                                    }
                                    this.details.add(input.a(ProgressSample.getParser(), extensionRegistry));
                                    break;
                                case 50:
                                    if (!this.entries.a()) {
                                        this.entries = com.google.a.s.a(this.entries);
                                    }
                                    // Entries parse through ProgressItem's parser, which in turn
                                    // calls ProgressDetail's, so one pass over the input fills all
                                    // three levels.
                                    this.entries.add(input.a(ProgressItem.getParser(), extensionRegistry));
                                    break;
                                case 56:
                                    this.totalCount = input.e();
                                    break;
                                case 64:
                                    this.level = input.f();
                                    break;
                                case 72:
                                    this.code = input.f();
                                    break;
                                case 82:
                                    this.note = input.k();
                                    break;
                                default:
                                    if (!input.b(tag)) {
                                        done = true;
                                    }
                                    break;
                            }
                        }
                    } catch (com.google.a.v e) {
                        throw new RuntimeException(e.a(this));
                    } catch (IOException e2) {
                        throw new RuntimeException(new com.google.a.v(e2.getMessage()).a(this));
                    }
                    break;
                }
                case g:
                    break;
                case h:
                    if (parser2 == null) {
                        synchronized (ProgressBatch.class) {
                            if (parser2 == null) {
                                parser2 = new com.google.a.s.k(DEFAULT_INSTANCE);
                            }
                        }
                    }
                    return parser2;
                default:
                    throw new UnsupportedOperationException();
            }
            return DEFAULT_INSTANCE;
        }

        /**
         * Entry point for reading a ProgressBatch. Its parse step in turn calls the getParser
         * methods of ProgressSample and ProgressItem.
         */
        public static al<ProgressBatch> getParser() {
            return DEFAULT_INSTANCE.getParserForType();
        }
    }

    /**
     * Room-level record: an id, a name and a create time; viewer, like, gift and follow counts; a
     * state number; and a remark string.
     */
    public static final class RoomSnapshot extends com.google.a.s<RoomSnapshot, RoomSnapshot.RoomSnapshotBuilder> implements RoomSnapshotOrBuilder {
        private static final RoomSnapshot DEFAULT_INSTANCE = new RoomSnapshot();
        private static volatile al<RoomSnapshot> parser2;
        private long createTime;
        private long followCount;
        private long giftCount;
        private long likeCount;
        private long roomId;
        private String roomName = "";
        private String remark = "";
        /**
         * Held as a raw int. writeTo skips it when it equals WAIT_FOR_START's value of 0, and
         * parsing stores whatever input.n() returns without checking it against ProcessStatus.
         */
        private int state;
        private int viewerCount;

        static {
            DEFAULT_INSTANCE.c();
        }

        public static final class RoomSnapshotBuilder extends com.google.a.s.a<RoomSnapshot, RoomSnapshotBuilder> implements RoomSnapshotOrBuilder {
            private RoomSnapshotBuilder() {
                super(RoomSnapshot.DEFAULT_INSTANCE);
            }
        }

        private RoomSnapshot() {
        }

        public long getRoomId() {
            return this.roomId;
        }

        public String getRoomName() {
            return this.roomName;
        }

        public long getCreateTime() {
            return this.createTime;
        }

        public int getViewerCount() {
            return this.viewerCount;
        }

        public long getLikeCount() {
            return this.likeCount;
        }

        public long getGiftCount() {
            return this.giftCount;
        }

        public long getFollowCount() {
            return this.followCount;
        }

        public String getRemark() {
            return this.remark;
        }

        /**
         * Long counts go out through output.a and the int viewerCount through output.b. Each pairs
         * with h.d or h.e respectively in getSerializedSize.
         */
        public void writeTo(com.google.a.h output) throws IOException {
            if (this.roomId != 0) {
                output.a(1, this.roomId);
            }
            if (!this.roomName.isEmpty()) {
                output.a(2, getRoomName());
            }
            if (this.createTime != 0) {
                output.a(3, this.createTime);
            }
            if (this.viewerCount != 0) {
                output.b(4, this.viewerCount);
            }
            if (this.likeCount != 0) {
                output.a(5, this.likeCount);
            }
            if (this.giftCount != 0) {
                output.a(6, this.giftCount);
            }
            if (this.followCount != 0) {
                output.a(7, this.followCount);
            }
            // State is tested against WAIT_FOR_START.a(), which is 0, so END_DEATH (2) is written
            // as field 8 while WAIT_FOR_START is left off. Unlike the other int fields, it goes
            // out through output.d and is sized with h.h.
            if (this.state != ProcessStatus.WAIT_FOR_START.a()) {
                output.d(8, this.state);
            }
            if (!this.remark.isEmpty()) {
                output.a(9, getRemark());
            }
        }

        public int getSerializedSize() {
            int size = this.b_3;
            if (size != -1) {
                return size;
            }
            size = 0;
            if (this.roomId != 0) {
                size = 0 + com.google.a.h.d(1, this.roomId);
            }
            if (!this.roomName.isEmpty()) {
                size += com.google.a.h.b(2, getRoomName());
            }
            if (this.createTime != 0) {
                size += com.google.a.h.d(3, this.createTime);
            }
            if (this.viewerCount != 0) {
                size += com.google.a.h.e(4, this.viewerCount);
            }
            if (this.likeCount != 0) {
                size += com.google.a.h.d(5, this.likeCount);
            }
            if (this.giftCount != 0) {
                size += com.google.a.h.d(6, this.giftCount);
            }
            if (this.followCount != 0) {
                size += com.google.a.h.d(7, this.followCount);
            }
            // Keeps the same test as writeTo. A state of 3 adds h.h(8, 3) to the size, and a state
            // of 0 adds nothing.
            if (this.state != ProcessStatus.WAIT_FOR_START.a()) {
                size += com.google.a.h.h(8, this.state);
            }
            if (!this.remark.isEmpty()) {
                size += com.google.a.h.b(9, getRemark());
            }
            this.b_3 = size;
            return size;
        }

        // Generated message operations: create, merge, parse and parser lookup.
        protected final Object a(com.google.a.s.h method, Object arg0, Object arg1) {
            switch (method) {
                case e:
                    return new RoomSnapshot();
                case a:
                    return DEFAULT_INSTANCE;
                case d:
                    return null;
                case f:
                    return new RoomSnapshotBuilder();
                case b: {
                    com.google.a.s.j visitor = (com.google.a.s.j) arg0;
                    RoomSnapshot other = (RoomSnapshot) arg1;
                    this.roomId = visitor.a(this.roomId != 0, this.roomId, other.roomId != 0, other.roomId);
                    this.roomName = visitor.a(!this.roomName.isEmpty(), this.roomName, !other.roomName.isEmpty(), other.roomName);
                    this.createTime = visitor.a(this.createTime != 0, this.createTime, other.createTime != 0, other.createTime);
                    this.viewerCount = visitor.a(this.viewerCount != 0, this.viewerCount, other.viewerCount != 0, other.viewerCount);
                    this.likeCount = visitor.a(this.likeCount != 0, this.likeCount, other.likeCount != 0, other.likeCount);
                    this.giftCount = visitor.a(this.giftCount != 0, this.giftCount, other.giftCount != 0, other.giftCount);
                    this.followCount = visitor.a(this.followCount != 0, this.followCount, other.followCount != 0, other.followCount);
                    // Merge tests state against 0 directly, which agrees with writeTo because
                    // WAIT_FOR_START.a() is also 0.
                    this.state = visitor.a(this.state != 0, this.state, other.state != 0, other.state);
                    this.remark = visitor.a(!this.remark.isEmpty(), this.remark, !other.remark.isEmpty(), other.remark);
                    return this;
                }
                case c: {
                    com.google.a.g input = (com.google.a.g) arg0;
                    com.google.a.p extensionRegistry = (com.google.a.p) arg1;
                    boolean done = false;
                    try {
                        while (!done) {
                            int tag = input.a();
                            // Fields 1 to 9 arrive as tags 8, 18, 24, 32, 40, 48, 56, 64 and 74.
                            // Only 18 and 74 carry strings, and tag 64 stores state from
                            // input.n().
                            switch (tag) {
                                case 0:
                                    done = true;
                                    break;
                                case 8:
                                    this.roomId = input.e();
                                    break;
                                case 18:
                                    this.roomName = input.k();
                                    break;
                                case 24:
                                    this.createTime = input.e();
                                    break;
                                case 32:
                                    this.viewerCount = input.f();
                                    break;
                                case 40:
                                    this.likeCount = input.e();
                                    break;
                                case 48:
                                    this.giftCount = input.e();
                                    break;
                                case 56:
                                    this.followCount = input.e();
                                    break;
                                case 64:
                                    this.state = input.n();
                                    break;
                                case 74:
                                    this.remark = input.k();
                                    break;
                                default:
                                    if (!input.b(tag)) {
                                        done = true;
                                    }
                                    break;
                            }
                        }
                    } catch (com.google.a.v e) {
                        throw new RuntimeException(e.a(this));
                    } catch (IOException e2) {
                        throw new RuntimeException(new com.google.a.v(e2.getMessage()).a(this));
                    }
                    break;
                }
                case g:
                    break;
                case h:
                    if (parser2 == null) {
                        synchronized (RoomSnapshot.class) {
                            if (parser2 == null) {
                                parser2 = new com.google.a.s.k(DEFAULT_INSTANCE);
                            }
                        }
                    }
                    return parser2;
                default:
                    throw new UnsupportedOperationException();
            }
            return DEFAULT_INSTANCE;
        }

        public static al<RoomSnapshot> getParser() {
            return DEFAULT_INSTANCE.getParserForType();
        }
    }

    /**
     * An event with an id, a name, a timestamp, a state and a detail string. Unlike RoomSnapshot,
     * it exposes its state as a ProcessStatus through getState.
     */
    public static final class StatusEvent extends com.google.a.s<StatusEvent, StatusEvent.StatusEventBuilder> implements StatusEventOrBuilder {
        private static final StatusEvent DEFAULT_INSTANCE = new StatusEvent();
        private static volatile al<StatusEvent> parser;
        private String detail = "";
        private long eventId;
        private String name = "";
        private int state;
        private long timestamp;

        static {
            DEFAULT_INSTANCE.c();
        }

        public static final class StatusEventBuilder extends com.google.a.s.a<StatusEvent, StatusEventBuilder> implements StatusEventOrBuilder {
            private StatusEventBuilder() {
                super(StatusEvent.DEFAULT_INSTANCE);
            }
        }

        private StatusEvent() {
        }

        public long getEventId() {
            return this.eventId;
        }

        public String getName() {
            return this.name;
        }

        /**
         * Converts the stored int: a known number from 0 to 3 returns its constant, and anything
         * else returns UNRECOGNIZED. Example: a parsed state of 9 gives null from forNumber and so
         * UNRECOGNIZED, yet the field itself stays 9 and writeTo sends 9 back out.
         */
        public ProcessStatus getState() {
            ProcessStatus result = ProcessStatus.forNumber(this.state);
            return result == null ? ProcessStatus.UNRECOGNIZED : result;
        }

        public String getDetail() {
            return this.detail;
        }

        public void writeTo(com.google.a.h output) throws IOException {
            if (this.eventId != 0) {
                output.a(1, this.eventId);
            }
            if (!this.name.isEmpty()) {
                output.a(2, getName());
            }
            if (this.timestamp != 0) {
                output.a(3, this.timestamp);
            }
            // The same default test as RoomSnapshot, here for field 4. A state of 1 (IN_PROGRESS)
            // is written, and a state of 0 is left off.
            if (this.state != ProcessStatus.WAIT_FOR_START.a()) {
                output.d(4, this.state);
            }
            if (!this.detail.isEmpty()) {
                output.a(5, getDetail());
            }
        }

        public int getSerializedSize() {
            int size = this.b_3;
            if (size != -1) {
                return size;
            }
            size = 0;
            if (this.eventId != 0) {
                size = 0 + com.google.a.h.d(1, this.eventId);
            }
            if (!this.name.isEmpty()) {
                size += com.google.a.h.b(2, getName());
            }
            if (this.timestamp != 0) {
                size += com.google.a.h.d(3, this.timestamp);
            }
            if (this.state != ProcessStatus.WAIT_FOR_START.a()) {
                size += com.google.a.h.h(4, this.state);
            }
            if (!this.detail.isEmpty()) {
                size += com.google.a.h.b(5, getDetail());
            }
            this.b_3 = size;
            return size;
        }

        // Generated message operations: create, merge, parse and parser lookup.
        protected final Object a(com.google.a.s.h method, Object arg0, Object arg1) {
            switch (method) {
                case e:
                    return new StatusEvent();
                case a:
                    return DEFAULT_INSTANCE;
                case d:
                    return null;
                case f:
                    return new StatusEventBuilder();
                case b: {
                    com.google.a.s.j visitor = (com.google.a.s.j) arg0;
                    StatusEvent other = (StatusEvent) arg1;
                    this.eventId = visitor.a(this.eventId != 0, this.eventId, other.eventId != 0, other.eventId);
                    this.name = visitor.a(!this.name.isEmpty(), this.name, !other.name.isEmpty(), other.name);
                    this.timestamp = visitor.a(this.timestamp != 0, this.timestamp, other.timestamp != 0, other.timestamp);
                    // State merges on a plain non-zero test, which matches the WAIT_FOR_START test
                    // in writeTo because both mean 0.
                    this.state = visitor.a(this.state != 0, this.state, other.state != 0, other.state);
                    this.detail = visitor.a(!this.detail.isEmpty(), this.detail, !other.detail.isEmpty(), other.detail);
                    return this;
                }
                case c: {
                    com.google.a.g input = (com.google.a.g) arg0;
                    com.google.a.p extensionRegistry = (com.google.a.p) arg1;
                    boolean done = false;
                    try {
                        while (!done) {
                            int tag = input.a();
                            // Tag 32 is field 4 with varint type and stores the raw state from
                            // input.n(). Tag 42 is field 5, length-delimited, and stores the
                            // detail string.
                            switch (tag) {
                                case 0:
                                    done = true;
                                    break;
                                case 8:
                                    this.eventId = input.e();
                                    break;
                                case 18:
                                    this.name = input.k();
                                    break;
                                case 24:
                                    this.timestamp = input.e();
                                    break;
                                case 32:
                                    this.state = input.n();
                                    break;
                                case 42:
                                    this.detail = input.k();
                                    break;
                                default:
                                    if (!input.b(tag)) {
                                        done = true;
                                    }
                                    break;
                            }
                        }
                    } catch (com.google.a.v e) {
                        throw new RuntimeException(e.a(this));
                    } catch (IOException e2) {
                        throw new RuntimeException(new com.google.a.v(e2.getMessage()).a(this));
                    }
                    break;
                }
                case g:
                    break;
                case h:
                    if (parser == null) {
                        synchronized (StatusEvent.class) {
                            if (parser == null) {
                                parser = new com.google.a.s.k(DEFAULT_INSTANCE);
                            }
                        }
                    }
                    return parser;
                default:
                    throw new UnsupportedOperationException();
            }
            return DEFAULT_INSTANCE;
        }

        /**
         * Hands out the parser that the h case of the dispatch method builds on first use and
         * reuses after that.
         */
        public static al<StatusEvent> getParser() {
            return DEFAULT_INSTANCE.getParserForType();
        }
    }
}
