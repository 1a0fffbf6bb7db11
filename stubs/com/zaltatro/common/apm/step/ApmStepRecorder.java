/*
 * Stand-in for the host app's ApmStepRecorder: one of the names of the host's start-up trace
 * (see tracker.ApmTracker).
 */
package com.zaltatro.common.apm.step;

public class ApmStepRecorder extends com.zaltatro.common.apm.tracker.ApmTracker {
}
