package com.zaltatro.fanxing.media.base.throttle;

import android.os.SystemClock;

/**
 * 控制请求频率
 */

public class ActionThrottle {

	private static long lastTime = 0;

	public static boolean tryAcquire() {
		long now = SystemClock.elapsedRealtime();
		if (now - lastTime < 1000) {
			return false;
		}
		lastTime = now;
		return true;
	}

	/** Lets the next action through at once. */
	public static void reset() {
		lastTime = 0;
	}
}
