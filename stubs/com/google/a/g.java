// Stand-in for protobuf-java's CodedInputStream under its renamed name (g); reading is done by
// the real com.google.protobuf.CodedInputStream.
package com.google.a;

import com.google.protobuf.CodedInputStream;

import java.io.IOException;

public final class g {
    private final CodedInputStream in;

    g(CodedInputStream in) {
        this.in = in;
    }

    public static g a(byte[] data) {
        return new g(CodedInputStream.newInstance(data));
    }

    /** readTag */
    public int a() throws IOException {
        return in.readTag();
    }

    /** skipField */
    public boolean b(int tag) throws IOException {
        return in.skipField(tag);
    }

    /** readInt64 */
    public long e() throws IOException {
        return in.readInt64();
    }

    /** readInt32 */
    public int f() throws IOException {
        return in.readInt32();
    }

    /** readBool */
    public boolean i() throws IOException {
        return in.readBool();
    }

    /** readString, kept as bytes (the string fields hold String or f) */
    public f k() throws IOException {
        return f.a(in.readBytes());
    }

    /** readBytes */
    public f l() throws IOException {
        return f.a(in.readBytes());
    }

    /** readEnum */
    public int n() throws IOException {
        return in.readEnum();
    }

    /** readMessage */
    public <T> T a(al<T> parser, p extensionRegistry) throws IOException {
        int length = in.readRawVarint32();
        int oldLimit = in.pushLimit(length);
        T result = parser.parsePartialFrom(this, extensionRegistry);
        in.checkLastTagWas(0);
        in.popLimit(oldLimit);
        return result;
    }

    public void checkLastTagWas(int tag) throws v {
        try {
            in.checkLastTagWas(tag);
        } catch (IOException e) {
            throw new v(e);
        }
    }
}
