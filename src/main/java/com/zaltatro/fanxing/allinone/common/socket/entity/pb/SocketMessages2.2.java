/*
 * Defines two protobuf-style message types, Envelope and FrameMessage, plus the Codec and
 * Compression enums that Envelope uses; each message has an immutable form and a mutable Builder.
 * A message comes either from the private parsing constructor or from Builder.buildPartial. The
 * parsing constructor is reached through PARSER from parseFrom or Builder.mergeFrom and reads
 * tagged fields from a stream. buildPartial copies the builder's fields across. writeTo and
 * getSerializedSize walk the same fields in field-number order and leave out numeric fields at
 * zero. The static initializer must run first: it sets fileDescriptor, from which both message
 * descriptors and field accessor tables are taken and then shared by messages and builders.
 */
package com.zaltatro.fanxing.allinone.common.socket.entity.pb;

import com.google.a.ae;
import com.google.a.ai;
import com.google.a.al;
import com.google.a.am;
import com.google.a.av;
import com.google.a.j$j;

import java.io.IOException;

public final class SocketMessages2 {
    /**
     * Set once in the static block; internalGetFieldAccessorTable of Envelope and of
     * Envelope.Builder both read this table, passing the same class pair.
     */
    private static final com.google.a.t.f envelopeFieldAccessorTable;
    private static final com.google.a.j.a envelopeDescriptor;
    private static final com.google.a.t.f frameMessageFieldAccessorTable;
    private static final com.google.a.j.a frameMessageDescriptor;
    /**
     * Assigned by the callback inside the static block rather than directly, so it stays null
     * until that callback has run; getDescriptor returns it as is.
     */
    private static com.google.a.j.g fileDescriptor;

    // Builds the file descriptor and the field accessor tables of both message types.
    static {
        String[] descriptorData = {"",
                ""};
        // The callback stores the root descriptor into fileDescriptor; the lookups that follow
        // read it through getDescriptor, so this assignment has to happen during the call below.
        com.google.a.j.g.a assigner = new com.google.a.j.g.a() {
            public com.google.a.n assignDescriptors(com.google.a.j.g root) {
                SocketMessages2.fileDescriptor = root;
                return null;
            }
        };
        // If the callback had not run by the time this call returns, the two descriptor lookups
        // after it would throw NullPointerException on a null fileDescriptor.
        com.google.a.j.g.a(descriptorData, new com.google.a.j.g[0], assigner);
        // FrameMessage is the first message type (index 0) in the file descriptor and Envelope the
        // second (index 1); swapping these indices would bind each class to the other's fields.
        frameMessageDescriptor = (com.google.a.j.a) getDescriptor().g().get(0);
        frameMessageFieldAccessorTable = new com.google.a.t.f(frameMessageDescriptor, new String[]{"Offset", "", "", "MsgId", "Compression", "Codec", "Content"});
        envelopeDescriptor = (com.google.a.j.a) getDescriptor().g().get(1);
        // Seven names for Envelope's fields, in the same order as field numbers 1 to 7 used by
        // writeTo.
        envelopeFieldAccessorTable = new com.google.a.t.f(envelopeDescriptor, new String[]{"Cmd", "Type", "Seq", "Status", "Compression", "Codec", "Socsid"});
    }

    /**
     * Returns the file descriptor set by the static initializer; both message getDescriptor
     * methods depend on it having been set.
     */
    public static com.google.a.j.g getDescriptor() {
        return fileDescriptor;
    }

    /**
     * Declares no methods of its own; Envelope and Envelope.Builder both implement it, so code can
     * hold either through this type.
     */
    public interface EnvelopeOrBuilder extends ai {
    }

    /**
     * Immutable Envelope message. Fields are set by the parsing constructor or by
     * Builder.buildPartial and are only read afterwards, except that cmd and status may switch
     * between their String and com.google.a.f forms.
     */
    public static final class Envelope extends com.google.a.t implements SocketMessages2.EnvelopeOrBuilder {
        /**
         * Cache for isInitialized: -1 means not yet computed, 1 means computed as true.
         */
        private byte memoizedIsInitialized = -1;
        /**
         * Holds either a String or a com.google.a.f. getCmd and getCmdBytes each convert on demand
         * and store the converted form back, and the field is volatile so that swapped value is
         * seen by other threads.
         */
        private volatile Object cmd;
        private int type;
        private int seq;
        private volatile Object status;
        private int compression;
        private int codec;
        /**
         * Starts at com.google.a.f.a in both constructors; Builder.setSocsid rejects null.
         */
        private com.google.a.f socsid;
        /**
         * Shared message with every field at its default; newBuilder starts from it, and both
         * builderFromThis and Builder.mergeFrom test against it by identity.
         */
        private static final SocketMessages2.Envelope DEFAULT_INSTANCE = new SocketMessages2.Envelope();
        /**
         * Parser used by parseFrom and Builder.mergeFrom; each parse creates a new Envelope
         * through the private stream constructor.
         */
        private static final al<SocketMessages2.Envelope> PARSER = new com.google.a.c<SocketMessages2.Envelope>() {
            public SocketMessages2.Envelope parsePartialFrom(com.google.a.g input, com.google.a.p extensionRegistry) throws com.google.a.v {
                return new SocketMessages2.Envelope(input, extensionRegistry);
            }
        };

        /**
         * Used by buildPartial, which fills the fields after this call; the builder passed in goes
         * only to the superclass.
         */
        private Envelope(com.google.a.t.a<?> builder) {
            super(builder);
        }

        /**
         * Sets every field to its default: empty strings, zero numbers and com.google.a.f.a. The
         * parsing constructor calls this first, so fields absent from the input keep these values.
         */
        private Envelope() {
            this.cmd = "";
            this.type = 0;
            this.seq = 0;
            this.status = "";
            this.compression = 0;
            this.codec = 0;
            this.socsid = com.google.a.f.a;
        }

        /**
         * Returns av.b() on every call rather than any per-message value; the parsing loop stores
         * nothing for tags it does not recognise.
         */
        public final av getUnknownFields() {
            return av.b();
        }

        /**
         * Reads tags until the end of input or until a skip fails, storing each known field as it
         * arrives; when a field appears twice, the later value overwrites the earlier.
         */
        private Envelope(com.google.a.g input, com.google.a.p extensionRegistry) throws com.google.a.v {
            this();

            try {
                boolean done = false;

                while (!done) {
                    // Each tag combines field number and wire type as number * 8 + type: 10 is
                    // field 1 type 2, 16 is field 2 type 0, and 58 is field 7 type 2.
                    int tag = input.a();
                    switch (tag) {
                        // A tag of 0 ends the loop.
                        case 0:
                            done = true;
                            break;
                        case 10:
                            this.cmd = input.k();
                            break;
                        case 16:
                            this.type = input.f();
                            break;
                        case 24:
                            this.seq = input.f();
                            break;
                        // Tag 34 = 4 * 8 + 2: the status field, read the same way as cmd.
                        case 34:
                            this.status = input.k();
                            break;
                        // Tags 40 and 48 are fields 5 and 6. The raw integer is stored, so a
                        // number that no enum constant matches is still kept and later reported as
                        // UNRECOGNIZED by getCompression or getCodec.
                        case 40:
                            this.compression = input.n();
                            break;
                        case 48:
                            this.codec = input.n();
                            break;
                        case 58:
                            this.socsid = input.l();
                            break;
                        // Any other tag goes to input.b, including a known field number with an
                        // unexpected wire type, such as 8 (field 1, type 0). A false result ends
                        // parsing; otherwise the loop continues and nothing from that field is
                        // stored.
                        default:
                            if (!input.b(tag)) {
                                done = true;
                            }
                    }
                }
            } catch (com.google.a.v e) {
                // Parse errors are rethrown after e.a(this); IO errors are first wrapped in a new
                // com.google.a.v, so callers only ever see that exception type.
                throw e.a(this);
            } catch (IOException e) {
                throw (new com.google.a.v(e)).a(this);
            } finally {
                // Runs whether parsing succeeded or failed.
                this.makeExtensionsImmutable();
            }

        }

        public static final com.google.a.j.a getDescriptor() {
            return SocketMessages2.envelopeDescriptor;
        }

        /**
         * The message and its Builder pass the same pair of classes to the same static table.
         */
        protected com.google.a.t.f internalGetFieldAccessorTable() {
            return SocketMessages2.envelopeFieldAccessorTable.a(SocketMessages2.Envelope.class, SocketMessages2.Envelope.Builder.class);
        }

        /**
         * Returns the String form. If cmd holds a com.google.a.f, it is converted through d() and
         * the String stored back, so later calls skip the conversion until getCmdBytes swaps the
         * form again.
         */
        public String getCmd() {
            Object ref = this.cmd;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                com.google.a.f bs = (com.google.a.f) ref;
                String s = bs.d();
                this.cmd = s;
                return s;
            }
        }

        /**
         * Mirror of getCmd: it turns a String into com.google.a.f with f.a(String) and caches that
         * form. writeTo and getSerializedSize call this, so serialising leaves the field in this
         * form.
         */
        public com.google.a.f getCmdBytes() {
            Object ref = this.cmd;
            if (ref instanceof String) {
                com.google.a.f b = com.google.a.f.a((String) ref);
                this.cmd = b;
                return b;
            } else {
                return (com.google.a.f) ref;
            }
        }

        public int getType() {
            return this.type;
        }

        public int getSeq() {
            return this.seq;
        }

        /**
         * Same lazy conversion as getCmd, applied to status.
         */
        public String getStatus() {
            Object ref = this.status;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                com.google.a.f bs = (com.google.a.f) ref;
                String s = bs.d();
                this.status = s;
                return s;
            }
        }

        /**
         * Same as getCmdBytes for status; writeTo and getSerializedSize go through it.
         */
        public com.google.a.f getStatusBytes() {
            Object ref = this.status;
            if (ref instanceof String) {
                com.google.a.f b = com.google.a.f.a((String) ref);
                this.status = b;
                return b;
            } else {
                return (com.google.a.f) ref;
            }
        }

        /**
         * Raw wire number, which may be one with no Compression constant.
         */
        public int getCompressionValue() {
            return this.compression;
        }

        /**
         * Maps the stored number through fromValue: 1 gives M_GZIP, while 7 gives null and
         * therefore UNRECOGNIZED, even though getCompressionValue still returns 7.
         */
        public SocketMessages2.Compression getCompression() {
            SocketMessages2.Compression result = SocketMessages2.Compression.fromValue(this.compression);
            return result == null ? SocketMessages2.Compression.UNRECOGNIZED : result;
        }

        public int getCodecValue() {
            return this.codec;
        }

        /**
         * Same mapping as getCompression: 0 gives M_JSON, 1 gives M_PROTOBUF, and anything else
         * gives UNRECOGNIZED.
         */
        public SocketMessages2.Codec getCodec() {
            SocketMessages2.Codec result = SocketMessages2.Codec.fromValue(this.codec);
            return result == null ? SocketMessages2.Codec.UNRECOGNIZED : result;
        }

        public com.google.a.f getSocsid() {
            return this.socsid;
        }

        /**
         * The first call stores 1 and returns true; later calls return the stored answer.
         */
        public final boolean isInitialized() {
            byte isInitialized = this.memoizedIsInitialized;
            if (isInitialized == 1) {
                return true;
            } else if (isInitialized == 0) {
                return false;
            } else {
                this.memoizedIsInitialized = 1;
                return true;
            }
        }

        /**
         * Writes fields in number order 1 to 7 and leaves out numeric fields equal to zero. Its
         * conditions must stay in step with getSerializedSize, or the computed size would not
         * match the bytes written.
         */
        public void writeTo(com.google.a.h output) throws IOException {
            if (!this.getCmdBytes().c()) {
                com.google.a.t.writeString(output, 1, this.cmd);
            }

            if (this.type != 0) {
                output.b(2, this.type);
            }

            if (this.seq != 0) {
                output.b(3, this.seq);
            }

            if (!this.getStatusBytes().c()) {
                com.google.a.t.writeString(output, 4, this.status);
            }

            // Compared with M_NONE's number (0). getNumber is called on M_NONE and never on
            // UNRECOGNIZED, so it cannot throw here. A stored unrecognised value such as 7 is
            // still written.
            if (this.compression != SocketMessages2.Compression.M_NONE.getNumber()) {
                output.d(5, this.compression);
            }

            if (this.codec != SocketMessages2.Codec.M_JSON.getNumber()) {
                output.d(6, this.codec);
            }

            // socsid is held only in its com.google.a.f form, so there is no String conversion
            // before this check.
            if (!this.socsid.c()) {
                output.a(7, this.socsid);
            }

        }

        /**
         * Computes the byte count once and caches it in memoizedSize, where -1 marks not yet
         * computed. Each term uses the same condition as the matching writeTo step. The message's
         * content does not change after construction, so the cached value stays valid.
         */
        public int getSerializedSize() {
            int size = this.memoizedSize;
            if (size != -1) {
                return size;
            } else {
                size = 0;
                if (!this.getCmdBytes().c()) {
                    size += com.google.a.t.computeStringSize(1, this.cmd);
                }

                if (this.type != 0) {
                    size += com.google.a.h.e(2, this.type);
                }

                if (this.seq != 0) {
                    size += com.google.a.h.e(3, this.seq);
                }

                if (!this.getStatusBytes().c()) {
                    size += com.google.a.t.computeStringSize(4, this.status);
                }

                if (this.compression != SocketMessages2.Compression.M_NONE.getNumber()) {
                    size += com.google.a.h.h(5, this.compression);
                }

                if (this.codec != Codec.M_JSON.getNumber()) {
                    size += com.google.a.h.h(6, this.codec);
                }

                if (!this.socsid.c()) {
                    size += com.google.a.h.c(7, this.socsid);
                }

                this.memoizedSize = size;
                return size;
            }
        }

        /**
         * Two Envelopes are equal when all seven fields match. Strings are compared through their
         * String forms, so the stored form does not matter. compression and codec are compared as
         * raw numbers, so 7 and 8 differ even though both read as UNRECOGNIZED. Objects that are
         * not Envelopes fall back to super.equals.
         */
        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            } else if (!(obj instanceof SocketMessages2.Envelope)) {
                return super.equals(obj);
            } else {
                SocketMessages2.Envelope other = (SocketMessages2.Envelope) obj;
                boolean result = true;
                result = result && this.getCmd().equals(other.getCmd());
                result = result && this.getType() == other.getType();
                result = result && this.getSeq() == other.getSeq();
                result = result && this.getStatus().equals(other.getStatus());
                result = result && this.compression == other.compression;
                result = result && this.codec == other.codec;
                result = result && this.getSocsid().equals(other.getSocsid());
                return result;
            }
        }

        /**
         * Computed once and cached in memoizedHashCode, with 0 meaning not yet computed, so a
         * result that happens to be 0 is recomputed on each call. Each field is mixed in as 53 *
         * (37 * hash + fieldNumber) + value; for example, with hash 1 and seq 4 at field 3 this
         * gives 53 * 40 + 4 = 2124.
         */
        public int hashCode() {
            if (this.memoizedHashCode != 0) {
                return this.memoizedHashCode;
            } else {
                int hash = 779;
                hash += getDescriptor().hashCode();
                hash = 53 * (37 * hash + 1) + this.getCmd().hashCode();
                hash = 53 * (37 * hash + 2) + this.getType();
                hash = 53 * (37 * hash + 3) + this.getSeq();
                hash = 53 * (37 * hash + 4) + this.getStatus().hashCode();
                hash = 53 * (37 * hash + 5) + this.compression;
                hash = 53 * (37 * hash + 6) + this.codec;
                hash = 53 * (37 * hash + 7) + this.getSocsid().hashCode();
                hash = 29 * hash + this.unknownFields.hashCode();
                this.memoizedHashCode = hash;
                return hash;
            }
        }

        /**
         * Parses a complete byte array through PARSER; failures surface as com.google.a.v.
         */
        public static SocketMessages2.Envelope parseFrom(byte[] data) throws com.google.a.v {
            return (SocketMessages2.Envelope) PARSER.parseFrom(data);
        }

        public SocketMessages2.Envelope.Builder createBuilder() {
            return newBuilder();
        }

        /**
         * Gives a fresh builder, because builderFromThis on the default instance skips the merge.
         */
        public static SocketMessages2.Envelope.Builder newBuilder() {
            return DEFAULT_INSTANCE.builderFromThis();
        }

        /**
         * Returns an empty builder for the default instance. Otherwise it returns a new builder
         * merged from this message; the merge copies only fields that differ from their defaults,
         * and the rest are already at default in the new builder.
         */
        public SocketMessages2.Envelope.Builder builderFromThis() {
            return this == DEFAULT_INSTANCE ? new SocketMessages2.Envelope.Builder() : (new SocketMessages2.Envelope.Builder()).mergeFrom(this);
        }

        protected SocketMessages2.Envelope.Builder newBuilderWithParent(com.google.a.t.b parent) {
            return new SocketMessages2.Envelope.Builder(parent);
        }

        public static SocketMessages2.Envelope getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public al<Envelope> getParserForType() {
            return PARSER;
        }

        public SocketMessages2.Envelope getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        protected Builder newBuilderForType(com.google.a.t.b parent) {
            return this.newBuilderWithParent(parent);
        }

        public Builder newBuilderForType() {
            return this.createBuilder();
        }

        public Builder toBuilder() {
            return this.builderFromThis();
        }

        /**
         * Mutable counterpart of Envelope: setters change its fields and call onChanged, and
         * buildPartial copies the values into a new Envelope, so later setter calls do not affect
         * messages already built.
         */
        public static final class Builder extends com.google.a.t.a<SocketMessages2.Envelope.Builder> implements SocketMessages2.EnvelopeOrBuilder {
            /**
             * As in the message, cmd and status hold a String or a com.google.a.f; the setters
             * store Strings, while mergeFrom copies whichever form the other message holds.
             */
            private Object cmd;
            private int type;
            private int seq;
            private Object status;
            private int compression;
            private int codec;
            private com.google.a.f socsid;

            protected com.google.a.t.f internalGetFieldAccessorTable() {
                return SocketMessages2.envelopeFieldAccessorTable.a(SocketMessages2.Envelope.class, SocketMessages2.Envelope.Builder.class);
            }

            /**
             * type and seq are not assigned here and start at the int default 0, the same value
             * clear gives them.
             */
            private Builder() {
                this.cmd = "";
                this.status = "";
                this.compression = 0;
                this.codec = 0;
                this.socsid = com.google.a.f.a;
                this.maybeForceBuilderInitialization();
            }

            private Builder(com.google.a.t.b parent) {
                super(parent);
                this.cmd = "";
                this.status = "";
                this.compression = 0;
                this.codec = 0;
                this.socsid = com.google.a.f.a;
                this.maybeForceBuilderInitialization();
            }

            private void maybeForceBuilderInitialization() {
                if (SocketMessages2.Envelope.alwaysUseFieldBuilders) {
                    ;
                }

            }

            /**
             * Resets every field to the message defaults after the superclass clear, so a reused
             * builder builds a default-valued Envelope.
             */
            public SocketMessages2.Envelope.Builder clear() {
                super.clear();
                this.cmd = "";
                this.type = 0;
                this.seq = 0;
                this.status = "";
                this.compression = 0;
                this.codec = 0;
                this.socsid = com.google.a.f.a;
                return this;
            }

            public com.google.a.j.a getDescriptorForType() {
                return SocketMessages2.envelopeDescriptor;
            }

            public SocketMessages2.Envelope getDefaultInstanceForType() {
                return SocketMessages2.Envelope.getDefaultInstance();
            }

            /**
             * Throws only if the built message reports itself as not initialized; otherwise the
             * result is the same as buildPartial's.
             */
            public SocketMessages2.Envelope build() {
                SocketMessages2.Envelope result = this.buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                } else {
                    return result;
                }
            }

            /**
             * Copies each field, including whichever form cmd and status currently hold, then
             * calls onBuilt; the builder stays usable afterwards.
             */
            public SocketMessages2.Envelope buildPartial() {
                SocketMessages2.Envelope result = new SocketMessages2.Envelope(this);
                result.cmd = this.cmd;
                result.type = this.type;
                result.seq = this.seq;
                result.status = this.status;
                result.compression = this.compression;
                result.codec = this.codec;
                result.socsid = this.socsid;
                this.onBuilt();
                return result;
            }

            public SocketMessages2.Envelope.Builder clone() {
                return (SocketMessages2.Envelope.Builder) super.clone();
            }

            /**
             * This and the following overrides delegate to the superclass and only narrow the
             * return type to Envelope.Builder for chaining.
             */
            public SocketMessages2.Envelope.Builder setField(com.google.a.j.f field, Object value) {
                return (SocketMessages2.Envelope.Builder) super.setField(field, value);
            }

            public SocketMessages2.Envelope.Builder clearField(com.google.a.j.f field) {
                return (SocketMessages2.Envelope.Builder) super.clearField(field);
            }

            public SocketMessages2.Envelope.Builder clearOneof(j$j oneof) {
                return (SocketMessages2.Envelope.Builder) super.clearOneof(oneof);
            }

            public SocketMessages2.Envelope.Builder setRepeatedField(com.google.a.j.f field, int index, Object value) {
                return (SocketMessages2.Envelope.Builder) super.setRepeatedField(field, index, value);
            }

            public SocketMessages2.Envelope.Builder addRepeatedField(com.google.a.j.f field, Object value) {
                return (SocketMessages2.Envelope.Builder) super.addRepeatedField(field, value);
            }

            /**
             * Routes an Envelope to the typed merge below; any other message goes to the
             * superclass merge.
             */
            public SocketMessages2.Envelope.Builder mergeFrom(ae other) {
                if (other instanceof SocketMessages2.Envelope) {
                    return this.mergeFrom((SocketMessages2.Envelope) other);
                } else {
                    super.mergeFrom(other);
                    return this;
                }
            }

            /**
             * Each field of other that is not at its default overwrites this builder's value, and
             * fields at their default leave it alone. For example, a builder with seq 5 keeps 5
             * when other.seq is 0 and becomes 9 when other.seq is 9.
             */
            public SocketMessages2.Envelope.Builder mergeFrom(SocketMessages2.Envelope other) {
                // The check is by identity with the shared default instance; an all-default
                // Envelope that is a different object goes through the field-by-field checks
                // instead.
                if (other == SocketMessages2.Envelope.getDefaultInstance()) {
                    return this;
                } else {
                    // cmd is copied in the form stored in other, without conversion, and onChanged
                    // is called directly rather than through setCmd.
                    if (!other.getCmd().isEmpty()) {
                        this.cmd = other.cmd;
                        this.onChanged();
                    }

                    if (other.getType() != 0) {
                        this.setType(other.getType());
                    }

                    if (other.getSeq() != 0) {
                        this.setSeq(other.getSeq());
                    }

                    if (!other.getStatus().isEmpty()) {
                        this.status = other.status;
                        this.onChanged();
                    }

                    // The raw numbers are copied, so an unrecognised value such as 7 carries over;
                    // the enum setters would throw for UNRECOGNIZED.
                    if (other.compression != 0) {
                        this.setCompressionValue(other.getCompressionValue());
                    }

                    if (other.codec != 0) {
                        this.setCodecValue(other.getCodecValue());
                    }

                    // Compares by reference with the com.google.a.f.a that the constructors
                    // assign, not by content.
                    if (other.getSocsid() != com.google.a.f.a) {
                        this.setSocsid(other.getSocsid());
                    }

                    this.onChanged();
                    return this;
                }
            }

            public final boolean isInitialized() {
                return true;
            }

            /**
             * Parses a whole Envelope from the stream and merges it field by field. If parsing
             * fails with com.google.a.v, whatever message e.a() returns is merged in the finally
             * block, even though the call then throws e.b().
             */
            public SocketMessages2.Envelope.Builder mergeFrom(com.google.a.g input, com.google.a.p extensionRegistry) throws IOException {
                SocketMessages2.Envelope parsedMessage = null;

                try {
                    parsedMessage = (SocketMessages2.Envelope) SocketMessages2.Envelope.PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (com.google.a.v e) {
                    parsedMessage = (SocketMessages2.Envelope) e.a();
                    throw e.b();
                } finally {
                    // If parsing ends with an exception other than com.google.a.v, parsedMessage
                    // is still null and nothing is merged.
                    if (parsedMessage != null) {
                        this.mergeFrom(parsedMessage);
                    }

                }

                return this;
            }

            /**
             * Rejects null with NullPointerException. An empty string is accepted, and mergeFrom
             * then treats this cmd as unset when this builder's message is merged elsewhere.
             */
            public SocketMessages2.Envelope.Builder setCmd(String value) {
                if (value == null) {
                    throw new NullPointerException();
                } else {
                    this.cmd = value;
                    this.onChanged();
                    return this;
                }
            }

            public SocketMessages2.Envelope.Builder setType(int value) {
                this.type = value;
                this.onChanged();
                return this;
            }

            public SocketMessages2.Envelope.Builder setSeq(int value) {
                this.seq = value;
                this.onChanged();
                return this;
            }

            public SocketMessages2.Envelope.Builder setStatus(String value) {
                if (value == null) {
                    throw new NullPointerException();
                } else {
                    this.status = value;
                    this.onChanged();
                    return this;
                }
            }

            /**
             * Accepts any int, including numbers with no Compression constant; getCompression
             * later reports those as UNRECOGNIZED.
             */
            public SocketMessages2.Envelope.Builder setCompressionValue(int value) {
                this.compression = value;
                this.onChanged();
                return this;
            }

            /**
             * Stores the constant's number. Passing UNRECOGNIZED throws IllegalArgumentException
             * from getNumber, and passing null throws NullPointerException.
             */
            public SocketMessages2.Envelope.Builder setCompression(SocketMessages2.Compression value) {
                if (value == null) {
                    throw new NullPointerException();
                } else {
                    this.compression = value.getNumber();
                    this.onChanged();
                    return this;
                }
            }

            public SocketMessages2.Envelope.Builder setCodecValue(int value) {
                this.codec = value;
                this.onChanged();
                return this;
            }

            /**
             * Same rules as setCompression: null and UNRECOGNIZED are both rejected with
             * exceptions.
             */
            public SocketMessages2.Envelope.Builder setCodec(SocketMessages2.Codec value) {
                if (value == null) {
                    throw new NullPointerException();
                } else {
                    this.codec = value.getNumber();
                    this.onChanged();
                    return this;
                }
            }

            /**
             * Stores the given value as is; mergeFrom calls this only when the other message's
             * socsid is a different object from com.google.a.f.a.
             */
            public SocketMessages2.Envelope.Builder setSocsid(com.google.a.f value) {
                if (value == null) {
                    throw new NullPointerException();
                } else {
                    this.socsid = value;
                    this.onChanged();
                    return this;
                }
            }

            /**
             * Ignores its argument and returns this builder unchanged; mergeUnknownFields below
             * does the same.
             */
            public final SocketMessages2.Envelope.Builder setUnknownFields(av unknownFields) {
                return this;
            }

            public final SocketMessages2.Envelope.Builder mergeUnknownFields(av unknownFields) {
                return this;
            }
        }
    }

    public interface FrameMessageOrBuilder extends ai {
    }

    /**
     * Immutable frame message with seven fields. Unlike Envelope, compression is a plain int and
     * codec is a string, so no enum mapping happens here.
     */
    public static final class FrameMessage extends com.google.a.t implements SocketMessages2.FrameMessageOrBuilder {
        private byte memoizedIsInitialized = -1;
        private int offset;
        private int version;
        private long timestamp;
        private int msgId;
        private int compression;
        /**
         * codec and content each hold a String or a com.google.a.f, swapped lazily by their
         * getters in the same way as Envelope's strings.
         */
        private volatile Object codec;
        private volatile Object content;
        /**
         * Shared all-default message used by newBuilder and by the identity checks in
         * builderFromThis and Builder.mergeFrom.
         */
        private static final SocketMessages2.FrameMessage DEFAULT_INSTANCE = new SocketMessages2.FrameMessage();
        private static final al<SocketMessages2.FrameMessage> PARSER = new com.google.a.c<SocketMessages2.FrameMessage>() {
            public SocketMessages2.FrameMessage parsePartialFrom(com.google.a.g input, com.google.a.p extensionRegistry) throws com.google.a.v {
                return new SocketMessages2.FrameMessage(input, extensionRegistry);
            }
        };

        private FrameMessage(com.google.a.t.a<?> builder) {
            super(builder);
        }

        /**
         * All-default state: zero numbers and empty strings; the parsing constructor starts from
         * it.
         */
        private FrameMessage() {
            this.offset = 0;
            this.version = 0;
            this.timestamp = 0L;
            this.msgId = 0;
            this.compression = 0;
            this.codec = "";
            this.content = "";
        }

        public final av getUnknownFields() {
            return av.b();
        }

        /**
         * Same loop as Envelope's parsing constructor, with this type's tags. 8, 16, 32 and 40 are
         * type-0 fields 1, 2, 4 and 5; 24 is field 3, read into the long timestamp; and 50 and 58
         * are the type-2 string fields 6 and 7.
         */
        private FrameMessage(com.google.a.g input, com.google.a.p extensionRegistry) throws com.google.a.v {
            this();

            try {
                boolean done = false;

                while (!done) {
                    int tag = input.a();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        case 8:
                            this.offset = input.f();
                            break;
                        case 16:
                            this.version = input.f();
                            break;
                        case 24:
                            // timestamp is the only long field; it is read with input.e(), while
                            // the int fields use input.f().
                            this.timestamp = input.e();
                            break;
                        case 32:
                            this.msgId = input.f();
                            break;
                        case 40:
                            // compression is read like the other int fields and kept as a bare
                            // number; no Compression enum is involved.
                            this.compression = input.f();
                            break;
                        case 50:
                            this.codec = input.k();
                            break;
                        case 58:
                            this.content = input.k();
                            break;
                        // As in Envelope, a known field number with the wrong wire type also lands
                        // here, such as tag 10 (field 1, type 2) instead of 8.
                        default:
                            if (!input.b(tag)) {
                                done = true;
                            }
                    }
                }
            } catch (com.google.a.v e) {
                // Error handling matches Envelope's: both paths end by throwing com.google.a.v
                // after e.a(this).
                throw e.a(this);
            } catch (IOException e) {
                throw (new com.google.a.v(e)).a(this);
            } finally {
                this.makeExtensionsImmutable();
            }

        }

        public static final com.google.a.j.a getDescriptor() {
            return SocketMessages2.frameMessageDescriptor;
        }

        protected com.google.a.t.f internalGetFieldAccessorTable() {
            return SocketMessages2.frameMessageFieldAccessorTable.a(SocketMessages2.FrameMessage.class, SocketMessages2.FrameMessage.Builder.class);
        }

        public int getOffset() {
            return this.offset;
        }

        public int getVersion() {
            return this.version;
        }

        public long getTimestamp() {
            return this.timestamp;
        }

        public int getMsgId() {
            return this.msgId;
        }

        /**
         * Returns the raw number; FrameMessage has no enum view for this field.
         */
        public int getCompression() {
            return this.compression;
        }

        /**
         * Lazy String view of codec: a com.google.a.f is converted once and the String cached, as
         * in Envelope.getCmd.
         */
        public String getCodec() {
            Object ref = this.codec;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                com.google.a.f bs = (com.google.a.f) ref;
                String s = bs.d();
                this.codec = s;
                return s;
            }
        }

        /**
         * Converts to com.google.a.f and caches that form; writeTo and getSerializedSize use it
         * for their checks.
         */
        public com.google.a.f getCodecBytes() {
            Object ref = this.codec;
            if (ref instanceof String) {
                com.google.a.f b = com.google.a.f.a((String) ref);
                this.codec = b;
                return b;
            } else {
                return (com.google.a.f) ref;
            }
        }

        /**
         * Same lazy String conversion as getCodec, applied to content.
         */
        public String getContent() {
            Object ref = this.content;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                com.google.a.f bs = (com.google.a.f)ref;
                String s = bs.d();
                this.content = s;
                return s;
            }
        }

        /**
         * Same as getCodecBytes for content.
         */
        public com.google.a.f getContentBytes() {
            Object ref = this.content;
            if (ref instanceof String) {
                com.google.a.f b = com.google.a.f.a((String) ref);
                this.content = b;
                return b;
            } else {
                return (com.google.a.f) ref;
            }
        }

        /**
         * Same memoised answer as Envelope.isInitialized: the first call caches 1.
         */
        public final boolean isInitialized() {
            byte isInitialized = this.memoizedIsInitialized;
            if (isInitialized == 1) {
                return true;
            } else if (isInitialized == 0) {
                return false;
            } else {
                this.memoizedIsInitialized = 1;
                return true;
            }
        }

        /**
         * Writes fields 1 to 7 in order and leaves out zero numbers; only timestamp goes through
         * output.a with a long. The conditions must stay in step with getSerializedSize.
         */
        public void writeTo(com.google.a.h output) throws IOException {
            if (this.offset != 0) {
                output.b(1, this.offset);
            }

            if (this.version != 0) {
                output.b(2, this.version);
            }

            if (this.timestamp != 0L) {
                output.a(3, this.timestamp);
            }

            if (this.msgId != 0) {
                output.b(4, this.msgId);
            }

            if (this.compression != 0) {
                output.b(5, this.compression);
            }

            if (!this.getCodecBytes().c()) {
                com.google.a.t.writeString(output, 6, this.codec);
            }

            if (!this.getContentBytes().c()) {
                com.google.a.t.writeString(output, 7, this.content);
            }

        }

        /**
         * Cached size, with -1 meaning not computed. The per-field conditions repeat writeTo's, so
         * changing one requires the same change to the other.
         */
        public int getSerializedSize() {
            int size = this.memoizedSize;
            if (size != -1) {
                return size;
            } else {
                size = 0;
                if (this.offset != 0) {
                    size += com.google.a.h.e(1, this.offset);
                }

                if (this.version != 0) {
                    size += com.google.a.h.e(2, this.version);
                }

                if (this.timestamp != 0L) {
                    size += com.google.a.h.d(3, this.timestamp);
                }

                if (this.msgId != 0) {
                    size += com.google.a.h.e(4, this.msgId);
                }

                if (this.compression != 0) {
                    size += com.google.a.h.e(5, this.compression);
                }

                if (!this.getCodecBytes().c()) {
                    size += com.google.a.t.computeStringSize(6, this.codec);
                }

                if (!this.getContentBytes().c()) {
                    size += com.google.a.t.computeStringSize(7, this.content);
                }

                this.memoizedSize = size;
                return size;
            }
        }

        /**
         * Field-by-field equality; codec and content are compared as Strings, so their stored form
         * does not matter.
         */
        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            } else if (!(obj instanceof SocketMessages2.FrameMessage)) {
                return super.equals(obj);
            } else {
                SocketMessages2.FrameMessage other = (SocketMessages2.FrameMessage) obj;
                boolean result=true;
                result = result && this.getOffset() == other.getOffset();
                result = result && this.getVersion() == other.getVersion();
                result = result && this.getTimestamp() == other.getTimestamp();
                result = result && this.getMsgId() == other.getMsgId();
                result = result && this.getCompression() == other.getCompression();
                result = result && this.getCodec().equals(other.getCodec());
                result = result && this.getContent().equals(other.getContent());
                return result;
            }
        }

        /**
         * Same mixing as Envelope.hashCode; the long timestamp goes through com.google.a.u.a to
         * yield an int before it is mixed in.
         */
        public int hashCode() {
            if (this.memoizedHashCode != 0) {
                return this.memoizedHashCode;
            } else {
                int hash = 779;
                hash += getDescriptor().hashCode();
                hash = 53 * (37 * hash + 1) + this.getOffset();
                hash = 53 * (37 * hash + 2) + this.getVersion();
                hash = 53 * (37 * hash + 3) + com.google.a.u.a(this.getTimestamp());
                hash = 53 * (37 * hash + 4) + this.getMsgId();
                hash = 53 * (37 * hash + 5) + this.getCompression();
                hash = 53 * (37 * hash + 6) + this.getCodec().hashCode();
                hash = 53 * (37 * hash + 7) + this.getContent().hashCode();
                hash = 29 * hash + this.unknownFields.hashCode();
                this.memoizedHashCode = hash;
                return hash;
            }
        }

        /**
         * Parses a complete byte array through PARSER.
         */
        public static SocketMessages2.FrameMessage parseFrom(byte[] data) throws com.google.a.v {
            return (SocketMessages2.FrameMessage) PARSER.parseFrom(data);
        }

        public SocketMessages2.FrameMessage.Builder createBuilder() {
            return newBuilder();
        }

        public static SocketMessages2.FrameMessage.Builder newBuilder() {
            return DEFAULT_INSTANCE.builderFromThis();
        }

        /**
         * Returns an empty builder for the default instance; otherwise a new builder merged from
         * this message.
         */
        public SocketMessages2.FrameMessage.Builder builderFromThis() {
            return this == DEFAULT_INSTANCE ? new SocketMessages2.FrameMessage.Builder() : (new SocketMessages2.FrameMessage.Builder()).mergeFrom(this);
        }

        protected SocketMessages2.FrameMessage.Builder newBuilderWithParent(com.google.a.t.b parent) {
            return new SocketMessages2.FrameMessage.Builder(parent);
        }

        public static SocketMessages2.FrameMessage getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public al<FrameMessage> getParserForType() {
            return PARSER;
        }

        public SocketMessages2.FrameMessage getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        protected SocketMessages2.FrameMessage.Builder newBuilderForType(com.google.a.t.b parent) {
            return this.newBuilderWithParent(parent);
        }

        public SocketMessages2.FrameMessage.Builder newBuilderForType() {
            return this.createBuilder();
        }

        public SocketMessages2.FrameMessage.Builder toBuilder() {
            return this.builderFromThis();
        }

        /**
         * Mutable FrameMessage builder. Its typed setters cover the five numeric fields; codec and
         * content are set here by mergeFrom and clear.
         */
        public static final class Builder extends com.google.a.t.a<SocketMessages2.FrameMessage.Builder> implements SocketMessages2.FrameMessageOrBuilder {
            private int offset;
            private int version;
            private long timestamp;
            private int msgId;
            private int compression;
            private Object codec;
            private Object content;

            protected com.google.a.t.f internalGetFieldAccessorTable() {
                return SocketMessages2.frameMessageFieldAccessorTable.a(SocketMessages2.FrameMessage.class, SocketMessages2.FrameMessage.Builder.class);
            }

            /**
             * The numeric fields start at the Java defaults of 0 and 0L; only the two strings need
             * explicit empty values.
             */
            private Builder() {
                this.codec = "";
                this.content = "";
                this.maybeForceBuilderInitialization();
            }

            private Builder(com.google.a.t.b parent) {
                super(parent);
                this.codec = "";
                this.content = "";
                this.maybeForceBuilderInitialization();
            }

            private void maybeForceBuilderInitialization() {
                if (SocketMessages2.FrameMessage.alwaysUseFieldBuilders) {
                    ;
                }

            }

            /**
             * Resets all seven fields to the values the message's no-argument constructor uses.
             */
            public SocketMessages2.FrameMessage.Builder clear() {
                super.clear();
                this.offset = 0;
                this.version = 0;
                this.timestamp = 0L;
                this.msgId = 0;
                this.compression = 0;
                this.codec = "";
                this.content = "";
                return this;
            }

            public com.google.a.j.a getDescriptorForType() {
                return SocketMessages2.frameMessageDescriptor;
            }

            public SocketMessages2.FrameMessage getDefaultInstanceForType() {
                return SocketMessages2.FrameMessage.getDefaultInstance();
            }

            /**
             * Throws only if the built message reports itself as not initialized; otherwise the
             * result is the same as buildPartial's.
             */
            public SocketMessages2.FrameMessage build() {
                SocketMessages2.FrameMessage result = this.buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                } else {
                    return result;
                }
            }

            /**
             * Copies every field into a new FrameMessage, including whichever form codec and
             * content hold, then calls onBuilt.
             */
            public SocketMessages2.FrameMessage buildPartial() {
                SocketMessages2.FrameMessage result = new SocketMessages2.FrameMessage(this);
                result.offset = this.offset;
                result.version = this.version;
                result.timestamp = this.timestamp;
                result.msgId = this.msgId;
                result.compression = this.compression;
                result.codec = this.codec;
                result.content = this.content;
                this.onBuilt();
                return result;
            }

            public SocketMessages2.FrameMessage.Builder clone() {
                return (SocketMessages2.FrameMessage.Builder) super.clone();
            }

            /**
             * This and the following overrides delegate to the superclass and only narrow the
             * return type for chaining.
             */
            public SocketMessages2.FrameMessage.Builder setField(com.google.a.j.f field, Object value) {
                return (SocketMessages2.FrameMessage.Builder) super.setField(field, value);
            }

            public SocketMessages2.FrameMessage.Builder clearField(com.google.a.j.f field) {
                return (SocketMessages2.FrameMessage.Builder) super.clearField(field);
            }

            public SocketMessages2.FrameMessage.Builder clearOneof(j$j oneof) {
                return (SocketMessages2.FrameMessage.Builder) super.clearOneof(oneof);
            }

            public SocketMessages2.FrameMessage.Builder setRepeatedField(com.google.a.j.f field, int index, Object value) {
                return (SocketMessages2.FrameMessage.Builder) super.setRepeatedField(field, index, value);
            }

            public SocketMessages2.FrameMessage.Builder addRepeatedField(com.google.a.j.f field, Object value) {
                return (SocketMessages2.FrameMessage.Builder) super.addRepeatedField(field, value);
            }

            /**
             * A FrameMessage goes to the typed merge below; any other message goes to the
             * superclass.
             */
            public SocketMessages2.FrameMessage.Builder mergeFrom(ae other) {
                if (other instanceof SocketMessages2.FrameMessage) {
                    return this.mergeFrom((SocketMessages2.FrameMessage) other);
                } else {
                    super.mergeFrom(other);
                    return this;
                }
            }

            /**
             * Overwrites each field of this builder with other's value when that value is not the
             * default: a non-zero number or a non-empty string. With this builder at msgId 3,
             * merging a message whose msgId is 0 keeps 3, whereas a msgId of 12 replaces it.
             */
            public SocketMessages2.FrameMessage.Builder mergeFrom(SocketMessages2.FrameMessage other) {
                // Identity check only; a different all-default FrameMessage goes through the field
                // checks.
                if (other == SocketMessages2.FrameMessage.getDefaultInstance()) {
                    return this;
                } else {
                    if (other.getOffset() != 0) {
                        this.setOffset(other.getOffset());
                    }

                    if (other.getVersion() != 0) {
                        this.setVersion(other.getVersion());
                    }

                    if (other.getTimestamp() != 0L) {
                        this.setTimestamp(other.getTimestamp());
                    }

                    if (other.getMsgId() != 0) {
                        this.setMsgId(other.getMsgId());
                    }

                    if (other.getCompression() != 0) {
                        this.setCompression(other.getCompression());
                    }

                    // Emptiness is tested through getCodec, which may convert other's stored form
                    // to a String first; the stored form is then copied directly.
                    if (!other.getCodec().isEmpty()) {
                        this.codec = other.codec;
                        this.onChanged();
                    }

                    if (!other.getContent().isEmpty()) {
                        this.content = other.content;
                        this.onChanged();
                    }

                    // onChanged runs here even when no field was copied.
                    this.onChanged();
                    return this;
                }
            }

            public final boolean isInitialized() {
                return true;
            }

            /**
             * Parses a whole FrameMessage and merges it. On com.google.a.v, the message from e.a()
             * is merged in the finally block before e.b() is thrown.
             */
            public SocketMessages2.FrameMessage.Builder mergeFrom(com.google.a.g input, com.google.a.p extensionRegistry) throws IOException {
                SocketMessages2.FrameMessage parsedMessage = null;

                try {
                    parsedMessage = (SocketMessages2.FrameMessage) SocketMessages2.FrameMessage.PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (com.google.a.v e) {
                    parsedMessage = (SocketMessages2.FrameMessage) e.a();
                    throw e.b();
                } finally {
                    if (parsedMessage != null) {
                        this.mergeFrom(parsedMessage);
                    }

                }

                return this;
            }

            /**
             * The numeric setters accept any value; a later merge of the built message treats 0 as
             * unset.
             */
            public SocketMessages2.FrameMessage.Builder setOffset(int value) {
                this.offset = value;
                this.onChanged();
                return this;
            }

            public SocketMessages2.FrameMessage.Builder setVersion(int value) {
                this.version = value;
                this.onChanged();
                return this;
            }

            public SocketMessages2.FrameMessage.Builder setTimestamp(long value) {
                this.timestamp = value;
                this.onChanged();
                return this;
            }

            public SocketMessages2.FrameMessage.Builder setMsgId(int value) {
                this.msgId = value;
                this.onChanged();
                return this;
            }

            /**
             * Any int is accepted; FrameMessage compression has no enum check.
             */
            public SocketMessages2.FrameMessage.Builder setCompression(int value) {
                this.compression = value;
                this.onChanged();
                return this;
            }

            /**
             * Ignores its argument and returns this builder unchanged, as does mergeUnknownFields.
             */
            public final FrameMessage.Builder setUnknownFields(av unknownFields) {
                return this;
            }

            public final FrameMessage.Builder mergeUnknownFields(av unknownFields) {
                return this;
            }
        }
    }

    /**
     * Wire values for Envelope's codec field. forNumber never returns UNRECOGNIZED (-1); getCodec
     * returns it when the stored number has no constant, and getNumber throws for it.
     */
    public static enum Codec implements am {
        M_JSON(0),
        M_PROTOBUF(1),
        UNRECOGNIZED(-1);

        private final int number;
        private static final com.google.a.u.b<SocketMessages2.Codec> internalValueMap = new com.google.a.u.b<SocketMessages2.Codec>() {
        };
        private static final SocketMessages2.Codec[] VALUES_ARRAY = values();

        /**
         * Throws IllegalArgumentException for UNRECOGNIZED, so -1 is never handed out as a wire
         * value.
         */
        public final int getNumber() {
            if (this == UNRECOGNIZED) {
                throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
            }
            return this.number;
        }

        /**
         * Gives the same result as forNumber.
         */
        @Deprecated
        public static SocketMessages2.Codec fromValue(int value) {
            return forNumber(value);
        }

        /**
         * 0 maps to M_JSON and 1 to M_PROTOBUF; every other number, -1 included, gives null, which
         * getCodec turns into UNRECOGNIZED.
         */
        public static SocketMessages2.Codec forNumber(int value) {
            switch (value) {
                case 0:
                    return M_JSON;
                case 1:
                    return M_PROTOBUF;
                default:
                    return null;
            }
        }

        Codec(int value) {
            this.number = value;
        }
    }

    /**
     * Wire values for Envelope's compression field; M_NONE (0) is the default that writeTo and
     * getSerializedSize leave out.
     */
    public static enum Compression implements am {
        M_NONE(0),
        M_GZIP(1),
        M_SNAPPY(2),
        UNRECOGNIZED(-1);

        private final int number;
        private static final com.google.a.u.b<SocketMessages2.Compression> internalValueMap = new com.google.a.u.b<SocketMessages2.Compression>() {
        };
        private static final SocketMessages2.Compression[] VALUES_ARRAY = values();

        /**
         * Throws IllegalArgumentException for UNRECOGNIZED; this is why setCompression rejects
         * that constant.
         */
        public final int getNumber() {
            if (this == UNRECOGNIZED) {
                throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
            }
            return this.number;
        }

        @Deprecated
        public static SocketMessages2.Compression fromValue(int value) {
            return forNumber(value);
        }

        /**
         * 0, 1 and 2 map to M_NONE, M_GZIP and M_SNAPPY; anything else, including -1 and 3, gives
         * null.
         */
        public static SocketMessages2.Compression forNumber(int value) {
            switch (value) {
                case 0:
                    return M_NONE;
                case 1:
                    return M_GZIP;
                case 2:
                    return M_SNAPPY;
                default:
                    return null;
            }
        }

        Compression(int value) {
            this.number = value;
        }
    }
}
