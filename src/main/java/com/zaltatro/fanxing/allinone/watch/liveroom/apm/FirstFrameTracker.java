/*
 * Records, for a process-wide singleton, the elapsed-time offsets of 13 room-entry stages and
 * sends them as one APM event. `markNode` is called at each stage, and `NODE_ON_CREATE_ROOM` must
 * come first because it sets the baseline that every other mark depends on. `onFirstFrame` reports
 * with state "1". `onExitRoom` reports with state "0" only when no first frame was reported, and
 * then always resets the shared state for the next room.
 */
package com.zaltatro.fanxing.allinone.watch.liveroom.apm;

import android.os.SystemClock;

import com.zaltatro.fanxing.allinone.common.apm.ApmDataEnum;
import com.zaltatro.fanxing.allinone.common.log.LogHelper;
import com.zaltatro.fanxing.allinone.watch.liveroominone.state.LiveRoomState;

/**
 * 首帧跟踪记录
 *
 */
public class FirstFrameTracker {

    private long enterTime;
    private String roomId;
    private String userDefined;
    /**
     * Equals the number of `NodeType` constants. A constant whose ordinal reaches this count is
     * silently dropped by `markNodeAt`.
     */
    private int nodeCount = 13;
    long[] nodeTimes = new long[nodeCount];

    private boolean firstFrameReported = false;

    private boolean disabled = false;

    /**
     * The holder class creates the singleton on the first `getInstance` call.
     */
    private static class InstanceHolder {
        private static final FirstFrameTracker instance = new FirstFrameTracker();
    }

    private FirstFrameTracker() {
    }

    public static final FirstFrameTracker getInstance() {
        return InstanceHolder.instance;
    }

    /**
     * Each constant's ordinal is its slot in `nodeTimes` and its position in the '#'-joined
     * transaction string, so reordering changes what each reported position means.
     */
    public enum NodeType {
        NODE_ON_CREATE_ROOM,
        NODE_ON_INIT,
        NODE_ON_BEGIN_CHECK_PK_STATUS,
        NODE_ON_SUCCESS_CHECK_PK_STATUS,

        NODE_BEGIN_GET_LIVE_DATA,
        NODE_SUCCESS_GET_LIVE_DATA,
        NODE_BEGIN_PLAY_STREAM,
        NODE_SUCCESS_GET_SERVICE_IP,

        NODE_SUCCESS_CONNECT_SERVICE_REUSED,
        NODE_SUCCESS_CONNECT_SERVICE_NATIVE,
        NODE_SUCCESS_CONNECT_SERVICE,
        NODE_ON_FIRST_FRAME,
        NODE_ON_EXIT_ROOM
    }

    public void onExitRoom(final boolean tab) {
        if (disabled) {
            return;
        }
        // The tab param is "5" when the tab flag is set, else "6" for an official channel, else
        // "7" in special live mode. Otherwise no tab is added.
        if (!firstFrameReported) {
            markNode(NodeType.NODE_ON_EXIT_ROOM);
            if (tab) {
                ApmDataEnum.APM_VIDEO_NEW_FIRST_FRAME_COMMON_ROOM.addParam("tab", "5");
            } else if (LiveRoomState.isOfficialChannel()) {
                ApmDataEnum.APM_VIDEO_NEW_FIRST_FRAME_COMMON_ROOM.addParam("tab", "6");
            } else if (LiveRoomState.isSpecialLiveMode()) {
                ApmDataEnum.APM_VIDEO_NEW_FIRST_FRAME_COMMON_ROOM.addParam("tab", "7");
            }
            LogHelper.info("player", "ApmEnterRoomFirstFrameTracker", "onExitRoom_nodeTimesString:" + getNodeTimesString());

            ApmDataEnum.APM_VIDEO_NEW_FIRST_FRAME_COMMON_ROOM.addParam("transaction", getNodeTimesString());
            ApmDataEnum.APM_VIDEO_NEW_FIRST_FRAME_COMMON_ROOM.addParam("state", "0");
            ApmDataEnum.APM_VIDEO_NEW_FIRST_FRAME_COMMON_ROOM.addParam("userdefined", userDefined + "");
            ApmDataEnum.APM_VIDEO_NEW_FIRST_FRAME_COMMON_ROOM.addParam("room_id", roomId + "");
            ApmDataEnum.APM_VIDEO_NEW_FIRST_FRAME_COMMON_ROOM.end();
        }
        // Runs whether or not a report was sent. `onFirstFrame` does not reset, so exit must still
        // be called before the next room.
        reset();
    }

    public void onFirstFrame(String streamId,final boolean tab) {
        if (disabled) {
            return;
        }
        markNode(NodeType.NODE_ON_FIRST_FRAME);
        // Set here so that the later `onExitRoom` skips its state "0" report for the same room.
        firstFrameReported = true;

        LogHelper.info("player", "ApmEnterRoomFirstFrameTracker", "onFirstFrame_nodeTimesString:" + getNodeTimesString());

        ApmDataEnum.APM_VIDEO_NEW_FIRST_FRAME_COMMON_ROOM.addParam("transaction", getNodeTimesString());
        ApmDataEnum.APM_VIDEO_NEW_FIRST_FRAME_COMMON_ROOM.addParam("state", "1");
        if (tab) {
            ApmDataEnum.APM_VIDEO_NEW_FIRST_FRAME_COMMON_ROOM.addParam("tab", "5");
        } else if (LiveRoomState.isOfficialChannel()) {
            ApmDataEnum.APM_VIDEO_NEW_FIRST_FRAME_COMMON_ROOM.addParam("tab", "6");
        } else if (LiveRoomState.isSpecialLiveMode()) {
            ApmDataEnum.APM_VIDEO_NEW_FIRST_FRAME_COMMON_ROOM.addParam("tab", "7");
        }

        ApmDataEnum.APM_VIDEO_NEW_FIRST_FRAME_COMMON_ROOM.addParam("streamid", streamId);
        ApmDataEnum.APM_VIDEO_NEW_FIRST_FRAME_COMMON_ROOM.addParam("room_id", roomId + "");
        ApmDataEnum.APM_VIDEO_NEW_FIRST_FRAME_COMMON_ROOM.addParam("userdefined", userDefined + "");

        ApmDataEnum.APM_VIDEO_NEW_FIRST_FRAME_COMMON_ROOM.end();
    }

    public void markNode(NodeType index) {
        // Times are offsets from enterTime in elapsedRealtime ms. enterTime is set when the room
        // is created, so until it is positive every mark is ignored.
        if (index == NodeType.NODE_ON_CREATE_ROOM) {
            enterTime = SystemClock.elapsedRealtime();
        }
        // Example: create at elapsed 5000 ms and first frame at 6200 ms store 0 and 1200 in their
        // slots.
        markNodeAt(index, SystemClock.elapsedRealtime() - enterTime);
    }
    public void markNodeAt(NodeType index, long time) {
        // Also guards direct callers passing a precomputed time: any mark before the room is
        // created is ignored.
        if (disabled || (enterTime <= 0 || index.ordinal() >= nodeCount)) {
            return;
        }
        nodeTimes[index.ordinal()] = time;
    }

    public long getNodeTime(NodeType index) {
        // Slots that were never marked read 0.
        return nodeTimes[index.ordinal()];
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public void setUserDefined(String userDefined) {
        this.userDefined = userDefined;
    }

    /**
     * Example: 13 slots of which only slot 1 holds 12 give "0#12#0#0#0#0#0#0#0#0#0#0#0". The
     * trailing '#' is cut, which relies on `nodeCount` being at least 1.
     */
    private String getNodeTimesString() {
        String result = "";
        for (int i = 0; i < nodeCount; i++) {
            result += nodeTimes[i] + "#";
        }
        return result.substring(0, result.length() - 1);
    }

    private void reset() {
        firstFrameReported = false;
        disabled = false;
        enterTime = 0;
        roomId = "";
        userDefined = "";
        // A fresh array rather than zeroing the old one. The pending APM timing is cancelled so
        // the next room starts without it.
        nodeTimes = new long[nodeCount];
        ApmDataEnum.APM_VIDEO_NEW_FIRST_FRAME_COMMON_ROOM.cancelTiming();
    }

}
