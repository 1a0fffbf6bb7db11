/*
 * Adapts the watchdog logging interface to AppLog, passing each debug, error, info and warn call
 * through with the same tag, message and throwable.
 */
package com.zaltatro.fanxing.allinone.watch.watchdog;

import com.zaltatro.fanxing.allinone.base.fawatchdog.base.WatchDogLog;
import com.zaltatro.fanxing.allinone.common.base.AppLog;

/**
 * FaWatchDogMonitor's environment hands out instances, and setEnvironment installs one as the
 * global WatchDogLog logger.
 */
public class WatchDogLogger implements WatchDogLog.Logger {
    @Override
    public void debug(String tag, String message, Throwable throwable) {
        AppLog.debug(tag, message, throwable);
    }

    @Override
    public void debug(String tag, String message) {
        AppLog.debug(tag, message);
    }

    @Override
    public void error(String tag, String message, Throwable throwable) {
        AppLog.error(tag, message, throwable);
    }

    @Override
    public void info(String tag, String message) {
        AppLog.info(tag, message);
    }

    @Override
    public void warn(String tag, String message) {
        AppLog.warn(tag, message);
    }

}
