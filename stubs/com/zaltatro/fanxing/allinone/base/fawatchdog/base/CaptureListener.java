package com.zaltatro.fanxing.allinone.base.fawatchdog.base;

/* Stand-in for the maker's FA watchdog (APM) SDK: told each sampled value under its metric key. */
public interface CaptureListener {
    void onCapture(String type, Object value);
}
