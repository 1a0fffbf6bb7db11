/*
 * Bundles the four delegates of one room container (video, background, loading and placeholder) so
 * a swipe switcher can treat them as one slot. The constructor builds all four on the same
 * activity and callback, attachView hands each one the same container view, and each lifecycle
 * method passes on only to the delegates that take part in that stage. activate and deactivate
 * switch the container's visibility together with the video delegate's bus registration, so only a
 * shown slot gets bus events. setTranslationY and getTranslationY move the whole container; they
 * do nothing, or return 0, until a view is attached.
 */
package com.zaltatro.fanxing.allinone.watch.mobilelive.viewer.ui;

import android.app.Activity;
import android.view.View;

import com.zaltatro.fanxing.allinone.common.module.liveroom.LiveRoomType2;
import com.zaltatro.fanxing.allinone.watch.liveroominone.callback.OnFinishedListener;
import com.zaltatro.fanxing.allinone.watch.liveroominone.callback.RoomPositionListener;
import com.zaltatro.fanxing.allinone.watch.liveroominone.enter.RoomChangeListener;
import com.zaltatro.fanxing.allinone.watch.liveroominone.loading.BackgroundDelegate;
import com.zaltatro.fanxing.allinone.watch.liveroominone.loading.RoomLoadingPresenter;
import com.zaltatro.fanxing.allinone.watch.liveroominone.loading.RoomPlaceholderDelegate;
import com.zaltatro.fanxing.allinone.watch.liveroominone.media.MediaCallback;
import com.zaltatro.fanxing.allinone.watch.liveroominone.media.delegate.ViewDelegate;
import com.zaltatro.fanxing.allinone.watch.mobilelive.viewer.delegate.ViewerVideoViewDelegate;

/**
 * One room slot of LiveRoomSwitchDelegate: the video, background, loading and placeholder
 * delegates of one room container, moved and (de)activated together while swiping.
 */
public class LiveRoomDelegate extends ViewDelegate implements
        RoomChangeListener,
        RoomPositionListener,
        OnFinishedListener {

    /**
     * Built once in the constructor and never replaced, so a caller that keeps a getter's result
     * holds the same delegate for the slot's whole life.
     */
    private final ViewerVideoViewDelegate videoDelegate;
    private final BackgroundDelegate backgroundDelegate;
    private final RoomLoadingPresenter loadingPresenter;
    private final RoomPlaceholderDelegate placeholderDelegate;
    /**
     * An inner-class instance, so its methods act on this slot's own videoDelegate.
     */
    private final RenderHelper renderHelper;

    public LiveRoomDelegate(Activity activity, MediaCallback callback) {
        super(activity, callback);
        videoDelegate = new ViewerVideoViewDelegate(activity, callback);
        backgroundDelegate = new BackgroundDelegate(activity, callback);
        loadingPresenter = new RoomLoadingPresenter(activity, callback);
        placeholderDelegate = new RoomPlaceholderDelegate(activity, callback);
        renderHelper = new RenderHelper();
    }

    /**
     * Readies the slot's player view for an incoming room and puts it back when the swipe ends.
     */
    public class RenderHelper {
        public void prepare(int dir) {
            // The default background hides the empty surface until the next room's first frame.
            videoDelegate.setBackground(false, 0);
        }

        /**
         * Called when the swipe ends; the video delegate returns its view to its resting state.
         */
        public void reset() {
            videoDelegate.resetView();
        }
    }

    @Override
    public void attachView(View view) {
        super.attachView(view);
        // Every delegate gets the same container view, so each finds its children inside this one
        // room container.
        backgroundDelegate.attachView(view);
        videoDelegate.attachView(view);
        loadingPresenter.attachView(view);
        placeholderDelegate.attachView(view);
    }

    public ViewerVideoViewDelegate getVideoDelegate() {
        return videoDelegate;
    }

    public BackgroundDelegate getBackgroundDelegate() {
        return backgroundDelegate;
    }

    public RoomLoadingPresenter getLoadingPresenter() {
        return loadingPresenter;
    }

    public RoomPlaceholderDelegate getPlaceholderDelegate() {
        return placeholderDelegate;
    }

    public RenderHelper getRenderHelper() {
        return renderHelper;
    }

    /**
     * This is the video delegate's own view, not the slot container that the translation methods
     * move.
     */
    public View getMediaView() {
        return videoDelegate.getVideoView();
    }

    public void setTranslationY(float translationY) {
        // Before attachView there is no container, so the translation is dropped here and
        // getTranslationY reports 0.
        if (mView != null) {
            mView.setTranslationY(translationY);
        }
    }

    public float getTranslationY() {
        return mView != null ? mView.getTranslationY() : 0;
    }

    /**
     * The slot shows and takes part in the room; the other slot waits hidden.
     */
    public void activate() {
        if (mView != null) {
            mView.setVisibility(View.VISIBLE);
        }
        // The bus is joined after the view is shown; deactivate undoes the two steps in reverse,
        // leaving the bus before the view is hidden.
        videoDelegate.registerEventBus();
    }

    public void deactivate() {
        videoDelegate.unregisterEventBus();
        if (mView != null) {
            mView.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Only the video delegate is optional; the background is updated on every call, e.g.
     * streamType 2 gives updateBackground(true) and any other value gives false.
     */
    public void changeStreamType(int streamType, boolean isIncludeVideoDelegate) {
        if (isIncludeVideoDelegate) {
            videoDelegate.onStreamChange(streamType);
        }
        backgroundDelegate.updateBackground(streamType == 2);
    }

    /**
     * The loading and placeholder delegates do not hear room changes; only the video and
     * background delegates adapt to the new room.
     */
    @Override
    public void onRoomChanged(LiveRoomType2 room) {
        videoDelegate.onRoomModeChanged(room);
        backgroundDelegate.onRoomChanged(room);
    }

    @Override
    public void onModeChanged(int mode) {
        backgroundDelegate.onModeChanged(mode);
    }

    @Override
    public void onFinished() {
        backgroundDelegate.onFinished();
    }

    public void onScrollProgress(int progress) {
        // Nothing in a slot follows the scroll progress; its translation is set by the switcher.
    }

    /**
     * A refresh skips the video delegate; the other three refresh their own state.
     */
    @Override
    public void onRefresh() {
        backgroundDelegate.onRefresh();
        loadingPresenter.onRefresh();
        placeholderDelegate.onRefresh();
    }

    /**
     * Only the video and loading delegates follow start and stop; resume and pause reach only the
     * video delegate, and visibility changes reach only the loading presenter.
     */
    @Override
    public void onStart() {
        super.onStart();
        videoDelegate.onStart();
        loadingPresenter.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        videoDelegate.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        videoDelegate.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
        videoDelegate.onStop();
        loadingPresenter.onStop();
    }

    @Override
    public void onVisibleChanged(boolean visible) {
        super.onVisibleChanged(visible);
        loadingPresenter.onVisibleChanged(visible);
    }

    @Override
    public void onDestroy() {
        // The delegates are destroyed before the base class, the reverse of attachView, where the
        // base class runs first.
        videoDelegate.onDestroy();
        backgroundDelegate.onDestroy();
        loadingPresenter.onDestroy();
        placeholderDelegate.onDestroy();
        super.onDestroy();
    }
}
