/*
 * Immutable event reporting that a video of a given type started or stopped playing, with both
 * codes fixed at construction.
 */
package com.zaltatro.fanxing.allinone.watch.playermanager;

import com.zaltatro.fanxing.allinone.common.base.BaseEvent;

public class VideoPlayEvent implements BaseEvent {
    /**
     * Status codes are 5 and 6, and type codes are 1 to 4 plus 10000 and 10001, so a status value
     * never equals a type value.
     */
    public static final int STATUS_PLAY = 5;
    public static final int STATUS_STOP = STATUS_PLAY + 1;
    public static final int TYPE_MV = 1;
    public static final int TYPE_LOVE_SHOW = TYPE_MV + 1;
    public static final int TYPE_LIVE_PC = TYPE_LOVE_SHOW + 1;
    public static final int TYPE_LIVE_MOBILE = TYPE_LIVE_PC + 1;
    public static final int TYPE_SHORT_VIDEO = 10000;
    public static final int TYPE_VIDEO_CARD = TYPE_SHORT_VIDEO + 1;

    public final int type;
    public final int status;

    public VideoPlayEvent(int type, int status) {
        this.type = type;
        this.status = status;
    }
}
