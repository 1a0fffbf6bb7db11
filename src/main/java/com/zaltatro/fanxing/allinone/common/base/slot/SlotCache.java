package com.zaltatro.fanxing.allinone.common.base.slot;

import android.util.SparseArray;

/**
 * The room's slots keyed by their delay in seconds.
 */
public interface SlotCache {
    SparseArray<SlotEntry> getSlots();

    /**
     * Adds the other cache's slots into this one. The other cache is read, not emptied.
     */
    void merge(SlotCache other);
}
