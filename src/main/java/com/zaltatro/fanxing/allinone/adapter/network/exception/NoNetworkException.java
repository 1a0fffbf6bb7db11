package com.zaltatro.fanxing.allinone.adapter.network.exception;

/**
 * The request was not sent because there is no network.
 */
public class NoNetworkException extends Exception {
    public NoNetworkException() {
        // Fixed message, no cause: the type alone marks this case.
        super("no network");
    }
}
