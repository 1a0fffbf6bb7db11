package com.zaltatro.fanxing.allinone.module.thread;

import java.util.concurrent.Future;

/**
 * The host's worker pool as the live module sees it.
 */
public interface ThreadPool {
    void execute(Runnable runnable);

    /**
     * Unlike execute, submit gives a Future that can be waited on or cancelled.
     */
    Future<?> submit(Runnable runnable);
}
