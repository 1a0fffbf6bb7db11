package com.zaltatro.fanxing.allinone.watch.liveroominone.helper;

/**
 * Whether the room's replay (playback) is playing; the video delegate clears it when it asks
 * for the next replay.
 */
public class PlaybackStateHolder {
    private static final PlaybackStateHolder INSTANCE = new PlaybackStateHolder();

    /**
     * volatile so that a write on one thread is seen by reads on other threads without locking.
     */
    private volatile boolean playing;

    public static PlaybackStateHolder getInstance() {
        return INSTANCE;
    }

    public void setPlaying(boolean playing) {
        this.playing = playing;
    }

    public boolean isPlaying() {
        return playing;
    }
}
