package com.zaltatro.fanxing.allinone.base.fawatchdog.base;

import android.app.Application;

/* Stand-in for the maker's FA watchdog (APM) SDK: one monitor. The core asks it for a sample of each key it is registered under, every
 * sampling period; a null sample is not reported. */
public abstract class MonitorService {

    /** Called once when the core starts. */
    public void onStart(Application app) {
    }

    /** Called once when the core stops. */
    public void onStop(Application app) {
    }

    public abstract Object sample(String key, Application app);
}
