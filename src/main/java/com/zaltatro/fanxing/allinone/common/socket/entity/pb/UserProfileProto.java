/*
 * Holds one user profile of eleven values, five strings, four ints and two longs, exposes them
 * through getters and converts them to and from bytes through the base class s. writeTo and
 * getSerializedSize walk fields 1 to 11 in the same order and skip an empty string or a number
 * equal to 0, so the size matches the written bytes and a fresh instance writes nothing. Decoding
 * goes from parseFrom, which hands DEFAULT_INSTANCE and the bytes to s.a, into the dispatch method
 * a, which fills fields by tag. The shared DEFAULT_INSTANCE seeds the builder and the parser, and
 * c is called on it once at class load.
 */
package com.zaltatro.fanxing.allinone.common.socket.entity.pb;

import com.google.a.ag;
import com.google.a.al;

import java.io.IOException;

public final class UserProfileProto {
    public interface UserProfileOrBuilder extends ag {
    }

    public static final class UserProfile extends com.google.a.s<UserProfile, UserProfile.UserProfileBuilder> implements UserProfileOrBuilder {
        /**
         * Shared default whose fields stay at 0 and ""; builders and PARSER are built from it.
         */
        private static final UserProfile DEFAULT_INSTANCE = new UserProfile();
        /**
         * Null until the h branch of a requests it; volatile so the double-checked creation there
         * publishes a complete object.
         */
        private static volatile al<UserProfile> PARSER = null;
        /**
         * String fields start as "" so the isEmpty checks in writeTo, sizing and merge never meet
         * null.
         */
        private String avatarUrl_ = "";
        private String city_ = "";
        private int gender_;
        private int level_;
        private String nickname_ = "";
        private int rank_;
        private String remark_ = "";
        private int score_;
        private String signature_ = "";
        private long updateTime_;
        private long userId_;

        public static final class UserProfileBuilder extends com.google.a.s.a<UserProfile, UserProfileBuilder> implements UserProfileOrBuilder {
            private UserProfileBuilder() {
                // Seeds the builder with DEFAULT_INSTANCE; private, so builders come from the f
                // branch of a.
                super(UserProfile.DEFAULT_INSTANCE);
            }
        }

        private UserProfile() {
        }

        public String getNickname() {
            return this.nickname_;
        }

        public String getAvatarUrl() {
            return this.avatarUrl_;
        }

        public String getCity() {
            return this.city_;
        }

        /**
         * Returns 0 both when field 4 was decoded as 0 and when it was absent, since writeTo omits
         * a zero value.
         */
        public int getGender() {
            return this.gender_;
        }

        public String getSignature() {
            return this.signature_;
        }

        public int getLevel() {
            return this.level_;
        }

        /**
         * 0 both for an absent field 7 and for an explicit 0, because a zero userId_ is never
         * written.
         */
        public long getUserId() {
            return this.userId_;
        }

        public int getRank() {
            return this.rank_;
        }

        public int getScore() {
            return this.score_;
        }

        public String getRemark() {
            return this.remark_;
        }

        public long getUpdateTime() {
            return this.updateTime_;
        }

        /**
         * Field numbers follow this order, not the declaration order: nickname_ is 1, userId_ 7
         * and updateTime_ 11. Strings and the two longs go through output.a, ints through
         * output.b, and every check here has a twin in getSerializedSize.
         */
        public void writeTo(com.google.a.h output) throws IOException {
            if (!this.nickname_.isEmpty()) {
                output.a(1, getNickname());
            }
            if (!this.avatarUrl_.isEmpty()) {
                output.a(2, getAvatarUrl());
            }
            if (!this.city_.isEmpty()) {
                output.a(3, getCity());
            }
            if (this.gender_ != 0) {
                output.b(4, this.gender_);
            }
            if (!this.signature_.isEmpty()) {
                output.a(5, getSignature());
            }
            if (this.level_ != 0) {
                output.b(6, this.level_);
            }
            if (this.userId_ != 0) {
                output.a(7, this.userId_);
            }
            if (this.rank_ != 0) {
                output.b(8, this.rank_);
            }
            if (this.score_ != 0) {
                output.b(9, this.score_);
            }
            if (!this.remark_.isEmpty()) {
                output.a(10, getRemark());
            }
            if (this.updateTime_ != 0) {
                output.a(11, this.updateTime_);
            }
        }

        /**
         * Any b_3 other than -1 is returned as is; otherwise sizes are summed with h.b for
         * strings, h.e for ints and h.d for the two longs, then stored in b_3 for later calls on
         * this instance.
         */
        public int getSerializedSize() {
            int size = this.b_3;
            if (size != -1) {
                return size;
            }
            size = 0;
            if (!this.nickname_.isEmpty()) {
                size = 0 + com.google.a.h.b(1, getNickname());
            }
            if (!this.avatarUrl_.isEmpty()) {
                size += com.google.a.h.b(2, getAvatarUrl());
            }
            if (!this.city_.isEmpty()) {
                size += com.google.a.h.b(3, getCity());
            }
            if (this.gender_ != 0) {
                size += com.google.a.h.e(4, this.gender_);
            }
            if (!this.signature_.isEmpty()) {
                size += com.google.a.h.b(5, getSignature());
            }
            if (this.level_ != 0) {
                size += com.google.a.h.e(6, this.level_);
            }
            if (this.userId_ != 0) {
                size += com.google.a.h.d(7, this.userId_);
            }
            if (this.rank_ != 0) {
                size += com.google.a.h.e(8, this.rank_);
            }
            if (this.score_ != 0) {
                size += com.google.a.h.e(9, this.score_);
            }
            if (!this.remark_.isEmpty()) {
                size += com.google.a.h.b(10, getRemark());
            }
            if (this.updateTime_ != 0) {
                size += com.google.a.h.d(11, this.updateTime_);
            }
            this.b_3 = size;
            return size;
        }

        public static UserProfile parseFrom(com.google.a.f data) throws com.google.a.v {
            return (UserProfile) com.google.a.s.a(DEFAULT_INSTANCE, data);
        }

        protected final Object a(com.google.a.s.h method, Object arg0, Object arg1) {
            // Starts true and is cleared when other.updateTime_ is 0, ending equal to
            // other.updateTime_ != 0 like the other presence flags.
            boolean otherHasUpdateTime = true;
            switch (method) {
                case a:
                    return DEFAULT_INSTANCE;
                case b:
                    // Each field is passed to visitor.a with presence flags, non-empty for strings
                    // and non-zero for numbers, plus both values, and the result replaces this
                    // field; updateTime_ builds its flags in locals first.
                    com.google.a.s.j visitor = (com.google.a.s.j) arg0;
                    UserProfile other = (UserProfile) arg1;
                    this.nickname_ = visitor.a(!this.nickname_.isEmpty(), this.nickname_, !other.nickname_.isEmpty(), other.nickname_);
                    this.avatarUrl_ = visitor.a(!this.avatarUrl_.isEmpty(), this.avatarUrl_, !other.avatarUrl_.isEmpty(), other.avatarUrl_);
                    this.city_ = visitor.a(!this.city_.isEmpty(), this.city_, !other.city_.isEmpty(), other.city_);
                    this.gender_ = visitor.a(this.gender_ != 0, this.gender_, other.gender_ != 0, other.gender_);
                    this.signature_ = visitor.a(!this.signature_.isEmpty(), this.signature_, !other.signature_.isEmpty(), other.signature_);
                    this.level_ = visitor.a(this.level_ != 0, this.level_, other.level_ != 0, other.level_);
                    this.userId_ = visitor.a(this.userId_ != 0, this.userId_, other.userId_ != 0, other.userId_);
                    this.rank_ = visitor.a(this.rank_ != 0, this.rank_, other.rank_ != 0, other.rank_);
                    this.score_ = visitor.a(this.score_ != 0, this.score_, other.score_ != 0, other.score_);
                    this.remark_ = visitor.a(!this.remark_.isEmpty(), this.remark_, !other.remark_.isEmpty(), other.remark_);
                    boolean hasUpdateTime = this.updateTime_ != 0;
                    long updateTime = this.updateTime_;
                    if (other.updateTime_ == 0) {
                        otherHasUpdateTime = false;
                    }
                    this.updateTime_ = visitor.a(hasUpdateTime, updateTime, otherHasUpdateTime, other.updateTime_);
                    com.google.a.s.g mergeVisitor = com.google.a.s.g.a;
                    return this;
                case c:
                    // Each tag is the field number times 8 plus a wire type. Strings use type 2,
                    // so 10, 18, 26, 42 and 82 are fields 1, 2, 3, 5 and 10 read with k; numbers
                    // use type 0, so 32, 48, 64 and 72 are ints read with f, and 56 and 88 are the
                    // longs in fields 7 and 11 read with e.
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
                                case 10:
                                    this.nickname_ = input.k();
                                    break;
                                case 18:
                                    this.avatarUrl_ = input.k();
                                    break;
                                case 26:
                                    this.city_ = input.k();
                                    break;
                                case 32:
                                    this.gender_ = input.f();
                                    break;
                                case 42:
                                    this.signature_ = input.k();
                                    break;
                                case 48:
                                    this.level_ = input.f();
                                    break;
                                case 56:
                                    this.userId_ = input.e();
                                    break;
                                case 64:
                                    this.rank_ = input.f();
                                    break;
                                case 72:
                                    this.score_ = input.f();
                                    break;
                                case 82:
                                    this.remark_ = input.k();
                                    break;
                                case 88:
                                    this.updateTime_ = input.e();
                                    break;
                                default:
                                    // Unlisted tags go to input.b; true continues the loop and
                                    // false stops it, keeping the fields read so far.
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
                    return new UserProfile();
                case f:
                    return new UserProfileBuilder();
                case g:
                    return DEFAULT_INSTANCE;
                case h:
                    if (PARSER == null) {
                        synchronized (UserProfile.class) {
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
