package com.zaltatro.fanxing.allinone.base.core.thread;

/* Stand-in for the maker's base SDK: the executor the host hands the SDK for its work. */
public interface TaskExecutor {
    void execute(Runnable runnable);
}
