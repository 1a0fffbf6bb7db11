/*
 * Keeps one record per room sid while a room is watched and turns its lifecycle into stage events
 * for EnterRoomDurationProtocol. startRecord creates the record, queues a start event and
 * schedules a 20-second heartbeat. HeartBeatTask queues heartbeat events, and endRecord queues an
 * end or seamless-switch event and cancels the heartbeat. Pending events are kept in a map keyed
 * by sid, guarded by lock, so a newer event for a sid replaces one not yet sent. Each queueing
 * call restarts a one-second delay, after which ReportTask drains every pending event into one
 * batch, or waits again while there is no network. The three record methods do nothing when the
 * feature flag is off.
 */
package com.zaltatro.fanxing.allinone.watch.liveroominone.helper.enter;

import android.os.SystemClock;
import android.text.TextUtils;

import com.zaltatro.fanxing.allinone.common.base.AppLog;
import com.zaltatro.fanxing.allinone.base.thread.scheduler.TaskScheduler;
import com.zaltatro.fanxing.allinone.common.base.AppFacade;
import com.zaltatro.fanxing.allinone.common.config.FeatureConfig;
import com.zaltatro.fanxing.allinone.common.global.GlobalUserFacade;
import com.zaltatro.fanxing.allinone.common.utils.network.NetworkUtils;


import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class EnterRoomDurationManager {

    /**
     * Holder-class idiom: the instance is created on the first getInstance call, and class
     * initialization makes that creation thread-safe.
     */
    private static class SingletonHolder {
        private static final EnterRoomDurationManager INSTANCE = new EnterRoomDurationManager();
    }

    public static EnterRoomDurationManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    private EnterRoomDurationManager() {

    }

    /**
     * Per-sid state: order numbers the events made for this sid starting at 1, and startTime is
     * the elapsedRealtime base for every duration.
     */
    private static class RecordInfo {
        public String sid;
        public String imei;
        public int order = 1;
        public long startTime;
        private Runnable heartBeatTask;
        public RoomStateProvider provider;

        private RecordInfo(long startTime, Runnable heartBeatTask, RoomStateProvider provider) {
            sid = provider.getSid();
            // imei is filled from AppFacade.getUserId(), while each event's kugouId is taken from
            // GlobalUserFacade in createEvent.
            imei = AppFacade.getUserId();
            this.startTime = startTime;
            this.heartBeatTask = heartBeatTask;
            this.provider = provider;
        }

        @Override
        public String toString() {
            return "RecordInfo{" +
                    "sid='" + sid + '\'' +
                    ", imei='" + imei + '\'' +
                    ", order=" + order +
                    ", startTime=" + startTime +
                    '}';
        }
    }

    /**
     * Read by the scheduled HeartBeatTask as well as the public methods; pendingEvents is a plain
     * HashMap and is touched only inside synchronized(lock).
     */
    private Map<String, RecordInfo> recordInfos = new ConcurrentHashMap<>();
    private Map<String, EnterRoomDurationEvent> pendingEvents = new HashMap<>();

    private final Object lock = new Object();
    /**
     * One shared Runnable, so removeCallbacks in postCheckEventMessage can find and drop an
     * earlier post.
     */
    private Runnable reportTask = new ReportTask();


    /*
     * ================ public api ====================
     */


    public void startRecord(RoomStateProvider provider) {
        if (provider == null || !FeatureConfig.isEnterRoomDurationReport())
            return;

        final String sid = provider.getSid();

        AppLog.debug("DurationManager", "== startRecord start sid:" + sid);

        if (TextUtils.isEmpty(sid)) {
            return;
        }

        // A second startRecord for a sid already tracked keeps the original start time, order and
        // heartbeat.
        if (recordInfos.get(sid) != null) {
            AppLog.debug("DurationManager", "== startRecord start recordInfo not null，then ignore");
            return;
        }

        HeartBeatTask heartBeatTask = new HeartBeatTask(sid);
        // elapsedRealtime keeps counting through deep sleep and ignores wall-clock changes, so
        // durations only grow.
        final long startTime = SystemClock.elapsedRealtime();

        final RecordInfo recordInfo = new RecordInfo(startTime, heartBeatTask, provider);
        recordInfos.put(sid, recordInfo);
        synchronized (lock) {
            pendingEvents.put(sid, createEvent(1, recordInfo));
        }

        AppLog.debug("DurationManager", "== execute heart beat task:" + recordInfo.heartBeatTask);

        // The first heartbeat fires after 20 s and then every 20 s, until endRecord cancels it or
        // switchRoomStateProvider restarts it.
        TaskScheduler.scheduleAtFixedRate(heartBeatTask, 20000L, 20000L);

        postCheckEventMessage();
    }

    public void switchRoomStateProvider(RoomStateProvider provider) {
        if (!FeatureConfig.isEnterRoomDurationReport()) return;

        String sid = provider.getSid();
        if (TextUtils.isEmpty(sid))
            return;

        AppLog.debug("DurationManager", "switchRoomStateProvider sid: " + sid + " " + provider);

        // Only an existing record is updated; its start time and order carry over to the new
        // provider.
        RecordInfo recordInfo = recordInfos.get(sid);
        if (recordInfo == null) {
            AppLog.debug("DurationManager", "== switchRoomStateProvider start recordInfo is null，then ignore");
            return;
        }

        recordInfo.provider = provider;
        // Cancel then reschedule restarts the 20-second period from now.
        TaskScheduler.cancelSchedule(recordInfo.heartBeatTask);
        AppLog.debug("DurationManager", "== switchRoomStateProvider start heart beat task:" + recordInfo.heartBeatTask);
        TaskScheduler.scheduleAtFixedRate(recordInfo.heartBeatTask, 20000L, 20000L);
    }


    /**
     * @param sid               房间号
     * @param isSeamlessSwitching 是否是无缝关播
     */
    public void endRecord(String sid, boolean isSeamlessSwitching) {
        if (TextUtils.isEmpty(sid)) {
            return;
        }
        if (!FeatureConfig.isEnterRoomDurationReport()) return;

        AppLog.debug("DurationManager", "endRecord sid:" + sid);

        RecordInfo recordInfo = recordInfos.get(sid);
        if (recordInfo == null) return;
        // A record left by a seamless end has a null provider and is skipped here until
        // switchRoomStateProvider gives it one.
        if (recordInfo.provider == null) {
            AppLog.warn("DurationManager",
                    "endRecord isSeamlessSwitching && recordInfo.provider is null");
            return;
        }

        AppLog.debug("DurationManager", "== endRecord cancel heart beat task:" + recordInfo.heartBeatTask);

        TaskScheduler.cancelSchedule(recordInfo.heartBeatTask);

        synchronized (lock) {
            // A seamless switch sends stage 2, like a heartbeat, and keeps the record; a normal
            // end sends stage 3 and forgets the sid, so a later startRecord begins a new record
            // with order 1.
            final int stage = isSeamlessSwitching ? 2 : 3;
            final EnterRoomDurationEvent event = createEvent(stage, recordInfo);
            pendingEvents.put(sid, event);
        }

        if (isSeamlessSwitching) {
            recordInfo.provider = null;
        } else {
            recordInfos.remove(sid);
        }

        postCheckEventMessage();
    }

    /* ============ private logic =============== */


    // stage: 1 开始, 2 心跳或无缝关播, 3 结束
    private EnterRoomDurationEvent createEvent(int stage, RecordInfo recordInfo) {
        // Snapshots the record and its current provider, then advances order, so each call should
        // be for an event that is actually queued.
        EnterRoomDurationEvent event = new EnterRoomDurationEvent();

        event.sid = recordInfo.sid;
        event.imei = recordInfo.imei;
        event.order = recordInfo.order;
        // Duration in ms since startRecord: startTime 100000 and now 160000 give 60000, while a
        // start event always carries 0.
        event.duration = stage == 1 ? 0 : SystemClock.elapsedRealtime() - recordInfo.startTime;
        event.stage = stage;
        // Only end events get retries; EnterRoomDurationProtocol resends a failed event while its
        // retry count is below this value.
        event.maxRetryTime = stage == 3 ? 3 : 0;
        event.kugouId = GlobalUserFacade.getUserId();

        RoomStateProvider provider = recordInfo.provider;
        if (provider != null) {
            // Seamless switching takes precedence over player state: switching gives 1, otherwise
            // a prepared player gives 3, else 2.
            event.state = provider.isSeamlessSwitching() ?
                    1 : provider.isPlayerReady() ? 3 : 2;
            event.visibility = provider.isVisible() ?
                    1 : 2;
            event.roomId = provider.getRoomId();
            event.rpLoc = provider.isRpLocEnabled() ?
                    1 : 2;
        } else {
            AppLog.warn("DurationManager",
                    "createEvent event: provider is null");
            // With no provider, which happens after a seamless end, every provider-derived field
            // is 0, a value the branch above never produces.
            event.state = 0;
            event.visibility = 0;
            event.roomId = 0;
            event.rpLoc = 0;
        }

        AppLog.debug("DurationManager", "createEvent event:" + event);

        // Incremented after use, so the events for a sid get 1, 2, 3 and so on; an event replaced
        // in pendingEvents before sending leaves a gap in the orders that are sent.
        recordInfo.order++;

        return event;
    }

    private void postCheckEventMessage() {
        AppLog.debug("DurationManager", "== postCheckEventMessage ==");
        // Removing before posting makes this a debounce: a start queued at 0 ms and an end queued
        // at 600 ms go out together in one batch at 1600 ms.
        TaskScheduler.removeCallbacks(reportTask);
        TaskScheduler.postDelayed(reportTask, 1000L);
    }

    private class HeartBeatTask implements Runnable {

        private String sid;

        public HeartBeatTask(String sid) {
            this.sid = sid;
        }

        @Override
        public void run() {
            AppLog.debug("DurationManager", "== HeartBeatTask run ==");
            // If endRecord has already removed the record before this run fires, nothing is
            // queued.
            RecordInfo recordInfo = recordInfos.get(sid);
            if (recordInfo == null) return;

            synchronized (lock) {
                final EnterRoomDurationEvent event = createEvent(2, recordInfo);
                pendingEvents.put(sid, event);
            }

            postCheckEventMessage();
        }
    }

    private class ReportTask implements Runnable {

        @Override
        public void run() {
            AppLog.debug("DurationManager", "== ReportTask run ==");

            // Without a network the task reposts itself and leaves events pending, so it checks
            // again every second; newer events for a sid still overwrite older ones in the
            // meantime.
            if (!NetworkUtils.isNetworkAvailable(AppFacade.getApplication())) {
                postCheckEventMessage();
                return;
            }

            List<EnterRoomDurationEvent> eventList = null;
            synchronized (lock) {
                try {
                    // Copying and clearing under the lock means events queued during the send land
                    // in the emptied map for the next batch.
                    eventList = new ArrayList<>(pendingEvents.values());
                    pendingEvents.clear();
                } catch (Exception e) {
                    AppLog.debug("DurationManager", "== ReportTask e:" + e.getMessage());
                }
            }

            if (eventList != null && !eventList.isEmpty()) {
                // Called outside the lock, so producers never wait on the protocol call.
                new EnterRoomDurationProtocol().send(eventList);
            }
        }
    }
}
