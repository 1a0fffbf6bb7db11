package com.zaltatro.fanxing.pro.base;

/**
 * Turns a protocol failure into the error type the performance reports use: E6 no network, E3 a
 * failure on the client, E2 the request or the server.
 */
public class ErrorTranslator {
    public static String doTranslateFromErrorType(ProtocolError error) {
        // A missing error counts as a request or server failure, E2.
        if (error == null) {
            return "E2";
        }
        switch (error) {
            case NO_NETWORK:
                return "E6";
            case CLIENT_ERROR:
            case OUT_OF_MEMORY:
            case LOCAL_ERROR:
                return "E3";
            // GENERAL, REQUEST_ERROR and SERVER_ERROR all end up as E2.
            default:
                return "E2";
        }
    }
}
