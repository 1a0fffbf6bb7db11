// Stand-in for protobuf-java's MessageLite under the renamed name (af).
package com.google.a;

import java.io.IOException;

public interface af extends ag {
    void writeTo(h output) throws IOException;

    int getSerializedSize();

    byte[] toByteArray();
}
