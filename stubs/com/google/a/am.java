// Stand-in for protobuf-java's ProtocolMessageEnum under the renamed name (am).
package com.google.a;

public interface am extends u.a {
}
