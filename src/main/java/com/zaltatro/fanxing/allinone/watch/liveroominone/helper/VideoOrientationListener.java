package com.zaltatro.fanxing.allinone.watch.liveroominone.helper;

/**
 * Told when the saved video orientation of the room changes.
 */
public interface VideoOrientationListener {

    /**
     * OrientationStatusHelper keeps this value. A negative one sends its reads back to the
     * provider.
     */
    void onOrientationChanged(int orientation);
}
