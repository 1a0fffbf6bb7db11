package com.zaltatro.fanxing.allinone.base.task.pool;

import com.zaltatro.fanxing.allinone.base.core.thread.TaskDispatcher;
import com.zaltatro.fanxing.allinone.base.core.thread.TaskExecutor;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/* Stand-in for the maker's base SDK task pool (the callers' TaskPool and PriorityDispatcher):
 * runs work on the host's executor once set, else on a small pool of its own; the stand-in keeps
 * no priority order. */
public class TaskPool {
    private static final ExecutorService POOL = Executors.newFixedThreadPool(4);

    public static void execute(int priority, Runnable task) {
        TaskExecutor executor = TaskDispatcher.executor;
        if (executor != null) {
            executor.execute(task);
        } else {
            POOL.execute(task);
        }
    }
}
