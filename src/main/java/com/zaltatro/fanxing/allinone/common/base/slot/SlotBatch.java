package com.zaltatro.fanxing.allinone.common.base.slot;

import java.util.ArrayList;
import java.util.List;

/**
 * Runs a slot's tasks in order, stopping after the first one that intercepts.
 */
public class SlotBatch {

    public interface Task {
        void activate();

        boolean shouldIntercept();
    }

    private List<Task> tasks = new ArrayList<>();

    public void setTasks(List<Task> tasks) {
        // The list is kept by reference, not copied, so later changes to it change what execute
        // runs.
        this.tasks = tasks;
    }

    public void execute() {
        for (Task task : tasks) {
            // activate runs before the intercept check. The intercepting task is still activated,
            // and only the tasks after it are skipped.
            task.activate();
            if (task.shouldIntercept()) {
                break;
            }
        }
    }
}
