package com.zaltatro.fanxing.allinone.watch.liveroominone.callback;

/**
 * Told when the room's video mode changes (1: the video takes its place in the room).
 */
public interface RoomPositionListener {

    /**
     * mode 1 puts the video in its place in the room. Listeners get every change.
     */
    void onModeChanged(int mode);
}
