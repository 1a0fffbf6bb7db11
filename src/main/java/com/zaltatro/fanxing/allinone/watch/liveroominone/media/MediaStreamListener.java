package com.zaltatro.fanxing.allinone.watch.liveroominone.media;

/**
 * Told when the room's stream type (layout) changes.
 */
public interface MediaStreamListener {

    /**
     * Gets only the new type; the previous one is not passed.
     */
    void onStreamTypeChanged(int streamType);
}
