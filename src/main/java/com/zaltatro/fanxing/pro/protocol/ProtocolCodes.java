package com.zaltatro.fanxing.pro.protocol;

/**
 * Server error codes that the pages treat specially.
 */
public class ProtocolCodes {
    /** The login has expired. */
    public static final int LOGIN_EXPIRED = 1100005;
    /** The account or the list is closed. */
    public static final int CLOSED = 1100008;

    /** A code after which the page cannot go on: its message is shown and the page closes. */
    public static boolean isFatalError(int code) {
        // Only these two codes close the page; any other failure lets it stay open.
        return code == LOGIN_EXPIRED || code == CLOSED;
    }
}
