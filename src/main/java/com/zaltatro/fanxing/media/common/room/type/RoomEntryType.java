package com.zaltatro.fanxing.media.common.room.type;

/**
 * How a room is entered when no room id is given (intent extra TYPE).
 */
public class RoomEntryType {
    /** A random live room. */
    public static final int RANDOM_ROOM = 12;
}
