package com.zaltatro.fanxing.liveroom.helper;

import com.zaltatro.fanxing.allinone.common.base.AppLog;

/**
 * Log of the room-enter steps, one line each, under one tag.
 */
public class LiveRoomLogger {

    private static final String TAG = "EnterRoomStep";

    /**
     * Debug level only, under the same tag LiveRoomStat logs with, so both read as one trace.
     */
    public static void log(String message) {
        AppLog.debug(TAG, message);
    }
}
