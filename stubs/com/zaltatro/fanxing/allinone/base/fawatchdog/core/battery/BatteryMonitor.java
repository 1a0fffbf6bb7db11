package com.zaltatro.fanxing.allinone.base.fawatchdog.core.battery;

import android.app.Application;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;

import com.zaltatro.fanxing.allinone.base.fawatchdog.base.MonitorService;

/* Stand-in for the maker's FA watchdog (APM) SDK: the battery level in percent, from the sticky battery broadcast. */
public class BatteryMonitor extends MonitorService {

    @Override
    public Object sample(String key, Application app) {
        if (app == null) {
            return null;
        }
        Intent battery = app.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        if (battery == null) {
            return null;
        }
        int level = battery.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
        int scale = battery.getIntExtra(BatteryManager.EXTRA_SCALE, -1);
        return level < 0 || scale <= 0 ? null : level * 100 / scale;
    }
}
