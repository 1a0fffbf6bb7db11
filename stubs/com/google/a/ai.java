// Stand-in for protobuf-java's MessageOrBuilder under the renamed name (ai).
package com.google.a;

public interface ai extends ag {
    ae getDefaultInstanceForType();
}
