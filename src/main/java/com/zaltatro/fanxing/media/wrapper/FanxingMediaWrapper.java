package com.zaltatro.fanxing.media.wrapper;

import com.zaltatro.fanxing.media.IFanxingMediaModule;

import rx.functions.Action1;

/**
 * The media module for the live-hall lists: runs the action with the module once it is there.
 */
public class FanxingMediaWrapper {

    private static final FanxingMediaWrapper INSTANCE = new FanxingMediaWrapper();

    public static FanxingMediaWrapper getInstance() {
        return INSTANCE;
    }

    public void loadModule(Action1<IFanxingMediaModule> onModule, Action1<Throwable> onError) {
        // Each call subscribes anew, so the module is looked up again on every call; nothing is
        // cached.
        MediaWrapper.getInstance().subscribe(onModule, onError);
    }
}
