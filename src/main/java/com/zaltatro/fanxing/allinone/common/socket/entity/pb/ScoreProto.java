/*
 * ScoreInfo carries an id, a title, points and a rank, all flat fields with no nesting. writeTo
 * writes the non-default ones in field order, and getSerializedSize adds up the same set and
 * caches the total in b_3. The dispatch method a handles instance and builder creation, field-wise
 * merging, tag-driven parsing and lazy creation of the shared parser.
 */
package com.zaltatro.fanxing.allinone.common.socket.entity.pb;

import com.google.a.ag;
import com.google.a.al;

import java.io.IOException;

public final class ScoreProto {
    public interface ScoreInfoOrBuilder extends ag {
    }

    public static final class ScoreInfo extends com.google.a.s<ScoreInfo, ScoreInfo.ScoreInfoBuilder> implements ScoreInfoOrBuilder {
        /**
         * Returned by case a and after cases c and g. It is also the base for parseFrom and
         * ScoreInfoBuilder.
         */
        private static final ScoreInfo DEFAULT_INSTANCE = new ScoreInfo();
        private static volatile al<ScoreInfo> PARSER;
        private long id_;
        private String title_ = "";
        private long points_;
        private long rank_;

        private ScoreInfo() {
        }

        public long getId() {
            return this.id_;
        }

        public String getTitle() {
            return this.title_;
        }

        public long getPoints() {
            return this.points_;
        }

        public long getRank() {
            return this.rank_;
        }

        /**
         * Zero numbers and an empty title are not written. For example, id 7, title "", points 0
         * and rank 2 produce fields 1 and 4 only.
         */
        public void writeTo(com.google.a.h output) throws IOException {
            if (this.id_ != 0) {
                output.a(1, this.id_);
            }
            if (!this.title_.isEmpty()) {
                output.a(2, getTitle());
            }
            if (this.points_ != 0) {
                output.a(3, this.points_);
            }
            if (this.rank_ != 0) {
                output.a(4, this.rank_);
            }
        }

        /**
         * Has to keep the same fields and skip tests as writeTo, or the stated size will not match
         * the bytes.
         */
        public int getSerializedSize() {
            // Reuses a stored total unless it is -1, and otherwise computes the total below and
            // stores it.
            int size = this.b_3;
            if (size != -1) {
                return size;
            }
            size = this.id_ != 0 ? 0 + com.google.a.h.d(1, this.id_) : 0;
            if (!this.title_.isEmpty()) {
                size += com.google.a.h.b(2, getTitle());
            }
            if (this.points_ != 0) {
                size += com.google.a.h.d(3, this.points_);
            }
            if (this.rank_ != 0) {
                size += com.google.a.h.d(4, this.rank_);
            }
            this.b_3 = size;
            return size;
        }

        /**
         * Casts what com.google.a.s.a returns for DEFAULT_INSTANCE and the given data.
         */
        public static ScoreInfo parseFrom(com.google.a.f data) throws com.google.a.v {
            return (ScoreInfo) com.google.a.s.a(DEFAULT_INSTANCE, data);
        }

        // Protobuf-lite dispatch: instances, builders, merging, stream parsing and the parser
        protected final Object a(com.google.a.s.h method, Object arg0, Object arg1) {
            // Case d returns null without work. Cases c and g fall to the final return of
            // DEFAULT_INSTANCE, and unlisted values throw.
            switch (method) {
                case e:
                    return new ScoreInfo();
                case a:
                    return DEFAULT_INSTANCE;
                case d:
                    return null;
                case f:
                    return new ScoreInfoBuilder();
                case b:
                    com.google.a.s.j visitor = (com.google.a.s.j) arg0;
                    ScoreInfo other = (ScoreInfo) arg1;
                    // Presence is non-zero for the three numbers and non-empty for the title, as
                    // in writeTo.
                    this.id_ = visitor.a(this.id_ != 0, this.id_, other.id_ != 0, other.id_);
                    this.title_ = visitor.a(!this.title_.isEmpty(), this.title_, !other.title_.isEmpty(), other.title_);
                    this.points_ = visitor.a(this.points_ != 0, this.points_, other.points_ != 0, other.points_);
                    this.rank_ = visitor.a(this.rank_ != 0, this.rank_, other.rank_ != 0, other.rank_);
                    return this;
                case c:
                    boolean done = false;
                    com.google.a.g input = (com.google.a.g) arg0;
                    com.google.a.p extensionRegistry = (com.google.a.p) arg1;
                    // Tag 8 is field 1 (type 0), 18 is field 2 (type 2), 24 is field 3 (type 0)
                    // and 32 is field 4 (type 0). Tag 0, or a tag rejected by input.b, ends the
                    // loop.
                    while (!done) {
                        try {
                            int tag = input.a();
                            if (tag == 0) {
                                done = true;
                            } else if (tag == 8) {
                                this.id_ = input.e();
                            } else if (tag == 18) {
                                this.title_ = input.k();
                            } else if (tag == 24) {
                                this.points_ = input.e();
                            } else if (tag == 32) {
                                this.rank_ = input.e();
                            } else if (!input.b(tag)) {
                                done = true;
                            }
                        } catch (com.google.a.v e) {
                            // Errors leave as unchecked RuntimeExceptions. An IOException is first
                            // wrapped in a com.google.a.v holding its message.
                            throw new RuntimeException(e.a(this));
                        } catch (IOException e2) {
                            throw new RuntimeException(new com.google.a.v(e2.getMessage()).a(this));
                        }
                    }
                    break;
                case g:
                    break;
                case h:
                    // The second null check inside the lock keeps racing threads from each
                    // creating a parser.
                    if (PARSER == null) {
                        synchronized (ScoreInfo.class) {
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
            DEFAULT_INSTANCE.c();
        }

        /**
         * Created only through case f in the shown code, starting from DEFAULT_INSTANCE.
         */
        public static final class ScoreInfoBuilder extends com.google.a.s.a<ScoreInfo, ScoreInfoBuilder> implements ScoreInfoOrBuilder {
            private ScoreInfoBuilder() {
                super(ScoreInfo.DEFAULT_INSTANCE);
            }
        }
    }
}
