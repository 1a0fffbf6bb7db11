/*
 * Rate-limits taps with static timestamps read from SystemClock.elapsedRealtime. Each tryAcquire
 * method returns true only if its interval has passed since the last accepted call, and then
 * records the current time. The five single-window methods share one timestamp, so a tap accepted
 * by any of them restarts the wait for all of them. The secondary 300 ms method keeps its own
 * separate timestamp.
 */
package com.zaltatro.fanxing.allinone.common.helper;

import android.os.SystemClock;

import java.util.HashMap;

public class ThrottleUtils {
    /**
     * Starts at 0, so the first call passes once the device has been up longer than the interval.
     */
    private static long lastTapTime = 0;
    private static boolean flag = false;
    private static long lastSecondaryTapTime = 0;
    private static HashMap<String, Long> timestamps = new HashMap<String, Long>();

    public static boolean tryAcquire1s() {
        long nowTime = SystemClock.elapsedRealtime();
        // Example: tryAcquire1s accepted at 5000 ms. tryAcquire500ms at 5600 ms sees a gap of 600,
        // which is at least 500, so it returns true and moves the shared time to 5600.
        long divideTime = nowTime - lastTapTime;
        if (divideTime < 1000) {
            return false;
        } else {
            ThrottleUtils.lastTapTime = nowTime;
            return true;
        }
    }


    public static boolean tryAcquire800ms() {
        long nowTime = SystemClock.elapsedRealtime();
        long divideTime = nowTime - lastTapTime;
        if (divideTime < 800) {
            return false;
        } else {
            ThrottleUtils.lastTapTime = nowTime;
            return true;
        }
    }

    public static boolean tryAcquire500ms() {
        long nowTime = SystemClock.elapsedRealtime();
        long divideTime = nowTime - lastTapTime;
        if (divideTime < 500) {
            return false;
        } else {
            ThrottleUtils.lastTapTime = nowTime;
            return true;
        }
    }

    public static boolean tryAcquire2s() {
        long nowTime = SystemClock.elapsedRealtime();
        long divideTime = nowTime - lastTapTime;
        if (divideTime < 2000) {
            return false;
        } else {
            ThrottleUtils.lastTapTime = nowTime;
            return true;
        }
    }

    public static boolean tryAcquire300ms() {
        long nowTime = SystemClock.elapsedRealtime();
        long divideTime = nowTime - lastTapTime;
        if (divideTime < 300) {
            return false;
        } else {
            ThrottleUtils.lastTapTime = nowTime;
            return true;
        }
    }

    /**
     * Uses its own timestamp, so it is not blocked by, and does not block, the shared-window
     * methods.
     */
    public static boolean tryAcquireSecondary300ms() {
        long nowTime = SystemClock.elapsedRealtime();
        long divideTime = nowTime - lastSecondaryTapTime;
        if (divideTime < 300) {
            return false;
        } else {
            ThrottleUtils.lastSecondaryTapTime = nowTime;
            return true;
        }
    }

    public static void setFlag(boolean flag) {
        ThrottleUtils.flag = flag;
    }

    public static boolean getFlag() {
        return flag;
    }
}
