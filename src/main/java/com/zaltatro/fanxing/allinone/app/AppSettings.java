package com.zaltatro.fanxing.allinone.app;

import com.zaltatro.common.widget.loading.LoadingManager;

/**
 * App-wide settings the room screens read.
 */
public class AppSettings {

    /**
     * How long, in ms, the room's loading view runs before it moves to its slow state.
     */
    public static int loadingTimeSpec = LoadingManager.getInstance().getDefaultTime();
}
