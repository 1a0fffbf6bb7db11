/*
 * Passes a fired timeout to the tracker's onTimeout; tracker must be set before this runs.
 */
package com.zaltatro.fanxing.allinone.watch.liveroom.tracker;

/**
 * 拉流超时后触发超时上报。
 */
class PullStreamTimeoutRunnable implements Runnable {
    PullStreamTracker tracker;

    @Override
    public void run() {
        tracker.onTimeout();
    }
}
