/*
 * Assertion error type; the message constructor swaps a null message for an empty string, while
 * the no-argument constructor sets no message.
 */
package com.zaltatro.fanxing.allinone.library.falogger.asset;

public class AssertionFailedError extends AssertionError {

    private static final long serialVersionUID = 1;

    public AssertionFailedError() {
    }

    public AssertionFailedError(String message) {
        super(defaultString(message));
    }

    private static String defaultString(String message) {
        return message == null ? "" : message;
    }
}
