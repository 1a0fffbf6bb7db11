/*
 * Runs tasks on a cached thread pool, which starts threads on demand and reuses idle ones. execute
 * ignores a null task, and submit returns null for one instead of a Future.
 */
package com.zaltatro.fanxing.allinone.provider.executor;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public class ExecutorTaskRunner implements com.zaltatro.fanxing.allinone.module.thread.ThreadPool {
    private ExecutorService executor = Executors.newCachedThreadPool();

    @Override
    public void execute(Runnable runnable) {
        if ((runnable != null)) {
            executor.execute(runnable);
        }
    }

    @Override
    public Future<?> submit(Runnable runnable) {
        if ((runnable == null)) {
            return null;
        }
        return executor.submit(runnable);
    }
}
