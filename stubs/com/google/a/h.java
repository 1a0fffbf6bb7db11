// Stand-in for protobuf-java's CodedOutputStream under its renamed name (h); writing and size
// computation are done by the real com.google.protobuf.CodedOutputStream.
package com.google.a;

import com.google.protobuf.CodedOutputStream;

import java.io.IOException;

public final class h {
    private final CodedOutputStream out;

    h(CodedOutputStream out) {
        this.out = out;
    }

    public static h a(byte[] buffer) {
        return new h(CodedOutputStream.newInstance(buffer));
    }

    /** writeString */
    public void a(int field, String value) throws IOException {
        out.writeString(field, value);
    }

    /** writeInt32 */
    public void b(int field, int value) throws IOException {
        out.writeInt32(field, value);
    }

    /** writeInt64 */
    public void a(int field, long value) throws IOException {
        out.writeInt64(field, value);
    }

    /** writeBool */
    public void a(int field, boolean value) throws IOException {
        out.writeBool(field, value);
    }

    /** writeBytes */
    public void a(int field, f value) throws IOException {
        out.writeBytes(field, value.bytes);
    }

    /** writeMessage */
    public void a(int field, af value) throws IOException {
        out.writeTag(field, 2);
        out.writeUInt32NoTag(value.getSerializedSize());
        value.writeTo(this);
    }

    /** writeEnum */
    public void d(int field, int value) throws IOException {
        out.writeEnum(field, value);
    }

    public void c() {
        out.checkNoSpaceLeft();
    }

    /** computeStringSize */
    public static int b(int field, String value) {
        return CodedOutputStream.computeStringSize(field, value);
    }

    /** computeBytesSize */
    public static int c(int field, f value) {
        return CodedOutputStream.computeBytesSize(field, value.bytes);
    }

    /** computeMessageSize */
    public static int c(int field, af value) {
        int size = value.getSerializedSize();
        return CodedOutputStream.computeTagSize(field) + CodedOutputStream.computeUInt32SizeNoTag(size) + size;
    }

    /** computeInt64Size */
    public static int d(int field, long value) {
        return CodedOutputStream.computeInt64Size(field, value);
    }

    /** computeInt32Size */
    public static int e(int field, int value) {
        return CodedOutputStream.computeInt32Size(field, value);
    }

    /** computeBoolSize */
    public static int b(int field, boolean value) {
        return CodedOutputStream.computeBoolSize(field, value);
    }

    /** computeEnumSize */
    public static int h(int field, int value) {
        return CodedOutputStream.computeEnumSize(field, value);
    }

    /** computeUInt32SizeNoTag */
    public static int i(int value) {
        return CodedOutputStream.computeUInt32SizeNoTag(value);
    }
}
