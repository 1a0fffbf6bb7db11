/*
 * Stand-in for the host app's performance recorder (also reached as ApmDataManager,
 * ApmDataCollector, ApmReporter, ApmStatistics and ApmWorker). A metric is started, gets
 * parameters and a result, and on end its duration and values go to logcat; nothing is sent.
 */
package com.zaltatro.common.apm;

import android.os.HandlerThread;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Log;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class ApmManager {
    private static final ApmManager INSTANCE = new ApmManager();
    private static HandlerThread worker;

    private static class Record {
        long start;
        boolean success;
        final Map<String, String> params = new LinkedHashMap<>();
    }

    private final Map<ApmDataEnum, Record> records = new HashMap<>();

    protected ApmManager() {
    }

    public static ApmManager getInstance() {
        return INSTANCE;
    }

    /** The thread the host's statistics ran on. */
    public synchronized Looper getLooper() {
        if (worker == null) {
            worker = new HandlerThread("apm");
            worker.start();
        }
        return worker.getLooper();
    }

    private synchronized Record record(ApmDataEnum type) {
        Record r = records.get(type);
        if (r == null) {
            r = new Record();
            r.start = SystemClock.elapsedRealtime();
            records.put(type, r);
        }
        return r;
    }

    /** Starts the metric at the time given, or now for a negative time. */
    public synchronized void start(ApmDataEnum type, long time) {
        Record r = new Record();
        r.start = time >= 0 ? time : SystemClock.elapsedRealtime();
        records.put(type, r);
    }

    public void setStartTime(ApmDataEnum type, long time) {
        start(type, time);
    }

    public void setTime(ApmDataEnum type, long time) {
        start(type, time);
    }

    public synchronized boolean isStarted(ApmDataEnum type) {
        return records.containsKey(type);
    }

    public synchronized void addParam(ApmDataEnum type, String key, String value) {
        record(type).params.put(key, value);
    }

    public void putParam(ApmDataEnum type, String key, String value) {
        addParam(type, key, value);
    }

    public synchronized void setSuccess(ApmDataEnum type, boolean success) {
        record(type).success = success;
    }

    public void setState(ApmDataEnum type, boolean success) {
        setSuccess(type, success);
    }

    public void reportValue(ApmDataEnum type, long value) {
        addParam(type, "value", String.valueOf(value));
        submit(type);
    }

    /** Ends the metric at the time given (now for a negative time) and logs it. */
    public synchronized void end(ApmDataEnum type, long time) {
        Record r = records.remove(type);
        if (r == null) {
            return;
        }
        long end = time >= 0 ? time : SystemClock.elapsedRealtime();
        Log.d("apm", type + " success=" + r.success + " time=" + (end - r.start) + " " + r.params);
    }

    public void finish(ApmDataEnum type, long time) {
        end(type, time);
    }

    public void finishTiming(ApmDataEnum type, long time) {
        end(type, time);
    }

    public void submit(ApmDataEnum type) {
        end(type, -2);
    }

    public void report(ApmDataEnum type) {
        end(type, -2);
    }
}
