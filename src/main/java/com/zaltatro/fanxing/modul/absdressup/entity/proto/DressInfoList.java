/*
 * Encodes and decodes a list of user dress entries as protobuf by hand. parseFrom walks the
 * top-level tags and passes each nested message's bytes to the matching static parse method, and
 * each toByteArray builds its bytes through the shared write helper. A nested message is read by
 * copying out its length-delimited bytes and opening a fresh CodedInputStream on them, so each
 * parse loop ends at the end of its own message. Repeated fields are appended to final lists,
 * while a later tag of a scalar field overwrites an earlier one.
 */
package com.zaltatro.fanxing.modul.absdressup.entity.proto;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.WireFormat;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * The queryDressInfo answer (protobuf):
 * <pre>
 * message DressInfoList { repeated UserDressEntry userDressEntries = 1; }
 * message UserDressEntry { string kugouId = 1; int32 sex = 2; bool firstTime = 3; string dressVersion = 4;
 *                          repeated DressPart dressPart = 5; AvatarDataProto avatarData = 6; }
 * message DressPart { int32 id = 1; string color = 2; int32 type = 3; int32 subType = 4; }
 * message AvatarDataProto { string sign = 1; repeated float blendshapeValues = 2; string ext = 3;
 *                           repeated BoneTransformProto boneTransform = 4; }
 * message BoneTransformProto { string name = 1; repeated float eulerAngles = 2; repeated float position = 3;
 *                              repeated float scale = 4; }
 * </pre>
 */
public class DressInfoList {

    /**
     * Filled by parseFrom or addUserDressEntry; the getter returns this same list, so changes made
     * through it are written by toByteArray.
     */
    private final List<UserDressEntry> userDressEntries = new ArrayList<>();

    public List<UserDressEntry> getUserDressEntries() {
        return userDressEntries;
    }

    /**
     * Returns this so that calls can be chained.
     */
    public DressInfoList addUserDressEntry(UserDressEntry entry) {
        userDressEntries.add(entry);
        return this;
    }

    public static DressInfoList parseFrom(byte[] bytes) throws InvalidProtocolBufferException {
        try {
            CodedInputStream in = CodedInputStream.newInstance(bytes);
            DressInfoList list = new DressInfoList();
            // readTag returns 0 at the end of the input, which ends the loop.
            for (int tag; (tag = in.readTag()) != 0; ) {
                if (WireFormat.getTagFieldNumber(tag) == 1) {
                    // Field 1 is length-delimited: readBytes takes out the entry's bytes and the
                    // entry is parsed from its own stream.
                    list.userDressEntries.add(UserDressEntry.parse(in.readBytes().newCodedInput()));
                } else if (!in.skipField(tag)) {
                    break;
                }
            }
            return list;
        } catch (InvalidProtocolBufferException e) {
            throw e;
        } catch (IOException e) {
            throw new InvalidProtocolBufferException(e);
        }
    }

    public byte[] toByteArray() {
        return write(new Writer() {
            public void to(CodedOutputStream out) throws IOException {
                for (UserDressEntry e : userDressEntries) {
                    // Each entry is written as its own encoded bytes under field 1, one tag per
                    // entry, in list order.
                    out.writeByteArray(1, e.toByteArray());
                }
            }
        });
    }

    public static class UserDressEntry {
        /**
         * String fields start empty rather than null, matching what a parse leaves when the field
         * is absent.
         */
        public String kugouId = "";
        public int sex;
        public boolean firstTime;
        public String dressVersion = "";
        public final List<DressPart> dressPart = new ArrayList<>();
        public AvatarDataProto avatarData;

        public String getKugouId() { return kugouId; }
        public int getSex() { return sex; }
        public boolean isFirstTime() { return firstTime; }
        public String getDressVersion() { return dressVersion; }
        public List<DressPart> getDressPartList() { return dressPart; }
        public DressPart getDressPart(int i) { return dressPart.get(i); }
        public AvatarDataProto getAvatarData() { return avatarData; }

        static UserDressEntry parse(CodedInputStream in) throws IOException {
            UserDressEntry e = new UserDressEntry();
            // Same tag loop as parseFrom; unknown field numbers are skipped, not rejected.
            for (int tag; (tag = in.readTag()) != 0; ) {
                switch (WireFormat.getTagFieldNumber(tag)) {
                    case 1: e.kugouId = in.readString(); break;
                    case 2: e.sex = in.readInt32(); break;
                    case 3: e.firstTime = in.readBool(); break;
                    case 4: e.dressVersion = in.readString(); break;
                    // Each field-5 tag adds one part, while a field-6 tag replaces avatarData, so
                    // if field 6 repeats the last one wins.
                    case 5: e.dressPart.add(DressPart.parse(in.readBytes().newCodedInput())); break;
                    case 6: e.avatarData = AvatarDataProto.parse(in.readBytes().newCodedInput()); break;
                    default: in.skipField(tag);
                }
            }
            return e;
        }

        public byte[] toByteArray() {
            return write(new Writer() {
                public void to(CodedOutputStream out) throws IOException {
                    // Every scalar is written even when it is zero or empty, so the output carries
                    // all four fields; parsing it back yields the same values.
                    out.writeString(1, kugouId);
                    out.writeInt32(2, sex);
                    out.writeBool(3, firstTime);
                    out.writeString(4, dressVersion);
                    for (DressPart p : dressPart) {
                        out.writeByteArray(5, p.toByteArray());
                    }
                    // avatarData stays null when field 6 never arrived, and then field 6 is left
                    // out of the output.
                    if (avatarData != null) {
                        out.writeByteArray(6, avatarData.toByteArray());
                    }
                }
            });
        }
    }

    public static class DressPart {
        public int id;
        public String color = "";
        public int type;
        public int subType;

        public int getId() { return id; }
        public String getColor() { return color; }
        public int getType() { return type; }
        public int getSubType() { return subType; }

        static DressPart parse(CodedInputStream in) throws IOException {
            DressPart p = new DressPart();
            for (int tag; (tag = in.readTag()) != 0; ) {
                switch (WireFormat.getTagFieldNumber(tag)) {
                    case 1: p.id = in.readInt32(); break;
                    case 2: p.color = in.readString(); break;
                    case 3: p.type = in.readInt32(); break;
                    case 4: p.subType = in.readInt32(); break;
                    default: in.skipField(tag);
                }
            }
            return p;
        }

        byte[] toByteArray() {
            return write(new Writer() {
                public void to(CodedOutputStream out) throws IOException {
                    out.writeInt32(1, id);
                    out.writeString(2, color);
                    out.writeInt32(3, type);
                    out.writeInt32(4, subType);
                }
            });
        }
    }

    public static class AvatarDataProto {
        public String sign = "";
        public final List<Float> blendshapeValues = new ArrayList<>();
        public String ext = "";
        public final List<BoneTransformProto> boneTransform = new ArrayList<>();

        public String getSign() { return sign; }
        public List<Float> getBlendshapeValues() { return blendshapeValues; }
        public String getExt() { return ext; }
        public int getBoneTransformCount() { return boneTransform.size(); }
        public BoneTransformProto getBoneTransform(int i) { return boneTransform.get(i); }

        static AvatarDataProto parse(CodedInputStream in) throws IOException {
            AvatarDataProto a = new AvatarDataProto();
            for (int tag; (tag = in.readTag()) != 0; ) {
                switch (WireFormat.getTagFieldNumber(tag)) {
                    case 1: a.sign = in.readString(); break;
                    // Field 2 may arrive packed or as one float per tag; readFloats handles both
                    // and appends to the list.
                    case 2: readFloats(in, tag, a.blendshapeValues); break;
                    case 3: a.ext = in.readString(); break;
                    case 4: a.boneTransform.add(BoneTransformProto.parse(in.readBytes().newCodedInput())); break;
                    default: in.skipField(tag);
                }
            }
            return a;
        }

        byte[] toByteArray() {
            return write(new Writer() {
                public void to(CodedOutputStream out) throws IOException {
                    out.writeString(1, sign);
                    writeFloats(out, 2, blendshapeValues);
                    out.writeString(3, ext);
                    for (BoneTransformProto b : boneTransform) {
                        out.writeByteArray(4, b.toByteArray());
                    }
                }
            });
        }
    }

    /**
     * One bone's name and its three float lists, decoded and encoded the same way as the
     * blend-shape floats.
     */
    public static class BoneTransformProto {
        public String name = "";
        public final List<Float> eulerAngles = new ArrayList<>();
        public final List<Float> position = new ArrayList<>();
        public final List<Float> scale = new ArrayList<>();

        public String getName() { return name; }
        public List<Float> getEulerAngles() { return eulerAngles; }
        public List<Float> getPosition() { return position; }
        public List<Float> getScale() { return scale; }

        static BoneTransformProto parse(CodedInputStream in) throws IOException {
            BoneTransformProto b = new BoneTransformProto();
            for (int tag; (tag = in.readTag()) != 0; ) {
                switch (WireFormat.getTagFieldNumber(tag)) {
                    case 1: b.name = in.readString(); break;
                    case 2: readFloats(in, tag, b.eulerAngles); break;
                    case 3: readFloats(in, tag, b.position); break;
                    case 4: readFloats(in, tag, b.scale); break;
                    default: in.skipField(tag);
                }
            }
            return b;
        }

        byte[] toByteArray() {
            return write(new Writer() {
                public void to(CodedOutputStream out) throws IOException {
                    out.writeString(1, name);
                    writeFloats(out, 2, eulerAngles);
                    writeFloats(out, 3, position);
                    writeFloats(out, 4, scale);
                }
            });
        }
    }

    /** Reads a repeated float, packed or not. */
    static void readFloats(CodedInputStream in, int tag, List<Float> into) throws IOException {
        // Packed form: wire type 2, then a varint byte length, then 4-byte floats back to back; a
        // length of 12 gives three values.
        if (WireFormat.getTagWireType(tag) == WireFormat.WIRETYPE_LENGTH_DELIMITED) {
            // pushLimit bounds reading to the packed bytes and returns the outer limit, which
            // popLimit restores after the loop.
            int limit = in.pushLimit(in.readRawVarint32());
            while (in.getBytesUntilLimit() > 0) {
                into.add(in.readFloat());
            }
            in.popLimit(limit);
        } else {
            // Unpacked form (wire type 5): one float per tag, so the caller's loop calls this once
            // per value.
            into.add(in.readFloat());
        }
    }

    static void writeFloats(CodedOutputStream out, int field, List<Float> values) throws IOException {
        // Values are written unpacked, one tag per float, and the else branch of readFloats reads
        // them back.
        for (Float v : values) {
            out.writeFloat(field, v);
        }
    }

    /**
     * Lets each message supply only its field writes while write owns the stream setup and the
     * error handling.
     */
    interface Writer {
        void to(CodedOutputStream out) throws IOException;
    }

    static byte[] write(Writer writer) {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            CodedOutputStream out = CodedOutputStream.newInstance(bytes);
            writer.to(out);
            // CodedOutputStream buffers internally; without flush the byte array could miss the
            // last fields.
            out.flush();
            return bytes.toByteArray();
        } catch (IOException e) {
            // The IOException is turned into an unchecked exception, so the toByteArray methods
            // declare no checked exception.
            throw new IllegalStateException(e);
        }
    }
}
