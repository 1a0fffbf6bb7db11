package com.zaltatro.fanxing.allinone.watch.liveroominone.helper;

import android.content.Context;

/**
 * Answers the saved status (video orientation) for an id.
 */
public interface StatusProvider {
    /**
     * OrientationStatusHelper passes its default orientation as i.
     */
    int queryStatus(Context context, int i);
}
