/*
 * Runnable with a three-state latch: the first start calls run and marks it running, and finish
 * runs the pending action and marks it finished. A start after finishing runs the pending action
 * again at once; reset returns to the first state.
 */
package com.zaltatro.fanxing.allinone.common.widget.ptr;

public abstract class PtrDelayedRunnable implements Runnable {
    private byte state = 0;
    private Runnable pendingAction;

    public void start() {
        startWithAction(null);
    }

    public void startWithAction(Runnable pendingAction) {
        // A null argument keeps any action set earlier.
        if (pendingAction != null) {
            this.pendingAction = pendingAction;
        }
        switch (state) {
            case 0:
                state = 1;
                run();
                break;
            case 2:
                finish();
                break;
        }
    }

    public void reset() {
        state = 0;
    }

    public void finish() {
        if (pendingAction != null) {
            pendingAction.run();
        }
        state = 2;
    }

    public void setAction(Runnable action) {
        this.pendingAction = action;
    }

}
