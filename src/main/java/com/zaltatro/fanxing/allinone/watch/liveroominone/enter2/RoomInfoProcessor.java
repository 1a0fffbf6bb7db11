/*
 * Requests the enter-room info for the current room and routes the answer to the host. process()
 * starts one request and leaves the step open, and the callback sorts the answer into success,
 * error or missing data. Each branch first checks for cancellation, clears the requesting flag and
 * drops answers for a room that is no longer current. It then records the outcome in
 * LiveRoomState, posts events and tells the host before calling finish().
 */
package com.zaltatro.fanxing.allinone.watch.liveroominone.enter2;

import com.zaltatro.fanxing.allinone.common.base.AppLog;
import com.zaltatro.fanxing.allinone.common.event.EventBusHelper;
import com.zaltatro.fanxing.allinone.common.global.GlobalUserFacade;
import com.zaltatro.fanxing.allinone.common.apm.roomtab.RoomTabCache;
import com.zaltatro.fanxing.allinone.network.NetworkCallbacks.DataCallback;
import com.zaltatro.fanxing.allinone.base.fawatchdog.monitor.WatchdogReporter;
import com.zaltatro.fanxing.allinone.watch.liveroom.event.GetRoomInfoEvent;
import com.zaltatro.fanxing.allinone.watch.liveroom.event.LiveRoomInfoGetFail;
import com.zaltatro.fanxing.allinone.watch.liveroom.hepler.RoomErrorChecker;
import com.zaltatro.fanxing.allinone.watch.liveroominone.state.LiveRoomState;
import com.zaltatro.fanxing.allinone.watch.liveroominone.enter.RoomEnterHelper;
import com.zaltatro.fanxing.allinone.watch.liveroominone.entity.LiveRoomInOneEnterRoomInfo;
import com.zaltatro.fanxing.allinone.watch.liveroominone.helper.EnterRoomFailReporter;
import com.zaltatro.fanxing.enterproxy.LiveRoomType;
import com.zaltatro.fanxing.liveroom.helper.LiveRoomStat;

public class RoomInfoProcessor extends EnterStep {

    /**
     * True while a request is in flight; loadRoomInfo sends nothing while it is set, and the
     * callbacks clear it when an answer or a cancellation arrives.
     */
    private boolean requesting;

    public RoomInfoProcessor(RoomEnterHost host) {
        super(host);
    }

    @Override
    protected boolean process() {
        if (host == null) return false;
        
        // The room id is captured here and compared again in each callback, so an answer for a
        // room that is no longer current is ignored.
        int roomId = LiveRoomState.getRoomId();
        loadRoomInfo(roomId);
        
        // Runs right after the request is sent, without waiting for its result.
        GlobalUserFacade.runWhenReady(host.getContext(), (Runnable) null);
        return false; // 异步，等待回调
    }

    private void loadRoomInfo(int roomId) {
        // A cancelled step is finished without sending a request, so the chain is not left
        // waiting.
        if (isCancelled()) {
            AppLog.debug("rpx", "RoomInfoProcessor已经被cancel");
            finish();
            return;
        }
        if (requesting) return;
        requesting = true;

        DataCallback callback = new DataCallback<LiveRoomInOneEnterRoomInfo>() {
            @Override
            public void onFinish() {
                // Runs after every answer; only an answer that neither succeeded nor failed
                // (no room info) goes on here.
                if (isDone()) return;
                if (isCancelled()) {
                    AppLog.debug("rpx", "RoomInfoProcessor已经被cancel");
                    finish();
                    return;
                }
                requesting = false;
                if (LiveRoomState.getRoomId() != roomId) return;
                if (host == null || host.isFinishing()) return;

                // Missing room info is reported as step 5, watchdog code 2001 and fail reason 3;
                // after that the stored room info is cleared and both failure events are posted
                // before the host is told.
                LiveRoomStat.reportStep(5);
                WatchdogReporter.getInstance().report(2001);
                EnterRoomFailReporter.reportFail(3);

                LiveRoomState.setRoomInfo((LiveRoomInOneEnterRoomInfo) null);
                EventBusHelper.getInstance().post(new GetRoomInfoEvent(-1));
                EventBusHelper.getInstance().post(new LiveRoomInfoGetFail());

                host.onRoomInfoMissing();
                finish();
            }

            @Override
            public void onNetworkError() {
                onFail(600001, null);
            }

            @Override
            public void onFail(Integer errorCode, String errorMessage) {
                if (isCancelled()) {
                    AppLog.debug("rpx", "RoomInfoProcessor已经被cancel");
                    finish();
                    return;
                }
                requesting = false;
                if (LiveRoomState.getRoomId() != roomId) return;
                if (host == null || host.isFinishing()) return;

                LiveRoomStat.reportStep(5);
                WatchdogReporter.getInstance().report(2001);

                LiveRoomState.setRoomInfo((LiveRoomInOneEnterRoomInfo) null);
                EventBusHelper.getInstance().post(new GetRoomInfoEvent(-1));
                EventBusHelper.getInstance().post(new LiveRoomInfoGetFail());

                // Only codes that RoomErrorChecker counts as unavailable add the fail-reason 1
                // report; every error still reaches onEnterError.
                if (errorCode != null && RoomErrorChecker.isUnavailableCode(errorCode)) {
                    EnterRoomFailReporter.reportFail(1);
                }

                host.onEnterError(errorCode, errorMessage);
                finish();
            }

            // A cancelled request only resets the flag, so a later loadRoomInfo can send again; it
            // does not finish the step.
            public void onCancel() {
                requesting = false;
            }

            @Override
            public void onSuccess(LiveRoomInOneEnterRoomInfo data) {
                if (isCancelled()) {
                    AppLog.debug("rpx", "RoomInfoProcessor已经被cancel");
                    finish();
                    return;
                }
                requesting = false;

                // The tab cache is updated before the room check, so even an answer for a room
                // that is no longer current records its room type, live type and tag.
                if (data != null) {
                    RoomTabCache.setTab(data.roomType, data.liveType, data.roomTag);
                }

                if (LiveRoomState.getRoomId() != roomId) return;
                if (host == null || host.isFinishing()) return;

                // An answer without normalRoomInfo is handed to the host as an error with code 0.
                if (data == null || data.normalRoomInfo == null) {
                    LiveRoomStat.reportStep(5);
                    host.onEnterError(0, "服务器返回数据有误，请稍后再试");
                    return;
                }

                // The data is stamped with getLastUpdateTime() before it is stored or handed on.
                data.times = getLastUpdateTime();
                if (data.normalRoomInfo != null) {
                    LiveRoomState.setStarSignType(data.normalRoomInfo.signType);
                    AppLog.debug("processor.KuMaoLiveRoomHelper", "getEnterRoomInfo onSuccess roomId=" + roomId + ", isKuMaoStar = " + (data.normalRoomInfo.signType == 1));
                }
                // Room type 3 is only stored in LiveRoomState, and every other type goes to
                // host.onRoomInfoLoaded; both paths then finish the step.
                if (data.roomType != 3) {
                    host.onRoomInfoLoaded(data);
                } else {
                    LiveRoomState.setRoomInfo(data);
                }
                finish();
            }
        };

        // The request is always made with LiveRoomType.PC, whatever room is being entered.
        RoomEnterHelper.requestEnterRoomInfo(host.getContext(), LiveRoomType.PC, roomId, callback);
    }
}
