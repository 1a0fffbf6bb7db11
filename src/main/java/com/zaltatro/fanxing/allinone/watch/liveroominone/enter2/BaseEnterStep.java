package com.zaltatro.fanxing.allinone.watch.liveroominone.enter2;

import android.os.Handler;
import android.os.Looper;

/**
 * One step of the room-enter chain. enter() (by default process()) returns true to go straight on
 * to the next step, or false when the step goes on by itself later through finish() or next().
 * A cancelled chain starts no further step.
 */
public abstract class BaseEnterStep {

    protected final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * This is the same Handler as handler, so cancel() clears its callbacks too.
     */
    protected final Handler mainHandler = handler;

    private BaseEnterStep nextStep;
    private boolean cancelled;
    private boolean done;
    private long lastUpdateTime;

    /**
     * Links the step that runs after this one and returns it, so a chain reads a.then(b).then(c).
     */
    public BaseEnterStep then(BaseEnterStep step) {
        // A later call replaces the linked step.
        this.nextStep = step;
        return step;
    }

    public void start() {
        if (cancelled) {
            return;
        }
        // Cleared on every start so that a restarted step can call next() again.
        done = false;
        lastUpdateTime = System.currentTimeMillis();
        // When enter() returns false, the step must call next() or finish() itself later, or the
        // chain stops here.
        if (enter()) {
            next();
        }
    }

    protected boolean enter() {
        return process();
    }

    protected boolean process() {
        return true;
    }

    /**
     * Ends this step and starts the next one; a second call for the same run does nothing.
     */
    protected void next() {
        if (done) {
            return;
        }
        done = true;
        // done is set even when cancelled, so a late callback after cancel starts nothing.
        if (!cancelled && nextStep != null) {
            nextStep.start();
        }
    }

    protected void finish() {
        next();
    }

    /**
     * Cancels this step and every step after it.
     */
    public void cancel() {
        cancelled = true;
        // Drops everything still posted through handler, so a pending delayed callback never runs.
        handler.removeCallbacksAndMessages(null);
        if (nextStep != null) {
            nextStep.cancel();
        }
    }

    public boolean isCancelled() {
        return cancelled;
    }

    public boolean isDone() {
        return done;
    }

    protected long getLastUpdateTime() {
        return lastUpdateTime;
    }
}
