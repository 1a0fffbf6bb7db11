/*
 * Stand-in for the host app's TaskRunner: an upload through the host's task service; the
 * stand-in host has none, so no runner is ready.
 */
package com.zaltatro.common.filemanager.task;

public class TaskRunner {
    public boolean isReady() {
        return false;
    }

    public void setTimeout(int timeout) {
    }

    public int execute(String file, String fileName, boolean a, boolean b, String path, String c, String d) {
        return -1;
    }
}
