/*
 * Measures how long a viewer stays in a live room, keyed by the sid that an EnterRoomSource
 * supplies, and only while the server config switch is on. startRecord stores a RecordInfo, queues
 * a stage-1 event and schedules a HeartBeatTask that queues stage-2 events every 20 s. endRecord
 * cancels that heartbeat, queues a stage-3 event and drops the record. Each event replaces any
 * unsent one for the same sid in pendingEvents under lock, and postCheckEvent reposts ReportTask
 * for one second later so that it drains the map and sends the events as one batch.
 */
package com.zaltatro.fanxing.allinone.watch.liveroominone.helper.enter;

import android.os.SystemClock;
import android.text.TextUtils;

import com.zaltatro.fanxing.allinone.common.base.AppFacade;
import com.zaltatro.fanxing.allinone.common.config.ServerConfig;
import com.zaltatro.fanxing.allinone.common.utils.network.NetworkUtils;

import com.zaltatro.fanxing.allinone.base.thread.scheduler.TaskScheduler;
import com.zaltatro.fanxing.allinone.base.core.log.StatReporter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class EnterDurationManager {

    /**
     * One RecordInfo per sid for each session in progress; because an entry already exists, a
     * second startRecord for that sid is ignored.
     */
    private Map<String, RecordInfo> records = new ConcurrentHashMap<>();
    /**
     * A plain HashMap, so every read and write goes through lock; only the newest unsent event per
     * sid survives, so a heartbeat queued just before endRecord is overwritten by the end event.
     */
    private Map<String, EnterRoomDurationEvent> pendingEvents = new HashMap<>();
    private final Object lock = new Object();
    private Runnable reportTask = new ReportTask();

    /**
     * Lazy holder: the instance is built when InstanceHolder is first loaded, and the JVM's class
     * initialisation makes that thread-safe.
     */
    public static EnterDurationManager getInstance() {
        return InstanceHolder.instance;
    }

    private static class InstanceHolder {
        private static final EnterDurationManager instance = new EnterDurationManager();
    }

    private EnterDurationManager() {

    }

    public void startRecord(EnterRoomSource source) {
        if (source == null) {
            return;
        }
        if (!ServerConfig.useEnterRoomDurationReport()) {
            return;
        }
        String sid = source.getSid();
        StatReporter.log("DurationManager", "== startRecord start sid:" + sid);
        if (!TextUtils.isEmpty(sid)) {
            RecordInfo recordInfo = records.get(sid);
            if (recordInfo != null) {
                StatReporter.log("DurationManager", "== startRecord start recordInfo not null，then ignore");
                return;
            }
            Runnable heartBeatTask = new HeartBeatTask(sid);
            recordInfo = new RecordInfo(SystemClock.elapsedRealtime(), heartBeatTask, source);
            // The record is stored before the heartbeat is scheduled, so the task finds it on its
            // first run.
            records.put(sid, recordInfo);
            synchronized (lock) {
                EnterRoomDurationEvent event = createEvent(1, recordInfo);
                pendingEvents.put(sid, event);
            }
            StatReporter.log("DurationManager", "== execute heart beat task:" + recordInfo.heartBeatTask);
            // The first heartbeat fires 20 s after start, then every 20 s, e.g. durations 20000,
            // 40000 ms.
            TaskScheduler.scheduleAtFixedRate(heartBeatTask, 20 * 1000L, 20 * 1000L);
            postCheckEvent();
        }
    }

    /**
     * Does nothing when no record exists for sid, so a repeated end call sends no second stage-3
     * event.
     */
    public void endRecord(String sid) {
        if (TextUtils.isEmpty(sid)) {
            return;
        }
        if (!ServerConfig.useEnterRoomDurationReport()) {
            return;
        }
        StatReporter.log("DurationManager", "endRecord sid:" + sid);
        RecordInfo recordInfo = records.get(sid);
        if (recordInfo != null) {
            StatReporter.log("DurationManager", "== endRecord cancel heart beat task:" + recordInfo.heartBeatTask);
            TaskScheduler.cancelSchedule(recordInfo.heartBeatTask);
            synchronized (lock) {
                EnterRoomDurationEvent event = createEvent(3, recordInfo);
                pendingEvents.put(sid, event);
            }
            // Removing the record lets a later startRecord for the same sid begin a fresh session
            // with order 1.
            records.remove(sid);
            postCheckEvent();
        }

    }

    // stage: 1 开始，2 心跳，3 结束
    private EnterRoomDurationEvent createEvent(int stage, RecordInfo recordInfo) {
        EnterRoomDurationEvent event = new EnterRoomDurationEvent();

        event.sid = recordInfo.sid;
        event.imei = recordInfo.imei;
        event.order = recordInfo.order;
        event.duration = stage == 1 ? 0 : SystemClock.elapsedRealtime() - recordInfo.startTime;
        event.state = recordInfo.source.isLiveOrReplay() ? 1 : recordInfo.source.isMuted() ? 3 : 2;
        event.stage = stage;
        event.visibility = recordInfo.source.isVisible() ? 1 : 2;
        event.maxRetryTime = stage == 3 ? 3 : 0;

        StatReporter.log("DurationManager", "createEvent event:" + event);
        recordInfo.order++;

        return event;
    }

    /**
     * Each call first removes the posted report, so the report runs one second after the latest
     * event and not once per event.
     */
    private void postCheckEvent() {
        // 先去掉再添加，防止任务挤压
        StatReporter.log("DurationManager", "== postCheckEventMessage ==");
        TaskScheduler.removeCallbacks(reportTask);
        TaskScheduler.postDelayed(reportTask, 1000L);
    }


    /**
     * startTime comes from elapsedRealtime, so durations are not affected by wall-clock changes;
     * imei is read once, when the record is created.
     */
    private static class RecordInfo {
        public String sid;
        public String imei;
        public int order = 1;
        public long startTime;
        public EnterRoomSource source;

        private Runnable heartBeatTask;

        private RecordInfo(long startTime, Runnable heartBeatTask, EnterRoomSource source) {
            this.sid = source.getSid();
            this.imei = AppFacade.getImei();
            this.startTime = startTime;
            this.heartBeatTask = heartBeatTask;
            this.source = source;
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
     * Holds only the sid and looks up the record on each run, so a run after endRecord removed it
     * queues nothing.
     */
    private class HeartBeatTask implements Runnable {

        private String sid;

        public HeartBeatTask(String sid) {
            this.sid = sid;
        }

        @Override
        public void run() {
            StatReporter.log("DurationManager", "== HeartBeatTask run ==");
            RecordInfo recordInfo = records.get(sid);
            if (recordInfo != null) {
                synchronized (lock) {
                    EnterRoomDurationEvent event = createEvent(2, recordInfo);
                    pendingEvents.put(sid, event);
                }
                postCheckEvent();
            }
        }
    }

    private class ReportTask implements Runnable {

        @Override
        public void run() {
            StatReporter.log("DurationManager", "== ReportTask run ==");
            // Without a network the pending events are kept and the check is reposted, so it
            // retries every second until the network returns.
            if (!NetworkUtils.isNetworkAvailable(AppFacade.getApplication())) {
                postCheckEvent();
                return;
            }
            List<EnterRoomDurationEvent> eventList = null;
            synchronized (lock) {
                try {
                    // Copying and clearing under lock means events queued while the send is in
                    // progress go into the next batch.
                    eventList = new ArrayList<>(pendingEvents.values());
                    pendingEvents.clear();
                } catch (Exception e) {
                    StatReporter.log("DurationManager", "== ReportTask e:" + e.getMessage());
                }
            }
            if (eventList != null && !eventList.isEmpty()) {
                EnterRoomDurationProtocol protocol = new EnterRoomDurationProtocol();
                protocol.send(eventList);
            }
        }
    }


}
