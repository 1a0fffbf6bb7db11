/*
 * Event object carrying one boolean, fixed at construction because the field is final.
 */
package com.zaltatro.fanxing.allinone.watch.mobilelive.viewer.event;

public class BooleanFlagEvent {

    public final boolean flag;

    public BooleanFlagEvent(boolean flag) {
        this.flag = flag;
    }
}
