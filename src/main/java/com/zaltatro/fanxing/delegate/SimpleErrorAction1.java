package com.zaltatro.fanxing.delegate;

import android.util.Log;

import rx.functions.Action1;

/**
 * The error action of a module load that nothing waits for: the error is logged.
 */
public class SimpleErrorAction1 implements Action1<Throwable> {
    @Override
    public void call(Throwable throwable) {
        Log.w("SimpleErrorAction1", "module load failed", throwable);
    }
}
