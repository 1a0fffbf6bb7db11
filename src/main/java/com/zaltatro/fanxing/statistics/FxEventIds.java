package com.zaltatro.fanxing.statistics;

/**
 * Ids of the statistics events the room screens send.
 */
public class FxEventIds {
    public static final String ENTER_ROOM = "fx_enter_room";
}
