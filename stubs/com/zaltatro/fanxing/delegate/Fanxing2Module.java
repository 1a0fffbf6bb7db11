/*
 * Stand-in for the host's plug-in loader of the second module plug-in; it is always "loaded".
 */
package com.zaltatro.fanxing.delegate;

import rx.Observable;

public class Fanxing2Module {
    private static final IFanxing2TargetWrapperManager manager = new IFanxing2TargetWrapperManager() {
    };

    public static Observable<IFanxing2TargetWrapperManager> getInstanceAsynchronous() {
        return Observable.just(manager);
    }
}
