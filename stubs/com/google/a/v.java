// Stand-in for protobuf-java's InvalidProtocolBufferException under the renamed name (v); it is
// the real exception, so callers may catch either name.
package com.google.a;

import java.io.IOException;

public class v extends com.google.protobuf.InvalidProtocolBufferException {
    private af unfinishedMessage;

    public v(String message) {
        super(message);
    }

    public v(IOException cause) {
        super(cause);
    }

    /** setUnfinishedMessage */
    public v a(af message) {
        this.unfinishedMessage = message;
        return this;
    }

    /** getUnfinishedMessage */
    public af a() {
        return unfinishedMessage;
    }

    /** unwrapIOException */
    public IOException b() {
        return unwrapIOException();
    }
}
