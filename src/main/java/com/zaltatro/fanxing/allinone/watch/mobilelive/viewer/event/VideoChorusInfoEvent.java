package com.zaltatro.fanxing.allinone.watch.mobilelive.viewer.event;

import com.zaltatro.fanxing.allinone.common.base.BaseEvent;

/**
 * The player reported chorus information of the stream (info type and value).
 */
public class VideoChorusInfoEvent implements BaseEvent {
    public final int what;
    public final int extra;

    /**
     * Both values are kept as the player reported them; what extra means depends on what.
     */
    public VideoChorusInfoEvent(int what, int extra) {
        this.what = what;
        this.extra = extra;
    }
}
