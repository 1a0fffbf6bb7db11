package com.zaltatro.fanxing.allinone.watch.mobilelive.viewer.event;

import com.zaltatro.fanxing.allinone.common.base.BaseEvent;

/**
 * The room video changed size: the video's own size and the size it is shown at.
 */
public class VideoSizeChangeEvent implements BaseEvent {
    public final int videoWidth;
    public final int videoHeight;
    public final int displayWidth;
    public final int displayHeight;

    /**
     * Both size pairs are kept as given: no check for zero or negative values, and no ratio is
     * worked out here.
     */
    public VideoSizeChangeEvent(int videoWidth, int videoHeight, int displayWidth, int displayHeight) {
        this.videoWidth = videoWidth;
        this.videoHeight = videoHeight;
        this.displayWidth = displayWidth;
        this.displayHeight = displayHeight;
    }
}
