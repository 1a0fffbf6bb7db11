// Stand-in for protobuf-java's SingleFieldBuilderV3 under the renamed name (ap). The socket
// builders never create one (they keep the message itself), so only the members they name exist.
package com.google.a;

public class ap<M extends ae, B extends ae.a, I extends ai> {
    private M message;

    public ap(M message) {
        this.message = message;
    }

    /** mergeFrom */
    @SuppressWarnings("unchecked")
    public ap<M, B, I> b(M value) {
        message = value;
        return this;
    }

    /** build */
    public M d() {
        return message;
    }
}
