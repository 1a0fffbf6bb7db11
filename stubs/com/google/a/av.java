// Stand-in for protobuf-java's UnknownFieldSet under the renamed name (av); the socket messages
// keep no unknown fields, so there is only the empty set.
package com.google.a;

public final class av {
    private static final av EMPTY = new av();

    /** getDefaultInstance */
    public static av b() {
        return EMPTY;
    }
}
