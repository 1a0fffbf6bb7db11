// Stand-in for protobuf-java's ExtensionRegistryLite under the renamed name (p); the socket
// messages use no extensions.
package com.google.a;

public class p {
    private static final p EMPTY = new p();

    public static p a() {
        return EMPTY;
    }
}
