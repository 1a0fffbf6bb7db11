package com.zaltatro.fanxing.pro.base;

/**
 * Where a protocol failure came from: the transport (REQUEST_ERROR), no network (NO_NETWORK), the
 * server's answer (SERVER_ERROR), reading the answer on the client (CLIENT_ERROR, OUT_OF_MEMORY,
 * LOCAL_ERROR), or not known (GENERAL).
 */
public enum ProtocolError {
    /**
     * ErrorTranslator makes NO_NETWORK E6, the three client kinds E3, the rest E2.
     */
    GENERAL,
    REQUEST_ERROR,
    SERVER_ERROR,
    CLIENT_ERROR,
    NO_NETWORK,
    OUT_OF_MEMORY,
    LOCAL_ERROR
}
