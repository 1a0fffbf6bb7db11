/*
 * Lifecycle base for delegates: onPause and onResume toggle paused, onDestroy clears alive and
 * drops the inherited context, and the remaining hooks are empty defaults.
 */
package com.zaltatro.fanxing.allinone.watch.liveroominone.media.delegate;

import com.zaltatro.fanxing.allinone.common.base.delegate.SlotItem;

public abstract class BaseDelegate extends SlotItem {
    protected volatile boolean alive = false;
    protected boolean loaded = false;
    protected volatile boolean paused = false;

    public abstract void loadData();

    public void onStart() {
    }

    public void onPause() {
        this.paused = true;
    }

    public void onStop() {
    }

    public void onResume() {
        this.paused = false;
    }

    public void registerSocketListener(long roomId) {
    }

    public void onDestroy() {
        this.alive = false;
        this.context = null;
    }
}
