// Stand-in for protobuf-java's AbstractParser under the renamed name (c).
package com.google.a;

import java.io.IOException;

public abstract class c<T> implements al<T> {
    @Override
    public T parseFrom(byte[] data) throws v {
        g input = g.a(data);
        T message = parsePartialFrom(input, p.a());
        input.checkLastTagWas(0);
        return message;
    }

    @Override
    public T parseFrom(f data) throws v {
        return parseFrom(data.e());
    }
}
