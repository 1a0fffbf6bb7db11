/*
 * Sets up a watchdog core whose performance monitors are chosen by integer codes, and routes their
 * readings to a reporter that sends statistics. The constructor installs a capture listener, an
 * app provider and an environment, registers the requested monitors and collects formatted data.
 * start() then creates the reporter and starts the core; report() stops the core and sends the
 * collected stats with a type. Readings reach the reporter only after start() has created it, and
 * a frame rate of 40 or below also triggers a fluency capture. The environment fills device and
 * user fields and merges extraData into every map the core sends.
 */
package com.zaltatro.fanxing.allinone.watch.watchdog;

import android.app.Application;
import android.os.Build;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Pair;

import com.zaltatro.fanxing.allinone.base.fawatchdog.base.AppProvider;
import com.zaltatro.fanxing.allinone.base.fawatchdog.base.CaptureListener;
import com.zaltatro.fanxing.allinone.base.fawatchdog.base.DataFormatter;
import com.zaltatro.fanxing.allinone.base.fawatchdog.base.TimerExecutor;
import com.zaltatro.fanxing.allinone.base.fawatchdog.base.WatchDogEnvironment;
import com.zaltatro.fanxing.allinone.base.fawatchdog.base.WatchDogLog;
import com.zaltatro.fanxing.allinone.base.fawatchdog.core.WatchDogCore;
import com.zaltatro.fanxing.allinone.base.fawatchdog.core.WatchDogCoreImpl;
import com.zaltatro.fanxing.allinone.base.thread.scheduler.TaskScheduler;
import com.zaltatro.fanxing.allinone.common.base.AppFacade;
import com.zaltatro.fanxing.allinone.common.base.AppLog;
import com.zaltatro.fanxing.allinone.common.global.GlobalUserFacade;
import com.zaltatro.fanxing.allinone.common.utils.network.NetworkUtils;

import com.zaltatro.fanxing.allinone.core.ModuleHolder;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

public class FaWatchDogMonitor {
    private final WatchDogCore monitorCore = new WatchDogCoreImpl();
    private WatchDogEnvironment environment;
    private final CaptureListener captureListener;
    private WatchDogReporter reporter;
    private boolean autoReport = false;
    private HashMap<String, Object> extraData;

    // 手动上报时标记上报的type，0不上报
    private int reportType = 0;

    /**
     * Looks up the service under "FLU"; when the fluency monitor was not registered, the lookup
     * yields no FluencyService and nothing is captured.
     */
    private void onLowFps() {
        com.zaltatro.fanxing.allinone.base.fawatchdog.base.MonitorService metric = monitorCore.getService("FLU");
        if (metric instanceof com.zaltatro.fanxing.allinone.base.fawatchdog.plugin.fluency.FluencyService) {
            ((com.zaltatro.fanxing.allinone.base.fawatchdog.plugin.fluency.FluencyService) metric).capture();
        }
    }

    public FaWatchDogMonitor(int... types) {
        captureListener = new CaptureListener() {
            @Override
            public void onCapture(String type, Object value) {
                // FPS readings of 40 or less count as low: 38 triggers a fluency capture, 41 does
                // not.
                if ("FPS".equals(type)
                        && value instanceof Integer && (Integer) value <= 40) {
                    onLowFps();
                }

                // reporter is null until start(), so readings captured before then are logged but
                // not collected.
                if (reporter != null) {
                    reporter.dispatchMetric(type, value);
                }

                WatchDogLog.debug(FaWatchDogMonitor.class.getSimpleName(), "onCapture key : " + type +
                        ", data : " + value.toString());
            }
        };

        ((WatchDogCoreImpl) monitorCore).setCaptureListener(this.captureListener);
        // The provider reads environment on each call, so registering it before
        // configureEnvironment still returns the environment that is set next.
        registerAppProvider();
        configureEnvironment();

        int len = types.length;

        // Codes 0 to 7 each register one monitor group, and 8 enables automatic timing in start().
        // Other codes are ignored, and a repeated code registers its monitor again.
        for (int i = 0; i < len; i++) {
            switch (types[i]) {
                case 0:
                    registerCpuMonitor();
                    break;
                case 1:
                    registerDataFlowMonitor();
                    break;
                case 2:
                    registerFpsMonitor();
                    break;
                case 3:
                    registerMemoryMonitor();
                    break;
                case 4:
                    registerThreadMonitor();
                    break;
                case 5:
                    registerBatteryMonitor();
                    break;
                case 6:
                    registerFluencyMonitor();
                    break;
                case 7:
                    registerPageMonitor();
                    break;
                case 8:
                    autoReport = true;
                    break;
            }
        }

        // Runs after the registration loop so that it sees whatever formatters the core holds once
        // the requested monitors are registered.
        collectFormattedData();
    }

    /**
     * Passes every code from 0 to 8, enabling all monitor groups and automatic timing.
     */
    public FaWatchDogMonitor() {
        this(0, 1, 2, 3, 4, 5, 6, 7, 8);
    }

    /**
     * 收集所有格式化的数据，用来自定义格式化
     */
    private void collectFormattedData() {
        Collection<Pair<String, DataFormatter>> formatters = monitorCore.getFormatters();
        Map<String, String> formattedData = new HashMap<>();

        // Each formatter formats its own key; empty results are dropped, and the resulting map is
        // handed back to the core.
        for(Pair<String, DataFormatter> formatter : formatters) {
            String data = formatter.second.format(formatter.first);
            if (!TextUtils.isEmpty(data)) {
                formattedData.put(formatter.first, data);
            }
        }

        monitorCore.setFormattedData(formattedData);
    }

    private void configureEnvironment() {
        setEnvironment(new WatchDogEnvironment() {
            @Override
            public Application getApplication() {
                return AppFacade.getApplication();
            }

            @Override
            public TimerExecutor getTimerExecutor() {
                // A new wrapper is built on every call. It delegates to TaskScheduler, so cancel
                // removes a Runnable previously passed to schedule.
                return new TimerExecutor() {
                    @Override
                    public void schedule(Runnable runnable, long delay) {
                        TaskScheduler.postDelayed(runnable, delay);
                    }

                    @Override
                    public void cancel(Runnable runnable) {
                        TaskScheduler.removeCallbacks(runnable);
                    }
                };
            }

            @Override
            public WatchDogLog.Logger getLogger() {
                // Each call creates a new WatchDogLogger.
                return new WatchDogLogger();
            }

            @Override
            public void onUpdateDeviceData(HashMap<String, Object> deviceData, long startTime) {
                deviceData.put("plat", "1");
                deviceData.put("ver", String.valueOf(AppFacade.getUserRole()));
                deviceData.put("os", String.valueOf(Build.VERSION.SDK_INT));
                deviceData.put("chnl", String.valueOf(AppFacade.getVersionCode()));
                deviceData.put("dmod", Build.MODEL);
                deviceData.put("dbnd", Build.BRAND);
                deviceData.put("imei", AppFacade.getUserIdString());
                deviceData.put("patver", String.valueOf(AppFacade.getCountryCode()));
                deviceData.put("pluver", AppFacade.getDeviceModel());
                deviceData.put("ts", String.valueOf(System.currentTimeMillis()));
                // "rt" is the time since startTime on the elapsed-realtime clock: a startTime of
                // 10000 with the clock at 25000 gives "15000".
                deviceData.put("rt", String.valueOf(SystemClock.elapsedRealtime() - startTime));
                deviceData.put("net", NetworkUtils.getNetworkTypeCode(AppFacade.getApplication()));
            }

            @Override
            public void onUpdateUserData(HashMap<String, Object> userData) {
                long userId = GlobalUserFacade.getFanxingId();

                // A positive id means signed in: "kgid" holds it, and "vip" is "1" for an anchor
                // and "2" otherwise. Signed-out users get only "vip" "0".
                if (userId > 0) {
                    userData.put("kgid", userId);
                    userData.put("vip", GlobalUserFacade.isAnchor() ? "1" : "2");
                } else {
                    userData.put("vip", "0");
                }
            }

            @Override
            public void onSendData(HashMap<String, Object> allData) {
                // extraData is merged last, so its values replace any entries with the same key
                // produced by the core.
                if (null != extraData && null != allData) {
                    allData.putAll(extraData);
                }

                AppLog.debug("dev", "onSendData : " + allData.toString());
                ModuleHolder.getService().getStatisticsService().report(allData);
            }
        });
    }

    /**
     * Keeps a reference to the caller's map. report() later writes "type" into this same map, and
     * onSendData merges it into every send.
     */
    public void setExtraData(HashMap<String, Object> extraData) {
        this.extraData = extraData;
    }

    private void registerCpuMonitor() {
        monitorCore.register("CPU", new com.zaltatro.fanxing.allinone.base.fawatchdog.core.cpu.CpuMonitor());
    }

    private void registerDataFlowMonitor() {
        // One DataFlowMonitor instance is registered under three keys, so data flow and both ping
        // readings come from the same object.
        com.zaltatro.fanxing.allinone.base.fawatchdog.core.dataflow.DataFlowMonitor dataFlowMetric =
                new com.zaltatro.fanxing.allinone.base.fawatchdog.core.dataflow.DataFlowMonitor();
        monitorCore.register("DATA-FLOW", dataFlowMetric);
        monitorCore.register("PING-BD", dataFlowMetric);
        monitorCore.register("PING-FX", dataFlowMetric);
    }

    private void registerFpsMonitor() {
        monitorCore.register("FPS", new com.zaltatro.fanxing.allinone.base.fawatchdog.core.fps.FpsMonitor());
    }

    private void registerMemoryMonitor() {
        com.zaltatro.fanxing.allinone.base.fawatchdog.core.memory.MemoryMonitor memoryMetric =
                new com.zaltatro.fanxing.allinone.base.fawatchdog.core.memory.MemoryMonitor();
        // Memory and GC readings share one MemoryMonitor instance.
        monitorCore.register("MEMORY", memoryMetric);
        monitorCore.register("GC", memoryMetric);
    }

    private void registerThreadMonitor() {
        monitorCore.register("THREAD-COUNT", new com.zaltatro.fanxing.allinone.base.fawatchdog.core.thread.ThreadCountMonitor());
    }

    private void registerBatteryMonitor() {
        monitorCore.register("BATTERY", new com.zaltatro.fanxing.allinone.base.fawatchdog.core.battery.BatteryMonitor());
    }

    private void registerFluencyMonitor() {
        monitorCore.register("FLU", new com.zaltatro.fanxing.allinone.base.fawatchdog.plugin.fluency.FluencyMonitor());
    }

    private void registerPageMonitor() {
        monitorCore.register("PAGE", new com.zaltatro.fanxing.allinone.base.fawatchdog.plugin.page.PageMonitor());
    }

    private void registerAppProvider() {
        AppProvider provider = new AppProvider() {
            @Override
            public Application getApplication() {
                return environment != null ? environment.getApplication() : null;
            }

            @Override
            public TimerExecutor getTimerExecutor() {
                return environment != null ? environment.getTimerExecutor() : null;
            }

            @Override
            public int getPlatform() {
                return 1;
            }
        };

        monitorCore.setAppProvider(provider);
    }

    /**
     * Besides storing the environment, this installs its logger as the global WatchDogLog logger;
     * null leaves the previous logger in place.
     */
    public void setEnvironment(WatchDogEnvironment environment) {
        this.environment = environment;

        if (this.environment != null) {
            WatchDogLog.setLogger(environment.getLogger());
        }
    }

    /**
     * Each call replaces the reporter, discarding any collectors gathered since the previous
     * start.
     */
    public void start() {
        reporter = new WatchDogReporter();

        // With code 8, the reporter's "TIME" collector is created and gets its first record here.
        if (autoReport) {
            reporter.startTiming();
        }

        monitorCore.start();
    }

    public void report() {
        // The core is stopped even when reportType is 0 and nothing is sent.
        monitorCore.stop();

        if (reportType == 0) return;

        if (null == extraData) {
            extraData = new HashMap<>();
        }

        // Writes "type" into extraData, which is the caller's own map if setExtraData was used.
        extraData.put("type", reportType);

        // reporter exists only after start(), so start() must come before a report with a non-zero
        // type.
        reporter.collectAndSend(extraData);
    }

    public void setReportType(int reportType) {
        this.reportType = reportType;
    }
}
