/*
 * Singleton that reports whether the room got stuck loading, written as para 1001 on the shared
 * in-room APM metric. scheduleTimeout arms one main-thread timer. If the timer fires first, the
 * enter-room case is reported as red; onPlayerReady or onLoadingAborted instead cancel it and
 * report it as not red. Each report starts at once but ends only after StreamInfoCache returns the
 * room's tab, which is added just before end. redSeen suppresses non-enter-room reports once red
 * has been seen, until reset.
 */
package com.zaltatro.fanxing.allinone.watch.liveroom.tracker;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.zaltatro.fanxing.allinone.common.apm.ApmDataEnum;
import com.zaltatro.fanxing.allinone.common.config.FeatureConfig;
import com.zaltatro.fanxing.allinone.watch.fastream.cache.StreamInfoCache;

/**
 * 房间内加载状态上报逻辑，取到 tab 后再上报。
 */
public class RedLoadingTracker {

    private Handler handler;
    private StreamInfoCache tabFetcher;
    private int streamId;
    private String roomId;
    private String sessionId;
    private int sceneType;
    private String tab;
    private String source;
    /**
     * Set by each enter-room report and raised to true when a red report finishes; it guards later
     * reports.
     */
    private boolean redSeen;
    private Runnable delayedTimeout;

    private RedLoadingTracker() {
        handler = new Handler(Looper.getMainLooper());
        tabFetcher = new StreamInfoCache();
    }

    public static RedLoadingTracker getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public void setStreamId(int iStreamId) {
        this.streamId = iStreamId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setSceneType(int sceneType) {
        this.sceneType = sceneType;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public void reportLoading(final boolean isEnterRoom, boolean isRed) {
        if (isEnterRoom) {
            // The enter-room result overrides redSeen at once, before the tab lookup completes.
            redSeen = isRed;
        } else {
            if (redSeen) return;
        }
        // Without a session or room ID nothing is started, and redSeen keeps the value set above.
        if (sessionId == null || TextUtils.isEmpty(roomId)) return;
        ApmDataEnum.APM_IN_ROOM_RED_LOADING_COUNT.startRate(isRed);
        ApmDataEnum.APM_IN_ROOM_RED_LOADING_COUNT.addParam("streamid", String.valueOf(streamId));
        ApmDataEnum.APM_IN_ROOM_RED_LOADING_COUNT.addParam("", sessionId);
        ApmDataEnum.APM_IN_ROOM_RED_LOADING_COUNT.addParam("room_id", roomId);
        ApmDataEnum.APM_IN_ROOM_RED_LOADING_COUNT.addParam("para", "1001");
        ApmDataEnum.APM_IN_ROOM_RED_LOADING_COUNT.addParam("para1", isEnterRoom ? "1" : "0");
        // end is deferred to this callback, so the record stays open until the tab arrives, and
        // the tab is the last parameter added.
        tabFetcher.fetchStreamInfo(roomId, new StreamInfoCache.StreamInfoCallback() {
            @Override
            public void onResult(String tab, int invited) {
                RedLoadingTracker.this.tab = tab;
                ApmDataEnum.APM_IN_ROOM_RED_LOADING_COUNT.addParam("tab", tab);
                reportLoadingDone(isEnterRoom, isRed);
            }
        });
    }

    private void reportLoadingDone(boolean isEnterRoom, boolean isRed) {
        ApmDataEnum.APM_IN_ROOM_RED_LOADING_COUNT.end();
        if (isRed) {
            redSeen = true;
        }
        com.zaltatro.fanxing.allinone.common.base.AppLog.info("ApmInRoomRedLoadingTracker",
                "alex_Red_2_loading_count,isEnterRoom:" + isEnterRoom + ",isRed:" + isRed
                        + ",streamid:" + streamId + ",sessionId:" + sessionId + ""
                        + roomId + ",tab:" + tab);
    }

    public void scheduleTimeout(boolean isEnterRoom) {
        // Only one timer runs at a time; calls made while one is pending do nothing.
        if (delayedTimeout == null) {
            delayedTimeout = new Runnable() {
                @Override
                public void run() {
                    reportLoading(true, true);
                    delayedTimeout = null;
                }
            };
            int redTimeout = FeatureConfig.getRoomStreamRedLoadTimeout();
            // A non-positive config value falls back to 5 seconds. For example, a value of 3 gives
            // a 3000 ms delay and 0 gives 5000 ms.
            if (redTimeout <= 0) redTimeout = 5;
            handler.postDelayed(delayedTimeout, redTimeout * 1000);
        }
    }

    public void onPlayerReady() {
        cancelTimeoutWithFailure();
    }

    public void onLoadingAborted() {
        cancelTimeoutWithFailure();
        cancelTimeout();
    }

    /**
     * Reports only if the timer was still pending, meaning readiness came before the timeout; once
     * the timer has fired, this does nothing.
     */
    private void cancelTimeoutWithFailure() {
        if (delayedTimeout != null) {
            handler.removeCallbacks(delayedTimeout);
            delayedTimeout = null;
            reportLoading(true, false);
        }
    }

    private void cancelTimeout() {
        if (delayedTimeout != null) {
            handler.removeCallbacks(delayedTimeout);
            delayedTimeout = null;
        }
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setTab(String tab) {
        this.tab = tab;
    }

    public void reset() {
        // Cancels a pending timer without reporting; a tab fetch already in flight still ends its
        // record.
        cancelTimeout();
        streamId = 0;
        sessionId = null;
        sceneType = 0;
        roomId = null;
        source = null;
        tab = null;
        redSeen = false;
    }

    private static final class InstanceHolder {
        private static final RedLoadingTracker INSTANCE = new RedLoadingTracker();
    }
}
