package com.zaltatro.fanxing.enterproxy;

/**
 * How a room is entered: DEFAULT and NORMAL enter the given room, AUTO lets the room screen pick
 * a random live room. The code travels to the room screen as its "TYPE" extra.
 */
public enum EnterType {
    DEFAULT(0), NORMAL(1), AUTO(2);

    private final int code;

    EnterType(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    /**
     * Same number as getCode.
     */
    public int getValue() {
        return code;
    }
}
