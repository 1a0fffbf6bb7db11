package com.zaltatro.fanxing.allinone.common.base.slot;

import java.util.ArrayList;
import java.util.List;

/**
 * One timed slot: the delegates refreshed when it starts and the items run when it finishes.
 */
public class SlotEntry {
    /**
     * These lists are returned live. Callers and merge add to them directly, and their elements
     * are untyped.
     */
    private final List delegates = new ArrayList();
    private final List items = new ArrayList();

    public List getDelegates() {
        return delegates;
    }

    public List getItems() {
        return items;
    }
}
