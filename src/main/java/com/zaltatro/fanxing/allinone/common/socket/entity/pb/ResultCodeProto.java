/*
 * Holds one result record of five values, namely three ints, a retry count and a message, and
 * converts it to and from bytes through the base class s. writeTo and getSerializedSize visit
 * fields 1 to 5 in the same order and skip any int equal to 0 and an empty message, so the
 * computed size matches the written bytes and a fresh instance writes nothing. Reading starts at
 * parseFrom, which hands DEFAULT_INSTANCE and the bytes to s.a, while the dispatch method a fills
 * fields by wire tag. DEFAULT_INSTANCE is shared by the builder, the parser and several dispatch
 * branches, and c is called on it once when the class loads.
 */
package com.zaltatro.fanxing.allinone.common.socket.entity.pb;

import com.google.a.ag;
import com.google.a.al;

import java.io.IOException;

public final class ResultCodeProto {
    public interface ResultCodeOrBuilder extends ag {
    }

    public static final class ResultCode extends com.google.a.s<ResultCode, ResultCode.ResultCodeBuilder> implements ResultCodeOrBuilder {
        private static final ResultCode DEFAULT_INSTANCE = new ResultCode();
        /**
         * Stays null until the h branch of a first asks for it; volatile, so the double-checked
         * creation there hands other threads a fully built object.
         */
        private static volatile al<ResultCode> PARSER = null;
        private int channel_;
        /**
         * Starts as "" rather than null, so the isEmpty tests in writeTo, getSerializedSize and
         * the merge branch can run on a fresh instance.
         */
        private String message_ = "";
        private int retryCount_;
        private int subType_;
        private int type_;

        public static final class ResultCodeBuilder extends com.google.a.s.a<ResultCode, ResultCodeBuilder> implements ResultCodeOrBuilder {
            private ResultCodeBuilder() {
                // The only constructor seeds the builder with DEFAULT_INSTANCE, and being private
                // it is reached through the f branch of a.
                super(ResultCode.DEFAULT_INSTANCE);
            }
        }

        private ResultCode() {
        }

        public String getMessage() {
            return this.message_;
        }

        public void writeTo(com.google.a.h output) throws IOException {
            if (this.type_ != 0) {
                output.b(1, this.type_);
            }
            if (this.subType_ != 0) {
                output.b(2, this.subType_);
            }
            if (this.channel_ != 0) {
                output.b(3, this.channel_);
            }
            if (this.retryCount_ != 0) {
                output.b(4, this.retryCount_);
            }
            if (!this.message_.isEmpty()) {
                output.a(5, getMessage());
            }
        }

        /**
         * Any b_3 other than -1 is returned unchanged; otherwise the per-field sizes are summed
         * under the same skip rules as writeTo and the total is stored in b_3 for later calls on
         * this instance.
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
            if (this.subType_ != 0) {
                size += com.google.a.h.e(2, this.subType_);
            }
            if (this.channel_ != 0) {
                size += com.google.a.h.e(3, this.channel_);
            }
            if (this.retryCount_ != 0) {
                size += com.google.a.h.e(4, this.retryCount_);
            }
            if (!this.message_.isEmpty()) {
                size += com.google.a.h.b(5, getMessage());
            }
            this.b_3 = size;
            return size;
        }

        public static ResultCode parseFrom(com.google.a.f data) throws com.google.a.v {
            return (ResultCode) com.google.a.s.a(DEFAULT_INSTANCE, data);
        }

        protected final Object a(com.google.a.s.h method, Object arg0, Object arg1) {
            // Begins true and is cleared only when other.retryCount_ is 0, which gives the same
            // flag as the other.x != 0 tests used for the other fields.
            boolean otherHasRetryCount = true;
            switch (method) {
                case a:
                    return DEFAULT_INSTANCE;
                case b:
                    // Merge step: for each field, visitor.a receives whether this and other hold a
                    // non-default value plus both values, and its result replaces the field here;
                    // for example type_ 0 against other.type_ 3 passes false, 0, true, 3.
                    com.google.a.s.j visitor = (com.google.a.s.j) arg0;
                    ResultCode other = (ResultCode) arg1;
                    this.type_ = visitor.a(this.type_ != 0, this.type_, other.type_ != 0, other.type_);
                    this.subType_ = visitor.a(this.subType_ != 0, this.subType_, other.subType_ != 0, other.subType_);
                    this.channel_ = visitor.a(this.channel_ != 0, this.channel_, other.channel_ != 0, other.channel_);
                    boolean hasRetryCount = this.retryCount_ != 0;
                    int retryCount = this.retryCount_;
                    if (other.retryCount_ == 0) {
                        otherHasRetryCount = false;
                    }
                    this.retryCount_ = visitor.a(hasRetryCount, retryCount, otherHasRetryCount, other.retryCount_);
                    this.message_ = visitor.a(!this.message_.isEmpty(), this.message_, !other.message_.isEmpty(), other.message_);
                    com.google.a.s.g mergeVisitor = com.google.a.s.g.a;
                    return this;
                case c:
                    // A tag is the field number times 8 plus a wire type, so 8, 16, 24 and 32 are
                    // fields 1 to 4 read with f, and 42 (5*8+2) is field 5 read with k. Tag 0 ends
                    // the loop, and a repeated tag overwrites the earlier value.
                    com.google.a.g input = (com.google.a.g) arg0;
                    com.google.a.p extensionRegistry = (com.google.a.p) arg1;
                    boolean done = false;
                    while (!done) {
                        try {
                            int tag = input.a();
                            if (tag == 0) {
                                done = true;
                            } else if (tag == 8) {
                                this.type_ = input.f();
                            } else if (tag == 16) {
                                this.subType_ = input.f();
                            } else if (tag == 24) {
                                this.channel_ = input.f();
                            } else if (tag == 32) {
                                this.retryCount_ = input.f();
                            } else if (tag == 42) {
                                this.message_ = input.k();
                            } else if (!input.b(tag)) {
                                done = true;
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
                    return new ResultCode();
                case f:
                    return new ResultCodeBuilder();
                case g:
                    return DEFAULT_INSTANCE;
                case h:
                    if (PARSER == null) {
                        // The second null check inside the lock keeps two threads that both saw
                        // null from each building a parser.
                        synchronized (ResultCode.class) {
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
            // Runs once at class load, before any parse or builder can reach the shared default.
            DEFAULT_INSTANCE.c();
        }
    }
}
