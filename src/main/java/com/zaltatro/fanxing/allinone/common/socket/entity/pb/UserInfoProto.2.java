/*
 * Holds a user record of a numeric id, a nickname and a numeric timestamp as a message whose
 * fields are numbered 1, 2 and 3. writeTo and getSerializedSize handle the same fields under the
 * same non-default conditions, so the computed size matches the bytes written. Parsing, merging,
 * instance creation and parser lookup all pass through the single dispatch method a, selected by
 * its first argument. One shared DEFAULT_INSTANCE, a lazily created PARSER and Builder all start
 * from that empty record.
 */
package com.zaltatro.fanxing.allinone.common.socket.entity.pb;

import com.google.a.ag;
import com.google.a.al;

import java.io.IOException;

public final class UserInfoProto {
    public static final class UserInfo extends com.google.a.s<UserInfo, UserInfo.Builder> implements UserInfoOrBuilder{
        private long userId;
        private String nickName;
        private long timestamp;

        private UserInfo() {
            // Starting from "" rather than null lets writeTo, getSerializedSize and the merge
            // branch call isEmpty without a null check.
            nickName = "";
        }

        public long getUserId() {
            return this.userId;
        }

        public String getNickName() {
            return this.nickName;
        }

        public long getTimestamp() {
            return this.timestamp;
        }

        @Override
        public void writeTo(com.google.a.h output) throws IOException {
            // Zero and empty values are skipped, so an all-default UserInfo writes nothing; field
            // numbers here must agree with the tags read in case c.
            if (this.userId != 0) {
                output.a(1, this.userId);
            }
            if (!this.nickName.isEmpty()) {
                output.a(2, getNickName());
            }
            if (this.timestamp != 0) {
                output.a(3, this.timestamp);
            }

        }

        @Override
        public int getSerializedSize() {
            // A stored value of -1 means the size is not yet known; after the first computation
            // the total is kept in b_3 and returned directly.
            int cacheint = this.b_3;
            if (cacheint != -1)
                return cacheint;
            cacheint = 0;
            // These conditions repeat writeTo's exactly; if one side changes without the other,
            // the computed size no longer matches the bytes written.
            if (this.userId != 0) {
                cacheint += com.google.a.h.d(1, this.userId);
            }
            if (!this.nickName.isEmpty()) {
                cacheint += com.google.a.h.b(2, getNickName());
            }
            if (this.timestamp != 0) {
                cacheint += com.google.a.h.d(3, this.timestamp);
            }
            this.b_3 = cacheint;
            return cacheint;
        }

        public static UserInfo parseFrom(com.google.a.f data) throws com.google.a.v {
            return (UserInfo) com.google.a.s.a(DEFAULT_INSTANCE, data);
        }


        @Override
        protected final Object a(com.google.a.s.h method, Object arg0, Object arg1) {
            switch (method) {
                case e:
                    return new UserInfo();
                case a:
                    return DEFAULT_INSTANCE;
                case d:
                    return null;
                case f:
                    return new Builder();
                case b:
                    com.google.a.s.j visitor = (com.google.a.s.j) arg0;
                    UserInfo other = (UserInfo) arg1;
                    // Each field's presence is judged by being non-zero or non-empty, so a field
                    // explicitly set to its default counts as absent.
                    this.userId = visitor.a(this.userId != 0, this.userId,
                            other.userId != 0, other.userId);
                    this.nickName = visitor.a(!this.nickName.isEmpty(), this.nickName,
                            !other.nickName.isEmpty(), other.nickName);
                    this.timestamp = visitor.a(this.timestamp != 0, this.timestamp,
                            other.timestamp != 0, other.timestamp);

                    com.google.a.s.g mergeVisitor = com.google.a.s.g.a;
                    return this;
                case c: {
                    com.google.a.g input = (com.google.a.g) arg0;
                    com.google.a.p extensionRegistry = (com.google.a.p) arg1;
                    boolean done = false;
                    while (!done) {
                        try {
                            // A tag is the field number times 8 plus the wire type: 8 is field 1
                            // with type 0, 18 is 2*8+2 for field 2, and 24 is 3*8+0 for field 3;
                            // tag 0 ends the loop.
                            int tag = input.a();
                            switch (tag) {
                                case 0:
                                    done = true;
                                    break;
                                case 8:
                                    this.userId = input.e();
                                    break;
                                case 18:
                                    this.nickName = input.k();
                                    break;
                                case 24:
                                    this.timestamp = input.e();
                                    break;
                                default:
                                    // skip unknown fields; stop when the tag cannot be skipped
                                    if (input.b(tag))
                                        break;
                                    done = true;
                                    break;
                            }
                        } catch (com.google.a.v e) {
                            // Errors are rethrown unchecked because this method declares no
                            // checked exceptions; an IOException is first wrapped in
                            // com.google.a.v so both failures reach the caller in the same form.
                            throw new RuntimeException(e.a(this));
                        } catch (IOException ioe) {
                            throw new RuntimeException(new com.google.a.v(ioe
                                    .getMessage()).a(this));
                        }
                    }
                    break;
                }
                case g:
                    break;
                case h:
                    // PARSER is volatile and checked again under the class lock, so threads racing
                    // here still create only one parser.
                    if (PARSER == null)
                        synchronized (UserInfo.class) {
                            if (PARSER == null)
                                PARSER = new com.google.a.s.k(DEFAULT_INSTANCE);
                        }
                    return PARSER;
                default:
                    throw new UnsupportedOperationException();
            }
            // Branches that break out of the switch, c and g, end here and return
            // DEFAULT_INSTANCE.
            return DEFAULT_INSTANCE;
        }

        private static volatile al<UserInfo> PARSER;
        private static final UserInfo DEFAULT_INSTANCE = new UserInfo();

        static {
            DEFAULT_INSTANCE.c();
        }

        public static final class Builder extends com.google.a.s.a<UserInfo, Builder> implements UserInfoOrBuilder {
            private Builder() {
                // Every new Builder starts from the shared empty DEFAULT_INSTANCE.
                super(DEFAULT_INSTANCE);
            }
        }
    }

    public static abstract interface UserInfoOrBuilder extends ag {
    }
}
