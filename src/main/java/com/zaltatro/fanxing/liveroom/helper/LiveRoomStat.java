package com.zaltatro.fanxing.liveroom.helper;

import com.zaltatro.fanxing.allinone.common.base.AppLog;

/**
 * Remembers the room-enter step at which the last enter stopped (5 room info, 6 channel info,
 * 8 stream fetch, 9 stream offline), for the enter-fail report.
 */
public class LiveRoomStat {

    /**
     * volatile so a step written on one thread is seen by readers on another. Only the latest step
     * is kept, and it is 0 before any report.
     */
    private static volatile int lastStep;

    public static void reportStep(int step) {
        lastStep = step;
        AppLog.debug("EnterRoomStep", "enter stopped at step " + step);
    }

    public static int getLastStep() {
        return lastStep;
    }
}
