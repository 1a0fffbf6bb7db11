/*
 * Defines two message types in protocol-buffer wire format. The outer status message holds a long
 * update time, a name, a count, a revision and a repeated list of nested items. Each item holds a
 * label, a detail and a start and end time. Each type encodes itself field by field in writeTo,
 * predicts that length in getSerializedSize, and decodes and merges itself inside its dispatch
 * method a, which switches on a selector. The outer decode loop parses each nested item through
 * StatusItem.parser(). Each type keeps one static default instance and one lazily created parser.
 */
package com.zaltatro.fanxing.allinone.common.socket.entity.pb;

import com.google.a.af;
import com.google.a.ag;
import com.google.a.al;

import java.io.IOException;
import java.util.List;

public final class StatusMessages {
    public interface StatusMessageOrBuilder extends ag {
    }

    public static final class StatusMessage
            extends com.google.a.s<StatusMessage, StatusMessage.StatusMessageBuilder>
            implements StatusMessageOrBuilder {
        /**
         * Shared empty instance built in the static block; parseFrom decodes against it, the
         * builder constructor is seeded with it, and the dispatch method returns it for several
         * selectors.
         */
        private static final StatusMessage DEFAULT_INSTANCE;
        /**
         * Volatile so that a parser published under the lock by one thread is fully visible to
         * threads that read the field without locking.
         */
        private static volatile al<StatusMessage> PARSER;
        private int count;
        /**
         * The reference itself can be replaced while decoding (see the check before each add), so
         * a list obtained earlier from getItemsList need not show items added afterwards.
         */
        private com.google.a.u.c<StatusItem> items = e();
        /**
         * The empty string acts as unset: writeTo skips it and the merge passes it as absent, so
         * an explicitly empty name cannot be told apart from a missing one.
         */
        private String name = "";
        private int presenceBits;
        private long revision;
        /**
         * Field 1 on the wire; like count (field 3) and revision (field 5), zero is treated as
         * absent when writing, sizing and merging.
         */
        private long updateTime;

        static {
            StatusMessage statusMessage = new StatusMessage();
            DEFAULT_INSTANCE = statusMessage;
            statusMessage.c();
        }

        /**
         * Decodes a whole message from the given bytes, using the default instance as the
         * prototype for the result.
         */
        public static StatusMessage parseFrom(com.google.a.f data) throws com.google.a.v {
            return (StatusMessage) com.google.a.s.a(DEFAULT_INSTANCE, data);
        }

        public long getUpdateTime() {
            return this.updateTime;
        }

        public String getName() {
            return this.name;
        }

        public int getCount() {
            return this.count;
        }

        /**
         * Returns the field itself rather than a copy, so its contents follow any later decode or
         * merge into this message.
         */
        public List<StatusItem> getItemsList() {
            return this.items;
        }

        /**
         * Writes fields in ascending order 1, 2, 3, 4, 5 and skips any scalar still at zero or
         * empty; each item becomes its own entry under field 4, so an empty list writes nothing.
         */
        public void writeTo(com.google.a.h output) throws IOException {
            long updateTimeValue = this.updateTime;
            if (updateTimeValue != 0) {
                output.a(1, updateTimeValue);
            }
            if (!this.name.isEmpty()) {
                output.a(2, getName());
            }
            int countValue = this.count;
            if (countValue != 0) {
                output.b(3, countValue);
            }
            for (int index = 0; index < this.items.size(); index++) {
                output.a(4, (af) this.items.get(index));
            }
            long revisionValue = this.revision;
            if (revisionValue != 0) {
                output.a(5, revisionValue);
            }
        }

        /**
         * Must mirror writeTo exactly, with the same fields, numbers and skip conditions, or the
         * computed size would disagree with the bytes actually written.
         */
        public int getSerializedSize() {
            // The result is cached in b_3, with -1 meaning not yet computed; a message with every
            // field at its default yields 0, and that 0 is cached too, so later calls return at
            // once.
            int cachedSize = this.b_3;
            if (cachedSize != -1) {
                return cachedSize;
            }
            long updateTimeValue = this.updateTime;
            int size = updateTimeValue != 0 ? com.google.a.h.d(1, updateTimeValue) + 0 : 0;
            if (!this.name.isEmpty()) {
                size += com.google.a.h.b(2, getName());
            }
            int countValue = this.count;
            if (countValue != 0) {
                size += com.google.a.h.e(3, countValue);
            }
            // Each element is sized separately under field 4, so two identical items are counted
            // twice.
            for (int index = 0; index < this.items.size(); index++) {
                size += com.google.a.h.c(4, (af) this.items.get(index));
            }
            long revisionValue = this.revision;
            if (revisionValue != 0) {
                size += com.google.a.h.d(5, revisionValue);
            }
            this.b_3 = size;
            return size;
        }

        /**
         * Dispatches on the selector: one branch decodes, one merges, others return a new
         * instance, a builder, the default instance or the parser, and a selector with no case
         * throws UnsupportedOperationException; arg0 and arg1 mean different things in each
         * branch.
         */
        protected final Object a(com.google.a.s.h method, Object arg0, Object arg1) {
            switch (method) {
                // Reads tags until tag 0 or until an unrecognised tag cannot be skipped; a
                // repeated scalar tag overwrites the earlier value, while each item tag appends.
                case c:
                    com.google.a.g input = (com.google.a.g) arg0;
                    com.google.a.p extensionRegistry = (com.google.a.p) arg1;
                    boolean done = false;
                    while (!done) {
                        try {
                            int tag = input.a();
                            if (tag == 0) {
                                done = true;
                            } else if (tag != 8) {
                                if (tag == 18) {
                                    this.name = input.k();
                                } else if (tag == 24) {
                                    this.count = input.f();
                                } else if (tag == 34) {
                                    // When items.a() is false, the list is swapped for the result
                                    // of com.google.a.s.a before adding, so the new item goes into
                                    // the replacement and not into the list held before.
                                    if (!this.items.a()) {
                                        this.items = com.google.a.s.a(this.items);
                                    }
                                    // Each occurrence of tag 34 decodes one whole item with
                                    // StatusItem's parser and appends it, keeping the order the
                                    // items had on the wire.
                                    this.items.add(input.a(StatusItem.parser(), extensionRegistry));
                                } else if (tag == 40) {
                                    this.revision = input.e();
                                } else if (!input.b(tag)) {
                                    done = true;
                                }
                            } else {
                                this.updateTime = input.e();
                            }
                        } catch (com.google.a.v e) {
                            throw new RuntimeException(e.a(this));
                        } catch (IOException ioException) {
                            throw new RuntimeException(new com.google.a.v(ioException.getMessage()).a(this));
                        }
                    }
                    break;
                case e:
                    return new StatusMessage();
                // Each scalar reaches the visitor with a presence flag that is true only for a
                // nonzero or non-empty value; with this.count 0 and other.count 5 the call gets
                // false, 0, true, 5, and the visitor decides which value is kept. The item lists
                // are combined by a separate visitor call.
                case b:
                    com.google.a.s.j visitor = (com.google.a.s.j) arg0;
                    StatusMessage other = (StatusMessage) arg1;
                    long currentUpdateTime = this.updateTime;
                    boolean hasUpdateTime = currentUpdateTime != 0;
                    long thisUpdateTime = this.updateTime;
                    boolean otherHasUpdateTime = other.updateTime != 0;
                    long otherUpdateTime = other.updateTime;
                    this.updateTime = visitor.a(hasUpdateTime, thisUpdateTime, otherHasUpdateTime, otherUpdateTime);
                    this.name = visitor.a(!this.name.isEmpty(), this.name, !other.name.isEmpty(), other.name);
                    int currentCount = this.count;
                    boolean hasCount = currentCount != 0;
                    int thisCount = this.count;
                    boolean otherHasCount = other.count != 0;
                    int otherCount = other.count;
                    this.count = visitor.a(hasCount, thisCount, otherHasCount, otherCount);
                    this.items = visitor.a(this.items, other.items);
                    long currentRevision = this.revision;
                    boolean hasRevision = currentRevision != 0;
                    long thisRevision = this.revision;
                    boolean otherHasRevision = other.revision != 0;
                    long otherRevision = other.revision;
                    this.revision = visitor.a(hasRevision, thisRevision, otherHasRevision, otherRevision);
                    // Only for the visitor instance com.google.a.s.g.a are presence bits combined,
                    // by OR: bits 0b01 here and 0b10 in other give 0b11.
                    if (visitor == com.google.a.s.g.a) {
                        this.presenceBits |= other.presenceBits;
                    }
                    return this;
                case g:
                    break;
                case a:
                    return DEFAULT_INSTANCE;
                case f:
                    return new StatusMessageBuilder();
                case h:
                    // The unlocked test skips locking once the parser exists; the second test
                    // inside the lock stops two threads that both saw null from each creating a
                    // parser.
                    if (PARSER == null) {
                        synchronized (StatusMessage.class) {
                            if (PARSER == null) {
                                PARSER = new com.google.a.s.k(DEFAULT_INSTANCE);
                            }
                        }
                    }
                    return PARSER;
                // Calls b() on the item list and returns null; the item type has no list, so its
                // matching branch only returns null.
                case d:
                    this.items.b();
                    return null;
                default:
                    throw new UnsupportedOperationException();
            }
            // Reached only by the branches that break, the decoding branch and the one for g, so
            // both return the default instance rather than this.
            return DEFAULT_INSTANCE;
        }

        /**
         * Its only constructor is private and seeds it with the default instance, so new builders
         * come from the dispatch branch for f.
         */
        public static final class StatusMessageBuilder
                extends com.google.a.s.a<StatusMessage, StatusMessageBuilder>
                implements StatusMessageOrBuilder {
            private StatusMessageBuilder() {
                super(StatusMessage.DEFAULT_INSTANCE);
            }
        }

        private StatusMessage() {
        }

        public interface StatusItemOrBuilder extends ag {
        }

        /**
         * Encoded as field 4 of the outer message; it follows the same write, size and dispatch
         * pattern with four scalar fields and no list.
         */
        public static final class StatusItem
                extends com.google.a.s<StatusItem, StatusItem.StatusItemBuilder>
                implements StatusItemOrBuilder {
            private static final StatusItem DEFAULT_INSTANCE;
            private static volatile al<StatusItem> PARSER;
            /**
             * Empty strings and zero times act as unset here too, so an item with every field at
             * its default writes no bytes and has size 0.
             */
            private String detail = "";
            private long endTime;
            private String label = "";
            private long startTime;

            static {
                StatusItem statusItem = new StatusItem();
                DEFAULT_INSTANCE = statusItem;
                statusItem.c();
            }

            /**
             * Used by the outer decode loop for each field 4 entry; it obtains the parser from the
             * default instance.
             */
            public static al<StatusItem> parser() {
                return DEFAULT_INSTANCE.getParserForType();
            }

            public static final class StatusItemBuilder
                    extends com.google.a.s.a<StatusItem, StatusItemBuilder>
                    implements StatusItemOrBuilder {
                private StatusItemBuilder() {
                    super(StatusItem.DEFAULT_INSTANCE);
                }
            }

            public String getLabel() {
                return this.label;
            }

            public String getDetail() {
                return this.detail;
            }

            public long getStartTime() {
                return this.startTime;
            }

            public long getEndTime() {
                return this.endTime;
            }

            /**
             * Field order is 1 label, 2 detail, 3 start time, 4 end time; each is skipped when
             * empty or zero.
             */
            public void writeTo(com.google.a.h output) throws IOException {
                if (!this.label.isEmpty()) {
                    output.a(1, getLabel());
                }
                if (!this.detail.isEmpty()) {
                    output.a(2, getDetail());
                }
                long startTimeValue = this.startTime;
                if (startTimeValue != 0) {
                    output.a(3, startTimeValue);
                }
                long endTimeValue = this.endTime;
                if (endTimeValue != 0) {
                    output.a(4, endTimeValue);
                }
            }

            public int getSerializedSize() {
                int cachedSize = this.b_3;
                if (cachedSize != -1) {
                    return cachedSize;
                }
                // Starts from field 1's size or 0 and adds the others under the same conditions
                // writeTo uses; with only startTime set, field 3's entry is the whole size.
                int size = !this.label.isEmpty() ? com.google.a.h.b(1, getLabel()) + 0 : 0;
                if (!this.detail.isEmpty()) {
                    size += com.google.a.h.b(2, getDetail());
                }
                long startTimeValue = this.startTime;
                if (startTimeValue != 0) {
                    size += com.google.a.h.d(3, startTimeValue);
                }
                long endTimeValue = this.endTime;
                if (endTimeValue != 0) {
                    size += com.google.a.h.d(4, endTimeValue);
                }
                this.b_3 = size;
                return size;
            }

            protected final Object a(com.google.a.s.h method, Object arg0, Object arg1) {
                switch (method) {
                    case c:
                        com.google.a.g input = (com.google.a.g) arg0;
                        com.google.a.p extensionRegistry = (com.google.a.p) arg1;
                        boolean done = false;
                        while (!done) {
                            try {
                                // Same tag rule as the outer type: 10 and 18 are fields 1 and 2
                                // length-delimited, and 24 and 32 are fields 3 and 4 as varints,
                                // so field 1 here has no varint tag 8.
                                int tag = input.a();
                                if (tag == 0) {
                                    done = true;
                                } else if (tag == 10) {
                                    this.label = input.k();
                                } else if (tag == 18) {
                                    this.detail = input.k();
                                } else if (tag == 24) {
                                    this.startTime = input.e();
                                } else if (tag == 32) {
                                    this.endTime = input.e();
                                } else if (!input.b(tag)) {
                                    done = true;
                                }
                            } catch (com.google.a.v e) {
                                throw new RuntimeException(e.a(this));
                            } catch (IOException ioException) {
                                throw new RuntimeException(new com.google.a.v(ioException.getMessage()).a(this));
                            }
                        }
                        break;
                    case e:
                        return new StatusItem();
                    // Merges the four scalars with nonzero or non-empty as the presence test;
                    // unlike the outer type, no presence bits are combined afterwards.
                    case b:
                        com.google.a.s.j visitor = (com.google.a.s.j) arg0;
                        StatusItem other = (StatusItem) arg1;
                        this.label = visitor.a(!this.label.isEmpty(), this.label, !other.label.isEmpty(), other.label);
                        this.detail = visitor.a(!this.detail.isEmpty(), this.detail, !other.detail.isEmpty(), other.detail);
                        long currentStartTime = this.startTime;
                        boolean hasStartTime = currentStartTime != 0;
                        long thisStartTime = this.startTime;
                        boolean otherHasStartTime = true;
                        if (other.startTime == 0) {
                            otherHasStartTime = false;
                        }
                        long otherStartTime = other.startTime;
                        this.startTime = visitor.a(hasStartTime, thisStartTime, otherHasStartTime, otherStartTime);
                        long currentEndTime = this.endTime;
                        boolean hasEndTime = currentEndTime != 0;
                        long thisEndTime = this.endTime;
                        boolean otherHasEndTime = other.endTime != 0;
                        long otherEndTime = other.endTime;
                        this.endTime = visitor.a(hasEndTime, thisEndTime, otherHasEndTime, otherEndTime);
                        com.google.a.s.g mergeVisitor = com.google.a.s.g.a;
                        return this;
                    case g:
                        break;
                    case a:
                        return DEFAULT_INSTANCE;
                    case f:
                        return new StatusItemBuilder();
                    case h:
                        if (PARSER == null) {
                            synchronized (StatusItem.class) {
                                if (PARSER == null) {
                                    PARSER = new com.google.a.s.k(DEFAULT_INSTANCE);
                                }
                            }
                        }
                        return PARSER;
                    // An item has no repeated field, so this branch only returns null.
                    case d:
                        return null;
                    default:
                        throw new UnsupportedOperationException();
                }
                return DEFAULT_INSTANCE;
            }

            /**
             * Private, so within this file instances are created only by the static block and the
             * dispatch branch for e.
             */
            private StatusItem() {
            }
        }
    }
}
