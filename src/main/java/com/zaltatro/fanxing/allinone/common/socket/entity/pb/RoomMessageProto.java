/*
 * RoomMessage carries seven flat fields: a message id, four strings and two further numbers, with
 * no nested or repeated parts. writeTo emits the non-default fields in field order 1 to 7.
 * getSerializedSize adds up the same fields under the same tests and caches the total in b_3. The
 * dispatch method a builds instances and builders, merges field by field, and parses by wire tag.
 * Its PARSER is created lazily once per class under a lock.
 */
package com.zaltatro.fanxing.allinone.common.socket.entity.pb;

import com.google.a.ag;
import com.google.a.al;

import java.io.IOException;

public final class RoomMessageProto {

    public static final class RoomMessage extends com.google.a.s<RoomMessage, RoomMessage.RoomMessageBuilder> implements RoomMessageOrBuilder {
        /**
         * Returned by case a and after cases c and g. It is also the starting point for parseFrom
         * and RoomMessageBuilder.
         */
        private static final RoomMessage DEFAULT_INSTANCE = new RoomMessage();
        private static volatile al<RoomMessage> PARSER;
        private long messageId_;
        private String sender_ = "";
        private String content_ = "";
        private String extra_ = "";
        private String avatar_ = "";
        private long sendTime_;
        private long seqNo_;

        private RoomMessage() {
        }

        public long getMessageId() {
            return this.messageId_;
        }

        public String getSender() {
            return this.sender_;
        }

        public String getContent() {
            return this.content_;
        }

        public String getExtra() {
            return this.extra_;
        }

        public String getAvatar() {
            return this.avatar_;
        }

        public long getSendTime() {
            return this.sendTime_;
        }

        public long getSeqNo() {
            return this.seqNo_;
        }

        /**
         * Strings equal to "" and numbers equal to 0 are skipped. A message with only content "hi"
         * set therefore writes field 3 alone.
         */
        public void writeTo(com.google.a.h output) throws IOException {
            if (this.messageId_ != 0) {
                output.a(1, this.messageId_);
            }
            if (!this.sender_.isEmpty()) {
                output.a(2, getSender());
            }
            if (!this.content_.isEmpty()) {
                output.a(3, getContent());
            }
            if (!this.extra_.isEmpty()) {
                output.a(4, getExtra());
            }
            if (!this.avatar_.isEmpty()) {
                output.a(5, getAvatar());
            }
            if (this.sendTime_ != 0) {
                // sendTime_ and seqNo_ go out as fields 6 and 7 through the same overload used for
                // messageId_.
                output.a(6, this.sendTime_);
            }
            if (this.seqNo_ != 0) {
                output.a(7, this.seqNo_);
            }
        }

        /**
         * Must track writeTo exactly, field by field. A condition changed in one method but not
         * the other would make the size and the output disagree.
         */
        public int getSerializedSize() {
            // Cached total: any value other than -1 is returned without recounting, and otherwise
            // the sum below is saved here.
            int size = this.b_3;
            if (size != -1) {
                return size;
            }
            size = this.messageId_ != 0 ? 0 + com.google.a.h.d(1, this.messageId_) : 0;
            if (!this.sender_.isEmpty()) {
                size += com.google.a.h.b(2, getSender());
            }
            if (!this.content_.isEmpty()) {
                size += com.google.a.h.b(3, getContent());
            }
            if (!this.extra_.isEmpty()) {
                size += com.google.a.h.b(4, getExtra());
            }
            if (!this.avatar_.isEmpty()) {
                size += com.google.a.h.b(5, getAvatar());
            }
            if (this.sendTime_ != 0) {
                size += com.google.a.h.d(6, this.sendTime_);
            }
            if (this.seqNo_ != 0) {
                size += com.google.a.h.d(7, this.seqNo_);
            }
            this.b_3 = size;
            return size;
        }

        /**
         * Delegates to com.google.a.s.a with DEFAULT_INSTANCE and casts the result to RoomMessage.
         */
        public static RoomMessage parseFrom(com.google.a.f data) throws com.google.a.v {
            return (RoomMessage) com.google.a.s.a(DEFAULT_INSTANCE, data);
        }

        // Protobuf-lite dispatch: instances, builders, merging, stream parsing and the parser
        protected final Object a(com.google.a.s.h method, Object arg0, Object arg1) {
            // Case d does no work for this class and returns null. Cases c and g end by returning
            // DEFAULT_INSTANCE.
            switch (method) {
                case e:
                    return new RoomMessage();
                case a:
                    return DEFAULT_INSTANCE;
                case d:
                    return null;
                case f:
                    return new RoomMessageBuilder();
                case b:
                    com.google.a.s.j visitor = (com.google.a.s.j) arg0;
                    RoomMessage other = (RoomMessage) arg1;
                    // Each field passes a presence flag for both sides, computed as in writeTo.
                    // Unlike GiftList, there is no bitField to combine.
                    this.messageId_ = visitor.a(this.messageId_ != 0, this.messageId_, other.messageId_ != 0, other.messageId_);
                    this.sender_ = visitor.a(!this.sender_.isEmpty(), this.sender_, !other.sender_.isEmpty(), other.sender_);
                    this.content_ = visitor.a(!this.content_.isEmpty(), this.content_, !other.content_.isEmpty(), other.content_);
                    this.extra_ = visitor.a(!this.extra_.isEmpty(), this.extra_, !other.extra_.isEmpty(), other.extra_);
                    this.avatar_ = visitor.a(!this.avatar_.isEmpty(), this.avatar_, !other.avatar_.isEmpty(), other.avatar_);
                    this.sendTime_ = visitor.a(this.sendTime_ != 0, this.sendTime_, other.sendTime_ != 0, other.sendTime_);
                    this.seqNo_ = visitor.a(this.seqNo_ != 0, this.seqNo_, other.seqNo_ != 0, other.seqNo_);
                    return this;
                case c:
                    boolean done = false;
                    com.google.a.g input = (com.google.a.g) arg0;
                    com.google.a.p extensionRegistry = (com.google.a.p) arg1;
                    // Tags are field × 8 + wire type: 8 is field 1, then 18, 26, 34 and 42 are
                    // string fields 2 to 5, and 48 and 56 are numeric fields 6 and 7. Tag 42 is
                    // the avatar here, although it means the item list in GiftList.
                    while (!done) {
                        try {
                            int tag = input.a();
                            if (tag == 0) {
                                done = true;
                            } else if (tag == 8) {
                                this.messageId_ = input.e();
                            } else if (tag == 18) {
                                this.sender_ = input.k();
                            } else if (tag == 26) {
                                this.content_ = input.k();
                            } else if (tag == 34) {
                                this.extra_ = input.k();
                            } else if (tag == 42) {
                                this.avatar_ = input.k();
                            } else if (tag == 48) {
                                this.sendTime_ = input.e();
                            } else if (tag == 56) {
                                this.seqNo_ = input.e();
                            } else if (!input.b(tag)) {
                                done = true;
                            }
                        } catch (com.google.a.v e) {
                            // Failures surface as unchecked RuntimeExceptions. An IOException is
                            // first turned into a com.google.a.v carrying its message.
                            throw new RuntimeException(e.a(this));
                        } catch (IOException e2) {
                            throw new RuntimeException(new com.google.a.v(e2.getMessage()).a(this));
                        }
                    }
                    break;
                case g:
                    break;
                case h:
                    // Double-checked creation under the class lock, so concurrent first calls
                    // share one parser.
                    if (PARSER == null) {
                        synchronized (RoomMessage.class) {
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
            // Runs once, when the class initializes, after DEFAULT_INSTANCE has been assigned
            // above.
            DEFAULT_INSTANCE.c();
        }

        /**
         * Only reachable through case f in the shown code. It starts from the shared default
         * instance.
         */
        public static final class RoomMessageBuilder extends com.google.a.s.a<RoomMessage, RoomMessageBuilder> implements RoomMessageOrBuilder {
            private RoomMessageBuilder() {
                super(RoomMessage.DEFAULT_INSTANCE);
            }
        }
    }

    public interface RoomMessageOrBuilder extends ag {
    }
}
