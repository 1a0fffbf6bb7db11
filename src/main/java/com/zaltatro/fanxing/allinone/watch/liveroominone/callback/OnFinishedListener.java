/*
 * Callback with one no-argument method, called to signal that some work has finished.
 */
package com.zaltatro.fanxing.allinone.watch.liveroominone.callback;

public interface OnFinishedListener {

    void onFinished();
}
