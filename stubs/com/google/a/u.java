// Stand-in for protobuf-java's Internal under the renamed name (u).
package com.google.a;

public final class u {
    private u() {
    }

    /** hashLong */
    public static int a(long n) {
        return (int) (n ^ (n >>> 32));
    }

    /** hashBoolean */
    public static int a(boolean b) {
        return b ? 1231 : 1237;
    }

    /** EnumLite: a() is getNumber */
    public interface a {
        int a();
    }

    /** EnumLiteMap */
    public interface b<T extends a> {
        T a(int number);
    }
}
