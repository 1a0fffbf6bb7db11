/*
 * Holds the current room's stream id, session id, room id and tab in one shared instance so
 * callers can fill them in as the room loads and later call report. report sends a single rate
 * sample carrying those values as parameters and writes a matching log line. The setters must run
 * first, because report does nothing while the session id or tab is null or the room id is empty.
 * reset clears all fields back to that silent state.
 */
package com.zaltatro.fanxing.allinone.watch.liveroom.apm;

import android.text.TextUtils;

import com.zaltatro.fanxing.allinone.common.apm.ApmDataEnum;
import com.zaltatro.fanxing.allinone.common.base.AppLog;

public class ApmInRoomRedLoadingTracker {
    private String sessionId;
    private int streamId;
    private String source;
    private String tab;
    private String roomId;
    private int streamType;

    public static ApmInRoomRedLoadingTracker getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public void setStreamId(int streamId) {
        this.streamId = streamId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setStreamType(int streamType) {
        this.streamType = streamType;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    /**
     * isRed is the value handed to startRate, while isEnterRoom only becomes the para1 parameter,
     * "1" when true and "0" when false.
     */
    public void report(boolean isEnterRoom, boolean isRed) {
        if (sessionId == null || TextUtils.isEmpty(roomId) || tab == null) {
            return;
        }

        // streamId is an int that defaults to 0, so a report sent before setStreamId carries "0".
        String streamIdStr = String.valueOf(streamId);

        // The parameters are attached between startRate and end on the same enum entry.
        ApmDataEnum.APM_IN_ROOM_RED_LOADING_COUNT.startRate(isRed);
        ApmDataEnum.APM_IN_ROOM_RED_LOADING_COUNT.addParam("streamid", streamIdStr);
        ApmDataEnum.APM_IN_ROOM_RED_LOADING_COUNT.addParam("sid", sessionId);
        ApmDataEnum.APM_IN_ROOM_RED_LOADING_COUNT.addParam("room_id", roomId);
        ApmDataEnum.APM_IN_ROOM_RED_LOADING_COUNT.addParam("para", "1001");
        ApmDataEnum.APM_IN_ROOM_RED_LOADING_COUNT.addParam("para1", isEnterRoom ? "1" : "0");
        ApmDataEnum.APM_IN_ROOM_RED_LOADING_COUNT.addParam("tab", tab);
        ApmDataEnum.APM_IN_ROOM_RED_LOADING_COUNT.end();
        AppLog.info("ApmInRoomRedLoadingTracker", "hongry_Red_2_loading_count,isEnterRoom:" + isEnterRoom + ",isRed:" + isRed + ",streamid:" + streamId + ",sessionId:" + sessionId);
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setTab(String tab) {
        this.tab = tab;
    }

    public void reset() {
        streamId = 0;
        sessionId = null;
        streamType = 0;
        roomId = null;
        source = null;
        tab = null;
    }

    /**
     * The JVM initializes this nested holder on the first getInstance call, which gives one lazily
     * created instance without explicit locking.
     */
    private static final class InstanceHolder {
        private static final ApmInRoomRedLoadingTracker INSTANCE = new ApmInRoomRedLoadingTracker();
    }
}
