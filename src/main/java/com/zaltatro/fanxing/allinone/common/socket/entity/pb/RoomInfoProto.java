/*
 * Holds one room record of eleven values, five ints, two longs and four strings, and converts it
 * to and from bytes through the base class s. writeTo and getSerializedSize walk fields 1 to 11 in
 * the same order and skip any number equal to 0 and any empty string, so the summed size matches
 * what is written. Ints go through output.b and h.e, longs through output.a and h.d, and strings
 * through output.a and h.b; the decoder reads ints with f, longs with e and strings with k.
 * parseFrom passes DEFAULT_INSTANCE and the bytes to s.a, and the dispatch method a carries the
 * merge, decode, builder and parser branches.
 */
package com.zaltatro.fanxing.allinone.common.socket.entity.pb;

import com.google.a.ag;
import com.google.a.al;

import java.io.IOException;

public final class RoomInfoProto {
    public interface RoomInfoOrBuilder extends ag {
    }

    public static final class RoomInfo2 extends com.google.a.s<RoomInfo2, RoomInfo2.RoomInfoBuilder> implements RoomInfoOrBuilder {
        /**
         * Shared default whose fields stay at 0 and ""; the builder starts from it and PARSER is
         * built around it.
         */
        private static final RoomInfo2 DEFAULT_INSTANCE = new RoomInfo2();
        /**
         * Null until the h branch of a first requests it; volatile so its double-checked creation
         * publishes a complete object.
         */
        private static volatile al<RoomInfo2> PARSER = null;
        /**
         * The four string fields start as "" so the isEmpty checks never meet null on a fresh
         * instance.
         */
        private String coverUrl_ = "";
        private int duration_;
        private long endTime_;
        private String host_ = "";
        private int priority_;
        private int source_;
        private long startTime_;
        private String tag_ = "";
        private String title_ = "";
        private int type_;
        private int viewerCount_;

        public static final class RoomInfoBuilder extends com.google.a.s.a<RoomInfo2, RoomInfoBuilder> implements RoomInfoOrBuilder {
            private RoomInfoBuilder() {
                // Seeds every builder with DEFAULT_INSTANCE; private, so builders come from the f
                // branch of a.
                super(RoomInfo2.DEFAULT_INSTANCE);
            }
        }

        private RoomInfo2() {
        }

        public String getTitle() {
            return this.title_;
        }

        public String getCoverUrl() {
            return this.coverUrl_;
        }

        public String getHost() {
            return this.host_;
        }

        public String getTag() {
            return this.tag_;
        }

        /**
         * Field numbers follow the order of the checks here, not the declaration order: startTime_
         * is 3, endTime_ is 7 and duration_ is 11. A number of 0 and an empty string are left out,
         * so a zero viewer count and an absent one give the same bytes.
         */
        public void writeTo(com.google.a.h output) throws IOException {
            if (this.type_ != 0) {
                output.b(1, this.type_);
            }
            if (this.source_ != 0) {
                output.b(2, this.source_);
            }
            if (this.startTime_ != 0) {
                output.a(3, this.startTime_);
            }
            if (this.priority_ != 0) {
                output.b(4, this.priority_);
            }
            if (!this.title_.isEmpty()) {
                output.a(5, getTitle());
            }
            if (!this.coverUrl_.isEmpty()) {
                output.a(6, getCoverUrl());
            }
            if (this.endTime_ != 0) {
                output.a(7, this.endTime_);
            }
            if (this.viewerCount_ != 0) {
                output.b(8, this.viewerCount_);
            }
            if (!this.host_.isEmpty()) {
                output.a(9, getHost());
            }
            if (!this.tag_.isEmpty()) {
                output.a(10, getTag());
            }
            if (this.duration_ != 0) {
                output.b(11, this.duration_);
            }
        }

        /**
         * Any b_3 other than -1 is returned without recomputing; otherwise the eleven checks below
         * must stay in step with writeTo field for field, using d for the two longs and e for the
         * ints, or the total will not match the written bytes.
         */
        public int getSerializedSize() {
            int size = this.b_3;
            if (size != -1) {
                return size;
            }
            size = 0;
            if (this.type_ != 0) {
                size = 0 + com.google.a.h.e(1, this.type_);
            }
            if (this.source_ != 0) {
                size += com.google.a.h.e(2, this.source_);
            }
            if (this.startTime_ != 0) {
                size += com.google.a.h.d(3, this.startTime_);
            }
            if (this.priority_ != 0) {
                size += com.google.a.h.e(4, this.priority_);
            }
            if (!this.title_.isEmpty()) {
                size += com.google.a.h.b(5, getTitle());
            }
            if (!this.coverUrl_.isEmpty()) {
                size += com.google.a.h.b(6, getCoverUrl());
            }
            if (this.endTime_ != 0) {
                size += com.google.a.h.d(7, this.endTime_);
            }
            if (this.viewerCount_ != 0) {
                size += com.google.a.h.e(8, this.viewerCount_);
            }
            if (!this.host_.isEmpty()) {
                size += com.google.a.h.b(9, getHost());
            }
            if (!this.tag_.isEmpty()) {
                size += com.google.a.h.b(10, getTag());
            }
            if (this.duration_ != 0) {
                size += com.google.a.h.e(11, this.duration_);
            }
            this.b_3 = size;
            return size;
        }

        public static RoomInfo2 parseFrom(com.google.a.f data) throws com.google.a.v {
            return (RoomInfo2) com.google.a.s.a(DEFAULT_INSTANCE, data);
        }

        protected final Object a(com.google.a.s.h method, Object arg0, Object arg1) {
            // Starts true and is cleared when other.duration_ is 0, so it ends equal to
            // other.duration_ != 0 like the flags of the other fields.
            boolean otherHasDuration = true;
            switch (method) {
                case a:
                    return DEFAULT_INSTANCE;
                case b:
                    // Each of the eleven fields is passed to visitor.a with two presence flags,
                    // non-zero for numbers and non-empty for strings, plus both values, and the
                    // returned value replaces this field; duration_ builds its flags in locals
                    // first.
                    com.google.a.s.j visitor = (com.google.a.s.j) arg0;
                    RoomInfo2 other = (RoomInfo2) arg1;
                    this.type_ = visitor.a(this.type_ != 0, this.type_, other.type_ != 0, other.type_);
                    this.source_ = visitor.a(this.source_ != 0, this.source_, other.source_ != 0, other.source_);
                    this.startTime_ = visitor.a(this.startTime_ != 0, this.startTime_, other.startTime_ != 0, other.startTime_);
                    this.priority_ = visitor.a(this.priority_ != 0, this.priority_, other.priority_ != 0, other.priority_);
                    this.title_ = visitor.a(!this.title_.isEmpty(), this.title_, !other.title_.isEmpty(), other.title_);
                    this.coverUrl_ = visitor.a(!this.coverUrl_.isEmpty(), this.coverUrl_, !other.coverUrl_.isEmpty(), other.coverUrl_);
                    this.endTime_ = visitor.a(this.endTime_ != 0, this.endTime_, other.endTime_ != 0, other.endTime_);
                    this.viewerCount_ = visitor.a(this.viewerCount_ != 0, this.viewerCount_, other.viewerCount_ != 0, other.viewerCount_);
                    this.host_ = visitor.a(!this.host_.isEmpty(), this.host_, !other.host_.isEmpty(), other.host_);
                    this.tag_ = visitor.a(!this.tag_.isEmpty(), this.tag_, !other.tag_.isEmpty(), other.tag_);
                    boolean hasDuration = this.duration_ != 0;
                    int duration = this.duration_;
                    if (other.duration_ == 0) {
                        otherHasDuration = false;
                    }
                    this.duration_ = visitor.a(hasDuration, duration, otherHasDuration, other.duration_);
                    com.google.a.s.g mergeVisitor = com.google.a.s.g.a;
                    return this;
                case c:
                    // Each tag is the field number times 8 plus a wire type. Varint fields use
                    // type 0, so 8, 16, 32, 64 and 88 are the ints in fields 1, 2, 4, 8 and 11,
                    // and 24 and 56 are the longs in fields 3 and 7; strings use type 2, so 42,
                    // 50, 74 and 82 are fields 5, 6, 9 and 10.
                    com.google.a.g input = (com.google.a.g) arg0;
                    com.google.a.p extensionRegistry = (com.google.a.p) arg1;
                    boolean done = false;
                    while (!done) {
                        try {
                            int tag = input.a();
                            switch (tag) {
                                case 0:
                                    done = true;
                                    break;
                                case 8:
                                    this.type_ = input.f();
                                    break;
                                case 16:
                                    this.source_ = input.f();
                                    break;
                                case 24:
                                    this.startTime_ = input.e();
                                    break;
                                case 32:
                                    this.priority_ = input.f();
                                    break;
                                case 42:
                                    this.title_ = input.k();
                                    break;
                                case 50:
                                    this.coverUrl_ = input.k();
                                    break;
                                case 56:
                                    this.endTime_ = input.e();
                                    break;
                                case 64:
                                    this.viewerCount_ = input.f();
                                    break;
                                case 74:
                                    this.host_ = input.k();
                                    break;
                                case 82:
                                    this.tag_ = input.k();
                                    break;
                                case 88:
                                    this.duration_ = input.f();
                                    break;
                                default:
                                    // Unlisted tags go to input.b; true continues the loop and
                                    // false stops it, leaving the fields already read in place.
                                    if (input.b(tag)) {
                                        break;
                                    }
                                    done = true;
                                    break;
                            }
                        } catch (com.google.a.v e) {
                            // Both failure kinds leave as RuntimeException with a(this) applied;
                            // an IOException's message is first wrapped in a new v.
                            throw new RuntimeException(e.a(this));
                        } catch (IOException ioe) {
                            throw new RuntimeException(new com.google.a.v(ioe.getMessage()).a(this));
                        }
                    }
                    return DEFAULT_INSTANCE;
                case d:
                    return null;
                case e:
                    return new RoomInfo2();
                case f:
                    return new RoomInfoBuilder();
                case g:
                    return DEFAULT_INSTANCE;
                case h:
                    if (PARSER == null) {
                        synchronized (RoomInfo2.class) {
                            // The second null check inside the lock keeps two threads that both
                            // saw null from each building a parser.
                            if (PARSER == null) {
                                PARSER = new com.google.a.s.k(DEFAULT_INSTANCE);
                            }
                        }
                    }
                    return PARSER;
                default:
                    throw new UnsupportedOperationException();
            }
        }

        static {
            // Runs once at class load, so the shared default has had c called before any parse or
            // builder uses it.
            DEFAULT_INSTANCE.c();
        }
    }
}
