/*
 * GiftList carries a room id, a title, a count and a repeated list of nested GiftItem entries, and
 * each GiftItem carries a name and an id. In both classes, writeTo and getSerializedSize visit the
 * same fields in the same order under the same skip conditions. The dispatch method a creates
 * instances and builders, merges two messages, and parses by tag. When GiftList reads a field-5
 * entry, it hands the nested bytes to GiftItem.parser(). Each class builds its PARSER lazily,
 * once, inside case h.
 */
package com.zaltatro.fanxing.allinone.common.socket.entity.pb;

import com.google.a.ag;
import com.google.a.al;

import java.io.IOException;
import java.util.List;

public final class GiftListProto {
    public interface GiftListOrBuilder extends ag {
    }

    public static final class GiftList extends com.google.a.s<GiftList, GiftList.GiftListBuilder> implements GiftListOrBuilder {
        /**
         * Set lazily in case h. Because the field is volatile and case h rechecks it inside the
         * synchronized block, threads racing on the first call end up sharing one parser.
         */
        private static volatile al<GiftList> PARSER;
        /**
         * Shared prototype: case a returns it, cases c and g fall through to return it, and
         * parseFrom and the builder constructor start from it.
         */
        private static final GiftList DEFAULT_INSTANCE = new GiftList();
        private long roomId_;
        private String title_ = "";
        private int count_;
        private int bitField;
        /**
         * getItemsList returns this field itself rather than a copy made here. Case b and case c
         * can reassign it.
         */
        private com.google.a.u.c<GiftItem> items_ = e();

        private GiftList() {
        }

        public long getRoomId() {
            return this.roomId_;
        }

        public String getTitle() {
            return this.title_;
        }

        public int getCount() {
            return this.count_;
        }

        public List<GiftItem> getItemsList() {
            return this.items_;
        }

        /**
         * Fields still at 0 or "" are not written, and a reader's default is then the same value.
         * For example, roomId 0, title "a", count 0 and no items produce field 2 alone.
         */
        public void writeTo(com.google.a.h output) throws IOException {
            if (this.roomId_ != 0) {
                output.a(1, this.roomId_);
            }
            if (!this.title_.isEmpty()) {
                output.a(2, getTitle());
            }
            if (this.count_ != 0) {
                // The count uses field number 4, and no field 3 exists here. The parser's tag 32
                // (4 × 8 + 0) must stay in step with this.
                output.b(4, this.count_);
            }
            for (int i = 0; i < this.items_.size(); i++) {
                // Each item goes out as its own field-5 entry in list order, so an empty list adds
                // no bytes.
                output.a(5, this.items_.get(i));
            }
        }

        /**
         * Must mirror writeTo field by field, with the same skip tests. Otherwise the reported
         * size would disagree with the bytes actually written.
         */
        public int getSerializedSize() {
            // A stored value other than -1 is returned at once. Otherwise the size is summed below
            // and saved into b_3 for later calls.
            int size = this.b_3;
            if (size != -1) {
                return size;
            }
            size = this.roomId_ != 0 ? 0 + com.google.a.h.d(1, this.roomId_) : 0;
            if (!this.title_.isEmpty()) {
                size += com.google.a.h.b(2, getTitle());
            }
            if (this.count_ != 0) {
                size += com.google.a.h.e(4, this.count_);
            }
            for (int i = 0; i < this.items_.size(); i++) {
                // Each entry adds its field-5 size, which depends on GiftItem's own size method
                // staying consistent with its writeTo.
                size += com.google.a.h.c(5, this.items_.get(i));
            }
            this.b_3 = size;
            return size;
        }

        /**
         * Parses from DEFAULT_INSTANCE through com.google.a.s.a and casts the result. Any
         * com.google.a.v it raises reaches the caller unchanged.
         */
        public static GiftList parseFrom(com.google.a.f data) throws com.google.a.v {
            return (GiftList) com.google.a.s.a(DEFAULT_INSTANCE, data);
        }

        // Protobuf-lite dispatch: instances, builders, merging, stream parsing and the parser
        protected final Object a(com.google.a.s.h method, Object arg0, Object arg1) {
            // Cases c and g break out to the final return of DEFAULT_INSTANCE. Any value not
            // listed throws UnsupportedOperationException.
            switch (method) {
                case e:
                    return new GiftList();
                case a:
                    return DEFAULT_INSTANCE;
                case d:
                    // The only case d among the four message classes that does work: it calls b()
                    // on the item list. The other classes return null here.
                    this.items_.b();
                    return null;
                case f:
                    return new GiftListBuilder();
                case b:
                    com.google.a.s.j visitor = (com.google.a.s.j) arg0;
                    GiftList other = (GiftList) arg1;
                    // For each scalar, both sides pass a presence flag using the same tests as
                    // writeTo: non-zero for numbers, non-empty for strings.
                    this.roomId_ = visitor.a(this.roomId_ != 0, this.roomId_, other.roomId_ != 0, other.roomId_);
                    this.title_ = visitor.a(!this.title_.isEmpty(), this.title_, !other.title_.isEmpty(), other.title_);
                    this.count_ = visitor.a(this.count_ != 0, this.count_, other.count_ != 0, other.count_);
                    this.items_ = visitor.a(this.items_, other.items_);
                    // bitField takes the other message's bits only when the visitor is
                    // com.google.a.s.g.a. Any other visitor leaves it as it was.
                    if (visitor == com.google.a.s.g.a) {
                        this.bitField |= other.bitField;
                    }
                    return this;
                case c:
                    boolean done = false;
                    com.google.a.g input = (com.google.a.g) arg0;
                    com.google.a.p extensionRegistry = (com.google.a.p) arg1;
                    // Reads tags until 0 arrives or input.b rejects one. Each tag is field number
                    // × 8 + wire type, so 8 is field 1 (type 0), 18 is field 2 (type 2), 32 is
                    // field 4 (type 0) and 42 is field 5 (type 2).
                    while (!done) {
                        try {
                            int tag = input.a();
                            if (tag == 0) {
                                done = true;
                            } else if (tag == 8) {
                                this.roomId_ = input.e();
                            } else if (tag == 18) {
                                this.title_ = input.k();
                            } else if (tag == 32) {
                                this.count_ = input.f();
                            } else if (tag == 42) {
                                // Before each add, the list is swapped for
                                // com.google.a.s.a(items_) whenever items_.a() is false. Three
                                // field-5 entries in the input yield three items in arrival order.
                                if (!this.items_.a()) {
                                    this.items_ = com.google.a.s.a(this.items_);
                                }
                                // The nested bytes are parsed by GiftItem's parser with the same
                                // extension registry, and the result is appended.
                                this.items_.add((GiftItem) input.a(GiftItem.parser(), extensionRegistry));
                            } else if (!input.b(tag)) {
                                done = true;
                            }
                        } catch (com.google.a.v e) {
                            // Parse failures leave this case as unchecked RuntimeExceptions. An
                            // IOException is first wrapped in a com.google.a.v that carries its
                            // message.
                            throw new RuntimeException(e.a(this));
                        } catch (IOException e2) {
                            throw new RuntimeException(new com.google.a.v(e2.getMessage()).a(this));
                        }
                    }
                    break;
                case g:
                    break;
                case h:
                    // Double-checked: the first test skips locking once PARSER exists, and the
                    // second stops two threads that both saw null from each creating one.
                    if (PARSER == null) {
                        synchronized (GiftList.class) {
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
            // Runs after DEFAULT_INSTANCE is assigned, because that field initializer appears
            // earlier in the class.
            DEFAULT_INSTANCE.c();
        }

        /**
         * The private constructor means code in this document creates it only through case f. It
         * starts from the shared default instance.
         */
        public static final class GiftListBuilder extends com.google.a.s.a<GiftList, GiftListBuilder> implements GiftListOrBuilder {
            private GiftListBuilder() {
                super(GiftList.DEFAULT_INSTANCE);
            }
        }

        public static final class GiftItem extends com.google.a.s<GiftItem, GiftItem.GiftItemBuilder> implements GiftItemOrBuilder {
            private static volatile al<GiftItem> PARSER;
            private static final GiftItem DEFAULT_INSTANCE = new GiftItem();
            private String giftName_ = "";
            private long giftId_;

            private GiftItem() {
            }

            public String getGiftName() {
                return this.giftName_;
            }

            public long getGiftId() {
                return this.giftId_;
            }

            /**
             * GiftItem numbers its fields independently of GiftList: the name is field 1 and the
             * id is field 2.
             */
            public void writeTo(com.google.a.h output) throws IOException {
                if (!this.giftName_.isEmpty()) {
                    output.a(1, getGiftName());
                }
                if (this.giftId_ != 0) {
                    output.a(2, this.giftId_);
                }
            }

            public int getSerializedSize() {
                // Same caching as GiftList: b_3 is reused when it is not -1, and otherwise the sum
                // below is stored.
                int size = this.b_3;
                if (size != -1) {
                    return size;
                }
                size = this.giftName_.isEmpty() ? 0 : 0 + com.google.a.h.b(1, getGiftName());
                if (this.giftId_ != 0) {
                    size += com.google.a.h.d(2, this.giftId_);
                }
                this.b_3 = size;
                return size;
            }

            // Protobuf-lite dispatch: instances, builders, merging, stream parsing and the parser
            protected final Object a(com.google.a.s.h method, Object arg0, Object arg1) {
                switch (method) {
                    case e:
                        return new GiftItem();
                    case a:
                        return DEFAULT_INSTANCE;
                    case d:
                        return null;
                    case f:
                        return new GiftItemBuilder();
                    case b:
                        com.google.a.s.j visitor = (com.google.a.s.j) arg0;
                        GiftItem other = (GiftItem) arg1;
                        // Presence here means a non-empty name or a non-zero id, matching the skip
                        // tests in writeTo.
                        this.giftName_ = visitor.a(!this.giftName_.isEmpty(), this.giftName_, !other.giftName_.isEmpty(), other.giftName_);
                        this.giftId_ = visitor.a(this.giftId_ != 0, this.giftId_, other.giftId_ != 0, other.giftId_);
                        return this;
                    case c:
                        boolean done = false;
                        com.google.a.g input = (com.google.a.g) arg0;
                        com.google.a.p extensionRegistry = (com.google.a.p) arg1;
                        // Tag 10 is field 1 with wire type 2 (the name), and tag 16 is field 2
                        // with wire type 0 (the id). Parsing of GiftList items reaches this loop
                        // through parser().
                        while (!done) {
                            try {
                                int tag = input.a();
                                if (tag == 0) {
                                    done = true;
                                } else if (tag == 10) {
                                    this.giftName_ = input.k();
                                } else if (tag == 16) {
                                    this.giftId_ = input.e();
                                } else if (!input.b(tag)) {
                                    done = true;
                                }
                            } catch (com.google.a.v e) {
                                throw new RuntimeException(e.a(this));
                            } catch (IOException e2) {
                                throw new RuntimeException(new com.google.a.v(e2.getMessage()).a(this));
                            }
                        }
                        break;
                    case g:
                        break;
                    case h:
                        if (PARSER == null) {
                            synchronized (GiftItem.class) {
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
             * GiftList's field-5 parsing calls this to obtain the reader for each nested entry.
             */
            public static al<GiftItem> parser() {
                return DEFAULT_INSTANCE.getParserForType();
            }

            static {
                DEFAULT_INSTANCE.c();
            }

            public static final class GiftItemBuilder extends com.google.a.s.a<GiftItem, GiftItemBuilder> implements GiftItemOrBuilder {
                private GiftItemBuilder() {
                    super(GiftItem.DEFAULT_INSTANCE);
                }
            }
        }

        public interface GiftItemOrBuilder extends ag {
        }
    }
}
