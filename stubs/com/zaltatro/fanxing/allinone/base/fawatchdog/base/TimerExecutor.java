package com.zaltatro.fanxing.allinone.base.fawatchdog.base;

/* Stand-in for the maker's FA watchdog (APM) SDK: the host's timer the monitors sample on. */
public interface TimerExecutor {
    void schedule(Runnable runnable, long delay);

    void cancel(Runnable runnable);
}
