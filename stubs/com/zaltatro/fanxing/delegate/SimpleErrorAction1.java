/*
 * Stand-in for the host plug-in loader's error action: logs a failed plug-in load.
 */
package com.zaltatro.fanxing.delegate;

import android.util.Log;

import rx.functions.Action1;

public class SimpleErrorAction1 implements Action1<Throwable> {
    @Override
    public void call(Throwable throwable) {
        Log.w("FanxingModule", "plug-in load failed", throwable);
    }
}
