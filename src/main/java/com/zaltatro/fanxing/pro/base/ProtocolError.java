package com.zaltatro.fanxing.pro.base;

/**
 * Where a protocol failure came from: the transport (REQUEST_ERROR), the server's answer
 * (SERVER_ERROR), reading the answer on the client (CLIENT_ERROR), or not known (GENERAL).
 */
public enum ProtocolError {
    GENERAL,
    REQUEST_ERROR,
    SERVER_ERROR,
    CLIENT_ERROR
}
