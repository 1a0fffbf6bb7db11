/*
 * Singleton that reports whether a room showed a load failure, written as para 1002 on the same
 * APM metric RedLoadingTracker fills with 1001. setDetecting(true) opens a detection window, and
 * reportRedFail closes it with at most one report. The first window after reset is flagged as the
 * enter-room case. Once a report with isSuc true has been recorded, later non-enter-room reports
 * are dropped until reset.
 */
package com.zaltatro.fanxing.allinone.watch.liveroom.tracker;

import android.text.TextUtils;

import com.zaltatro.fanxing.allinone.common.apm.ApmDataEnum;
import com.zaltatro.fanxing.allinone.watch.fastream.cache.StreamInfoCache;

/**
 * 房间内加载失败检测的上报逻辑。
 */
public class RedFailTracker {

    private StreamInfoCache loadState = new StreamInfoCache();
    private boolean detecting = false;
    private int streamId;
    private String sessionId;
    private String roomId;
    /**
     * Holds -1 until the first detection after reset, 0 for that first window (enter room), and 1
     * for every later window.
     */
    private int enterRoomState = -1;
    private String tab;
    private boolean redDetected;
    /**
     * Sent as state_1: "1" after markExitInitiative and "0" otherwise, and kept until reset.
     */
    private String exitInitiative = "0";

    public static RedFailTracker getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public void setStreamId(int id) {
        this.streamId = id;
    }

    public void setSessionId(String sid) {
        this.sessionId = sid;
    }

    public void setRoomId(String id) {
        this.roomId = id;
    }

    public void setDetecting(boolean detecting) {
        com.zaltatro.fanxing.allinone.common.base.AppLog.info("ApmInRoomRedFailTracker",
                "alex_Red_Fail_setDetectStatus:" + (detecting ? "YES" : ""));
        this.detecting = detecting;
        if (detecting) {
            // Example: after reset, the first setDetecting(true) moves -1 to 0 and the next one
            // moves 0 to 1; setDetecting(false) leaves the state unchanged.
            if (enterRoomState < 0) {
                enterRoomState = 0;
            } else {
                enterRoomState = 1;
            }
        }
    }

    public void markExitInitiative() {
        this.exitInitiative = "1";
        // Closes any open window with a non-red result; nothing is sent if detection is not
        // active.
        reportRedFail(false);
    }

    public void reportRedFail(boolean isSuc) {
        if (!detecting) return;
        // Cleared before any other check, so each window yields at most one report even when the
        // guards below skip it.
        detecting = false;
        boolean isEnterRoom = enterRoomState == 0;
        if (isEnterRoom) {
            redDetected = isSuc;
        } else {
            if (redDetected) return;
        }
        // Without a session, room ID or tab, the window is consumed but no data is sent.
        if (sessionId == null || TextUtils.isEmpty(roomId) || tab == null) return;
        ApmDataEnum.APM_IN_ROOM_RED_LOADING_COUNT.startRate(isSuc);
        ApmDataEnum.APM_IN_ROOM_RED_LOADING_COUNT.addParam("streamid", String.valueOf(streamId));
        ApmDataEnum.APM_IN_ROOM_RED_LOADING_COUNT.addParam("", sessionId);
        ApmDataEnum.APM_IN_ROOM_RED_LOADING_COUNT.addParam("room_id", roomId);
        ApmDataEnum.APM_IN_ROOM_RED_LOADING_COUNT.addParam("tab", tab);
        ApmDataEnum.APM_IN_ROOM_RED_LOADING_COUNT.addParam("para", "1002");
        ApmDataEnum.APM_IN_ROOM_RED_LOADING_COUNT.addParam("para1", isEnterRoom ? "1" : "0");
        ApmDataEnum.APM_IN_ROOM_RED_LOADING_COUNT.addParam("state_1", exitInitiative);
        ApmDataEnum.APM_IN_ROOM_RED_LOADING_COUNT.end();
        if (isSuc) {
            redDetected = true;
        }
        com.zaltatro.fanxing.allinone.common.base.AppLog.info("ApmInRoomRedFailTracker",
                "alex_Red_2_fail_count,isEnterRoom:" + (isEnterRoom ? 1 : 0) + ",isRed:" + isSuc
                        + ",streamid:" + streamId + ",sessionId:" + sessionId
                        + ",IsExitInitiative:" + exitInitiative + ",tab:" + tab);
    }

    public void setTab(String tab) {
        this.tab = tab;
    }

    public void reset() {
        streamId = 0;
        sessionId = null;
        roomId = null;
        detecting = false;
        enterRoomState = -1;
        tab = null;
        redDetected = false;
        exitInitiative = "0";
    }

    private static final class InstanceHolder {
        private static final RedFailTracker INSTANCE = new RedFailTracker();
    }
}
