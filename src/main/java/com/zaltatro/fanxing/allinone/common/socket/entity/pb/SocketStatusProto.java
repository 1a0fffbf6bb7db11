/*
 * Holds a two-value status record, a long timestamp in field 1 and an int status in field 2, and
 * converts it to and from bytes through the base class s. writeTo and getSerializedSize skip
 * either value when it is 0, so a fresh instance writes no bytes and the summed size matches the
 * output. parseFrom passes DEFAULT_INSTANCE and the bytes to s.a, while the dispatch method a
 * handles the merge, decode, builder and parser branches.
 */
package com.zaltatro.fanxing.allinone.common.socket.entity.pb;

import com.google.a.ag;
import com.google.a.al;

import java.io.IOException;

public final class SocketStatusProto {
    public interface SocketStatusOrBuilder extends ag {
    }

    public static final class SocketStatus extends com.google.a.s<SocketStatus, SocketStatus.SocketStatusBuilder> implements SocketStatusOrBuilder {
        private static final SocketStatus DEFAULT_INSTANCE = new SocketStatus();
        private static volatile al<SocketStatus> PARSER = null;
        private int status_;
        /**
         * A long, so it is written with output.a and sized with h.d, while status_ uses the int
         * pair b and e.
         */
        private long timestamp_;

        public static final class SocketStatusBuilder extends com.google.a.s.a<SocketStatus, SocketStatusBuilder> implements SocketStatusOrBuilder {
            private SocketStatusBuilder() {
                super(SocketStatus.DEFAULT_INSTANCE);
            }
        }

        private SocketStatus() {
        }

        public long getTimestamp() {
            return this.timestamp_;
        }

        public int getStatus() {
            return this.status_;
        }

        public void writeTo(com.google.a.h output) throws IOException {
            // Order matters: timestamp_ goes out first as field 1, then status_ as field 2,
            // matching the sizing order below.
            if (this.timestamp_ != 0) {
                output.a(1, this.timestamp_);
            }
            if (this.status_ != 0) {
                output.b(2, this.status_);
            }
        }

        /**
         * Any b_3 other than -1 is returned as is; otherwise the two sizes are summed, stored in
         * b_3 and reused by later calls on this instance.
         */
        public int getSerializedSize() {
            int size = this.b_3;
            if (size != -1) {
                return size;
            }
            size = 0;
            if (this.timestamp_ != 0) {
                size = 0 + com.google.a.h.d(1, this.timestamp_);
            }
            if (this.status_ != 0) {
                size += com.google.a.h.e(2, this.status_);
            }
            this.b_3 = size;
            return size;
        }

        public static SocketStatus parseFrom(com.google.a.f data) throws com.google.a.v {
            return (SocketStatus) com.google.a.s.a(DEFAULT_INSTANCE, data);
        }

        protected final Object a(com.google.a.s.h method, Object arg0, Object arg1) {
            // Starts false and is set only when other.status_ is non-zero, the reverse starting
            // point of the sibling records but the same resulting flag.
            boolean otherHasStatus = false;
            switch (method) {
                case a:
                    return DEFAULT_INSTANCE;
                case b:
                    // Each field goes to visitor.a with presence flags for this and other plus
                    // both values, and the result replaces this field; for example status_ 0
                    // against other.status_ 2 passes false, 0, true, 2.
                    com.google.a.s.j visitor = (com.google.a.s.j) arg0;
                    SocketStatus other = (SocketStatus) arg1;
                    this.timestamp_ = visitor.a(this.timestamp_ != 0, this.timestamp_, other.timestamp_ != 0, other.timestamp_);
                    boolean hasStatus = this.status_ != 0;
                    int status = this.status_;
                    if (other.status_ != 0) {
                        otherHasStatus = true;
                    }
                    this.status_ = visitor.a(hasStatus, status, otherHasStatus, other.status_);
                    com.google.a.s.g mergeVisitor = com.google.a.s.g.a;
                    return this;
                case c:
                    // Tag 8 is field 1 with wire type 0 (1*8+0), read as a long with e; tag 16 is
                    // field 2, read with f. Tag 0 ends the loop, and other tags go to input.b,
                    // whose false result also ends it.
                    com.google.a.g input = (com.google.a.g) arg0;
                    com.google.a.p extensionRegistry = (com.google.a.p) arg1;
                    boolean done = false;
                    while (!done) {
                        try {
                            int tag = input.a();
                            if (tag == 0) {
                                done = true;
                            } else if (tag == 8) {
                                this.timestamp_ = input.e();
                            } else if (tag == 16) {
                                this.status_ = input.f();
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
                    return new SocketStatus();
                case f:
                    return new SocketStatusBuilder();
                case g:
                    return DEFAULT_INSTANCE;
                case h:
                    if (PARSER == null) {
                        synchronized (SocketStatus.class) {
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
            // Runs once at class load, before the shared default reaches any builder or parser.
            DEFAULT_INSTANCE.c();
        }
    }
}
