/*
 * Event holding two public flags; its constructor takes isUserClick first, the reverse of the
 * order the fields are declared in.
 */
package com.zaltatro.fanxing.base.entity;

public class ReportUserStuckEvent implements com.zaltatro.fanxing.allinone.common.base.BaseEvent {
    public boolean isFromStuckMatching;
    public boolean isUserClick;

    public ReportUserStuckEvent(boolean isUserClick, boolean isFromStuckMatching) {
        this.isFromStuckMatching = isFromStuckMatching;
        this.isUserClick = isUserClick;
    }


}
