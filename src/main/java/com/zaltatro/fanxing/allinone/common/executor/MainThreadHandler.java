/*
 * Posts, delays and cancels runnables on the main looper through one static Handler, which is
 * created by whichever method runs first.
 */
package com.zaltatro.fanxing.allinone.common.executor;

import android.os.Handler;
import android.os.Looper;

public class MainThreadHandler {

    private static boolean initialized;
    private static Handler handler;

    public static void init() {
        if (!initialized) {
            handler = new Handler(Looper.getMainLooper());
            initialized = true;
        }
    }

    public static void post(Runnable runnable) {
        init();
        handler.post(runnable);
    }

    public static void postDelayed(Runnable runnable, long delayMillis) {
        init();
        handler.postDelayed(runnable, delayMillis);
    }

    /**
     * Removes only pending posts of this same Runnable instance; a run already started is not
     * stopped.
     */
    public static void cancel(Runnable runnable) {
        init();
        handler.removeCallbacks(runnable);
    }
}
