// Stand-in for protobuf-java's Parser under the renamed name (al).
package com.google.a;

public interface al<T> {
    T parsePartialFrom(g input, p extensionRegistry) throws v;

    T parseFrom(byte[] data) throws v;

    T parseFrom(f data) throws v;
}
