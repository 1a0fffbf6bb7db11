/*
 * Stand-in for the host app's TaskDownloader (see TaskRunner).
 */
package com.zaltatro.common.filemanager.task;

public class TaskDownloader {
    public interface TypeProvider {
        int getType();
    }

    private int priority;
    private TypeProvider typeProvider;

    public static TaskDownloader create(String keys) {
        return new TaskDownloader();
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public void setTypeProvider(TypeProvider provider) {
        typeProvider = provider;
    }

    public TaskRunner getRunner(String path) {
        return new TaskRunner();
    }
}
