package com.zaltatro.fanxing.allinone.base.fawatchdog.core.cpu;

import android.app.Application;
import android.os.Process;
import android.os.SystemClock;

import com.zaltatro.fanxing.allinone.base.fawatchdog.base.MonitorService;

/* Stand-in for the maker's FA watchdog (APM) SDK: the process's CPU use (percent of one core) since the last sample. */
public class CpuMonitor extends MonitorService {
    private long lastCpu = -1;
    private long lastWall;

    @Override
    public Object sample(String key, Application app) {
        long cpu = Process.getElapsedCpuTime();
        long wall = SystemClock.elapsedRealtime();
        Integer percent = null;
        if (lastCpu >= 0 && wall > lastWall) {
            percent = (int) ((cpu - lastCpu) * 100 / (wall - lastWall));
        }
        lastCpu = cpu;
        lastWall = wall;
        return percent;
    }
}
