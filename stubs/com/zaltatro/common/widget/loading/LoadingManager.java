/*
 * Stand-in for the host app's LoadingManager: the loading timer delays in milliseconds.
 */
package com.zaltatro.common.widget.loading;

public class LoadingManager {
    public static int timeSearch = 1500;
    private static final LoadingManager INSTANCE = new LoadingManager();

    public static LoadingManager getInstance() {
        return INSTANCE;
    }

    public int getDefaultTime() {
        return 1000;
    }
}
