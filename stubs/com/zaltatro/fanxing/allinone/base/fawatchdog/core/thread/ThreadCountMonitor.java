package com.zaltatro.fanxing.allinone.base.fawatchdog.core.thread;

import android.app.Application;

import com.zaltatro.fanxing.allinone.base.fawatchdog.base.MonitorService;

/* Stand-in for the maker's FA watchdog (APM) SDK: the number of live threads. */
public class ThreadCountMonitor extends MonitorService {

    @Override
    public Object sample(String key, Application app) {
        return Thread.getAllStackTraces().size();
    }
}
