/*
 * A ContextWrapper around the room's Activity that fans each lifecycle and room event out to two
 * lazily created collaborators: a PageController and a ModuleDispatcher. The pause, stop, start,
 * destroy and detach dispatches call the controller first and then the dispatcher. The release,
 * resume and hide dispatches run in the opposite order. Messages go to the subclass's
 * MediaCallback instead.
 */
package com.zaltatro.fanxing.allinone.common.base;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Message;
import android.view.View;

import com.zaltatro.fanxing.allinone.common.base.controller.PageController;
import com.zaltatro.fanxing.allinone.common.module.liveroom.LiveRoomType2;
import com.zaltatro.fanxing.allinone.watch.liveroominone.media.MediaCallback;

public abstract class BaseLiveRoomContext extends ContextWrapper {
    public Activity activity;
    private PageController controller;
    private ModuleDispatcher pluginHelper;
    private View rootView;

    public abstract MediaCallback getMediaPlayer();

    public BaseLiveRoomContext(Context context) {
        super(context);
        // The wrapped context must be an Activity; any other Context makes this cast throw a
        // ClassCastException.
        this.activity = (Activity) context;
    }

    public void setRootView(View view) {
        this.rootView = view;
    }

    public ModuleDispatcher getHelper() {
        // Created on first use, so every dispatch shares the same instance for the life of this
        // object.
        if (this.pluginHelper == null) {
            this.pluginHelper = new ModuleDispatcher();
        }
        return this.pluginHelper;
    }

    public PageController getController() {
        if (this.controller == null) {
            this.controller = new PageController();
        }
        return this.controller;
    }

    public void dispatchPause() {
        getController().onPause();
        getHelper().startAll();
    }

    public void dispatchStop() {
        getController().onStop();
        getHelper().resumeAll();
    }

    public void dispatchStart() {
        getController().onStart();
        getHelper().stopAll();
    }

    public void dispatchDestroy() {
        getController().onDestroy();
        getHelper().hideAll();
    }

    public void dispatchDetach() {
        getController().onDetach();
        getHelper().destroyAll();
    }

    public void dispatchSwitch(int mode) {
        getHelper().notifyModeChanged(mode);
    }

    public void dispatchRoomChange(LiveRoomType2 liveRoomEntity) {
        getHelper().notifyRoomInfo(liveRoomEntity);
    }

    public void dispatchVisibility(boolean visible) {
        getHelper().notifyVisibleChanged(visible);
    }

    public void dispatchRoomId(long roomId) {
        getHelper().registerSocketListeners(roomId);
    }

    public void dispatchRelease() {
        getHelper().scheduleAll();
        getController().onRelease();
    }

    public void dispatchResume() {
        getHelper().pauseAllPlaying();
        getController().onResume();
    }

    public void dispatchHide() {
        getHelper().pauseAll();
        getController().onHide();
    }

    public void dispatchTrimMemory() {
        // Only the dispatcher is notified; the controller gets no trim-memory call.
        getHelper().resumeAllPlaying();
    }

    public void dispatchMessage(Message message) {
        // getMediaPlayer is called twice, so a subclass should return the same object both times
        // for the null check to hold.
        if (getMediaPlayer() != null) {
            getMediaPlayer().handleMessage(message);
        }
    }
}
