/*
 * Stand-in for the host app's ProxyTask: a download through the host's caching proxy; the
 * stand-in host has no proxy, so no task is available.
 */
package com.zaltatro.common.filemanager.proxy;

public class ProxyTask {
    public boolean isAvailable() {
        return false;
    }

    public void setThreadCount(int count) {
    }

    public int start(String fileName, String url, boolean resume, boolean cache, String dir, String a, String b) {
        return -1;
    }
}
