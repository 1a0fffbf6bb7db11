/*
 * Shared plumbing for HTTP tasks: an executor that forwards runnables to the module thread pool, a
 * handler bound to the main looper for posting results to the UI thread, and executeTask, which
 * submits work to TaskPool at whatever priority getPriority returns.
 */
package com.zaltatro.fanxing.allinone.common.network.http;

import android.os.Handler;
import android.os.Looper;

import com.zaltatro.fanxing.allinone.base.task.pool.TaskPool;
import com.zaltatro.fanxing.allinone.module.LiveModuleFactory;
import com.zaltatro.fanxing.allinone.module.thread.ThreadPool;

import java.util.concurrent.Executor;

public abstract  class AbstractHttpTask {

    private static ThreadPool threadPool = LiveModuleFactory.getInstance().getThreadPool();

    public static final Executor sCacheExecutor = new Executor() {
        @Override
        public void execute(Runnable runnable) {
            threadPool.execute(runnable);

        }
    };


    public static final Handler mainHandler = new Handler(Looper.getMainLooper());


    public void executeTask(Runnable runnable) {
        TaskPool.execute(getPriority(), runnable);
    }

    /**
     * Default priority that executeTask passes to TaskPool; subclasses override this to submit at
     * a different level.
     */
    public int getPriority(){
        return 3;
    }
}
