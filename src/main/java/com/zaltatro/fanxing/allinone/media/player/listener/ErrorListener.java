package com.zaltatro.fanxing.allinone.media.player.listener;

/** The player rendered the first frame of its source; the value is the stream type (ON_FIRSTFRAMERENDER). */
public interface ErrorListener {
    /**
     * streamType is a stream type, not an error code.
     */
    void onError(int streamType);
}
