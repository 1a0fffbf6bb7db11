/*
 * Collects metric readings into per-type collectors and sends their combined stats. dispatchMetric
 * finds or lazily creates the collector for a type and records the value, and readings of a type
 * with no collector are dropped. collectAndSend has every collector fill one map, merges the extra
 * fields, adds the common device and user fields and reports the map through the statistics
 * service. Both bodies run under a lock on this reporter, so recording and sending do not
 * interleave.
 */
package com.zaltatro.fanxing.allinone.watch.watchdog;

import android.os.Build;

import com.zaltatro.fanxing.allinone.common.base.AppFacade;
import com.zaltatro.fanxing.allinone.common.base.AppLog;
import com.zaltatro.fanxing.allinone.common.global.GlobalUserFacade;
import com.zaltatro.fanxing.allinone.common.utils.network.NetworkUtils;

import com.zaltatro.fanxing.allinone.core.ModuleHolder;
import com.zaltatro.fanxing.allinone.watch.metrics.CostTimeStatsListener;
import com.zaltatro.fanxing.allinone.watch.metrics.DummyStatsListener;
import com.zaltatro.fanxing.allinone.watch.metrics.EmptyStatsListener;
import com.zaltatro.fanxing.allinone.watch.metrics.FpsStatsListener;
import com.zaltatro.fanxing.allinone.watch.metrics.NoopStatsListener;
import com.zaltatro.fanxing.allinone.watch.metrics.StatsListener;

import java.util.HashMap;
import java.util.Map;

public class WatchDogReporter {
    private boolean forceSend = false;
    private HashMap<String, StatsListener> metricCollectors = new HashMap<>();

    public WatchDogReporter() {
    }

    public void startTiming() {
        // Records a "TIME" reading with null data, which creates the cost-time collector on first
        // use.
        dispatchMetric("TIME", null);
    }

    public void dispatchMetric(String type, Object data) {
        synchronized (this) {
            StatsListener collector = getOrCreateCollector(type);
            if (null == collector) return;

            collector.onRecord(type, data);
        }
    }

    /**
     * createCollector runs once to test whether the type has a collector and again to build the
     * instance that is cached. Types such as "BATTERY" return null, are never cached and are
     * checked again on every dispatch.
     */
    private StatsListener getOrCreateCollector(String type) {
        StatsListener collector = metricCollectors.get(type);

        if (null == collector) {
            if (null == createCollector(type)) {
                return null;
            }

            collector = createCollector(type);
            metricCollectors.put(type, collector);
        }

        return collector;
    }

    /**
     * 对应的数据类型，创建对应的数据收集引擎
     */
    private StatsListener createCollector(String type) {
        // Types mapped to null here, and any type not listed, get no collector, so their readings
        // are ignored.
        switch (type) {
            case "CPU":
                return new NoopStatsListener();
            case "MEMORY":
                return new DummyStatsListener();
            case "DATA-FLOW":
                return new EmptyStatsListener();
            case "THREAD-COUNT":
                return null;
            case "BATTERY":
                return null;
            case "FPS":
                return new FpsStatsListener();
            case "GC":
                return new DummyStatsListener();
            case "FLU":
                return null;
            case "PAGE":
                return null;
            case "PING-BD":
                return new EmptyStatsListener();
            case "PING-FX":
                return new EmptyStatsListener();
            case "TIME":
                return new CostTimeStatsListener();
        }
        return null;
    }

    public void collectAndSend(HashMap<String, Object> extra) {
        if (null == metricCollectors) return;

        // Sends only when at least one collector exists or forceSend is set; if no reading of a
        // type with a collector was ever dispatched, nothing is reported.
        if (!metricCollectors.isEmpty() || forceSend) {
            synchronized (this) {
                HashMap<String, Object> allData = new HashMap<>();

                for (Map.Entry<String, StatsListener> entry : metricCollectors.entrySet()) {
                    entry.getValue().fillStats(allData);
                }

                // extra is merged after the collectors, so a collector field with the same key is
                // overwritten.
                if (null != extra) {
                    allData.putAll(extra);
                }

                sendData(allData);
            }
        }
    }

    private void sendData(HashMap<String, Object> allData) {
        AppLog.debug("FAWatchDogReporterFactory", "sendData : " + allData.toString());
        // Common fields are written last and overwrite any same-named keys from the collectors or
        // extra.
        fillCommonFields(allData);
        AppLog.debug("FAWatchDogReporterFactory", "sendAllData : " + allData.toString());
        ModuleHolder.getService().getStatisticsService().report(allData);
    }

    /**
     * Writes the same device and user fields as FaWatchDogMonitor's environment, except that "rt"
     * is absent. A signed-in user gets "kgid" and "vip" "1" as an anchor or "2" otherwise; anyone
     * else gets "vip" "0".
     */
    private void fillCommonFields(HashMap<String, Object> allData) {
        allData.put("plat", "1");
        allData.put("ver", String.valueOf(AppFacade.getUserRole()));
        allData.put("os", String.valueOf(Build.VERSION.SDK_INT));
        allData.put("chnl", String.valueOf(AppFacade.getVersionCode()));
        allData.put("dmod", Build.MODEL);
        allData.put("dbnd", Build.BRAND);
        allData.put("imei", AppFacade.getUserIdString());
        allData.put("patver", String.valueOf(AppFacade.getCountryCode()));
        allData.put("pluver", AppFacade.getDeviceModel());
        allData.put("ts", String.valueOf(System.currentTimeMillis()));
        allData.put("net", NetworkUtils.getNetworkTypeCode(AppFacade.getApplication()));

        long userId = GlobalUserFacade.getFanxingId();

        if (userId > 0) {
            allData.put("kgid", userId);
            allData.put("vip", GlobalUserFacade.isAnchor() ? "1" : "2");
        } else {
            allData.put("vip", "0");
        }
    }
}
