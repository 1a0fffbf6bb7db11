/*
 * Asks the ActivityManager for the running processes and finds this one by pid. Anything short of
 * foreground importance counts as background.
 */
package com.zaltatro.fanxing.allinone.common.network.http;

import android.app.ActivityManager;
import android.content.Context;

import java.util.List;

/**
 * Tells whether the app's process is in the background, from the process importance the system
 * reports.
 */
public class AppForegroundChecker {
    private static final AppForegroundChecker INSTANCE = new AppForegroundChecker();

    public static AppForegroundChecker getInstance() {
        return INSTANCE;
    }

    public boolean isAppInBackground(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // No ActivityManager, or no process list, is treated as background.
        List<ActivityManager.RunningAppProcessInfo> processes = am == null ? null : am.getRunningAppProcesses();
        if (processes == null) {
            return true;
        }
        for (ActivityManager.RunningAppProcessInfo info : processes) {
            if (info.pid == android.os.Process.myPid()) {
                // Only IMPORTANCE_FOREGROUND counts as foreground, so a process that is merely
                // visible or runs a foreground service still answers true.
                return info.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
            }
        }
        // If this process is not in the list, the answer is also background.
        return true;
    }
}
