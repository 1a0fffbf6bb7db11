/*
 * Base for proxies that must wait for the Fanxing module: runWhenReady subscribes to the module's
 * asynchronous load and runs the given task once the module arrives. One loading flag, shared by
 * every call on the same instance, allows only one load request to be pending at a time.
 */
package com.zaltatro.fanxing.allinone.sdk;

import com.zaltatro.fanxing.delegate.Fanxing2Module;
import com.zaltatro.fanxing.delegate.IFanxing2TargetWrapperManager;

import rx.functions.Action1;

public abstract class SdkTaskBase {
    private boolean loading;

    /**
     * Runs the task once the Fanxing module is available; calls made while it is loading are ignored.
     */
    protected void runWhenReady(final Runnable runnable) {
        if (loading) {
            return;
        }

        loading = true;

        Fanxing2Module.getInstanceAsynchronous().subscribe(new Action1<IFanxing2TargetWrapperManager>() {
            @Override
            public void call(IFanxing2TargetWrapperManager manager) {
                // The flag is cleared before the task runs, so a task that calls runWhenReady
                // again can start a fresh load.
                loading = false;
                runnable.run();
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                // On a failed load the task is dropped, but the flag is reset so that the next
                // call tries again.
                loading = false;
            }
        });
    }
}
