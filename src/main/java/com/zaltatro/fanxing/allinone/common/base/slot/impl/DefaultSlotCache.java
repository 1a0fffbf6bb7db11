/*
 * Holds the room's timed slots by delay in seconds and folds another cache's slots into them.
 */
package com.zaltatro.fanxing.allinone.common.base.slot.impl;

import android.util.SparseArray;

import com.zaltatro.fanxing.allinone.common.base.slot.SlotCache;
import com.zaltatro.fanxing.allinone.common.base.slot.SlotEntry;

/**
 * Slots kept in a SparseArray; merging adds the other cache's slots, joining those of the same
 * delay.
 */
public class DefaultSlotCache implements SlotCache {
    private final SparseArray<SlotEntry> slots = new SparseArray<>();

    @Override
    public SparseArray<SlotEntry> getSlots() {
        return slots;
    }

    @Override
    public void merge(SlotCache other) {
        // Each of the other cache's delays is merged in. A delay not held yet takes the other's
        // SlotEntry object itself, so both caches share it afterwards. A delay already held
        // appends the other's delegates and items after its own: delay 5 holding [a], merged with
        // delay 5 holding [b], gives [a, b].
        SparseArray<SlotEntry> from = other.getSlots();
        for (int i = 0; i < from.size(); i++) {
            SlotEntry entry = slots.get(from.keyAt(i));
            if (entry == null) {
                slots.put(from.keyAt(i), from.valueAt(i));
            } else {
                entry.getDelegates().addAll(from.valueAt(i).getDelegates());
                entry.getItems().addAll(from.valueAt(i).getItems());
            }
        }
    }
}
