/*
 * Holds one process-wide token in a static field; setToken replaces it and clearToken restores the
 * initial value.
 */
package com.zaltatro.fanxing.allinone.common.socket;

public class SocketSession {
    private static String token = "";

    public static String getToken() {
        return token;
    }

    public static void setToken(String token) {
        SocketSession.token = token;
    }

    public static void clearToken() {
        token = "";
    }
}
