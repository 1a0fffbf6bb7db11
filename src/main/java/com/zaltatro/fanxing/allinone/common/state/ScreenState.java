package com.zaltatro.fanxing.allinone.common.state;

/**
 * Screen-wide state of the live room: whether a room screen is still coming up (set on create,
 * cleared on its first window focus).
 */
public class ScreenState {
    /**
     * Volatile so a write on one thread is seen at once by readers on any other thread.
     */
    private static volatile boolean enteringRoom;

    public static boolean isEnteringRoom() {
        return enteringRoom;
    }

    public static void setEnteringRoom(boolean entering) {
        enteringRoom = entering;
    }
}
