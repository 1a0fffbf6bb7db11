/*
 * Describes a retried network request by error message, URL, protocol and host; each of the four
 * getters returns null.
 */
package com.zaltatro.common.network.retry;

public class RetryInfo {

    public String getErrorMessage() {
        return null;
    }

    public String getUrl() {
        return null;
    }

    public String getProtocol() {
        return null;
    }

    public String getHost() {
        return null;
    }
}
