package com.zaltatro.fanxing.allinone.base.fawatchdog.base;

import android.app.Application;

/* Stand-in for the maker's FA watchdog (APM) SDK: what the core asks the host for. */
public interface AppProvider {
    Application getApplication();

    TimerExecutor getTimerExecutor();

    int getPlatform();
}
