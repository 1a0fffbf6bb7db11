/*
 * Runs submitted tasks on a cached thread pool that each instance creates for itself, and drops
 * null tasks.
 */
package com.zaltatro.fanxing.allinone.provider.executor;

import com.zaltatro.fanxing.allinone.core.thread.TaskExecutor;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 默认实现，缓存线程池
 */
public class CachedThreadExecutor implements TaskExecutor {
    
    private ExecutorService mExecutorSevice = Executors.newCachedThreadPool();

    @Override
    public void execute(Runnable command) {
        // Null commands are dropped here, because ExecutorService.execute throws
        // NullPointerException on null.
        if (command == null) {
            return;
        }
        mExecutorSevice.execute(command);
    }

}
