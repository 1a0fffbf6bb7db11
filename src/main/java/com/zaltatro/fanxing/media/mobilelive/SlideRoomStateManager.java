/*
 * Checks which rooms in the slide list have gone offline and asks the callback to drop them. A
 * check runs at once when the net slide count reaches a quarter of the configured scroll
 * threshold. While online checks are enabled, each run also posts the next run on the main-thread
 * handler. While a scroll is in progress, rooms to remove are held in pendingRemoveIds and handed
 * over when caching is switched off. destroy() stops later runs and unregisters the scroll
 * listener.
 */
package com.zaltatro.fanxing.media.mobilelive;

import android.os.Handler;
import android.os.Looper;

import com.zaltatro.fanxing.allinone.base.fastream.agent.StreamAgent;
import com.zaltatro.fanxing.allinone.base.fastream.entity.RoomStatus;
import com.zaltatro.fanxing.allinone.base.fastream.service.status.RoomStatusService;
import com.zaltatro.fanxing.allinone.common.base.AppLog;
import com.zaltatro.fanxing.allinone.common.config.FeatureConfig;
import com.zaltatro.fanxing.allinone.watch.mobilelive.viewer.helper.ScrollManager;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class SlideRoomStateManager {
    /**
     * Forward slides add one and backward slides subtract one. Each check run resets the count to
     * zero.
     */
    private int scrollCount = 0; //滑动直播间的计数
    /**
     * Set when a run starts, so the next delayed run can subtract the time already elapsed.
     */
    private long lastCheckTime; // 上次检查时间
    /**
     * Rooms reported for removal while needCache was true; handed to the callback by
     * setNeedCache(false).
     */
    private Set<Long> pendingRemoveIds = new HashSet<>(); // 待移除直播间
    private boolean needCache = false;
    private RoomStatusCallback callback;
    private boolean destroyed; // 是否已经销毁

    public interface RoomStatusCallback {
        // 获取房间ID
        List<Integer> getRoomIds();

        void removeRooms(Set<Long> roomIds);
    }

    public SlideRoomStateManager(RoomStatusCallback callback) {
        this.callback = callback;
        ScrollManager.getInstance().addListener(scrollListener);
    }

    /**
     * threshold uses integer division, e.g. a configured 10 gives 2, so a check fires when the net
     * count reaches +2 or -2. The == test fires only at the moment the count reaches that value.
     */
    public void onSlideStep(boolean toNext) {
        scrollCount += toNext ? 1 : -1;
        int threshold = FeatureConfig.getScrollThreshold() / 4;
        int absNum = Math.abs(scrollCount);
        if (absNum == threshold) {
            scheduleCheck(true);
        }
    }

    /**
     * Any pending run is removed first, so at most one delayed run is queued. With instant set,
     * the run happens synchronously on the calling thread.
     */
    public void scheduleCheck(boolean instant) {
        if (!FeatureConfig.isOnlineCheckEnabled())
            return;
        handler.removeCallbacks(checkRunnable);
        if (instant) {
            checkRunnable.run();
        } else {
            long delta = System.currentTimeMillis() - lastCheckTime;
            // Delay is the interval minus time already spent, e.g. a 30 s interval with 12 000 ms
            // elapsed gives 18 000 ms; an overdue check is clamped to 0.
            long time = FeatureConfig.getOnlineCheckIntervalSeconds() * 1000L - delta;
            if (time < 0)
                time = 0;
            handler.postDelayed(checkRunnable, time);
        }
    }

    public void cancelCheck() {
        handler.removeCallbacks(checkRunnable);
    }

    /**
     * Does nothing when there is no callback or the list of ids is null or empty; the status
     * request is asynchronous and its result is handled in the callback below.
     */
    private void checkOnlineRooms() {
        List<Integer> list = callback == null ? null : callback.getRoomIds();
        if (list != null && !list.isEmpty()) {
            if (AppLog.forceLog)
                AppLog.info("SlideRoomStateManager", "checkOnlineRoom: " + list);
            StreamAgent.getInstance().getRoomStatusService().batchGetRoomStatus(list, new RoomStatusService.Callback() {
                @Override
                public void onSuccess(List<Integer> list, List<RoomStatus> info) {
                    Set<Long> removeList = new HashSet<>();
                    for (RoomStatus item : info) {
                        // Only rooms whose status equals 0 are collected; ids are widened to long
                        // to match removeRooms.
                        if (item.status == 0) {
                            removeList.add((long) item.roomId);
                        }
                    }
                    if (AppLog.forceLog)
                        AppLog.info("SlideRoomStateManager",
                                "checkOnlineRoom wait to remove: " + removeList);
                    AppLog.debug("SlideRoomStateManager",
                            "onBatchGetRoomStatusSuccess: isNeedCache = " + needCache);
                    if (needCache) { // cache until the scroll completes
                        pendingRemoveIds.addAll(removeList);
                    } else {
                        // 删掉房间
                        if (callback != null)
                            callback.removeRooms(removeList);
                    }
                }

                // Failures are only logged; the next scheduled run asks again.
                @Override
                public void onFail(List<Integer> list, Integer code, String msg) {
                    if (AppLog.forceLog)
                        AppLog.info("SlideRoomStateManager", "checkOnlineRoom onFail: " + code + ", msg = " + msg);
                }

                @Override
                public void onNetworkError(List<Integer> list) {
                    if (AppLog.forceLog)
                        AppLog.info("SlideRoomStateManager", "checkOnlineRoom onNetworkError");
                }
            });
        }
    }

    /**
     * Bound to the main looper, so delayed runs execute on the main thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    private Runnable checkRunnable = new Runnable() {
        @Override
        public void run() {
            // Blocks a run started after destroy(), including an instant one from onSlideStep.
            if (destroyed)
                return;
            if (AppLog.forceLog)
                AppLog.debug("SlideRoomStateManager", "checkOnlineRun is call!");
            lastCheckTime = System.currentTimeMillis();
            checkOnlineRooms();
            // Whether the run came from slides or from the timer, the slide trigger counts from
            // zero again.
            scrollCount = 0;
            // Keeps the periodic chain going; scheduleCheck stops it if online checks are
            // disabled.
            scheduleCheck(false);
        }
    };

    /**
     * Starting a scroll turns caching on; a cancelled switch with moveTo false turns it off and
     * flushes held removals.
     */
    private ScrollManager.ScrollListener scrollListener = new ScrollManager.ScrollListener() {
        @Override
        public void onScrollBegin(int dir) {
            super.onScrollBegin(dir);

            AppLog.debug("SlideRoomStateManager", "onScrollBegin (need cache): directIntent = " + dir);
            setNeedCache(true);

        }

        @Override
        public void onCancelSwitchRoom(boolean moveTo) {
            super.onCancelSwitchRoom(moveTo);
            AppLog.debug("SlideRoomStateManager",
                    "onCancelSwitchRoom (no cache): isStillScrolling = " + moveTo);
            // With moveTo true the scroll is still going, so caching stays on.
            if (!moveTo)
                setNeedCache(false);
        }
    };

    public void setNeedCache(boolean b) {
        AppLog.debug("SlideRoomStateManager", "notifyCacheCallbackState: isNeedCache = " + b);
        this.needCache = b;
        // If callback is null the pending set is kept, not cleared, and waits for a later flush.
        if (!b && !pendingRemoveIds.isEmpty()) {
            // 删掉房间
            if (callback != null) {
                // The callback receives the live set, which is cleared as soon as it returns, so
                // it must copy anything it keeps.
                callback.removeRooms(pendingRemoveIds);
                pendingRemoveIds.clear();
            }
        }
    }

    /**
     * Marks destroyed first so a run already dispatched returns early, then unhooks scroll events
     * and drops any queued run.
     */
    public void destroy() {
        destroyed = true;
        ScrollManager.getInstance().removeListener(scrollListener);
        cancelCheck();
    }

}
