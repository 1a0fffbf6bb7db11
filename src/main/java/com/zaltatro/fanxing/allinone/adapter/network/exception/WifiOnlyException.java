package com.zaltatro.fanxing.allinone.adapter.network.exception;

/**
 * The request was not sent because the user allows network use on Wi-Fi only.
 */
public class WifiOnlyException extends Exception {
    public WifiOnlyException() {
        // Fixed message, no cause: the type alone marks this case.
        super("wifi only");
    }
}
