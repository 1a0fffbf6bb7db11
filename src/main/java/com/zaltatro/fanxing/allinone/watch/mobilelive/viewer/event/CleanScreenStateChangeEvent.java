package com.zaltatro.fanxing.allinone.watch.mobilelive.viewer.event;

import com.zaltatro.fanxing.allinone.common.base.BaseEvent;

/**
 * Clean-screen mode (the room's panels swiped away) was turned on or off.
 */
public class CleanScreenStateChangeEvent implements BaseEvent {
    public boolean isClean;

    /**
     * isClean is the state after the change.
     */
    public CleanScreenStateChangeEvent(boolean isClean) {
        this.isClean = isClean;
    }
}
