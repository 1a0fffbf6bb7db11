package com.zaltatro.fanxing.util;

/**
 * Switches of the room's logging: printing, and writing to the trace file for a traced room.
 */
public class FxLog {
    /**
     * Both start false, so nothing is printed or written until a caller sets them.
     */
    public static boolean enableLog;
    public static boolean enableFileLog;
}
