package com.zaltatro.fanxing.enterproxy;

/**
 * The kind of live room: a PC room, a mobile room or a PK room.
 */
public enum LiveRoomType {
    PC(0), MOBILE(1), PK(2);

    private final int value;

    LiveRoomType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /** The type with this value; an unknown value is a PC room. */
    public static LiveRoomType from(int value) {
        for (LiveRoomType type : values()) {
            if (type.value == value) {
                return type;
            }
        }
        // An unknown value falls back instead of throwing, so from(5) or from(-1) gives PC.
        return PC;
    }
}
