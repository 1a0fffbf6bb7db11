package com.zaltatro.fanxing.allinone.base.fawatchdog.core.memory;

import android.app.Application;
import android.os.Debug;

import com.zaltatro.fanxing.allinone.base.fawatchdog.base.MonitorService;

/* Stand-in for the maker's FA watchdog (APM) SDK: the Java heap in use, in KB (MEMORY), and the runtime's GC count (GC) where it gives one. */
public class MemoryMonitor extends MonitorService {

    @Override
    public Object sample(String key, Application app) {
        if ("GC".equals(key)) {
            String count = Debug.getRuntimeStat("art.gc.gc-count");
            try {
                return count == null ? null : Long.valueOf(count);
            } catch (NumberFormatException e) {
                return null;
            }
        }
        Runtime runtime = Runtime.getRuntime();
        return (runtime.totalMemory() - runtime.freeMemory()) / 1024L;
    }
}
