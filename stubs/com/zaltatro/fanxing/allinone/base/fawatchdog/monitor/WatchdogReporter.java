package com.zaltatro.fanxing.allinone.base.fawatchdog.monitor;

import com.zaltatro.fanxing.allinone.base.fawatchdog.base.WatchDogLog;

import java.util.LinkedHashMap;
import java.util.Map;

/* Stand-in for the maker's FA watchdog (APM) SDK: marks app events (by id) for the watchdog; the stand-in keeps the time of the last mark
 * of each event and logs it. */
public class WatchdogReporter {
    private static final WatchdogReporter INSTANCE = new WatchdogReporter();
    private final Map<Integer, Long> marks = new LinkedHashMap<>();

    public static WatchdogReporter getInstance() {
        return INSTANCE;
    }

    public synchronized void report(int eventId) {
        marks.put(eventId, System.currentTimeMillis());
        WatchDogLog.debug("WatchdogReporter", "event " + eventId);
    }
}
