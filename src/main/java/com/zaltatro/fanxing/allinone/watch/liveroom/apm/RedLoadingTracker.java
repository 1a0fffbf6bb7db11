/*
 * Collects room context (stream, session, room, tab) and a detecting gate in a singleton.
 * `setDetecting(true)` arms one report, and `reportRedLoadingFail` consumes it, sending an APM
 * event only if the context is complete. `enterRoomFlag` separates the first arming after `reset`
 * from later ones, and `reset` returns everything to its initial state.
 */
package com.zaltatro.fanxing.allinone.watch.liveroom.apm;

import android.text.TextUtils;

import com.zaltatro.fanxing.allinone.common.apm.ApmDataEnum;
import com.zaltatro.fanxing.allinone.common.base.AppLog;

/**
 * 房间内红屏率跟踪记录
 *
 */
public class RedLoadingTracker {

    private static final class InstanceHolder {
        private static final RedLoadingTracker instance = new RedLoadingTracker();
    }

    public static RedLoadingTracker getInstance() {
        return InstanceHolder.instance;
    }

    private int streamId;
    private String sessionId;
    private String roomId;
    private String tab;
    private boolean detecting = false;//控制器，是否可以上报的
    private int enterRoomFlag = -1;//-1重置，0正常进房，1处理RedView

    public void setStreamId(int streamId) {
        this.streamId = streamId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public void setDetecting(boolean detecting) {
        AppLog.info("ApmInRoomRedLoadingTracker", "hongry_Red_Fail_setDetectStatus:" + (detecting ? "YES" : "NO"));
        this.detecting = detecting;
        if (this.detecting) {
            // Example: after `reset` the flag is -1. The first `setDetecting(true)` makes it 0,
            // the next makes it 1, and it stays 1 until `reset`. `setDetecting(false)` leaves it
            // unchanged.
            if (enterRoomFlag < 0) {//正常进房
                enterRoomFlag = 0;
            } else {
                enterRoomFlag = 1;
            }
        }
    }

    public void reportRedLoadingFail(boolean redLoadingFail) {
        // The gate is cleared before the context check, so each arming yields at most one event
        // even if the report is then skipped.
        if (detecting) {//关闭控制器
            detecting = false;
        } else {//未开启检测状态
            return;
        }
        //上报消息
        if (sessionId == null || TextUtils.isEmpty(roomId) || tab == null)
            return;
        // Reached only with a non-null session, a non-empty room and a non-null tab. `streamId` is
        // not checked, so 0 is sent as is.
        ApmDataEnum.APM_IN_ROOM_RED_LOADING_COUNT.startRate(redLoadingFail);
        ApmDataEnum.APM_IN_ROOM_RED_LOADING_COUNT.addParam("streamid", String.valueOf(streamId));
        ApmDataEnum.APM_IN_ROOM_RED_LOADING_COUNT.addParam("sid", sessionId);
        ApmDataEnum.APM_IN_ROOM_RED_LOADING_COUNT.addParam("room_id", roomId);
        ApmDataEnum.APM_IN_ROOM_RED_LOADING_COUNT.addParam("para", "1002");
        // Since detecting was true, the flag here is 0 or 1. Flag 0 sends "1" and flag 1 sends
        // "0".
        ApmDataEnum.APM_IN_ROOM_RED_LOADING_COUNT.addParam("para1", enterRoomFlag == 0 ? "1" : "0");//0正常进房，1处理RedView
        ApmDataEnum.APM_IN_ROOM_RED_LOADING_COUNT.addParam("tab", tab);
        ApmDataEnum.APM_IN_ROOM_RED_LOADING_COUNT.end();

        AppLog.info("ApmInRoomRedLoadingTracker", "hongry_Red_2_fail_count,isEnterRoom:" + (enterRoomFlag == 0 ? 1 : 0) + "," + "isRed:" + redLoadingFail + ",streamid:" + streamId + ",sessionId:" + sessionId);
    }

    public void setTab(String tab) {
        this.tab = tab;
    }

    public void reset() {
        streamId = 0;
        sessionId = null;
        roomId = null;
        detecting = false;
        enterRoomFlag = -1;
        tab = null;
    }
}
