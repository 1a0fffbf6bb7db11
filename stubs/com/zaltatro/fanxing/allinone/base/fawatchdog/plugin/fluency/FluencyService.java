package com.zaltatro.fanxing.allinone.base.fawatchdog.plugin.fluency;

/* Stand-in for the maker's FA watchdog (APM) SDK: a monitor that can be told to capture a stutter. */
public interface FluencyService {
    void capture();
}
