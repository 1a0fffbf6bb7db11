package com.zaltatro.fanxing.allinone.base.thread.scheduler;

import android.os.Handler;
import android.os.Looper;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/* Stand-in for the maker's base thread SDK (the callers' TaskScheduler, TaskFacade, TaskExecutor
 * and ThreadHandler): post/postDelayed/removeCallbacks run on the main Handler; schedule,
 * scheduleDelayed and the fixed-rate tasks run on one background scheduled executor. */
public class TaskScheduler {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static final ScheduledExecutorService BACKGROUND = Executors.newSingleThreadScheduledExecutor();
    private static final Map<Runnable, ScheduledFuture<?>> PERIODIC = new ConcurrentHashMap<>();

    public static void post(Runnable task) {
        MAIN.post(task);
    }

    public static void postDelayed(Runnable task, long delayMillis) {
        MAIN.postDelayed(task, delayMillis);
    }

    public static void removeCallbacks(Runnable task) {
        MAIN.removeCallbacks(task);
    }

    public static void schedule(Runnable task) {
        BACKGROUND.execute(task);
    }

    public static void scheduleDelayed(Runnable task, long delayMillis) {
        BACKGROUND.schedule(task, delayMillis, TimeUnit.MILLISECONDS);
    }

    public static void scheduleAtFixedRate(Runnable task, long initialDelayMillis, long periodMillis) {
        cancelSchedule(task);
        PERIODIC.put(task, BACKGROUND.scheduleAtFixedRate(task, initialDelayMillis, periodMillis, TimeUnit.MILLISECONDS));
    }

    public static void cancelSchedule(Runnable task) {
        if (task == null) {
            return;
        }
        ScheduledFuture<?> future = PERIODIC.remove(task);
        if (future != null) {
            future.cancel(false);
        }
    }
}
