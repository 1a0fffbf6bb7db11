/*
 * Stand-in for the host's plug-in loader of the module: the plug-in is always "loaded" and hands
 * out the fragments the stand-in host registered for each resource.
 */
package com.zaltatro.fanxing.delegate;

import android.os.SystemClock;

import com.zaltatro.fanxing.delegate.wrapper.FanxingTargetWrapperManagerWrapper;

import rx.Observable;

public class FanxingModule {
    public static int sPluginVersion = 1;
    private static final IFanxingTargetWrapper target = new IFanxingTargetWrapper();
    private static final FanxingTargetWrapperManagerWrapper manager = new FanxingTargetWrapperManagerWrapper(target);

    /** What the host did when it installed the plug-in: names the class behind a resource. */
    public static void registerResource(FxResource resource, Class<?> type) {
        target.register(resource, type);
    }

    public static Observable<IFanxingTargetWrapperManager> getInstanceAsynchronous() {
        return getInstanceAsynchronous(false);
    }

    public static Observable<IFanxingTargetWrapperManager> getInstanceAsynchronous(boolean fromLiveRoom) {
        manager.onCall(SystemClock.elapsedRealtime());
        return Observable.<IFanxingTargetWrapperManager>just(manager);
    }

    public static Observable<IFanxingTargetWrapperManager> getInstanceSynchronous() {
        return getInstanceAsynchronous(false);
    }
}
