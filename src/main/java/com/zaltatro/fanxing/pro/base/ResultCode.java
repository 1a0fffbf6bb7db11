package com.zaltatro.fanxing.pro.base;

/**
 * Tells which failure codes carry a message for the user: the server's own codes (above 0),
 * not the transport's.
 */
public class ResultCode {
    public static boolean isShowable(int code) {
        // Zero and negative codes, as the transport's are, show no message.
        return code > 0;
    }
}
