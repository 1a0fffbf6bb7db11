package com.zaltatro.fanxing.allinone.watch.liveroominone.event;

import com.zaltatro.fanxing.allinone.common.base.BaseEvent;

/**
 * A tab of the room's "more" panel was chosen; -1 closes the panel.
 */
public class MoreTabClickEvent implements BaseEvent {
    /**
     * -1 closes the panel. Any other value selects that tab.
     */
    public int index;

    public MoreTabClickEvent(int index) {
        this.index = index;
    }
}
