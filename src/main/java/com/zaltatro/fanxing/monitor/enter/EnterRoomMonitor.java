package com.zaltatro.fanxing.monitor.enter;

import com.zaltatro.fanxing.allinone.common.base.AppLog;
import com.zaltatro.fanxing.enterproxy.LiveRoomType;

/**
 * Watches one room entry: started for a room type, failed at a step (1 room info, 2 stream,
 * 3 network, 4 random room).
 */
public class EnterRoomMonitor {
    /**
     * Static state: one entry is tracked at a time, and a new start overwrites the previous one.
     */
    private static LiveRoomType roomType;
    private static long startTime;
    private static int failStep;

    public static void start(LiveRoomType type) {
        roomType = type;
        startTime = System.currentTimeMillis();
        // 0 means no failure yet.
        failStep = 0;
    }

    public static void fail(int step) {
        failStep = step;
        AppLog.info("EnterRoomMonitor", "enter " + roomType + " room failed at " + step + " after "
                + (System.currentTimeMillis() - startTime) + " ms");
    }

    public static int getFailStep() {
        return failStep;
    }
}
