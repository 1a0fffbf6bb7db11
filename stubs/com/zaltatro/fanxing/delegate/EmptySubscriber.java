/*
 * Stand-in for the host plug-in loader's subscriber that only triggers a load.
 */
package com.zaltatro.fanxing.delegate;

import rx.Subscriber;

public class EmptySubscriber extends Subscriber<Object> {
    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
    }

    @Override
    public void onNext(Object o) {
    }
}
