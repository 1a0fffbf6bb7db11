package com.zaltatro.fanxing.allinone.base.fawatchdog.base;

import android.app.Application;

import java.util.HashMap;

/* Stand-in for the maker's FA watchdog (APM) SDK: the host environment a watchdog runs in. */
public interface WatchDogEnvironment {
    Application getApplication();

    TimerExecutor getTimerExecutor();

    WatchDogLog.Logger getLogger();

    void onUpdateDeviceData(HashMap<String, Object> deviceData, long startTime);

    void onUpdateUserData(HashMap<String, Object> userData);

    void onSendData(HashMap<String, Object> allData);
}
