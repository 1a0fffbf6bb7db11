/*
 * Reads the host's remote config values through ConfigManager and defers tasks until
 * EnvironmentConfig reports the host ready. getBoolean builds on getString, and runWhenReady polls
 * on the main looper.
 */
package com.zaltatro.fanxing;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.zaltatro.common.config.ConfigKey;
import com.zaltatro.common.config.ConfigManager;
import com.zaltatro.common.environment.EnvironmentConfig;

/**
 * 宿主的远程配置读取，和宿主准备好之后再执行的任务
 */
public class FanxingAppHelper {

    public static String getString(String key) {
        return ConfigManager.getInstance().getString(new ConfigKey(key));
    }

    /** "1" or "true" */
    public static boolean getBoolean(String key) {
        // A null value reads as false. The value is trimmed before both checks, so " 1 " and
        // "TRUE" count as true and any other text counts as false.
        String value = getString(key);
        return value != null && ("1".equals(value.trim()) || "true".equalsIgnoreCase(value.trim()));
    }

    /** Runs the task on the main thread once the host is ready (after the current message). */
    public static void runWhenReady(Context context, final Runnable task) {
        final Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (EnvironmentConfig.isReady()) {
                    task.run();
                } else {
                    // Reposts the same runnable ("this") 500 ms later while the host is not ready.
                    // Polling has no cap, and the task runs once, on the main thread, when
                    // readiness is first seen.
                    handler.postDelayed(this, 500);
                }
            }
        });
    }
}
