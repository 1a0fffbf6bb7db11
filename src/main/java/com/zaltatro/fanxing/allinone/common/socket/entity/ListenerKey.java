/*
 * Pairs a callback with a one-shot flag so that keys built from the same pair compare equal inside
 * listener lists.
 */
package com.zaltatro.fanxing.allinone.common.socket.entity;

import com.zaltatro.fanxing.allinone.common.socket.callback.BaseCallback;

public class ListenerKey {

    public BaseCallback callback;
    public boolean oneShot = false;

    public ListenerKey(BaseCallback callback) {
        this.callback = callback;
    }

    public ListenerKey(BaseCallback callback, boolean oneShot) {
        this.callback = callback;
        this.oneShot = oneShot;
    }

    @Override
    public boolean equals(Object obj) {
        // Callbacks are compared by reference, not by their equals, and the flag must match too,
        // so one callback held both ways gives two distinct keys.
        return obj != null &&
                obj instanceof ListenerKey &&
                ((ListenerKey) obj).callback == callback &&
                ((ListenerKey) obj).oneShot == oneShot;
    }

    @Override
    public int hashCode() {
        // Equal keys share one callback reference, so they always hash alike; a null callback
        // counts as 0, e.g. null with oneShot true hashes to 1.
        int result = callback != null ? callback.hashCode() : 0;
        return result * 31 + (oneShot ? 1 : 0);
    }
}
