/*
 * Records the last lifecycle state and memory-trim level a page reported, and freezes both once
 * released.
 */
package com.zaltatro.fanxing.allinone.common.lifecycle.page;

/**
 * Follows a page (activity or fragment) through its lifecycle; after release it takes no more
 * calls.
 */
public class PageLifecycleHelper {
    public static final int CREATED = 0, STARTED = 1, RESUMED = 2, PAUSED = 3, STOPPED = 4, DESTROYED = 5;

    private int state = CREATED;
    private int trimLevel;
    private boolean released;

    /**
     * No order is checked, so any state may follow any other. After release every call is ignored
     * and the state stays where it was.
     */
    private void moveTo(int newState) {
        if (!released) {
            state = newState;
        }
    }

    public void onStart() {
        moveTo(STARTED);
    }

    public void onResume() {
        moveTo(RESUMED);
    }

    public void onPause() {
        moveTo(PAUSED);
    }

    public void onStop() {
        moveTo(STOPPED);
    }

    public void onDestroy() {
        moveTo(DESTROYED);
    }

    public void onTrimMemory(int level) {
        if (!released) {
            trimLevel = level;
        }
    }

    /**
     * One-way: nothing here clears the flag.
     */
    public void release() {
        released = true;
    }
}
