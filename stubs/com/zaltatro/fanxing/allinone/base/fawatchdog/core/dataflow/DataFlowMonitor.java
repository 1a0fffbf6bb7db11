package com.zaltatro.fanxing.allinone.base.fawatchdog.core.dataflow;

import android.app.Application;
import android.net.TrafficStats;
import android.os.Process;

import com.zaltatro.fanxing.allinone.base.fawatchdog.base.MonitorService;

/* Stand-in for the maker's FA watchdog (APM) SDK: the app's network bytes since the last sample (DATA-FLOW); the stand-in pings no host, so
 * the ping keys give nothing. */
public class DataFlowMonitor extends MonitorService {
    private long lastBytes = -1;

    @Override
    public Object sample(String key, Application app) {
        if (!"DATA-FLOW".equals(key)) {
            return null;
        }
        int uid = Process.myUid();
        long rx = TrafficStats.getUidRxBytes(uid);
        long tx = TrafficStats.getUidTxBytes(uid);
        if (rx < 0 || tx < 0) {
            return null;
        }
        long bytes = rx + tx;
        Long delta = lastBytes >= 0 ? bytes - lastBytes : null;
        lastBytes = bytes;
        return delta;
    }
}
