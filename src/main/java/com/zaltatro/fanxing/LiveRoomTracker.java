package com.zaltatro.fanxing;

import com.zaltatro.fanxing.allinone.common.base.AppLog;

/**
 * Follows which room the viewer is in, for tracing a room's session in the logs. Tracing is on
 * only for a room chosen for it (none by default).
 */
public class LiveRoomTracker {
    private static final LiveRoomTracker INSTANCE = new LiveRoomTracker();
    private long roomId;
    private long tracedRoomId;

    public static LiveRoomTracker getInstance() {
        return INSTANCE;
    }

    public void enterRoom(long roomId) {
        this.roomId = roomId;
        AppLog.info("LiveRoomTracker", "enter room " + roomId);
    }

    public void exitRoom(long roomId) {
        // Clears only when leaving the current room, so a late exit of an earlier room does not
        // undo a newer enter.
        if (this.roomId == roomId) {
            this.roomId = 0;
        }
        AppLog.info("LiveRoomTracker", "exit room " + roomId);
    }

    public long getRoomId() {
        return roomId;
    }

    public void setTracedRoomId(long tracedRoomId) {
        this.tracedRoomId = tracedRoomId;
    }

    public boolean isTraceEnabled() {
        // Room 0 means "in no room", so the default traced id of 0 never turns tracing on.
        return roomId > 0 && roomId == tracedRoomId;
    }
}
