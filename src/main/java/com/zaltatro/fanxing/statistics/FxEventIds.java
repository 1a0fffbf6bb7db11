package com.zaltatro.fanxing.statistics;

/**
 * Ids of the statistics events the room screens and UI delegates send.
 */
public class FxEventIds {
    public static final String ENTER_ROOM = "fx_enter_room";
    public static final String GOTO_LOGIN = "fx_goto_login";
}
