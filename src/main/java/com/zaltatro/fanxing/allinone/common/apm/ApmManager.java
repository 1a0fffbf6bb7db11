/*
 * Tracks running APM records in three maps (timings, delays, rates) keyed by ApmDataEnum.buildKey,
 * so starting a key again replaces the earlier record. putParam adds to whichever map holds the
 * key. Ending a timing or delay removes the record and sends it only when autoSendStatic is set,
 * while rate records go out through sendRecord. send applies the typeCode and sampling checks and
 * passes a flat map to the module's statistics service when there is one.
 */
package com.zaltatro.fanxing.allinone.common.apm;

import com.zaltatro.fanxing.allinone.common.base.AppLog;
import com.zaltatro.fanxing.allinone.core.ModuleHolder;
import com.zaltatro.fanxing.allinone.core.stats.StatisticsReporter;

import java.util.HashMap;
import java.util.Map;

/**
 * Keeps the APM records that ApmDataEnum starts, one per key (ApmDataEnum.buildKey), and sends a
 * record to the statistics reporter when it ends: its type id, duration, state and parameters.
 */
public class ApmManager {
    private static final String TAG = "ApmManager";
    /**
     * volatile makes the double-checked lazy init publish a fully built instance to other threads.
     */
    private static volatile ApmManager instance;

    private final Map<String, ApmRecordBase> timings = new HashMap<>();
    private final Map<String, ApmRecordBase> delays = new HashMap<>();
    private final Map<String, ApmRecordBase> rates = new HashMap<>();

    public static ApmManager getInstance() {
        if (instance == null) {
            synchronized (ApmManager.class) {
                if (instance == null) {
                    instance = new ApmManager();
                }
            }
        }
        return instance;
    }

    /**
     * Rate records start at 0 and never get an endTime, so getDuration gives 0 and "datetime" is
     * sent as "0".
     */
    private static ApmRecordBase newRecord(ApmDataEnum apmData, long startStamp) {
        ApmRecordBase record = ApmDataEnum.createRecord(apmData, ApmDataEnum.buildKey(apmData));
        record.startTime = startStamp;
        return record;
    }

    public synchronized void startTiming(ApmDataEnum apmData, long startStamp) {
        // put replaces any record with the same key, discarding its start time and params.
        timings.put(ApmDataEnum.buildKey(apmData), newRecord(apmData, startStamp));
    }

    public synchronized void startDelay(ApmDataEnum apmData, long startStamp) {
        delays.put(ApmDataEnum.buildKey(apmData), newRecord(apmData, startStamp));
    }

    public synchronized void startRate(ApmDataEnum apmData, boolean isSuccess) {
        ApmRecordBase record = newRecord(apmData, 0);
        record.success = isSuccess;
        rates.put(ApmDataEnum.buildKey(apmData), record);
    }

    public synchronized boolean isTimingRunning(ApmDataEnum apmData) {
        return timings.containsKey(ApmDataEnum.buildKey(apmData));
    }

    public synchronized boolean isDelayRunning(ApmDataEnum apmData) {
        return delays.containsKey(ApmDataEnum.buildKey(apmData));
    }

    public synchronized boolean isRateRunning(ApmDataEnum apmData) {
        return rates.containsKey(ApmDataEnum.buildKey(apmData));
    }

    public void endDataTime(ApmDataEnum apmData, long endStamp) {
        // endDataTime and endLoadTime both end records from the timings map and behave the same.
        endAndSend(timings, apmData, endStamp);
    }

    public void endLoadTime(ApmDataEnum apmData, long endStamp) {
        endAndSend(timings, apmData, endStamp);
    }

    public void endDelayTime(ApmDataEnum apmData, long endStamp) {
        endAndSend(delays, apmData, endStamp);
    }

    /**
     * Sends a rate record (the types that are not sent automatically when they end).
     */
    public void sendRecord(ApmDataEnum apmData) {
        ApmRecordBase record;
        // The record is removed under the lock but sent outside it, so reporting does not hold the
        // manager's monitor.
        synchronized (this) {
            record = rates.remove(ApmDataEnum.buildKey(apmData));
        }
        // Nothing is sent when no rate was started for the key, or when it was already sent or
        // cancelled.
        if (record != null) {
            send(record);
        }
    }

    /**
     * Drops the key from all three maps without sending anything.
     */
    public synchronized void cancel(ApmDataEnum apmData) {
        String key = ApmDataEnum.buildKey(apmData);
        timings.remove(key);
        delays.remove(key);
        rates.remove(key);
    }

    public synchronized void putParam(ApmDataEnum apmData, String key, String value) {
        String k = ApmDataEnum.buildKey(apmData);
        ApmRecordBase record = timings.get(k);
        // Lookup order is timing, then delay, then rate, so if the key runs in several maps only
        // the first found gets the param.
        if (record == null) {
            record = delays.get(k);
        }
        if (record == null) {
            record = rates.get(k);
        }
        if (record != null) {
            record.params.put(key, value);
        }
    }

    private void endAndSend(Map<String, ApmRecordBase> running, ApmDataEnum apmData, long endStamp) {
        ApmRecordBase record;
        synchronized (this) {
            // The record is removed even when autoSendStatic is false, so such a record is dropped
            // unsent.
            record = running.remove(ApmDataEnum.buildKey(apmData));
        }
        if (record == null) {
            return;
        }
        record.endTime = endStamp;
        if (record.autoSendStatic) {
            send(record);
        }
    }

    private void send(ApmRecordBase record) {
        // Ids of -1 have no metric in this environment. Sampling: only pickupPercent of the
        // records go out.
        if (record.typeCode == -1) {
            return;
        }
        // With pickupPercent 30, Math.random()*100 lands in [30,100) about 70% of the time, so
        // about 30% of records are sent. A value of 100 or more sends every record.
        if (record.pickupPercent < 100 && Math.random() * 100 >= record.pickupPercent) {
            return;
        }
        HashMap<String, Object> map = new HashMap<>();
        map.put("typeid", String.valueOf(record.typeCode));
        map.put("name", record.getRecordName());
        map.put("datetime", String.valueOf(record.getDuration()));
        map.put("state", record.success ? "1" : "0");
        // Params are copied last, so a param named "typeid", "name", "datetime" or "state"
        // overrides the base value.
        map.putAll(record.params);
        AppLog.debug(TAG, "send " + map);
        // With no module service or no statistics service, the record is only logged and then
        // lost.
        StatisticsReporter reporter = ModuleHolder.getService() != null ? ModuleHolder.getService().getStatisticsService() : null;
        if (reporter != null) {
            reporter.report(map);
        }
    }
}
