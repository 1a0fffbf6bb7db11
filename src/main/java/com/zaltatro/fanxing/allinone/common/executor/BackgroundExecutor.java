/*
 * Runs tasks on the thread pool fetched once from the module factory when the lazily created
 * singleton is first requested; later calls reuse that pool.
 */
package com.zaltatro.fanxing.allinone.common.executor;

import com.zaltatro.fanxing.allinone.module.LiveModuleFactory;
import com.zaltatro.fanxing.allinone.module.thread.ThreadPool;

import java.util.concurrent.Future;

public class BackgroundExecutor {

    private ThreadPool executor;

    private BackgroundExecutor() {
        executor = LiveModuleFactory.getInstance().getThreadPool();
    }

    public static BackgroundExecutor getInstance() {
        return SingletonHolder.INSTANCE;
    }

    public void execute(Runnable runnable) {
        // With no pool the task is dropped without running.
        if (executor != null) {
            executor.execute(runnable);
        }
    }

    /**
     * Returns null when no pool exists, so callers must check before waiting or cancelling.
     */
    public Future<?> submit(Runnable runnable) {
        return executor != null ? executor.submit(runnable) : null;
    }

    private static final class SingletonHolder {

        private static final BackgroundExecutor INSTANCE = new BackgroundExecutor();
    }
}
