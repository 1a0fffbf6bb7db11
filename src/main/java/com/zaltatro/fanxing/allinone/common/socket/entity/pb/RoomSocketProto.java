/*
 * Defines two message types, EnterRoomRequest and UserProfile, on the protobuf runtime under
 * com.google.a. Each one reads itself from an input stream tag by tag, writes itself out field by
 * field in ascending field number, and is created or copied through its nested builder. The outer
 * static block registers a file descriptor through a callback that stores it in descriptor, then
 * takes entries 0 and 1 from it and pairs each with a list of property names; the nested classes
 * reach that shared static state through getDescriptor and internalGetFieldAccessorTable. Parsing
 * goes from each type's PARSER into its private stream constructor, while building goes from
 * builder setters to buildPartial, which copies every field into a fresh message. String fields
 * hold either a String or a com.google.a.f and switch lazily to whichever form a caller asks for,
 * and merges skip zero numbers and empty strings.
 */
package com.zaltatro.fanxing.allinone.common.socket.entity.pb;

import com.google.a.ae;
import com.google.a.ai;
import com.google.a.al;
import com.google.a.av;
import com.google.a.j;

import java.io.IOException;

/**
 * Holds only static state and the nested message types; the nested classes read its private static
 * descriptor fields directly, which Java allows for nested classes, so those fields must be set
 * before any message method that uses them runs.
 */
public final class RoomSocketProto {
    /**
     * Descriptor for EnterRoomRequest, taken once from entry 0 of the file descriptor in the
     * static block below and returned by EnterRoomRequest.getDescriptor and by its builder's
     * getDescriptorForType.
     */
    private static final com.google.a.j.a internal_static_party_enter_room_request_descriptor;
    /**
     * Accessor table for EnterRoomRequest, built from its descriptor and 25 property names, the
     * same count as the 25 field numbers that writeTo and getSerializedSize use.
     */
    private static final com.google.a.t.f internal_static_party_enter_room_request_fieldAccessorTable;
    /**
     * Descriptor for UserProfile, taken from entry 1 of the file descriptor;
     * UserProfile.getDescriptor and its builder both return it.
     */
    private static final com.google.a.j.a internal_static_party_user_profile_descriptor;
    /**
     * Accessor table for UserProfile, built from its descriptor and nine property names, matching
     * the nine field numbers written by UserProfile.writeTo.
     */
    private static final com.google.a.t.f internal_static_party_user_profile_fieldAccessorTable;
    /**
     * Not final because it is assigned from inside the callback passed in the static block rather
     * than by a plain initializer; getDescriptor is its only reader in this class.
     */
    private static com.google.a.j.g descriptor;

    static {
        // The anonymous callback below is the only code that writes descriptor; the statements
        // after this call read it through getDescriptor(), so they depend on the callback having
        // stored it by the time this call returns. The callback's null return value is handed back
        // to its caller.
        com.google.a.j.g.a(new String[]{"", ""}, new com.google.a.j.g[0], new com.google.a.j.g.a() {
            @Override
            public com.google.a.n assignDescriptors(final com.google.a.j.g descriptor2) {
                RoomSocketProto.descriptor = descriptor2;
                return null;
            }
        });
        // Entry 0 is paired with EnterRoomRequest and entry 1 with UserProfile; swapping the
        // indexes would give each class the other's descriptor and a name list of the wrong
        // length.
        internal_static_party_enter_room_request_descriptor = (com.google.a.j.a) getDescriptor().g().get(0);
        // The names are matched by position, so their order follows the field numbers 1 to 25 used
        // in writeTo; a new field needs its name placed at the matching position in this array.
        internal_static_party_enter_room_request_fieldAccessorTable = new com.google.a.t.f(internal_static_party_enter_room_request_descriptor, new String[]{"Cmd", "Roomid", "Kugouid", "Token", "Key", "Appid", "Platid", "Subplatid", "Version", "DeviceNo", "Imei", "", "Referer", "Clientid", "Soctoken", "Offset", "AppChannel", "", "Source", "Uuid", "SystemVersion", "Entryid", "Socsid", "Deviceid", "Recomid"});
        internal_static_party_user_profile_descriptor = (com.google.a.j.a) getDescriptor().g().get(1);
        // Nine names in the order of UserProfile field numbers 1 to 9, paired with the descriptor
        // from entry 1.
        internal_static_party_user_profile_fieldAccessorTable = new com.google.a.t.f(internal_static_party_user_profile_descriptor, new String[]{"Nickname", "Richlevel", "Userid", "Kugouid", "Fanstags", "", "Referer", "Wellcomes", "Img"});
    }

    /**
     * Returns the file descriptor stored by the static block's callback; the two nested
     * getDescriptor methods return entries taken from it rather than this object itself.
     */
    public static com.google.a.j.g getDescriptor() {
        return RoomSocketProto.descriptor;
    }

    /**
     * Empty marker interface extending ai; both EnterRoomRequest and its builder implement it, so
     * either can be passed where this type is expected.
     */
    public interface EnterRoomRequestOrBuilder extends ai {
    }

    /**
     * Empty marker interface extending ai, implemented by both UserProfile and UserProfileBuilder.
     */
    public interface UserProfileOrBuilder extends ai {
    }

    /**
     * Message with 25 fields numbered 1 to 25. Instances come from three places: the no-argument
     * constructor for the shared default, the stream constructor used by PARSER, and the builder
     * constructor used by buildPartial. Apart from the lazy string form swaps in the getters,
     * fields are only assigned during construction or by buildPartial.
     */
    public static final class EnterRoomRequest extends com.google.a.t implements EnterRoomRequestOrBuilder {
        /**
         * Shared instance with every number zero and every string empty; toBuilder and
         * mergeFromRequest compare against it by identity to skip copying.
         */
        private static final EnterRoomRequest defaultInstance;
        /**
         * Parser whose parsePartialFrom creates a new message through the private stream
         * constructor; it is also used directly by the builder's stream mergeFrom.
         */
        private static final al<EnterRoomRequest> PARSER;
        /**
         * Cache for isInitialized: -1 means not yet computed and 1 means computed as true; both
         * constructors set -1 and isInitialized is the only code that changes it.
         */
        private byte memoizedIsInitialized;
        private int cmd_;
        private int roomId_;
        private long kugouId_;
        /**
         * Like every volatile Object field here, holds either a String or a com.google.a.f; the
         * getters replace one form with the other and store it back, and volatile makes that
         * stored reference visible to other threads that call the getters later.
         */
        private volatile Object token_;
        private volatile Object key_;
        private int appId_;
        private int platId_;
        private int subPlatId_;
        private volatile Object version_;
        private volatile Object deviceNo_;
        private volatile Object imei_;
        private int reservedInt1_;
        private int referer_;
        private int clientId_;
        private volatile Object socToken_;
        private volatile Object offset_;
        private int appChannel_;
        private volatile Object reservedText_;
        private int source_;
        private volatile Object uuid_;
        private volatile Object systemVersion_;
        private volatile Object entryId_;
        private volatile Object socsId_;
        private volatile Object deviceId_;
        private long recomId_;

        /**
         * Used only by buildPartial; the fields here keep Java defaults, null for the Object
         * fields, so the message is complete only after buildPartial assigns all 25 of them.
         */
        private EnterRoomRequest(final com.google.a.t.a<?> builder) {
            super((com.google.a.t.a) builder);
            this.memoizedIsInitialized = -1;
        }

        /**
         * Sets the protobuf defaults, zero for numbers and empty String for text; used for
         * defaultInstance and as the starting state of the stream constructor through this().
         */
        private EnterRoomRequest() {
            this.memoizedIsInitialized = -1;
            this.cmd_ = 0;
            this.roomId_ = 0;
            this.kugouId_ = 0L;
            this.token_ = "";
            this.key_ = "";
            this.appId_ = 0;
            this.platId_ = 0;
            this.subPlatId_ = 0;
            this.version_ = "";
            this.deviceNo_ = "";
            this.imei_ = "";
            this.reservedInt1_ = 0;
            this.referer_ = 0;
            this.clientId_ = 0;
            this.socToken_ = "";
            this.offset_ = "";
            this.appChannel_ = 0;
            this.reservedText_ = "";
            this.source_ = 0;
            this.uuid_ = "";
            this.systemVersion_ = "";
            this.entryId_ = "";
            this.socsId_ = "";
            this.deviceId_ = "";
            this.recomId_ = 0L;
        }

        public final av getUnknownFields() {
            return av.b();
        }

        /**
         * Starts from the defaults set by this() and overwrites a field each time its tag is read,
         * so a field that appears twice keeps the last value and a field that never appears stays
         * zero or empty.
         */
        private EnterRoomRequest(final com.google.a.g input, final com.google.a.p extensionRegistry) throws com.google.a.v {
            this();
            boolean done = false;
            try {
                while (!done) {
                    // n is a wire tag equal to field number times eight plus wire type: 8 = 1×8+0
                    // is cmd as a varint, 34 = 4×8+2 is token as length-delimited data, and 200 =
                    // 25×8+0 is recomId.
                    final int n = input.a();
                    switch (n) {
                        // A tag of 0 ends the loop; every other exit goes through the default
                        // branch or an exception.
                        case 0: {
                            done = true;
                            continue;
                        }
                        case 8: {
                            this.cmd_ = input.f();
                            continue;
                        }
                        case 16: {
                            this.roomId_ = input.f();
                            continue;
                        }
                        case 24: {
                            this.kugouId_ = input.e();
                            continue;
                        }
                        case 34: {
                            // String fields keep the com.google.a.f value from input.k() as read;
                            // it is converted to a String only when a String getter is called.
                            final com.google.a.f bs = input.k();
                            this.token_ = bs;
                            continue;
                        }
                        case 42: {
                            final com.google.a.f bs = input.k();
                            this.key_ = bs;
                            continue;
                        }
                        case 48: {
                            this.appId_ = input.f();
                            continue;
                        }
                        case 56: {
                            this.platId_ = input.f();
                            continue;
                        }
                        case 64: {
                            this.subPlatId_ = input.f();
                            continue;
                        }
                        // Tag 74 = 9×8+2, field 9, stored in version_ in its raw form.
                        case 74: {
                            final com.google.a.f bs = input.k();
                            this.version_ = bs;
                            continue;
                        }
                        case 82: {
                            final com.google.a.f bs = input.k();
                            this.deviceNo_ = bs;
                            continue;
                        }
                        case 90: {
                            final com.google.a.f bs = input.k();
                            this.imei_ = bs;
                            continue;
                        }
                        // Tag 96 = 12×8+0, field 12, a varint.
                        case 96: {
                            this.reservedInt1_ = input.f();
                            continue;
                        }
                        case 104: {
                            this.referer_ = input.f();
                            continue;
                        }
                        case 112: {
                            this.clientId_ = input.f();
                            continue;
                        }
                        case 122: {
                            final com.google.a.f bs = input.k();
                            this.socToken_ = bs;
                            continue;
                        }
                        // Tag 130 = 16×8+2; field numbers above 15 make the tag itself need two
                        // varint bytes, which is why these cases exceed 127.
                        case 130: {
                            final com.google.a.f bs = input.k();
                            this.offset_ = bs;
                            continue;
                        }
                        case 136: {
                            this.appChannel_ = input.f();
                            continue;
                        }
                        case 146: {
                            final com.google.a.f bs = input.k();
                            this.reservedText_ = bs;
                            continue;
                        }
                        case 152: {
                            this.source_ = input.f();
                            continue;
                        }
                        case 162: {
                            final com.google.a.f bs = input.k();
                            this.uuid_ = bs;
                            continue;
                        }
                        case 170: {
                            final com.google.a.f bs = input.k();
                            this.systemVersion_ = bs;
                            continue;
                        }
                        case 178: {
                            final com.google.a.f bs = input.k();
                            this.entryId_ = bs;
                            continue;
                        }
                        case 186: {
                            final com.google.a.f bs = input.k();
                            this.socsId_ = bs;
                            continue;
                        }
                        case 194: {
                            final com.google.a.f bs = input.k();
                            this.deviceId_ = bs;
                            continue;
                        }
                        // Tag 200 = 25×8+0, the last field; recomId_ is read the same way as
                        // kugouId_.
                        case 200: {
                            this.recomId_ = input.e();
                            continue;
                        }
                        default: {
                            // Reached by any tag not listed, such as an unknown field number or a
                            // known number with a different wire type (tag 10 would be field 1 as
                            // length-delimited); the loop stops when input.b(n) returns false and
                            // otherwise goes on to the next tag without storing anything.
                            if (!input.b(n)) {
                                done = true;
                                continue;
                            }
                            continue;
                        }
                    }
                }
            } catch (com.google.a.v e) {
                // Rethrows after passing this partly filled message to e.a, so the builder's
                // stream mergeFrom can later take it back with e.a().
                throw e.a(this);
            } catch (IOException e2) {
                // Any other IOException is wrapped in com.google.a.v so the constructor only
                // throws the type it declares, again with this partial message attached.
                throw new com.google.a.v(e2).a(this);
            } finally {
                // Runs whether the loop finished or an exception is leaving, so the partial
                // message attached to the exception has gone through the same step as a complete
                // one.
                this.makeExtensionsImmutable();
            }
        }

        /**
         * Static so callers can reach the descriptor without an instance; it reads the outer
         * class's field, which triggers the outer static block on first use.
         */
        public static final com.google.a.j.a getDescriptor() {
            return RoomSocketProto.internal_static_party_enter_room_request_descriptor;
        }

        /**
         * Passes the message and builder classes to the shared table through a(...); the builder's
         * own override makes the identical call.
         */
        protected com.google.a.t.f internalGetFieldAccessorTable() {
            return RoomSocketProto.internal_static_party_enter_room_request_fieldAccessorTable.a(EnterRoomRequest.class, EnterRoomRequestBuilder.class);
        }

        public int getCmd() {
            return this.cmd_;
        }

        public int getRoomId() {
            return this.roomId_;
        }

        public long getKugouId() {
            return this.kugouId_;
        }

        /**
         * If token_ still holds the com.google.a.f form from parsing, converts it with d() and
         * stores the String back so later calls return at once; a String already stored is
         * returned unchanged.
         */
        public String getToken() {
            final Object ref = this.token_;
            if (ref instanceof String) {
                return (String) ref;
            }
            final com.google.a.f bs = (com.google.a.f) ref;
            final String s = bs.d();
            this.token_ = s;
            return s;
        }

        /**
         * Opposite direction of getToken: a stored String is converted with com.google.a.f.a and
         * the result replaces it, so the field ends up in whichever form was last requested and
         * alternating calls convert each time.
         */
        public com.google.a.f getTokenBytes() {
            final Object ref = this.token_;
            if (ref instanceof String) {
                final com.google.a.f bytes = com.google.a.f.a((String) ref);
                this.token_ = bytes;
                return bytes;
            }
            return (com.google.a.f) ref;
        }

        /**
         * Same two-form caching as getToken for field 5, read from tag 42 = 5×8+2.
         */
        public String getKey() {
            final Object ref = this.key_;
            if (ref instanceof String) {
                return (String) ref;
            }
            final com.google.a.f bs = (com.google.a.f) ref;
            final String s = bs.d();
            this.key_ = s;
            return s;
        }

        /**
         * Caches the com.google.a.f form of key_; writeTo and getSerializedSize call this before
         * handing key_ on.
         */
        public com.google.a.f getKeyBytes() {
            final Object ref = this.key_;
            if (ref instanceof String) {
                final com.google.a.f bytes = com.google.a.f.a((String) ref);
                this.key_ = bytes;
                return bytes;
            }
            return (com.google.a.f) ref;
        }

        public int getAppId() {
            return this.appId_;
        }

        public int getPlatId() {
            return this.platId_;
        }

        public int getSubPlatId() {
            return this.subPlatId_;
        }

        /**
         * Field 9, tag 74; converts and caches the String form of version_.
         */
        public String getVersion() {
            final Object ref = this.version_;
            if (ref instanceof String) {
                return (String) ref;
            }
            final com.google.a.f bs = (com.google.a.f) ref;
            final String s = bs.d();
            this.version_ = s;
            return s;
        }

        public com.google.a.f getVersionBytes() {
            final Object ref = this.version_;
            if (ref instanceof String) {
                final com.google.a.f bytes = com.google.a.f.a((String) ref);
                this.version_ = bytes;
                return bytes;
            }
            return (com.google.a.f) ref;
        }

        /**
         * Field 10, tag 82 = 10×8+2; same caching pattern.
         */
        public String getDeviceNo() {
            final Object ref = this.deviceNo_;
            if (ref instanceof String) {
                return (String) ref;
            }
            final com.google.a.f bs = (com.google.a.f) ref;
            final String s = bs.d();
            this.deviceNo_ = s;
            return s;
        }

        public com.google.a.f getDeviceNoBytes() {
            final Object ref = this.deviceNo_;
            if (ref instanceof String) {
                final com.google.a.f bytes = com.google.a.f.a((String) ref);
                this.deviceNo_ = bytes;
                return bytes;
            }
            return (com.google.a.f) ref;
        }

        /**
         * Field 11, tag 90 = 11×8+2; same caching pattern.
         */
        public String getImei() {
            final Object ref = this.imei_;
            if (ref instanceof String) {
                return (String) ref;
            }
            final com.google.a.f bs = (com.google.a.f) ref;
            final String s = bs.d();
            this.imei_ = s;
            return s;
        }

        public com.google.a.f getImeiBytes() {
            final Object ref = this.imei_;
            if (ref instanceof String) {
                final com.google.a.f bytes = com.google.a.f.a((String) ref);
                this.imei_ = bytes;
                return bytes;
            }
            return (com.google.a.f) ref;
        }

        public int getReservedInt1() {
            return this.reservedInt1_;
        }

        public int getReferer() {
            return this.referer_;
        }

        public int getClientId() {
            return this.clientId_;
        }

        /**
         * Field 15, tag 122 = 15×8+2; the last field whose tag fits one byte.
         */
        public String getSocToken() {
            final Object ref = this.socToken_;
            if (ref instanceof String) {
                return (String) ref;
            }
            final com.google.a.f bs = (com.google.a.f) ref;
            final String s = bs.d();
            this.socToken_ = s;
            return s;
        }

        public com.google.a.f getSocTokenBytes() {
            final Object ref = this.socToken_;
            if (ref instanceof String) {
                final com.google.a.f bytes = com.google.a.f.a((String) ref);
                this.socToken_ = bytes;
                return bytes;
            }
            return (com.google.a.f) ref;
        }

        /**
         * Field 16, tag 130; same caching pattern as the other string getters.
         */
        public String getOffset() {
            final Object ref = this.offset_;
            if (ref instanceof String) {
                return (String) ref;
            }
            final com.google.a.f bs = (com.google.a.f) ref;
            final String s = bs.d();
            this.offset_ = s;
            return s;
        }

        public com.google.a.f getOffsetBytes() {
            final Object ref = this.offset_;
            if (ref instanceof String) {
                final com.google.a.f bytes = com.google.a.f.a((String) ref);
                this.offset_ = bytes;
                return bytes;
            }
            return (com.google.a.f) ref;
        }

        public int getAppChannel() {
            return this.appChannel_;
        }

        /**
         * Field 18, tag 146 = 18×8+2.
         */
        public String getReservedText() {
            final Object ref = this.reservedText_;
            if (ref instanceof String) {
                return (String) ref;
            }
            final com.google.a.f bs = (com.google.a.f) ref;
            final String s = bs.d();
            this.reservedText_ = s;
            return s;
        }

        public com.google.a.f getReservedTextBytes() {
            final Object ref = this.reservedText_;
            if (ref instanceof String) {
                final com.google.a.f bytes = com.google.a.f.a((String) ref);
                this.reservedText_ = bytes;
                return bytes;
            }
            return (com.google.a.f) ref;
        }

        public int getSource() {
            return this.source_;
        }

        /**
         * Field 20, tag 162 = 20×8+2.
         */
        public String getUuid() {
            final Object ref = this.uuid_;
            if (ref instanceof String) {
                return (String) ref;
            }
            final com.google.a.f bs = (com.google.a.f) ref;
            final String s = bs.d();
            this.uuid_ = s;
            return s;
        }

        public com.google.a.f getUuidBytes() {
            final Object ref = this.uuid_;
            if (ref instanceof String) {
                final com.google.a.f bytes = com.google.a.f.a((String) ref);
                this.uuid_ = bytes;
                return bytes;
            }
            return (com.google.a.f) ref;
        }

        /**
         * Field 21, tag 170 = 21×8+2.
         */
        public String getSystemVersion() {
            final Object ref = this.systemVersion_;
            if (ref instanceof String) {
                return (String) ref;
            }
            final com.google.a.f bs = (com.google.a.f) ref;
            final String s = bs.d();
            this.systemVersion_ = s;
            return s;
        }

        public com.google.a.f getSystemVersionBytes() {
            final Object ref = this.systemVersion_;
            if (ref instanceof String) {
                final com.google.a.f bytes = com.google.a.f.a((String) ref);
                this.systemVersion_ = bytes;
                return bytes;
            }
            return (com.google.a.f) ref;
        }

        /**
         * Field 22, tag 178 = 22×8+2.
         */
        public String getEntryId() {
            final Object ref = this.entryId_;
            if (ref instanceof String) {
                return (String) ref;
            }
            final com.google.a.f bs = (com.google.a.f) ref;
            final String s = bs.d();
            this.entryId_ = s;
            return s;
        }

        public com.google.a.f getEntryIdBytes() {
            final Object ref = this.entryId_;
            if (ref instanceof String) {
                final com.google.a.f bytes = com.google.a.f.a((String) ref);
                this.entryId_ = bytes;
                return bytes;
            }
            return (com.google.a.f) ref;
        }

        /**
         * Field 23, tag 186 = 23×8+2.
         */
        public String getSocsId() {
            final Object ref = this.socsId_;
            if (ref instanceof String) {
                return (String) ref;
            }
            final com.google.a.f bs = (com.google.a.f) ref;
            final String s = bs.d();
            this.socsId_ = s;
            return s;
        }

        public com.google.a.f getSocsIdBytes() {
            final Object ref = this.socsId_;
            if (ref instanceof String) {
                final com.google.a.f bytes = com.google.a.f.a((String) ref);
                this.socsId_ = bytes;
                return bytes;
            }
            return (com.google.a.f) ref;
        }

        /**
         * Field 24, tag 194 = 24×8+2; the last string field before recomId_.
         */
        public String getDeviceId() {
            final Object ref = this.deviceId_;
            if (ref instanceof String) {
                return (String) ref;
            }
            final com.google.a.f bs = (com.google.a.f) ref;
            final String s = bs.d();
            this.deviceId_ = s;
            return s;
        }

        public com.google.a.f getDeviceIdBytes() {
            final Object ref = this.deviceId_;
            if (ref instanceof String) {
                final com.google.a.f bytes = com.google.a.f.a((String) ref);
                this.deviceId_ = bytes;
                return bytes;
            }
            return (com.google.a.f) ref;
        }

        public long getRecomId() {
            return this.recomId_;
        }

        /**
         * No field is required, so the first call records 1 and returns true, and every later call
         * returns true from the cache; the branch for 0 is never reached with the values this
         * class stores.
         */
        public final boolean isInitialized() {
            final byte isInitialized = this.memoizedIsInitialized;
            if (isInitialized == 1) {
                return true;
            }
            if (isInitialized == 0) {
                return false;
            }
            this.memoizedIsInitialized = 1;
            return true;
        }

        /**
         * Writes fields in ascending number from 1 to 25, leaving out numeric fields equal to
         * zero. Each string check calls the matching Bytes getter first, which leaves the field
         * holding its com.google.a.f form by the time writeString receives it.
         */
        public void writeTo(final com.google.a.h output) throws IOException {
            if (this.cmd_ != 0) {
                output.b(1, this.cmd_);
            }
            if (this.roomId_ != 0) {
                output.b(2, this.roomId_);
            }
            if (this.kugouId_ != 0L) {
                output.a(3, this.kugouId_);
            }
            if (!this.getTokenBytes().c()) {
                com.google.a.t.writeString(output, 4, this.token_);
            }
            if (!this.getKeyBytes().c()) {
                com.google.a.t.writeString(output, 5, this.key_);
            }
            if (this.appId_ != 0) {
                output.b(6, this.appId_);
            }
            if (this.platId_ != 0) {
                output.b(7, this.platId_);
            }
            if (this.subPlatId_ != 0) {
                output.b(8, this.subPlatId_);
            }
            if (!this.getVersionBytes().c()) {
                com.google.a.t.writeString(output, 9, this.version_);
            }
            if (!this.getDeviceNoBytes().c()) {
                com.google.a.t.writeString(output, 10, this.deviceNo_);
            }
            if (!this.getImeiBytes().c()) {
                com.google.a.t.writeString(output, 11, this.imei_);
            }
            if (this.reservedInt1_ != 0) {
                output.b(12, this.reservedInt1_);
            }
            if (this.referer_ != 0) {
                output.b(13, this.referer_);
            }
            if (this.clientId_ != 0) {
                output.b(14, this.clientId_);
            }
            if (!this.getSocTokenBytes().c()) {
                com.google.a.t.writeString(output, 15, this.socToken_);
            }
            if (!this.getOffsetBytes().c()) {
                com.google.a.t.writeString(output, 16, this.offset_);
            }
            if (this.appChannel_ != 0) {
                output.b(17, this.appChannel_);
            }
            if (!this.getReservedTextBytes().c()) {
                com.google.a.t.writeString(output, 18, this.reservedText_);
            }
            if (this.source_ != 0) {
                output.b(19, this.source_);
            }
            if (!this.getUuidBytes().c()) {
                com.google.a.t.writeString(output, 20, this.uuid_);
            }
            if (!this.getSystemVersionBytes().c()) {
                com.google.a.t.writeString(output, 21, this.systemVersion_);
            }
            if (!this.getEntryIdBytes().c()) {
                com.google.a.t.writeString(output, 22, this.entryId_);
            }
            if (!this.getSocsIdBytes().c()) {
                com.google.a.t.writeString(output, 23, this.socsId_);
            }
            if (!this.getDeviceIdBytes().c()) {
                com.google.a.t.writeString(output, 24, this.deviceId_);
            }
            if (this.recomId_ != 0L) {
                output.a(25, this.recomId_);
            }
        }

        /**
         * Uses the same conditions and field numbers as writeTo, so any change to one must be made
         * to the other or the reported size will not fit the written data; -1 in memoizedSize
         * marks a size not yet computed.
         */
        public int getSerializedSize() {
            int size = this.memoizedSize;
            if (size != -1) {
                return size;
            }
            size = 0;
            if (this.cmd_ != 0) {
                size += com.google.a.h.e(1, this.cmd_);
            }
            if (this.roomId_ != 0) {
                size += com.google.a.h.e(2, this.roomId_);
            }
            if (this.kugouId_ != 0L) {
                size += com.google.a.h.d(3, this.kugouId_);
            }
            if (!this.getTokenBytes().c()) {
                size += com.google.a.t.computeStringSize(4, this.token_);
            }
            if (!this.getKeyBytes().c()) {
                size += com.google.a.t.computeStringSize(5, this.key_);
            }
            if (this.appId_ != 0) {
                size += com.google.a.h.e(6, this.appId_);
            }
            if (this.platId_ != 0) {
                size += com.google.a.h.e(7, this.platId_);
            }
            if (this.subPlatId_ != 0) {
                size += com.google.a.h.e(8, this.subPlatId_);
            }
            if (!this.getVersionBytes().c()) {
                size += com.google.a.t.computeStringSize(9, this.version_);
            }
            if (!this.getDeviceNoBytes().c()) {
                size += com.google.a.t.computeStringSize(10, this.deviceNo_);
            }
            if (!this.getImeiBytes().c()) {
                size += com.google.a.t.computeStringSize(11, this.imei_);
            }
            if (this.reservedInt1_ != 0) {
                size += com.google.a.h.e(12, this.reservedInt1_);
            }
            if (this.referer_ != 0) {
                size += com.google.a.h.e(13, this.referer_);
            }
            if (this.clientId_ != 0) {
                size += com.google.a.h.e(14, this.clientId_);
            }
            if (!this.getSocTokenBytes().c()) {
                size += com.google.a.t.computeStringSize(15, this.socToken_);
            }
            if (!this.getOffsetBytes().c()) {
                size += com.google.a.t.computeStringSize(16, this.offset_);
            }
            if (this.appChannel_ != 0) {
                size += com.google.a.h.e(17, this.appChannel_);
            }
            if (!this.getReservedTextBytes().c()) {
                size += com.google.a.t.computeStringSize(18, this.reservedText_);
            }
            if (this.source_ != 0) {
                size += com.google.a.h.e(19, this.source_);
            }
            if (!this.getUuidBytes().c()) {
                size += com.google.a.t.computeStringSize(20, this.uuid_);
            }
            if (!this.getSystemVersionBytes().c()) {
                size += com.google.a.t.computeStringSize(21, this.systemVersion_);
            }
            if (!this.getEntryIdBytes().c()) {
                size += com.google.a.t.computeStringSize(22, this.entryId_);
            }
            if (!this.getSocsIdBytes().c()) {
                size += com.google.a.t.computeStringSize(23, this.socsId_);
            }
            if (!this.getDeviceIdBytes().c()) {
                size += com.google.a.t.computeStringSize(24, this.deviceId_);
            }
            if (this.recomId_ != 0L) {
                size += com.google.a.h.d(25, this.recomId_);
            }
            // Stores the total so later calls return it from the check at the top.
            return this.memoizedSize = size;
        }

        /**
         * Messages of another type fall through to super.equals; otherwise all 25 fields are
         * compared through their getters, and the String getters may convert the stored form in
         * both objects as a side effect.
         */
        public boolean equals(final Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof EnterRoomRequest)) {
                return super.equals(obj);
            }
            final EnterRoomRequest other = (EnterRoomRequest) obj;
            boolean result = true;
            result = (result && this.getCmd() == other.getCmd());
            result = (result && this.getRoomId() == other.getRoomId());
            result = (result && this.getKugouId() == other.getKugouId());
            result = (result && this.getToken().equals(other.getToken()));
            result = (result && this.getKey().equals(other.getKey()));
            result = (result && this.getAppId() == other.getAppId());
            result = (result && this.getPlatId() == other.getPlatId());
            result = (result && this.getSubPlatId() == other.getSubPlatId());
            result = (result && this.getVersion().equals(other.getVersion()));
            result = (result && this.getDeviceNo().equals(other.getDeviceNo()));
            result = (result && this.getImei().equals(other.getImei()));
            result = (result && this.getReservedInt1() == other.getReservedInt1());
            result = (result && this.getReferer() == other.getReferer());
            result = (result && this.getClientId() == other.getClientId());
            result = (result && this.getSocToken().equals(other.getSocToken()));
            result = (result && this.getOffset().equals(other.getOffset()));
            result = (result && this.getAppChannel() == other.getAppChannel());
            result = (result && this.getReservedText().equals(other.getReservedText()));
            result = (result && this.getSource() == other.getSource());
            result = (result && this.getUuid().equals(other.getUuid()));
            result = (result && this.getSystemVersion().equals(other.getSystemVersion()));
            result = (result && this.getEntryId().equals(other.getEntryId()));
            result = (result && this.getSocsId().equals(other.getSocsId()));
            result = (result && this.getDeviceId().equals(other.getDeviceId()));
            result = (result && this.getRecomId() == other.getRecomId());
            return result;
        }

        /**
         * A cached value of 0 counts as not computed, so a message whose hash really is 0
         * recomputes it on every call.
         */
        public int hashCode() {
            if (this.memoizedHashCode != 0) {
                return this.memoizedHashCode;
            }
            int hash = 779 + ((Object) getDescriptor()).hashCode();
            // Each step folds in one field as 53 × (37 × hash + field number) + value; for example
            // with hash 1 and cmd 2, this gives 53 × (37 + 1) + 2 = 2016.
            hash = 53 * (37 * hash + 1) + this.getCmd();
            hash = 53 * (37 * hash + 2) + this.getRoomId();
            // The long fields pass through com.google.a.u.a to get an int before being added.
            hash = 53 * (37 * hash + 3) + com.google.a.u.a(this.getKugouId());
            hash = 53 * (37 * hash + 4) + this.getToken().hashCode();
            hash = 53 * (37 * hash + 5) + this.getKey().hashCode();
            hash = 53 * (37 * hash + 6) + this.getAppId();
            hash = 53 * (37 * hash + 7) + this.getPlatId();
            hash = 53 * (37 * hash + 8) + this.getSubPlatId();
            hash = 53 * (37 * hash + 9) + this.getVersion().hashCode();
            hash = 53 * (37 * hash + 10) + this.getDeviceNo().hashCode();
            hash = 53 * (37 * hash + 11) + this.getImei().hashCode();
            hash = 53 * (37 * hash + 12) + this.getReservedInt1();
            hash = 53 * (37 * hash + 13) + this.getReferer();
            hash = 53 * (37 * hash + 14) + this.getClientId();
            hash = 53 * (37 * hash + 15) + this.getSocToken().hashCode();
            hash = 53 * (37 * hash + 16) + this.getOffset().hashCode();
            hash = 53 * (37 * hash + 17) + this.getAppChannel();
            hash = 53 * (37 * hash + 18) + this.getReservedText().hashCode();
            hash = 53 * (37 * hash + 19) + this.getSource();
            hash = 53 * (37 * hash + 20) + this.getUuid().hashCode();
            hash = 53 * (37 * hash + 21) + this.getSystemVersion().hashCode();
            hash = 53 * (37 * hash + 22) + this.getEntryId().hashCode();
            hash = 53 * (37 * hash + 23) + this.getSocsId().hashCode();
            hash = 53 * (37 * hash + 24) + this.getDeviceId().hashCode();
            hash = 53 * (37 * hash + 25) + com.google.a.u.a(this.getRecomId());
            // Field steps are followed by the unknownFields hash multiplied in with 29 as the last
            // step.
            hash = 29 * hash + this.unknownFields.hashCode();
            return this.memoizedHashCode = hash;
        }

        /**
         * Ignores this instance and starts a builder from the shared default.
         */
        @Override
        public EnterRoomRequestBuilder newBuilderForType() {
            return newBuilder();
        }

        /**
         * Goes through defaultInstance.toBuilder, which takes its identity branch and returns an
         * empty builder.
         */
        public static EnterRoomRequestBuilder newBuilder() {
            return EnterRoomRequest.defaultInstance.toBuilder();
        }

        @Override
        public EnterRoomRequestBuilder toBuilder() {
            // Copying the default would only set fields to the values a new builder already has,
            // so a fresh builder is returned instead.
            if (this == EnterRoomRequest.defaultInstance) {
                return new EnterRoomRequestBuilder();
            }
            // Copies every non-zero number and non-empty string of this message into a new
            // builder; the message itself is left unchanged.
            return new EnterRoomRequestBuilder().mergeFromRequest(this);
        }

        @Override
        protected EnterRoomRequestBuilder newBuilderForType(final com.google.a.t.b parent) {
            return new EnterRoomRequestBuilder(parent);
        }

        public static EnterRoomRequest getDefaultInstance() {
            return EnterRoomRequest.defaultInstance;
        }

        @Override
        public al<EnterRoomRequest> getParserForType() {
            return EnterRoomRequest.PARSER;
        }

        @Override
        public EnterRoomRequest getDefaultInstanceForType() {
            return EnterRoomRequest.defaultInstance;
        }

        static {
            // defaultInstance is created before PARSER and both are set before any static method
            // of this class can run, so newBuilder and getParserForType never see null.
            defaultInstance = new EnterRoomRequest();
            PARSER = new com.google.a.c<EnterRoomRequest>() {
                // Each call creates a new message through the stream constructor; exceptions from
                // it pass through with the partial message already attached.
                @Override
                public EnterRoomRequest parsePartialFrom(final com.google.a.g input, final com.google.a.p extensionRegistry) throws com.google.a.v {
                    return new EnterRoomRequest(input, extensionRegistry);
                }
            };
        }

        /**
         * Mutable counterpart of EnterRoomRequest with the same 25 fields; setters change them,
         * buildPartial copies them into a new message, and the builder stays usable afterwards.
         */
        public static final class EnterRoomRequestBuilder extends com.google.a.t.a<EnterRoomRequestBuilder> implements EnterRoomRequestOrBuilder {
            /**
             * Builder fields are plain rather than volatile; the Object fields hold a String after
             * a setter or whatever form mergeFromRequest copied from another message.
             */
            private int cmd_;
            private int roomId_;
            private long kugouId_;
            private Object token_;
            private Object key_;
            private int appId_;
            private int platId_;
            private int subPlatId_;
            private Object version_;
            private Object deviceNo_;
            private Object imei_;
            private int reservedInt1_;
            private int referer_;
            private int clientId_;
            private Object socToken_;
            private Object offset_;
            private int appChannel_;
            private Object reservedText_;
            private int source_;
            private Object uuid_;
            private Object systemVersion_;
            private Object entryId_;
            private Object socsId_;
            private Object deviceId_;
            private long recomId_;

            /**
             * Returns the same pairing as EnterRoomRequest.internalGetFieldAccessorTable, with
             * both classes passed to a(...).
             */
            @Override
            protected com.google.a.t.f internalGetFieldAccessorTable() {
                return RoomSocketProto.internal_static_party_enter_room_request_fieldAccessorTable.a(EnterRoomRequest.class, EnterRoomRequestBuilder.class);
            }

            /**
             * Only the string fields need assigning, since the Object fields would otherwise be
             * null while Java already starts the numeric fields at zero.
             */
            private EnterRoomRequestBuilder() {
                this.token_ = "";
                this.key_ = "";
                this.version_ = "";
                this.deviceNo_ = "";
                this.imei_ = "";
                this.socToken_ = "";
                this.offset_ = "";
                this.reservedText_ = "";
                this.uuid_ = "";
                this.systemVersion_ = "";
                this.entryId_ = "";
                this.socsId_ = "";
                this.deviceId_ = "";
                this.maybeForceBuilderInitialization();
            }

            /**
             * Same defaults as the no-argument constructor, after passing the parent to the
             * superclass.
             */
            private EnterRoomRequestBuilder(final com.google.a.t.b parent) {
                super(parent);
                this.token_ = "";
                this.key_ = "";
                this.version_ = "";
                this.deviceNo_ = "";
                this.imei_ = "";
                this.socToken_ = "";
                this.offset_ = "";
                this.reservedText_ = "";
                this.uuid_ = "";
                this.systemVersion_ = "";
                this.entryId_ = "";
                this.socsId_ = "";
                this.deviceId_ = "";
                this.maybeForceBuilderInitialization();
            }

            private void maybeForceBuilderInitialization() {
                final boolean alwaysUseFieldBuilders = EnterRoomRequest.alwaysUseFieldBuilders;
            }

            /**
             * Calls super.clear first, then puts every field back to the defaults the no-argument
             * message constructor uses, so a cleared builder builds a message equal to the default
             * instance.
             */
            @Override
            public EnterRoomRequestBuilder clear() {
                super.clear();
                this.cmd_ = 0;
                this.roomId_ = 0;
                this.kugouId_ = 0L;
                this.token_ = "";
                this.key_ = "";
                this.appId_ = 0;
                this.platId_ = 0;
                this.subPlatId_ = 0;
                this.version_ = "";
                this.deviceNo_ = "";
                this.imei_ = "";
                this.reservedInt1_ = 0;
                this.referer_ = 0;
                this.clientId_ = 0;
                this.socToken_ = "";
                this.offset_ = "";
                this.appChannel_ = 0;
                this.reservedText_ = "";
                this.source_ = 0;
                this.uuid_ = "";
                this.systemVersion_ = "";
                this.entryId_ = "";
                this.socsId_ = "";
                this.deviceId_ = "";
                this.recomId_ = 0L;
                return this;
            }

            @Override
            public com.google.a.j.a getDescriptorForType() {
                return RoomSocketProto.internal_static_party_enter_room_request_descriptor;
            }

            @Override
            public EnterRoomRequest getDefaultInstanceForType() {
                return EnterRoomRequest.getDefaultInstance();
            }

            /**
             * Since isInitialized on this message never returns false, the check does not throw
             * and build returns the same result as buildPartial.
             */
            @Override
            public EnterRoomRequest build() {
                final EnterRoomRequest result = this.buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            /**
             * Copies every field reference into a new message, so string fields share the same
             * object, String or com.google.a.f, between builder and message. Later setters only
             * replace the builder's references, leaving the built message as it was.
             */
            @Override
            public EnterRoomRequest buildPartial() {
                final EnterRoomRequest result = new EnterRoomRequest(this);
                result.cmd_ = this.cmd_;
                result.roomId_ = this.roomId_;
                result.kugouId_ = this.kugouId_;
                result.token_ = this.token_;
                result.key_ = this.key_;
                result.appId_ = this.appId_;
                result.platId_ = this.platId_;
                result.subPlatId_ = this.subPlatId_;
                result.version_ = this.version_;
                result.deviceNo_ = this.deviceNo_;
                result.imei_ = this.imei_;
                result.reservedInt1_ = this.reservedInt1_;
                result.referer_ = this.referer_;
                result.clientId_ = this.clientId_;
                result.socToken_ = this.socToken_;
                result.offset_ = this.offset_;
                result.appChannel_ = this.appChannel_;
                result.reservedText_ = this.reservedText_;
                result.source_ = this.source_;
                result.uuid_ = this.uuid_;
                result.systemVersion_ = this.systemVersion_;
                result.entryId_ = this.entryId_;
                result.socsId_ = this.socsId_;
                result.deviceId_ = this.deviceId_;
                result.recomId_ = this.recomId_;
                // Called only after all 25 assignments, so the notification always follows a fully
                // copied message.
                this.onBuilt();
                return result;
            }

            @Override
            public EnterRoomRequestBuilder clone() {
                return (EnterRoomRequestBuilder) super.clone();
            }

            /**
             * This and the four overrides after it only narrow the return type of the superclass
             * method so calls can be chained.
             */
            @Override
            public EnterRoomRequestBuilder setField(final com.google.a.j.f field, final Object value) {
                return (EnterRoomRequestBuilder) super.setField(field, value);
            }

            @Override
            public EnterRoomRequestBuilder clearField(final com.google.a.j.f field) {
                return (EnterRoomRequestBuilder) super.clearField(field);
            }

            @Override
            public EnterRoomRequestBuilder clearOneof(final j.OneofDescriptor oneof) {
                return (EnterRoomRequestBuilder) super.clearOneof(oneof);
            }

            @Override
            public EnterRoomRequestBuilder setRepeatedField(final com.google.a.j.f field, final int index, final Object value) {
                return (EnterRoomRequestBuilder) super.setRepeatedField(field, index, value);
            }

            @Override
            public EnterRoomRequestBuilder addRepeatedField(final com.google.a.j.f field, final Object value) {
                return (EnterRoomRequestBuilder) super.addRepeatedField(field, value);
            }

            /**
             * Takes the field-by-field path for an EnterRoomRequest and leaves any other message
             * type to the superclass merge.
             */
            public EnterRoomRequestBuilder mergeFrom(final ae other) {
                if (other instanceof EnterRoomRequest) {
                    return this.mergeFromRequest((EnterRoomRequest) other);
                }
                super.mergeFrom(other);
                return this;
            }

            /**
             * Copies only non-zero numbers and non-empty strings, so merging can never reset a
             * field to zero or empty; for example, a builder with cmd 5 merged with a message
             * whose cmd is 0 keeps 5. Passing the default instance returns at once without calling
             * onChanged.
             */
            public EnterRoomRequestBuilder mergeFromRequest(final EnterRoomRequest other) {
                if (other == EnterRoomRequest.getDefaultInstance()) {
                    return this;
                }
                if (other.getCmd() != 0) {
                    this.setCmd(other.getCmd());
                }
                if (other.getRoomId() != 0) {
                    this.setRoomId(other.getRoomId());
                }
                if (other.getKugouId() != 0L) {
                    this.setKugouId(other.getKugouId());
                }
                if (!other.getToken().isEmpty()) {
                    // Copies the raw field rather than the String from getToken, keeping whichever
                    // form the other message currently holds.
                    this.token_ = other.token_;
                    this.onChanged();
                }
                if (!other.getKey().isEmpty()) {
                    this.key_ = other.key_;
                    this.onChanged();
                }
                if (other.getAppId() != 0) {
                    this.setAppId(other.getAppId());
                }
                if (other.getPlatId() != 0) {
                    this.setPlatId(other.getPlatId());
                }
                if (other.getSubPlatId() != 0) {
                    this.setSubPlatId(other.getSubPlatId());
                }
                if (!other.getVersion().isEmpty()) {
                    this.version_ = other.version_;
                    this.onChanged();
                }
                if (!other.getDeviceNo().isEmpty()) {
                    this.deviceNo_ = other.deviceNo_;
                    this.onChanged();
                }
                if (!other.getImei().isEmpty()) {
                    this.imei_ = other.imei_;
                    this.onChanged();
                }
                if (other.getReservedInt1() != 0) {
                    this.setReservedInt1(other.getReservedInt1());
                }
                if (other.getReferer() != 0) {
                    this.setReferer(other.getReferer());
                }
                if (other.getClientId() != 0) {
                    this.setClientId(other.getClientId());
                }
                if (!other.getSocToken().isEmpty()) {
                    this.socToken_ = other.socToken_;
                    this.onChanged();
                }
                if (!other.getOffset().isEmpty()) {
                    this.offset_ = other.offset_;
                    this.onChanged();
                }
                if (other.getAppChannel() != 0) {
                    this.setAppChannel(other.getAppChannel());
                }
                if (!other.getReservedText().isEmpty()) {
                    this.reservedText_ = other.reservedText_;
                    this.onChanged();
                }
                if (other.getSource() != 0) {
                    this.setSource(other.getSource());
                }
                if (!other.getUuid().isEmpty()) {
                    this.uuid_ = other.uuid_;
                    this.onChanged();
                }
                if (!other.getSystemVersion().isEmpty()) {
                    this.systemVersion_ = other.systemVersion_;
                    this.onChanged();
                }
                if (!other.getEntryId().isEmpty()) {
                    this.entryId_ = other.entryId_;
                    this.onChanged();
                }
                if (!other.getSocsId().isEmpty()) {
                    this.socsId_ = other.socsId_;
                    this.onChanged();
                }
                if (!other.getDeviceId().isEmpty()) {
                    this.deviceId_ = other.deviceId_;
                    this.onChanged();
                }
                if (other.getRecomId() != 0L) {
                    this.setRecomId(other.getRecomId());
                }
                // Called once more whatever was copied, after any per-field notifications above.
                this.onChanged();
                return this;
            }

            /**
             * No field is required, so a builder is always ready to build.
             */
            @Override
            public final boolean isInitialized() {
                return true;
            }

            @Override
            public EnterRoomRequestBuilder mergeFrom(final com.google.a.g input, final com.google.a.p extensionRegistry) throws IOException {
                EnterRoomRequest parsedMessage = null;
                try {
                    parsedMessage = EnterRoomRequest.PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (com.google.a.v e) {
                    // The exception carries the message the stream constructor had filled before
                    // failing, and that message is what the finally block merges.
                    parsedMessage = (EnterRoomRequest) e.a();
                    throw e.b();
                } finally {
                    if (parsedMessage != null) {
                        this.mergeFromRequest(parsedMessage);
                    }
                }
                return this;
            }

            /**
             * Returns this without storing unknownFields anywhere in this class.
             */
            @Override
            public final EnterRoomRequestBuilder setUnknownFields(final av unknownFields) {
                return this;
            }

            /**
             * Returns this without merging unknownFields into any field of this class.
             */
            @Override
            public final EnterRoomRequestBuilder mergeUnknownFields(final av unknownFields) {
                return this;
            }

            /**
             * Each numeric setter assigns, calls onChanged, and returns this for chaining; zero is
             * accepted and counts as the default value.
             */
            public EnterRoomRequestBuilder setCmd(final int value) {
                this.cmd_ = value;
                this.onChanged();
                return this;
            }

            public EnterRoomRequestBuilder setKugouId(final long value) {
                this.kugouId_ = value;
                this.onChanged();
                return this;
            }

            /**
             * Rejects null so token_ always holds a String or com.google.a.f, which getToken
             * relies on when it casts and converts the field.
             */
            public EnterRoomRequestBuilder setToken(final String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                this.token_ = value;
                this.onChanged();
                return this;
            }

            public EnterRoomRequestBuilder setRoomId(final int value) {
                this.roomId_ = value;
                this.onChanged();
                return this;
            }

            public EnterRoomRequestBuilder setAppId(final int value) {
                this.appId_ = value;
                this.onChanged();
                return this;
            }

            public EnterRoomRequestBuilder setPlatId(final int value) {
                this.platId_ = value;
                this.onChanged();
                return this;
            }

            public EnterRoomRequestBuilder setSubPlatId(final int value) {
                this.subPlatId_ = value;
                this.onChanged();
                return this;
            }

            /**
             * Null is rejected for the same reason as in setToken; an empty String is accepted and
             * equals the default.
             */
            public EnterRoomRequestBuilder setVersion(final String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                this.version_ = value;
                this.onChanged();
                return this;
            }

            public EnterRoomRequestBuilder setDeviceNo(final String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                this.deviceNo_ = value;
                this.onChanged();
                return this;
            }

            public EnterRoomRequestBuilder setImei(final String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                this.imei_ = value;
                this.onChanged();
                return this;
            }

            public EnterRoomRequestBuilder setReservedInt1(final int value) {
                this.reservedInt1_ = value;
                this.onChanged();
                return this;
            }

            public EnterRoomRequestBuilder setReferer(final int value) {
                this.referer_ = value;
                this.onChanged();
                return this;
            }

            public EnterRoomRequestBuilder setClientId(final int value) {
                this.clientId_ = value;
                this.onChanged();
                return this;
            }

            public EnterRoomRequestBuilder setSocToken(final String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                this.socToken_ = value;
                this.onChanged();
                return this;
            }

            public EnterRoomRequestBuilder setOffset(final String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                this.offset_ = value;
                this.onChanged();
                return this;
            }

            public EnterRoomRequestBuilder setAppChannel(final int value) {
                this.appChannel_ = value;
                this.onChanged();
                return this;
            }

            /**
             * Null is rejected; an empty String leaves the field equal to its default, so
             * mergeFromRequest will not copy it onward.
             */
            public EnterRoomRequestBuilder setReservedText(final String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                this.reservedText_ = value;
                this.onChanged();
                return this;
            }

            public EnterRoomRequestBuilder setSource(final int value) {
                this.source_ = value;
                this.onChanged();
                return this;
            }

            public EnterRoomRequestBuilder setUuid(final String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                this.uuid_ = value;
                this.onChanged();
                return this;
            }

            public EnterRoomRequestBuilder setSystemVersion(final String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                this.systemVersion_ = value;
                this.onChanged();
                return this;
            }

            public EnterRoomRequestBuilder setEntryId(final String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                this.entryId_ = value;
                this.onChanged();
                return this;
            }

            public EnterRoomRequestBuilder setSocsId(final String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                this.socsId_ = value;
                this.onChanged();
                return this;
            }

            /**
             * recomId_ is a long; it is merged only when non-zero, like kugouId_.
             */
            public EnterRoomRequestBuilder setRecomId(final long value) {
                this.recomId_ = value;
                this.onChanged();
                return this;
            }
        }
    }

    /**
     * Message with nine fields numbered 1 to 9, following the same construction, parsing, caching
     * and builder pattern as EnterRoomRequest, with a parseFrom shortcut for com.google.a.f input.
     */
    public static final class UserProfile extends com.google.a.t implements UserProfileOrBuilder {
        /**
         * Shared instance with every number zero and every string empty; toBuilder and
         * mergeFromProfile compare against it by identity.
         */
        private static final UserProfile defaultInstance;
        private static final al<UserProfile> PARSER;
        /**
         * -1 means not computed and 1 means computed true; no code here stores 0.
         */
        private byte memoizedIsInitialized;
        /**
         * Holds a String or a com.google.a.f; getNickname and getNicknameBytes swap the stored
         * form, and volatile makes the swap visible to other threads.
         */
        private volatile Object nickname_;
        private int richLevel_;
        private long userId_;
        private long kugouId_;
        private int fansTags_;
        private int extraFlag_;
        private int referer_;
        private volatile Object wellcomes_;
        private volatile Object img_;

        /**
         * Used only by buildPartial, which assigns all nine fields right after this constructor
         * returns.
         */
        private UserProfile(final com.google.a.t.a<?> builder) {
            super((com.google.a.t.a) builder);
            this.memoizedIsInitialized = -1;
        }

        /**
         * Sets the protobuf defaults; used by defaultInstance and as the starting state of the
         * stream constructor.
         */
        private UserProfile() {
            this.memoizedIsInitialized = -1;
            this.nickname_ = "";
            this.richLevel_ = 0;
            this.userId_ = 0L;
            this.kugouId_ = 0L;
            this.fansTags_ = 0;
            this.extraFlag_ = 0;
            this.referer_ = 0;
            this.wellcomes_ = "";
            this.img_ = "";
        }

        public final av getUnknownFields() {
            return av.b();
        }

        /**
         * Same loop as the EnterRoomRequest stream constructor: the defaults from this() stay
         * unless a tag for that field appears, and a repeated tag keeps its last value.
         */
        private UserProfile(final com.google.a.g input, final com.google.a.p extensionRegistry) throws com.google.a.v {
            this();
            boolean done = false;
            try {
                while (!done) {
                    final int n = input.a();
                    switch (n) {
                        case 0: {
                            done = true;
                            continue;
                        }
                        // Tag 10 = 1×8+2: field 1 as length-delimited data, kept in its raw form
                        // until getNickname converts it.
                        case 10: {
                            final com.google.a.f bs = input.k();
                            this.nickname_ = bs;
                            continue;
                        }
                        case 16: {
                            this.richLevel_ = input.f();
                            continue;
                        }
                        // Tags 24 and 32 are fields 3 and 4 as varints, both stored as longs.
                        case 24: {
                            this.userId_ = input.e();
                            continue;
                        }
                        case 32: {
                            this.kugouId_ = input.e();
                            continue;
                        }
                        case 40: {
                            this.fansTags_ = input.f();
                            continue;
                        }
                        case 48: {
                            this.extraFlag_ = input.f();
                            continue;
                        }
                        case 56: {
                            this.referer_ = input.f();
                            continue;
                        }
                        // Tag 66 = 8×8+2 and tag 74 = 9×8+2, the two string fields after the
                        // numeric ones.
                        case 66: {
                            final com.google.a.f bs = input.k();
                            this.wellcomes_ = bs;
                            continue;
                        }
                        case 74: {
                            final com.google.a.f bs = input.k();
                            this.img_ = bs;
                            continue;
                        }
                        default: {
                            // Unlisted tags go to input.b(n); a false result ends the loop and
                            // otherwise reading moves on without storing anything.
                            if (!input.b(n)) {
                                done = true;
                                continue;
                            }
                            continue;
                        }
                    }
                }
            } catch (com.google.a.v e) {
                // Rethrown with this partial message passed to e.a, which the builder's stream
                // mergeFrom takes back.
                throw e.a(this);
            } catch (IOException e2) {
                // Wraps any other IOException so only the declared exception type leaves the
                // constructor.
                throw new com.google.a.v(e2).a(this);
            } finally {
                // Runs on both normal and exceptional exit from the loop.
                this.makeExtensionsImmutable();
            }
        }

        public static final com.google.a.j.a getDescriptor() {
            return RoomSocketProto.internal_static_party_user_profile_descriptor;
        }

        protected com.google.a.t.f internalGetFieldAccessorTable() {
            return RoomSocketProto.internal_static_party_user_profile_fieldAccessorTable.a(UserProfile.class, UserProfileBuilder.class);
        }

        /**
         * Converts a stored com.google.a.f with d() and caches the String, or returns a stored
         * String unchanged.
         */
        public String getNickname() {
            final Object ref = this.nickname_;
            if (ref instanceof String) {
                return (String) ref;
            }
            final com.google.a.f bs = (com.google.a.f) ref;
            final String s = bs.d();
            this.nickname_ = s;
            return s;
        }

        /**
         * Caches the com.google.a.f form; writeTo and getSerializedSize call it before passing
         * nickname_ on.
         */
        public com.google.a.f getNicknameBytes() {
            final Object ref = this.nickname_;
            if (ref instanceof String) {
                final com.google.a.f bytes = com.google.a.f.a((String) ref);
                this.nickname_ = bytes;
                return bytes;
            }
            return (com.google.a.f) ref;
        }

        public int getRichLevel() {
            return this.richLevel_;
        }

        public long getUserId() {
            return this.userId_;
        }

        public long getKugouId() {
            return this.kugouId_;
        }

        public int getFansTags() {
            return this.fansTags_;
        }

        public int getExtraFlag() {
            return this.extraFlag_;
        }

        public int getReferer() {
            return this.referer_;
        }

        /**
         * Field 8, tag 66; same two-form caching as getNickname.
         */
        public String getWellcomes() {
            final Object ref = this.wellcomes_;
            if (ref instanceof String) {
                return (String) ref;
            }
            final com.google.a.f bs = (com.google.a.f) ref;
            final String s = bs.d();
            this.wellcomes_ = s;
            return s;
        }

        public com.google.a.f getWellcomesBytes() {
            final Object ref = this.wellcomes_;
            if (ref instanceof String) {
                final com.google.a.f bytes = com.google.a.f.a((String) ref);
                this.wellcomes_ = bytes;
                return bytes;
            }
            return (com.google.a.f) ref;
        }

        /**
         * Field 9, tag 74; same two-form caching as getNickname.
         */
        public String getImg() {
            final Object ref = this.img_;
            if (ref instanceof String) {
                return (String) ref;
            }
            final com.google.a.f bs = (com.google.a.f) ref;
            final String s = bs.d();
            this.img_ = s;
            return s;
        }

        public com.google.a.f getImgBytes() {
            final Object ref = this.img_;
            if (ref instanceof String) {
                final com.google.a.f bytes = com.google.a.f.a((String) ref);
                this.img_ = bytes;
                return bytes;
            }
            return (com.google.a.f) ref;
        }

        /**
         * No field is required, so this records 1 on first call and always returns true.
         */
        public final boolean isInitialized() {
            final byte isInitialized = this.memoizedIsInitialized;
            if (isInitialized == 1) {
                return true;
            }
            if (isInitialized == 0) {
                return false;
            }
            this.memoizedIsInitialized = 1;
            return true;
        }

        /**
         * Writes fields in ascending number 1 to 9; numeric fields equal to zero are left out, and
         * each string check first fixes the field in its com.google.a.f form through the Bytes
         * getter.
         */
        public void writeTo(final com.google.a.h output) throws IOException {
            if (!this.getNicknameBytes().c()) {
                com.google.a.t.writeString(output, 1, this.nickname_);
            }
            if (this.richLevel_ != 0) {
                output.b(2, this.richLevel_);
            }
            if (this.userId_ != 0L) {
                output.a(3, this.userId_);
            }
            if (this.kugouId_ != 0L) {
                output.a(4, this.kugouId_);
            }
            if (this.fansTags_ != 0) {
                output.b(5, this.fansTags_);
            }
            if (this.extraFlag_ != 0) {
                output.b(6, this.extraFlag_);
            }
            if (this.referer_ != 0) {
                output.b(7, this.referer_);
            }
            if (!this.getWellcomesBytes().c()) {
                com.google.a.t.writeString(output, 8, this.wellcomes_);
            }
            if (!this.getImgBytes().c()) {
                com.google.a.t.writeString(output, 9, this.img_);
            }
        }

        /**
         * Uses the same conditions and field numbers as writeTo, so the two must be changed
         * together; -1 in memoizedSize means not yet computed.
         */
        public int getSerializedSize() {
            int size = this.memoizedSize;
            if (size != -1) {
                return size;
            }
            size = 0;
            if (!this.getNicknameBytes().c()) {
                size += com.google.a.t.computeStringSize(1, this.nickname_);
            }
            if (this.richLevel_ != 0) {
                size += com.google.a.h.e(2, this.richLevel_);
            }
            if (this.userId_ != 0L) {
                size += com.google.a.h.d(3, this.userId_);
            }
            if (this.kugouId_ != 0L) {
                size += com.google.a.h.d(4, this.kugouId_);
            }
            if (this.fansTags_ != 0) {
                size += com.google.a.h.e(5, this.fansTags_);
            }
            if (this.extraFlag_ != 0) {
                size += com.google.a.h.e(6, this.extraFlag_);
            }
            if (this.referer_ != 0) {
                size += com.google.a.h.e(7, this.referer_);
            }
            if (!this.getWellcomesBytes().c()) {
                size += com.google.a.t.computeStringSize(8, this.wellcomes_);
            }
            if (!this.getImgBytes().c()) {
                size += com.google.a.t.computeStringSize(9, this.img_);
            }
            return this.memoizedSize = size;
        }

        /**
         * Messages of another type fall through to super.equals; otherwise all nine fields are
         * compared through their getters.
         */
        public boolean equals(final Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof UserProfile)) {
                return super.equals(obj);
            }
            final UserProfile other = (UserProfile) obj;
            boolean result = true;
            result = (result && this.getNickname().equals(other.getNickname()));
            result = (result && this.getRichLevel() == other.getRichLevel());
            result = (result && this.getUserId() == other.getUserId());
            result = (result && this.getKugouId() == other.getKugouId());
            result = (result && this.getFansTags() == other.getFansTags());
            result = (result && this.getExtraFlag() == other.getExtraFlag());
            result = (result && this.getReferer() == other.getReferer());
            result = (result && this.getWellcomes().equals(other.getWellcomes()));
            result = (result && this.getImg().equals(other.getImg()));
            return result;
        }

        /**
         * Same formula as EnterRoomRequest.hashCode: starting from 779 plus the descriptor hash,
         * each field adds as 53 × (37 × hash + number) + value, and a cached value of 0 is treated
         * as not computed.
         */
        public int hashCode() {
            if (this.memoizedHashCode != 0) {
                return this.memoizedHashCode;
            }
            int hash = 779 + ((Object) getDescriptor()).hashCode();
            hash = 53 * (37 * hash + 1) + this.getNickname().hashCode();
            hash = 53 * (37 * hash + 2) + this.getRichLevel();
            hash = 53 * (37 * hash + 3) + com.google.a.u.a(this.getUserId());
            hash = 53 * (37 * hash + 4) + com.google.a.u.a(this.getKugouId());
            hash = 53 * (37 * hash + 5) + this.getFansTags();
            hash = 53 * (37 * hash + 6) + this.getExtraFlag();
            hash = 53 * (37 * hash + 7) + this.getReferer();
            hash = 53 * (37 * hash + 8) + this.getWellcomes().hashCode();
            hash = 53 * (37 * hash + 9) + this.getImg().hashCode();
            hash = 29 * hash + this.unknownFields.hashCode();
            return this.memoizedHashCode = hash;
        }

        /**
         * Parses through PARSER, whose parsePartialFrom builds the message with the stream
         * constructor; failures surface as com.google.a.v.
         */
        public static UserProfile parseFrom(final com.google.a.f data) throws com.google.a.v {
            return UserProfile.PARSER.parseFrom(data);
        }

        @Override
        public UserProfileBuilder newBuilderForType() {
            return newBuilder();
        }

        /**
         * Goes through defaultInstance.toBuilder, which returns an empty builder.
         */
        public static UserProfileBuilder newBuilder() {
            return UserProfile.defaultInstance.toBuilder();
        }

        @Override
        public UserProfileBuilder toBuilder() {
            // The default instance has nothing to copy, so a fresh builder is returned instead of
            // merging.
            if (this == UserProfile.defaultInstance) {
                return new UserProfileBuilder();
            }
            return new UserProfileBuilder().mergeFromProfile(this);
        }

        @Override
        protected UserProfileBuilder newBuilderForType(final com.google.a.t.b parent) {
            return new UserProfileBuilder(parent);
        }

        public static UserProfile getDefaultInstance() {
            return UserProfile.defaultInstance;
        }

        @Override
        public al<UserProfile> getParserForType() {
            return UserProfile.PARSER;
        }

        @Override
        public UserProfile getDefaultInstanceForType() {
            return UserProfile.defaultInstance;
        }

        static {
            // Both statics are set before any static method of UserProfile can run.
            defaultInstance = new UserProfile();
            PARSER = new com.google.a.c<UserProfile>() {
                @Override
                public UserProfile parsePartialFrom(final com.google.a.g input, final com.google.a.p extensionRegistry) throws com.google.a.v {
                    return new UserProfile(input, extensionRegistry);
                }
            };
        }

        /**
         * Mutable counterpart of UserProfile; setters change its fields and buildPartial copies
         * them into a new message, leaving the builder usable afterwards.
         */
        public static final class UserProfileBuilder extends com.google.a.t.a<UserProfileBuilder> implements UserProfileOrBuilder {
            /**
             * The three Object fields hold a String from the constructors or clear, or the raw
             * form copied by mergeFromProfile.
             */
            private Object nickname_;
            private int richLevel_;
            private long userId_;
            private long kugouId_;
            private int fansTags_;
            private int extraFlag_;
            private int referer_;
            private Object wellcomes_;
            private Object img_;

            @Override
            protected com.google.a.t.f internalGetFieldAccessorTable() {
                return RoomSocketProto.internal_static_party_user_profile_fieldAccessorTable.a(UserProfile.class, UserProfileBuilder.class);
            }

            /**
             * Only the three string fields need assigning, since Java already starts the numeric
             * fields at zero.
             */
            private UserProfileBuilder() {
                this.nickname_ = "";
                this.wellcomes_ = "";
                this.img_ = "";
                this.maybeForceBuilderInitialization();
            }

            private UserProfileBuilder(final com.google.a.t.b parent) {
                super(parent);
                this.nickname_ = "";
                this.wellcomes_ = "";
                this.img_ = "";
                this.maybeForceBuilderInitialization();
            }

            private void maybeForceBuilderInitialization() {
                final boolean alwaysUseFieldBuilders = UserProfile.alwaysUseFieldBuilders;
            }

            /**
             * Calls super.clear first, then restores the same defaults as the no-argument message
             * constructor.
             */
            @Override
            public UserProfileBuilder clear() {
                super.clear();
                this.nickname_ = "";
                this.richLevel_ = 0;
                this.userId_ = 0L;
                this.kugouId_ = 0L;
                this.fansTags_ = 0;
                this.extraFlag_ = 0;
                this.referer_ = 0;
                this.wellcomes_ = "";
                this.img_ = "";
                return this;
            }

            @Override
            public com.google.a.j.a getDescriptorForType() {
                return RoomSocketProto.internal_static_party_user_profile_descriptor;
            }

            @Override
            public UserProfile getDefaultInstanceForType() {
                return UserProfile.getDefaultInstance();
            }

            /**
             * Never throws here, because isInitialized on a UserProfile always returns true.
             */
            @Override
            public UserProfile build() {
                final UserProfile result = this.buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            /**
             * Copies every field reference into a new message and notifies through onBuilt once
             * the copy is finished.
             */
            @Override
            public UserProfile buildPartial() {
                final UserProfile result = new UserProfile(this);
                result.nickname_ = this.nickname_;
                result.richLevel_ = this.richLevel_;
                result.userId_ = this.userId_;
                result.kugouId_ = this.kugouId_;
                result.fansTags_ = this.fansTags_;
                result.extraFlag_ = this.extraFlag_;
                result.referer_ = this.referer_;
                result.wellcomes_ = this.wellcomes_;
                result.img_ = this.img_;
                this.onBuilt();
                return result;
            }

            @Override
            public UserProfileBuilder clone() {
                return (UserProfileBuilder) super.clone();
            }

            @Override
            public UserProfileBuilder setField(final com.google.a.j.f field, final Object value) {
                return (UserProfileBuilder) super.setField(field, value);
            }

            @Override
            public UserProfileBuilder clearField(final com.google.a.j.f field) {
                return (UserProfileBuilder) super.clearField(field);
            }

            @Override
            public UserProfileBuilder clearOneof(final j.OneofDescriptor oneof) {
                return (UserProfileBuilder) super.clearOneof(oneof);
            }

            @Override
            public UserProfileBuilder setRepeatedField(final com.google.a.j.f field, final int index, final Object value) {
                return (UserProfileBuilder) super.setRepeatedField(field, index, value);
            }

            @Override
            public UserProfileBuilder addRepeatedField(final com.google.a.j.f field, final Object value) {
                return (UserProfileBuilder) super.addRepeatedField(field, value);
            }

            /**
             * Same-type messages take the field-by-field path; other types go to the superclass
             * merge.
             */
            public UserProfileBuilder mergeFrom(final ae other) {
                if (other instanceof UserProfile) {
                    return this.mergeFromProfile((UserProfile) other);
                }
                super.mergeFrom(other);
                return this;
            }

            /**
             * Copies only non-zero numbers and non-empty strings, so, for example, merging a
             * profile with richLevel 0 into a builder holding 7 keeps 7. The default instance
             * returns at once without onChanged.
             */
            public UserProfileBuilder mergeFromProfile(final UserProfile other) {
                if (other == UserProfile.getDefaultInstance()) {
                    return this;
                }
                if (!other.getNickname().isEmpty()) {
                    // Copies the raw field reference, keeping whichever form the other profile
                    // holds.
                    this.nickname_ = other.nickname_;
                    this.onChanged();
                }
                if (other.getRichLevel() != 0) {
                    this.setRichLevel(other.getRichLevel());
                }
                if (other.getUserId() != 0L) {
                    this.setUserId(other.getUserId());
                }
                if (other.getKugouId() != 0L) {
                    this.setKugouId(other.getKugouId());
                }
                if (other.getFansTags() != 0) {
                    this.setFansTags(other.getFansTags());
                }
                if (other.getExtraFlag() != 0) {
                    this.setExtraFlag(other.getExtraFlag());
                }
                if (other.getReferer() != 0) {
                    this.setReferer(other.getReferer());
                }
                if (!other.getWellcomes().isEmpty()) {
                    this.wellcomes_ = other.wellcomes_;
                    this.onChanged();
                }
                if (!other.getImg().isEmpty()) {
                    this.img_ = other.img_;
                    this.onChanged();
                }
                // Called once more whatever was copied.
                this.onChanged();
                return this;
            }

            @Override
            public final boolean isInitialized() {
                return true;
            }

            /**
             * Merges the parsed profile in the finally block; on failure the partial profile from
             * e.a() is merged there before the exception from e.b() propagates.
             */
            @Override
            public UserProfileBuilder mergeFrom(final com.google.a.g input, final com.google.a.p extensionRegistry) throws IOException {
                UserProfile parsedMessage = null;
                try {
                    parsedMessage = UserProfile.PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (com.google.a.v e) {
                    parsedMessage = (UserProfile) e.a();
                    throw e.b();
                } finally {
                    if (parsedMessage != null) {
                        this.mergeFromProfile(parsedMessage);
                    }
                }
                return this;
            }

            /**
             * Returns this without storing unknownFields anywhere in this class.
             */
            @Override
            public final UserProfileBuilder setUnknownFields(final av unknownFields) {
                return this;
            }

            @Override
            public final UserProfileBuilder mergeUnknownFields(final av unknownFields) {
                return this;
            }

            /**
             * Each setter assigns the value, calls onChanged, and returns this; zero is accepted
             * and equals the default.
             */
            public UserProfileBuilder setRichLevel(final int value) {
                this.richLevel_ = value;
                this.onChanged();
                return this;
            }

            public UserProfileBuilder setUserId(final long value) {
                this.userId_ = value;
                this.onChanged();
                return this;
            }

            public UserProfileBuilder setKugouId(final long value) {
                this.kugouId_ = value;
                this.onChanged();
                return this;
            }

            public UserProfileBuilder setFansTags(final int value) {
                this.fansTags_ = value;
                this.onChanged();
                return this;
            }

            public UserProfileBuilder setExtraFlag(final int value) {
                this.extraFlag_ = value;
                this.onChanged();
                return this;
            }

            /**
             * Same pattern as the other numeric setters; referer_ is field 7, written with tag 56
             * = 7×8+0.
             */
            public UserProfileBuilder setReferer(final int value) {
                this.referer_ = value;
                this.onChanged();
                return this;
            }
        }
    }
}
