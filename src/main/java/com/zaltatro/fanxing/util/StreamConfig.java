package com.zaltatro.fanxing.util;

/**
 * Settings of the stutter (lag) report: whether users may report a block, whether empty buffer
 * statistics are skipped, and the lag threshold (buffer time / 200 ms) with its step and cap.
 */
public class StreamConfig {
    /**
     * The threshold is in 200 ms units, so 10 is 2 s of buffering. It moves in steps of 5 (1 s) up
     * to 50 (10 s).
     */
    private static final int DEFAULT_LAG_HOLD = 10;
    private static final int LAG_HOLD_STEP = 5;
    private static final int MAX_LAG_HOLD = 50;

    public static boolean isUserBlockEnable() {
        return true;
    }

    public static boolean isBufferFilterEnable() {
        return true;
    }

    public static int getDefaultLagHold() {
        return DEFAULT_LAG_HOLD;
    }

    public static int getLagHoldStep() {
        return LAG_HOLD_STEP;
    }

    public static int getMaxLagHold() {
        return MAX_LAG_HOLD;
    }
}
