/*
 * UserInfo carries a user id, a nickname and an avatar string. writeTo writes whichever of them
 * are non-default, in field order 1 to 3. getSerializedSize adds up the same fields and caches the
 * total in b_3. The dispatch method a creates instances and builders, merges field by field,
 * parses by wire tag and lazily creates one shared parser.
 */
package com.zaltatro.fanxing.allinone.common.socket.entity.pb;

import com.google.a.ag;
import com.google.a.al;

import java.io.IOException;

public final class UserInfoProto {

    public interface UserInfoOrBuilder extends ag {
    }

    public static final class UserInfo extends com.google.a.s<UserInfo, UserInfo.UserInfoBuilder> implements UserInfoOrBuilder {
        /**
         * Returned by case a and after cases c and g. parseFrom and UserInfoBuilder start from it.
         */
        private static final UserInfo DEFAULT_INSTANCE = new UserInfo();
        private static volatile al<UserInfo> PARSER;
        private long userId_;
        private String nickname_ = "";
        private String avatar_ = "";

        private UserInfo() {
        }

        public long getUserId() {
            return this.userId_;
        }

        public String getNickname() {
            return this.nickname_;
        }

        public String getAvatar() {
            return this.avatar_;
        }

        /**
         * A zero id or an empty string is skipped, so a user with id 5 and no nickname or avatar
         * writes field 1 alone.
         */
        public void writeTo(com.google.a.h output) throws IOException {
            if (this.userId_ != 0) {
                output.a(1, this.userId_);
            }
            if (!this.nickname_.isEmpty()) {
                output.a(2, getNickname());
            }
            if (!this.avatar_.isEmpty()) {
                output.a(3, getAvatar());
            }
        }

        /**
         * Has to follow writeTo's fields and tests exactly. The total is stored in b_3 and
         * returned directly on later calls while it is not -1.
         */
        public int getSerializedSize() {
            int size = this.b_3;
            if (size != -1) {
                return size;
            }
            size = this.userId_ != 0 ? 0 + com.google.a.h.d(1, this.userId_) : 0;
            if (!this.nickname_.isEmpty()) {
                size += com.google.a.h.b(2, getNickname());
            }
            if (!this.avatar_.isEmpty()) {
                size += com.google.a.h.b(3, getAvatar());
            }
            this.b_3 = size;
            return size;
        }

        /**
         * Casts the result of com.google.a.s.a for DEFAULT_INSTANCE and the given data.
         */
        public static UserInfo parseFrom(com.google.a.f data) throws com.google.a.v {
            return (UserInfo) com.google.a.s.a(DEFAULT_INSTANCE, data);
        }

        // Protobuf-lite dispatch: instances, builders, merging, stream parsing and the parser
        protected final Object a(com.google.a.s.h method, Object arg0, Object arg1) {
            // Case d returns null with no work. Cases c and g break to the final return, and
            // unlisted values throw UnsupportedOperationException.
            switch (method) {
                case e:
                    return new UserInfo();
                case a:
                    return DEFAULT_INSTANCE;
                case d:
                    return null;
                case f:
                    return new UserInfoBuilder();
                case b:
                    com.google.a.s.j visitor = (com.google.a.s.j) arg0;
                    UserInfo other = (UserInfo) arg1;
                    // Each field passes presence flags for both sides: non-zero for the id,
                    // non-empty for the strings.
                    this.userId_ = visitor.a(this.userId_ != 0, this.userId_, other.userId_ != 0, other.userId_);
                    this.nickname_ = visitor.a(!this.nickname_.isEmpty(), this.nickname_, !other.nickname_.isEmpty(), other.nickname_);
                    this.avatar_ = visitor.a(!this.avatar_.isEmpty(), this.avatar_, !other.avatar_.isEmpty(), other.avatar_);
                    return this;
                case c:
                    boolean done = false;
                    com.google.a.g input = (com.google.a.g) arg0;
                    com.google.a.p extensionRegistry = (com.google.a.p) arg1;
                    // Tag 8 is field 1 (type 0), 18 is field 2 (type 2) and 26 is field 3 (type
                    // 2). Reading stops at tag 0 or when input.b rejects a tag.
                    while (!done) {
                        try {
                            int tag = input.a();
                            if (tag == 0) {
                                done = true;
                            } else if (tag == 8) {
                                this.userId_ = input.e();
                            } else if (tag == 18) {
                                this.nickname_ = input.k();
                            } else if (tag == 26) {
                                this.avatar_ = input.k();
                            } else if (!input.b(tag)) {
                                done = true;
                            }
                        } catch (com.google.a.v e) {
                            // Failures become unchecked RuntimeExceptions. An IOException is first
                            // wrapped in a com.google.a.v that keeps its message.
                            throw new RuntimeException(e.a(this));
                        } catch (IOException e2) {
                            throw new RuntimeException(new com.google.a.v(e2.getMessage()).a(this));
                        }
                    }
                    break;
                case g:
                    break;
                case h:
                    // Double-checked creation under the class lock, so all callers get the same
                    // parser instance.
                    if (PARSER == null) {
                        synchronized (UserInfo.class) {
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
         * Reachable only through case f in the shown code. It starts from the shared default
         * instance.
         */
        public static final class UserInfoBuilder extends com.google.a.s.a<UserInfo, UserInfoBuilder> implements UserInfoOrBuilder {
            private UserInfoBuilder() {
                super(UserInfo.DEFAULT_INSTANCE);
            }
        }
    }
}
