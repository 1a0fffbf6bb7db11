/*
 * Carries a guide visibility flag: the constructor hands the same boolean to the ScrollStateEvent
 * constructor and also keeps it in the public final field visible.
 */
package com.zaltatro.fanxing.media.mobilelive.event;

public class GuideVisibilityEvent extends ScrollStateEvent {
    public final boolean visible;

    public GuideVisibilityEvent(boolean visible){
        super(visible);
        this.visible = visible;
    }
}
