/*
 * Fetches a room's live status through the stream agent's room-status service, turns the result
 * into a single RoomStatusCallback call and times the request on an APM metric. A success delivers
 * fresh data and ends the timing. An error, or a failure for the room currently shown, falls back
 * to the service's cached status and reports the failure with an error code. A failure for a room
 * that is no longer current only cancels the timing and gives no callback.
 */
package com.zaltatro.fanxing.allinone.watch.roomstatus;

import com.zaltatro.fanxing.allinone.base.fastream.agent.StreamAgent;
import com.zaltatro.fanxing.allinone.base.fastream.entity.LiveState;
import com.zaltatro.fanxing.allinone.base.fastream.entity.RoomStatus;
import com.zaltatro.fanxing.allinone.base.fastream.service.status.RoomStatusService;
import com.zaltatro.fanxing.allinone.common.apm.ApmDataEnum;
import com.zaltatro.fanxing.allinone.common.base.AppFacade;
import com.zaltatro.fanxing.allinone.common.stats.FxStats;
import com.zaltatro.fanxing.allinone.watch.liveroominone.state.LiveRoomState;

/**
 * 房间状态获取与上报逻辑。
 * 统一通过直播代理获取状态，请求失败时用缓存的状态兜底。
 */
public class RoomStatusTracker {

    /**
     * volatile so that the double-checked locking in getInstance publishes a fully built instance.
     */
    private static volatile RoomStatusTracker instance;

    private RoomStatusTracker() {
    }

    public static RoomStatusTracker getInstance() {
        if (instance == null) {
            synchronized (RoomStatusTracker.class) {
                if (instance == null) {
                    instance = new RoomStatusTracker();
                }
            }
        }
        return instance;
    }

    public interface RoomStatusCallback {
        void onStatusResult(boolean isLiving, int invited, int streamId, int[] streamAddr,
                            boolean fromCache, long admin, long manager);
    }

    /**
     * 通过直播代理获取房间直播状态。
     */
    public void fetchRoomStatus(long rid, RoomStatusCallback callback) {
        // The timing started here is finished on each callback path by end, reportFailure or
        // cancelTiming.
        ApmDataEnum.APM_LIVE_ROOM_STATUS_TIME.startTiming();
        StreamAgent.getInstance().getRoomStatusService().requestRoomStatus(rid, new RoomStatusService.Callback() {
            @Override
            public void onSuccess(long requestRid, RoomStatus status, LiveState liveState, boolean cached) {
                if (liveState != null) {
                    // With a LiveState, living means state 2, invited and the stream fields are
                    // zero or null, and requestRid is passed for both admin and manager.
                    callback.onStatusResult(liveState.state == 2, 0, 0, null, false, requestRid, requestRid);
                } else {
                    // Otherwise living means liveStatus 1, and the remaining fields come straight
                    // from RoomStatus.
                    callback.onStatusResult(status.liveStatus == 1, status.invited, status.streamId,
                            status.streamAddr, false, status.adminId, status.managerId);
                }
                reportStatusResult(true, 0, null);
            }

            @Override
            public void onFailure(long requestRid) {
                if (requestRid != LiveRoomState.getRoomId()) {
                    ApmDataEnum.APM_LIVE_ROOM_STATUS_TIME.cancelTiming();
                    return;
                }
                loadCachedStatus(requestRid, 600001, "", callback);
            }

            @Override
            public void onError(long requestRid, Integer errorCode, String errorMsg) {
                // A null or -1 code becomes 200001; any other code is passed through unchanged, so
                // 404 stays 404.
                loadCachedStatus(requestRid, errorCode == null || errorCode == -1 ? 200001 : errorCode, "", callback);
            }
        });
    }

    private void loadCachedStatus(long rid, int errorCode, String errorMsg,
                                  RoomStatusCallback callback) {
        RoomStatus cachedStatus = StreamAgent.getInstance().getRoomStatusService().getCachedRoomStatus(rid);
        if (cachedStatus != null) {
            FxStats.trackEvent(AppFacade.getApplication(), "fx_live_roomstatus_getCache_success");
        }
        // A missing cache still produces a callback with fromCache true: not living, zeros and a
        // null address.
        boolean isLiving = cachedStatus != null && cachedStatus.liveStatus == 1;
        int invited = cachedStatus == null ? 0 : cachedStatus.invited;
        int streamId = cachedStatus == null ? 0 : cachedStatus.streamId;
        int[] streamAddr = cachedStatus == null ? null : cachedStatus.streamAddr;
        long admin = cachedStatus != null ? cachedStatus.adminId : 0L;
        long manager = cachedStatus != null ? cachedStatus.managerId : 0L;
        callback.onStatusResult(isLiving, invited, streamId, streamAddr, true, admin, manager);
        reportStatusResult(false, errorCode, errorMsg);
    }

    private void reportStatusResult(boolean isSuc, int errorCode, String error) {
        if (isSuc) {
            ApmDataEnum.APM_LIVE_ROOM_STATUS_TIME.addParam("tab", "1");
            ApmDataEnum.APM_LIVE_ROOM_STATUS_TIME.end();
        } else {
            com.zaltatro.fanxing.allinone.watch.kugoulive.apm.report.ApmReportHelper.reportFailure(
                    ApmDataEnum.APM_LIVE_ROOM_STATUS_TIME,
                    ApmDataEnum.APM_LIVE_ROOM_STATUS_RATE,
                    error, errorCode, "");
        }
    }
}
