/*
 * Event carrying one flag, set in the constructor, that tells receivers whether it came from
 * matching.
 */
package com.zaltatro.fanxing.allinone.watch.liveroom.event;

import com.zaltatro.fanxing.allinone.common.base.BaseEvent;

public class ShowBlockReportMsgEvent implements BaseEvent {

    public boolean isFromMatching;

    public ShowBlockReportMsgEvent(boolean isFromMatching) {
        this.isFromMatching = isFromMatching;
    }
}
