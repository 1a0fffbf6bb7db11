package com.zaltatro.fanxing.allinone.base.fawatchdog.core;

import android.app.Application;
import android.util.Pair;

import com.zaltatro.fanxing.allinone.base.fawatchdog.base.AppProvider;
import com.zaltatro.fanxing.allinone.base.fawatchdog.base.CaptureListener;
import com.zaltatro.fanxing.allinone.base.fawatchdog.base.DataFormatter;
import com.zaltatro.fanxing.allinone.base.fawatchdog.base.MonitorService;
import com.zaltatro.fanxing.allinone.base.fawatchdog.base.TimerExecutor;
import com.zaltatro.fanxing.allinone.base.fawatchdog.base.WatchDogLog;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;

/* Stand-in for the maker's FA watchdog (APM) SDK: samples every registered key each period on the host's timer and hands the values to the
 * capture listener; monitors that are DataFormatters give their formatted data. */
public class WatchDogCoreImpl implements WatchDogCore {
    private static final long PERIOD_MS = 5000L;

    private final Map<String, MonitorService> services = new LinkedHashMap<>();
    private CaptureListener captureListener;
    private AppProvider appProvider;
    private Map<String, String> formattedData = new HashMap<>();
    private boolean running;

    private final Runnable sampler = new Runnable() {
        @Override
        public void run() {
            if (!running) {
                return;
            }
            Application app = appProvider != null ? appProvider.getApplication() : null;
            for (Map.Entry<String, MonitorService> entry : services.entrySet()) {
                Object value = entry.getValue().sample(entry.getKey(), app);
                if (value != null && captureListener != null) {
                    captureListener.onCapture(entry.getKey(), value);
                }
            }
            TimerExecutor timer = appProvider != null ? appProvider.getTimerExecutor() : null;
            if (timer != null) {
                timer.schedule(this, PERIOD_MS);
            }
        }
    };

    public void setCaptureListener(CaptureListener listener) {
        captureListener = listener;
    }

    @Override
    public void register(String key, MonitorService service) {
        services.put(key, service);
    }

    @Override
    public MonitorService getService(String key) {
        return services.get(key);
    }

    @Override
    public Collection<Pair<String, DataFormatter>> getFormatters() {
        List<Pair<String, DataFormatter>> formatters = new ArrayList<>();
        for (Map.Entry<String, MonitorService> entry : services.entrySet()) {
            if (entry.getValue() instanceof DataFormatter) {
                formatters.add(new Pair<>(entry.getKey(), (DataFormatter) entry.getValue()));
            }
        }
        return formatters;
    }

    @Override
    public void setFormattedData(Map<String, String> data) {
        formattedData = data;
    }

    @Override
    public void setAppProvider(AppProvider provider) {
        appProvider = provider;
    }

    @Override
    public void start() {
        if (running) {
            return;
        }
        running = true;
        Application app = appProvider != null ? appProvider.getApplication() : null;
        for (MonitorService service : new LinkedHashSet<>(services.values())) {
            service.onStart(app);
        }
        WatchDogLog.debug("WatchDogCore", "start " + services.keySet() + " " + formattedData);
        TimerExecutor timer = appProvider != null ? appProvider.getTimerExecutor() : null;
        if (timer != null) {
            timer.schedule(sampler, PERIOD_MS);
        }
    }

    @Override
    public void stop() {
        if (!running) {
            return;
        }
        running = false;
        TimerExecutor timer = appProvider != null ? appProvider.getTimerExecutor() : null;
        if (timer != null) {
            timer.cancel(sampler);
        }
        Application app = appProvider != null ? appProvider.getApplication() : null;
        for (MonitorService service : new LinkedHashSet<>(services.values())) {
            service.onStop(app);
        }
    }
}
