package com.zaltatro.fanxing.media.mobilelive.helper;

import android.content.Context;

/**
 * The room load statistics under the calls the viewer screen makes: the stage reached (success or
 * a fail status), the player's stream, the first frame, the end of buffering and going offline.
 */
public class PlaybackReporter extends PlaybackStatsReporter {
    private int streamType;
    private String streamUrl;

    public PlaybackReporter(Context context, String roomId, boolean mobile) {
        super(context, roomId, mobile);
    }

    public void setStage(boolean success, String failStatus) {
        setResult(success, failStatus);
    }

    /**
     * Only stored here; nothing is passed on to the superclass.
     */
    public void setPlayerInfo(int streamType, String streamUrl) {
        this.streamType = streamType;
        this.streamUrl = streamUrl;
    }

    /** The first frame shows: the load succeeded (fast when the stream was already prepared). */
    public void onFirstFrame(boolean fast) {
        // fast does not change the result; any first frame counts as success.
        setResult(true, null);
    }

    /** Buffering ended: the load result is checked after the load timeout. */
    public void onBufferEnd() {
        scheduleCheck();
    }

    /** The room went offline (banned or not): the load failed with the offline code. */
    public void onOffline(boolean banned) {
        // Banned or not, the same offline code is reported.
        setResult(false, "1110014");
    }

    /** Sends what is pending now. */
    public void flush() {
        // flush and release both end in stop().
        stop();
    }

    public void release() {
        stop();
    }
}
