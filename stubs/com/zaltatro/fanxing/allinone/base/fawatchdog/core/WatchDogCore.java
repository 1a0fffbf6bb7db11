package com.zaltatro.fanxing.allinone.base.fawatchdog.core;

import android.util.Pair;

import com.zaltatro.fanxing.allinone.base.fawatchdog.base.AppProvider;
import com.zaltatro.fanxing.allinone.base.fawatchdog.base.DataFormatter;
import com.zaltatro.fanxing.allinone.base.fawatchdog.base.MonitorService;

import java.util.Collection;
import java.util.Map;

/* Stand-in for the maker's FA watchdog (APM) SDK: the core that runs the registered monitors. */
public interface WatchDogCore {
    void register(String key, MonitorService service);

    MonitorService getService(String key);

    Collection<Pair<String, DataFormatter>> getFormatters();

    void setFormattedData(Map<String, String> data);

    void setAppProvider(AppProvider provider);

    void start();

    void stop();
}
