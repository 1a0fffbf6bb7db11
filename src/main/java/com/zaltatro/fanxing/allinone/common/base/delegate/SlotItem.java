package com.zaltatro.fanxing.allinone.common.base.delegate;

import android.content.Context;

import com.zaltatro.fanxing.allinone.common.base.slot.SlotBatch;

/**
 * A room module placed in a timed slot: when its slot's batch runs it is activated, and an item
 * that intercepts stops the batch.
 */
public abstract class SlotItem implements SlotBatch.Task {
    protected Context context;

    @Override
    public void activate() {
    }

    @Override
    public boolean shouldIntercept() {
        return false;
    }

    public void onSlotFinished() {
    }

    public void pausePlaying() {
    }
}
