package com.zaltatro.fanxing.allinone.core.thread;

/**
 * Runs module work on the host's worker threads.
 */
public interface TaskExecutor {
    /**
     * execute returns no handle, so the work cannot be awaited or cancelled.
     */
    void execute(Runnable runnable);
}
