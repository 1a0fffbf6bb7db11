package com.zaltatro.fanxing.allinone.base.fawatchdog.memory;

import android.app.ActivityManager;
import android.content.Context;

import com.zaltatro.fanxing.allinone.base.app.context.AppContextHolder;

/* Stand-in for the maker's FA watchdog (APM) SDK: the device's total memory in bytes, as ActivityManager gives it (the callers' DeviceMemory
 * and MemoryUtil). */
public class DeviceMemory {
    public static long getTotalMemory() {
        Context context = AppContextHolder.getContext();
        if (context == null) {
            return 0L;
        }
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        am.getMemoryInfo(info);
        return info.totalMem;
    }
}
