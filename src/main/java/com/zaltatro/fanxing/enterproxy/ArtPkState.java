package com.zaltatro.fanxing.enterproxy;

/**
 * Where a room's talent ("才艺") PK stands.
 */
public enum ArtPkState {
    NONE, STARTED, ENDED
}
