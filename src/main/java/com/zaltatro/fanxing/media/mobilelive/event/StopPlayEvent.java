package com.zaltatro.fanxing.media.mobilelive.event;

/**
 * Asks the room to stop (0) or resume (1) its video.
 */
public class StopPlayEvent {
    /**
     * 0 stops and 1 resumes; other values have no stated meaning.
     */
    private final int stop;

    public StopPlayEvent(int stop) {
        this.stop = stop;
    }

    public int getStop() {
        return stop;
    }
}
