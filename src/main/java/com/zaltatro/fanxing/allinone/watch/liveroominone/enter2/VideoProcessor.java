/*
 * Fetches the video stream for the current room and hands its status and layout to the host.
 * process() may skip fetching, resume a pending refresh, or show loading and call loadVideoStream.
 * Fresh and cached answers from the fetch go into handleStreamSuccess, and errors go into
 * handleStreamFailure. A status-0 answer without forceRefresh is not delivered at once: it is kept
 * as pendingStream and a reconfirm task is dispatched, and resumePendingStream delivers it later.
 * StreamAgent's state cache is marked requesting before the fetch and done on success.
 */
package com.zaltatro.fanxing.allinone.watch.liveroominone.enter2;

import android.text.TextUtils;

import com.zaltatro.fanxing.allinone.base.fastream.agent.StreamAgent;
import com.zaltatro.fanxing.allinone.base.fastream.service.stream.StreamInfoFetcher;
import com.zaltatro.fanxing.allinone.common.apm.ApmDataEnum;
import com.zaltatro.fanxing.allinone.common.apm.roomtab.RoomTabCache;
import com.zaltatro.fanxing.allinone.common.base.AppLog;
import com.zaltatro.fanxing.allinone.common.log.LogHelper;
import com.zaltatro.fanxing.allinone.watch.liveroominone.state.LiveRoomState;
import com.zaltatro.fanxing.allinone.watch.liveroominone.helper.PlayBackStatis;
import com.zaltatro.fanxing.allinone.watch.liveroominone.helper.task.TaskDispatcher;
import com.zaltatro.fanxing.allinone.watch.official.channel.OfficialChannelManager;
import com.zaltatro.fanxing.liveroom.helper.LiveRoomLogger;
import com.zaltatro.fanxing.liveroom.helper.LiveRoomStat;

public class VideoProcessor extends EnterStep {

    /**
     * Stream mode passed to the fetcher; it defaults to 2, and a value of 1 is also written to
     * LiveRoomState in process().
     */
    private int mode = 2;

    /**
     * Set only by the boolean constructor, it decides in handleStreamSuccess whether a status-0
     * answer is delivered directly; the fetch itself reads host.isForceRefresh() instead.
     */
    private boolean forceRefresh;

    /**
     * A status-0 result held for reconfirmation, or null when nothing is held.
     */
    private StreamState pendingStream;


    public VideoProcessor(RoomEnterHost host) {
        super(host);
    }

    public VideoProcessor(RoomEnterHost host, int mode) {
        super(host);
        this.mode = mode;
    }

    public VideoProcessor(RoomEnterHost host, boolean isForceRefresh) {
        super(host);
        forceRefresh = isForceRefresh;
    }

    @Override
    protected boolean process() {
        // A cancelled step returns true, so the chain moves on without fetching.
        if (isCancelled()) {
            return true;
        }
        // 频道房空数据清空的情况，本地为0不拉流
        if (LiveRoomState.isOfficialChannel() && (OfficialChannelManager.getStarInfo() == null || OfficialChannelManager.getStarInfo().getUserId() == 0)) {
            return true;
        }
        // 处理 PendingRefresh
        if (LiveRoomState.isPendingRefresh()) {
            // A pending refresh resumes the room in place of fetching and finishes the step right
            // here.
            host.resumeRoom();
            finish();
        } else {
            host.showLoading();
            int roomId = LiveRoomState.getRoomId();
            if (mode == 1) {
                LiveRoomState.setStreamMode(mode);
            }
            loadVideoStream(roomId);
        }
        return false;
    }

    public void loadVideoStream(long roomId) {
        // A roomId that no longer matches the current room returns without fetching, except in an
        // official channel, where the check is skipped.
        if (LiveRoomState.getRoomId() != roomId && !LiveRoomState.isOfficialChannel())
            return;

        LiveRoomLogger.log("获取视频流信息开始");
        AppLog.debug("EnterLogic", "VideoProcessor拉流 : roomId == " + LiveRoomState.getRoomId());
        AppLog.debug("EnterLogic", "VideoProcessor拉流 : 是否强制刷新 == " + host.isForceRefresh());

        StreamAgent.getInstance().getStateCache().markRequesting(roomId, false);

        // The fetch uses the current LiveRoomState room id and host.isForceRefresh(), while
        // onSuccess marks and hands on the roomId argument.
        StreamAgent.getInstance().getFetcher().fetchStream(LiveRoomState.getRoomId(), host.isForceRefresh(), mode, new StreamInfoFetcher.Callback() {
            @Override
            public void onSuccess(long id, int roomStatus, int currentLayout, boolean isCache) {
                AppLog.debug("EnterLogic", "VideoProcessor拉流成功: roomId == " + id + " ,  status == " + roomStatus + ", currentLayout == " + currentLayout);
                LiveRoomLogger.log("获取视频流信息完成");
                if (isCancelled()) {
                    AppLog.debug("EnterLogic", "VideoProcessor已经被cancel");
                    finish();
                    return;
                }

                StreamAgent.getInstance().getStateCache().markDone(roomId, false);

                String orgLiveTag = LiveRoomState.getLiveRoomTag();

                if (!isCache && ApmDataEnum.APM_VIDEO_STEAM_GET_TIME.isRunning()) {
                    ApmDataEnum.APM_VIDEO_STEAM_GET_TIME.addParam("tab", RoomTabCache.getTabType());
                    ApmDataEnum.APM_VIDEO_STEAM_GET_TIME.end();
                }

                // A status-4 room that is neither an official channel nor a channel room returns
                // without finishing; as the log says, the room-status answer handles the switch.
                if (StreamAgent.getInstance().getFetcher().getRoomStatus(roomId) == 4 && !LiveRoomState.isOfficialChannel() && !host.isChannelRoom()) {
                    AppLog.debug("EnterLogic", "获取流地址成功,是频道房的流但又不是频道房, roomStatus接口会返回在哪个频道房开播在那里处理切房");
                    return;
                }

                // A status-0 answer for a room whose live tag is "1" adds one offline-rate report.
                if (roomStatus == 0 && !TextUtils.isEmpty(orgLiveTag)) {
                    if ("1".equals(orgLiveTag)) {
                        ApmDataEnum.APM_VIDEO_OFFLINE_RATE.reportRate("tab", "1", "E2", "01", 1);
                    }
                }

                handleStreamSuccess(roomId, roomStatus, currentLayout);
            }

            @Override
            protected void onCacheHit(long id, int roomStatus, int currentLayout, boolean isCache) {
                // A cache hit repeats the success handling, but it marks done with the id from the
                // answer and has no status-4 channel check.
                super.onCacheHit(id, roomStatus, currentLayout, isCache);

                AppLog.debug("EnterLogic", "频道房流信息请求成功， roomId=" + id + ", isFromCache=" + isCache);
                LiveRoomLogger.log("获取视频流信息完成");
                if (isCancelled()) {
                    AppLog.debug("EnterLogic", "VideoProcessor已经被cancel");
                    finish();
                    return;
                }
                StreamAgent.getInstance().getStateCache().markDone(id, false);

                if (!isCache && ApmDataEnum.APM_VIDEO_STEAM_GET_TIME.isRunning()) {
                    ApmDataEnum.APM_VIDEO_STEAM_GET_TIME.addParam("tab", RoomTabCache.getTabType());
                    ApmDataEnum.APM_VIDEO_STEAM_GET_TIME.end();
                }

                if (roomStatus == 0) {
                    String orgLiveTag = LiveRoomState.getLiveRoomTag();
                    if (!TextUtils.isEmpty(orgLiveTag) && "1".equals(orgLiveTag)) {
                        ApmDataEnum.APM_VIDEO_OFFLINE_RATE.reportRate("tab", "1", "E2", "01", 1);
                    }
                }

                handleStreamSuccess(id, roomStatus, currentLayout);
            }

            @Override
            public void onNetworkError(long id) {
                // A network error takes the same failure path with a null code and a fixed
                // no-network message, and if the get-time timer is running it is cancelled and the
                // rate is reported with code 600001.
                if (host != null && !host.isFinishing()) {
                    LiveRoomStat.reportStep(8);
                    LogHelper.info("player", "FALiveRoomInOneActivity", "getLiveData_onNetworkError");
                    if (ApmDataEnum.APM_VIDEO_STEAM_GET_TIME.isRunning()) {
                        ApmDataEnum.APM_VIDEO_STEAM_GET_TIME.cancelTiming();
                        ApmDataEnum.APM_VIDEO_STEAM_GET_RATE.reportRate("tab", "1", "E6", "01", 600001);
                    }
                    handleStreamFailure(null, "当前没有网络,请检查网络设置", id);
                }

            }

            @Override
            public void onFailure(long id, Integer errorCode, String errorMsg) {
                if (host != null && !host.isFinishing()) {
                    LiveRoomStat.reportStep(8);
                    LogHelper.info("player", "FALiveRoomInOneActivity", "getLiveData_onFailure");
                    if (ApmDataEnum.APM_VIDEO_STEAM_GET_TIME.isRunning()) {
                        ApmDataEnum.APM_VIDEO_STEAM_GET_TIME.cancelTiming();
                        ApmDataEnum.APM_VIDEO_STEAM_GET_RATE.reportRate("tab", RoomTabCache.getTabType(), errorCode.toString(), "01", errorCode);
                    }
                    handleStreamFailure(errorCode, errorMsg, id);
                }
            }
        });
    }

    /**
     * Drops the answer when the host is finishing or released. Example: status 0 with forceRefresh
     * false stores a pending stream and dispatches the reconfirm task, while status 0 with
     * forceRefresh true reports step 9 and delivers at once. Status 1 also resumes playback
     * statistics first.
     */
    private void handleStreamSuccess(long roomId, int status, int currentLayout) {
        if (host == null || host.isFinishing()) {
            LogHelper.info("player", "FALiveRoomInOneActivity", "requestStreamInfoSuccess_isnotAlive or isFinishing");
            return;
        }

        if (status == 1) {
            PlayBackStatis.getInstance().onResume();
        }

        LogHelper.info("player", "FALiveRoomInOneActivity",
                "handleGetLiveRoomStreamInfoSuccess_isReleased:" + (host.isReleased() ? "YES" : "NO"));
        if (host.isReleased()) return;

        // 再次确认逻辑
        if (status == 0 && !forceRefresh) {
            setPendingStream(new StreamState(roomId, status, currentLayout));
            TaskDispatcher.INSTANCE.dispatch("live_room_reconfirm_stream_info");
        } else {
            if (status == 0) {
                LiveRoomStat.reportStep(9);
            }
            host.onStreamReady(roomId, status, currentLayout);
        }
        finish();
    }

    /**
     * Playback statistics are paused before the host is told, and false is always passed as the
     * first argument.
     */
    private void handleStreamFailure(Integer errorCode, String errorMsg, long roomId) {
        if (host == null || host.isFinishing()) return;

        if (isCancelled()) {
            AppLog.debug("rpx", "VideoProcessor已经被cancel");
            finish();
            return;
        }
        PlayBackStatis.getInstance().onPause();
        host.onStreamFailed(false, errorCode, errorMsg);
        finish();
    }

    private void setPendingStream(StreamState state) {
        this.pendingStream = state;
    }

    /**
     * Delivers the held status-0 result once and clears it, so a repeated call does nothing until
     * a new result is stored.
     */
    public void resumePendingStream() {
        if (pendingStream != null) {
            host.onStreamReady(pendingStream.roomId, pendingStream.status, pendingStream.layout);
            pendingStream = null;
        }
    }

    /**
     * Immutable holder for a stream answer, kept until resumePendingStream delivers it.
     */
    public static class StreamState {
        public final long roomId;
        public final int status;
        public final int layout;

        public StreamState(long roomId, int status, int layout) {
            this.roomId = roomId;
            this.status = status;
            this.layout = layout;
        }
    }
}
