/*
 * Event object that describes one toast request: a msgFrom string, the message text, a duration, a
 * gravity, a drawable resource id and an optional hideCallback, all kept in public mutable fields.
 */
package com.zaltatro.fanxing.allinone.common.utils.toast;

import com.zaltatro.fanxing.allinone.common.base.BaseEvent;

public class FxToastEvent implements BaseEvent {
    public int duration;
    public int gravity;
    public int drawable;
    public Runnable hideCallback;
    public String msgFrom;
    public CharSequence message;

    /**
     * In this short form, gravity and drawable are 0 and hideCallback is null, the same as passing
     * those values to the full constructor.
     */
    public FxToastEvent(String msgFrom, CharSequence message, int duration) {
        this.msgFrom = msgFrom;
        this.message = message;
        this.duration = duration;
        this.gravity = 0;
        this.drawable = 0;
        this.hideCallback = null;
    }

    public FxToastEvent(String msgFrom, CharSequence message, int duration, int gravity, int drawable, Runnable hideCallback) {
        this.msgFrom = msgFrom;
        this.message = message;
        this.duration = duration;
        this.gravity = gravity;
        this.drawable = drawable;
        this.hideCallback = hideCallback;
    }
}
