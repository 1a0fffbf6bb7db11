/*
 * Stand-in for the host app's HttpStatusException: an HTTP answer with a failure status.
 */
package com.zaltatro.common.network;

public class HttpStatusException extends Exception {
    private final int code;

    public HttpStatusException(int code, String message) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
