package com.zaltatro.fanxing.allinone.base.core.thread;

/* Stand-in for the maker's base SDK: holds the host's executor (set at module start). */
public class TaskDispatcher {
    public static volatile TaskExecutor executor;
}
