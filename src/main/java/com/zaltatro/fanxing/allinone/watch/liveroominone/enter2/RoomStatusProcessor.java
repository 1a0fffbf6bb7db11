/*
 * Fetches the live status of the current room, sets the stream mode and tells the host which room
 * the star is on. For a room that is not a channel room, a cached status gives the view an early
 * refresh on the main thread. The network fetch runs as well, and only its callback finishes the
 * step. That callback may instead switch to the channel room where the star is live, and it
 * records in starMissing when no star room id comes back.
 */
package com.zaltatro.fanxing.allinone.watch.liveroominone.enter2;

import com.zaltatro.fanxing.allinone.base.fastream.agent.StreamAgent;
import com.zaltatro.fanxing.allinone.common.apm.report.ApmReporter;
import com.zaltatro.fanxing.allinone.common.base.AppLog;
import com.zaltatro.fanxing.allinone.watch.roomstatus.RoomStatusTracker;
import com.zaltatro.fanxing.allinone.watch.liveroominone.state.LiveRoomState;
import com.zaltatro.fanxing.allinone.watch.liveroominone.helper.task.TaskDispatcher;
import com.zaltatro.fanxing.allinone.watch.liveroominone.helper.VideoOrientationStore;
import com.zaltatro.fanxing.liveroom.helper.LiveRoomLogger;

public class RoomStatusProcessor extends EnterStep {

    /**
     * Set once a status answer carries no positive star room id; it is never cleared and is read
     * through isStarMissing().
     */
    private boolean starMissing;

    public RoomStatusProcessor(RoomEnterHost host) {
        super(host);
    }

    @Override
    protected boolean process() {
        int roomId = LiveRoomState.getRoomId();
        loadRoomStatus(roomId);
        return false;
    }

    public void loadRoomStatus(final int roomId) {
        LiveRoomLogger.log("获取房间状态开始");
        StreamAgent.getInstance().getStateCache().markLoading(roomId, false);
        final int cachedStatus = StreamAgent.getInstance().getStatusCache().getCachedStatus(roomId);
        if (!host.isChannelRoom() && cachedStatus != -1) {
            StreamAgent.getInstance().getStateCache().markCached(roomId, false);
            AppLog.debug("EnterLogic", roomId + "命中房间状态缓存");
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (host.isFinishing()) return;
                    if (isCancelled()) {
                        AppLog.debug("EnterLogic", "RoomStatusProcessor已经被cancel");
                        finish();
                        return;
                    }
                    LiveRoomLogger.log("获取房间状态完成");
                    // Mode 2 is chosen only when the cached status is not 2 and the stored
                    // orientation (default 2) is not 1. For example, status 1 with orientation 2
                    // gives mode 2, while status 2 gives mode 1.
                    LiveRoomState.setStreamMode(cachedStatus != 2 && VideoOrientationStore.getOrientation(host.getContext(), 2) != 1 ? 2 : 1);
                    host.setStarRoomId(roomId);
                    host.refreshView();
                }
            });
        }

        // The posted cache update does not finish the step, so the step waits for this answer even
        // when the cache was hit.
        RoomStatusTracker.getInstance().fetchRoomStatus(roomId, new RoomStatusTracker.RoomStatusCallback() {
            @Override
            public void onStatusResult(boolean isLive, int status, int layout, int[] userLayout, boolean withoutLayout, long liveStarRoomId, long channelRoomId) {
                LiveRoomLogger.log("获取房间状态完成");
                StreamAgent.getInstance().getStateCache().markCached(roomId, false);
                ApmReporter.reportRoomStatus(roomId, layout, status, userLayout);
                if (host.isFinishing()) return;

                // Mode 1 when the room is live or the stored orientation is 1, otherwise mode 2;
                // it is set before the release and room checks below.
                LiveRoomState.setStreamMode(isLive || VideoOrientationStore.getOrientation(host.getContext(), 2) == 1 ? 1 : 2);

                if (host.isReleased() || host.isFinishing() || roomId != LiveRoomState.getRoomId()) {
                    return;
                }

                if (isCancelled()) {
                    AppLog.debug("EnterLogic", "RoomStatusProcessor已经被cancel");
                    finish();
                    return;
                }

                // 主播在频道房开播时切换到频道房
                if (roomId == liveStarRoomId && roomId != channelRoomId) {
                    AppLog.debug("EnterLogic", "主播在频道房开播，切换频道房");
                    host.switchToChannelRoom(channelRoomId);
                    finish();
                    return;
                }

                AppLog.debug("EnterLogic", "获取房间状态成功, roomId=" + roomId + ", liveStarRoomId=" + liveStarRoomId);
                host.setStarRoomId(liveStarRoomId);

                if (liveStarRoomId <= 0) {
                    markStarMissing();
                }

                TaskDispatcher.INSTANCE.dispatch("live_room_get_live_star_room_id_success");

                AppLog.debug("EnterLogic", "liveStarRoomId = " + liveStarRoomId);

                // A withoutLayout answer stores layout -1 in place of the returned layout, both
                // here and in the values handed to the host.
                LiveRoomState.setRoomStreamInfo(withoutLayout ? -1 : layout, status);

                host.refreshView();
                host.onRoomStatusReady(roomId, withoutLayout ? -1 : layout, status);
                finish();
            }
        });
    }

    private void markStarMissing() {
        starMissing = true;
    }

    public boolean isStarMissing() {
        return starMissing;
    }
}
