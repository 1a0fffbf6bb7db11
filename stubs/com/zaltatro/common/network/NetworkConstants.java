/*
 * Stand-in for the host app's NetworkConstants (also reached as HttpTypes).
 */
package com.zaltatro.common.network;

public class NetworkConstants {
    /** How a response body is read. */
    public enum ResponseType {
        STRING, JSON, BYTES
    }
}
