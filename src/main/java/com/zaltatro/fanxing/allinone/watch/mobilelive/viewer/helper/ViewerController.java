/*
 * Operations a viewer screen offers to helpers: start and stop playback, live, loading and switch
 * status, room position and index, follow state, played duration and room refresh.
 */
package com.zaltatro.fanxing.allinone.watch.mobilelive.viewer.helper;

/**
 * 观众界面控制
 */
public interface ViewerController {
    boolean isLiveRunning();

    void stopPlayback();

    void startPlayback();

    boolean isSlideEnabled();

    void setCurrentPosition(int postion);

    long getPlayedDuration();

    boolean isLoading();

    int getRoomIndex();

    boolean isFollowing();

    void refreshRoom();

    boolean isSwitchable();
}
