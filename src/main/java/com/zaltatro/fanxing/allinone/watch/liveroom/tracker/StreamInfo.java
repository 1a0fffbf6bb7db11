package com.zaltatro.fanxing.allinone.watch.liveroom.tracker;

/**
 * What PullStreamTracker reports about the stream being pulled, handed over by its
 * StreamInfoProvider.
 */
public class StreamInfo {
    public final int maxTimeout;
    public final int streamId;
    public final long roomId;
    public final String streamAddr;

    public StreamInfo(int maxTimeout, int streamId, long roomId, String streamAddr) {
        this.maxTimeout = maxTimeout;
        this.streamId = streamId;
        this.roomId = roomId;
        this.streamAddr = streamAddr;
    }
}
