package com.zaltatro.fanxing.allinone.common.base;

import android.app.Activity;

import com.zaltatro.fanxing.allinone.watch.liveroominone.media.LiveRoomHost;

/**
 * Receives the lifecycle of the screen it is bound to; each hook does nothing until a subclass
 * overrides it. A live room screen hands itself out through getLiveRoomHost.
 */
public abstract class LifecycleDelegate {
    protected final Activity activity;

    public LifecycleDelegate(Activity activity) {
        this.activity = activity;
    }

    /**
     * Null for screens that are not a live room, so callers must check it.
     */
    public LiveRoomHost getLiveRoomHost() {
        return null;
    }

    public void start() {
    }

    public void resume() {
    }

    public void pause() {
    }

    public void stop() {
    }

    public void trimMemory(int level) {
    }

    public void detach() {
    }

    public void unbind() {
    }

    public void destroy() {
    }
}
