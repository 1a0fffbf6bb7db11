package com.zaltatro.fanxing.liveroom.helper;

/**
 * The stream steps of a room enter: the step at which the stream failed goes to the enter-fail
 * record (LiveRoomStat), and the first rendered frame to the enter-step log.
 */
public class RoomStreamHelper {

    /**
     * Overwrites LiveRoomStat's last step; the stream steps are 8 (fetch) and 9 (offline).
     */
    public static void markFailed(int step) {
        LiveRoomStat.reportStep(step);
    }

    /**
     * Only logs; it changes no recorded step.
     */
    public static void markRendered() {
        LiveRoomLogger.log("stream rendered");
    }
}
