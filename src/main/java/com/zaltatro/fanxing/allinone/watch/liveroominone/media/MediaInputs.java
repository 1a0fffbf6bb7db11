package com.zaltatro.fanxing.allinone.watch.liveroominone.media;

import android.view.MotionEvent;

import com.zaltatro.fanxing.allinone.base.fastream.agent.stream.StreamPlayer;

/**
 * What the room asks of its video player side (the viewer's video delegate): open and stop the
 * room's stream, its state and size, silent mode, layout preloading, the floating view and the
 * touch listeners of the video view.
 */
public interface MediaInputs extends MediaCallback.VideoHolder {

    /**
     * Gets the touches on the video view; returns true when it used the event.
     */
    interface InputListener {
        /**
         * Returning false leaves the event to the other listeners and the view.
         */
        boolean onTouchEvent(MotionEvent event);
    }

    void open(int layout);

    void stopVideo();

    void reset();

    boolean isPrepared();

    boolean isPlaying();

    boolean isIdleOrLoading();

    boolean isLiveStreamMode();

    boolean isReplayCompleted();

    long getCurrentRoomId();

    int getPlayerId();

    StreamPlayer getLiveStream();

    int getVideoWidth();

    int getVideoHeight();

    void setWillNotStop(boolean willNotStop);

    void onOrientationChanged(boolean isLandscape);

    void onStreamChange(int streamType);

    void enterSilentMode();

    void exitSilentMode();

    boolean isTriggerPreload();

    int[] getStreamLayouts();

    int triggerPreloadStreamForLayout(int layout);

    boolean isPreloaded();

    void addTouchCallback(InputListener callback);

    /**
     * Removes the same instance that was passed to addTouchCallback.
     */
    void removeTouchCallback(InputListener callback);

    void resetView();

    /**
     * Same order as VideoLayoutChangeEvent: left, top, width, height.
     */
    void setFloatViewLayout(int left, int top, int width, int height);

    void setFloatViewVisibility(int visibility);
}
