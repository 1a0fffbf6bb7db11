/*
 * Measures one interval in milliseconds on the boot-relative clock, which wall-clock changes don't
 * affect.
 */
package com.zaltatro.fanxing.allinone.watch.liveroominone.helper;

import android.os.SystemClock;

public class StopWatch {
    private long startTime;
    private boolean running;

    public void start() {
        if(running) {
            return;
        }
        running = true;
        startTime = SystemClock.elapsedRealtime();
    }

    public long stop() {
        if(!running){
            // -1 means stop came without a matching start.
            return -1;
        }
        running = false;
        return SystemClock.elapsedRealtime() - startTime;
    }

    public void reset() {
        startTime = 0;
        running = false;
    }

}
