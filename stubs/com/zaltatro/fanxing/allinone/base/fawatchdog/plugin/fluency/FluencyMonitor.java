package com.zaltatro.fanxing.allinone.base.fawatchdog.plugin.fluency;

import android.app.Application;

import com.zaltatro.fanxing.allinone.base.fawatchdog.base.MonitorService;

/* Stand-in for the maker's FA watchdog (APM) SDK: counts the stutter captures asked for since the last sample (the stand-in records no stacks). */
public class FluencyMonitor extends MonitorService implements FluencyService {
    private int captures;

    @Override
    public synchronized void capture() {
        captures++;
    }

    @Override
    public synchronized Object sample(String key, Application app) {
        if (captures == 0) {
            return null;
        }
        int count = captures;
        captures = 0;
        return count;
    }
}
