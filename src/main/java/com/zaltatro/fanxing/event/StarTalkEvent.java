package com.zaltatro.fanxing.event;

import com.zaltatro.fanxing.allinone.watch.playermanager.StarTalkInfo;

/**
 * The room stream's star-talk information changed.
 */
public class StarTalkEvent {
    public final StarTalkInfo info;

    public StarTalkEvent(StarTalkInfo info) {
        this.info = info;
    }
}
