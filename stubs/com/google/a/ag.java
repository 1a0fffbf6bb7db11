// Stand-in for protobuf-java's MessageLiteOrBuilder under the renamed name (ag).
package com.google.a;

public interface ag {
    boolean isInitialized();
}
