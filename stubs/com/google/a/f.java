// Stand-in for protobuf-java's ByteString under the renamed name the socket pb classes use (f);
// the bytes are held by the real com.google.protobuf.ByteString.
package com.google.a;

import com.google.protobuf.ByteString;

public final class f {
    public static final f a = new f(ByteString.EMPTY);

    final ByteString bytes;

    f(ByteString bytes) {
        this.bytes = bytes;
    }

    public static f a(String text) {
        return new f(ByteString.copyFromUtf8(text));
    }

    public static f a(byte[] data) {
        return new f(ByteString.copyFrom(data));
    }

    public static f a(ByteString bytes) {
        return bytes.isEmpty() ? a : new f(bytes);
    }

    public int b() {
        return bytes.size();
    }

    public boolean c() {
        return bytes.isEmpty();
    }

    public String d() {
        return bytes.toStringUtf8();
    }

    public byte[] e() {
        return bytes.toByteArray();
    }

    public ByteString toByteString() {
        return bytes;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof f && ((f) o).bytes.equals(bytes);
    }

    @Override
    public int hashCode() {
        return bytes.hashCode();
    }
}
