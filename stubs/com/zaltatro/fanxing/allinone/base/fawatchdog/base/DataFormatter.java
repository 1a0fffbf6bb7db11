package com.zaltatro.fanxing.allinone.base.fawatchdog.base;

/* Stand-in for the maker's FA watchdog (APM) SDK: a metric's own text form of its data. */
public interface DataFormatter {
    String format(String key);
}
