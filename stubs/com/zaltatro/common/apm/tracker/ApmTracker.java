/*
 * Stand-in for the host app's ApmTracker (also reached as step.ApmStepRecorder): marks a step
 * of the host's start-up trace; the stand-in logs it.
 */
package com.zaltatro.common.apm.tracker;

import android.util.Log;

public class ApmTracker {
    private static final ApmTracker INSTANCE = new ApmTracker();

    public static ApmTracker getInstance() {
        return INSTANCE;
    }

    public void mark(int step) {
        Log.d("apm", "step " + step);
    }

    public void record(int step) {
        mark(step);
    }
}
