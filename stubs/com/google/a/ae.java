// Stand-in for protobuf-java's Message (and Message.Builder as ae.a) under the renamed name (ae).
package com.google.a;

public interface ae extends af, ai {
    al<? extends ae> getParserForType();

    a newBuilderForType();

    a toBuilder();

    interface a extends ai {
        ae build();

        ae buildPartial();

        a mergeFrom(ae other);
    }
}
