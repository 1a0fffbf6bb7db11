/*
 * Owns one shared MvPlayer and turns its callbacks into SinglePlayManagerEvent posts on the event
 * bus. obtainPlayer lazily creates the player and binds the callbacks to it. release unbinds them
 * and drops the player, so the next obtainPlayer starts fresh. Every event carries currentPlayId,
 * the id last set through setRoomId. releaseIfIdle releases the player only while that id is 0.
 * All public methods synchronize on the single enum constant.
 */
package com.zaltatro.fanxing.allinone.watch.playermanager;

import android.content.Context;

import com.zaltatro.fanxing.allinone.base.face.detect.data.FaceInfo;
import com.zaltatro.fanxing.allinone.base.face.detect.data.FaceInfoManager;
import com.zaltatro.fanxing.allinone.common.base.AppLog;
import com.zaltatro.fanxing.allinone.common.event.EventBusHelper;
import com.zaltatro.fanxing.allinone.common.player.MvPlayer;
import com.zaltatro.fanxing.allinone.media.player.PlayerCore;
import com.zaltatro.fanxing.allinone.media.player.listener.BufferingStartListener;
import com.zaltatro.fanxing.allinone.media.player.listener.ErrorListener;
import com.zaltatro.fanxing.allinone.media.player.listener.InfoListener;
import com.zaltatro.fanxing.allinone.media.player.listener.RenderStartListener;
import com.zaltatro.fanxing.allinone.media.player.listener.StartSuccessListener;
import com.zaltatro.fanxing.allinone.media.player.listener.VideoSizeChangedListener;

public enum SinglePlayerManager {
    INSTANCE;
    /**
     * Null until the first obtainPlayer call, and null again after release.
     */
    private MvPlayer player;
    /**
     * Volatile because the listener callbacks read it outside the synchronized methods.
     * releaseIfIdle treats the value 0 as idle.
     */
    private volatile long currentPlayId;

    /**
     * Binds one anonymous listener per callback type. The event kind each listener posts is fixed
     * by the listener it sits in. Each listener reads currentPlayId when it fires, not when it is
     * bound, so a later setRoomId changes the id on later events without rebinding.
     */
    private void bindPlayerListeners(PlayerCore player) {
        AppLog.debug("SinglePlayerManager", "initPlayerManager");
        player.setVideoSizeChangedListener(new VideoSizeChangedListener() {
            @Override
            public void onVideoSizeChanged(PlayerCore source, int what, int extra) {
                // Called when the player fails: what and extra are the error's, which ON_ERROR
                // carries.
                EventBusHelper.getInstance().post(new SinglePlayManagerEvent(SinglePlayManagerEvent.ON_ERROR,
                        currentPlayId, what, extra));
            }
        });
        player.setBufferingStartListener(new BufferingStartListener() {
            @Override
            public void onBufferingStart(PlayerCore source) {
                EventBusHelper.getInstance().post(new SinglePlayManagerEvent(SinglePlayManagerEvent.ON_COMPLETION, currentPlayId));
            }
        });
        player.setRenderStartListener(new RenderStartListener() {
            @Override
            public void onRenderStart(PlayerCore source, int what, int extra) {
                EventBusHelper.getInstance().post(new SinglePlayManagerEvent(SinglePlayManagerEvent.ON_PREPARED, currentPlayId, what, extra));
            }
        });
        player.setErrorListener(new ErrorListener() {
            @Override
            public void onError(int streamType) {
                // Called on the first rendered frame with the stream type, which
                // ON_FIRSTFRAMERENDER carries in the second argument after a 0.
                EventBusHelper.getInstance().post(new SinglePlayManagerEvent(SinglePlayManagerEvent.ON_FIRSTFRAMERENDER, currentPlayId, 0, streamType));
            }
        });

        player.setStartSuccessListener(new StartSuccessListener() {
            @Override
            public void onStartSuccess(PlayerCore source) {
                EventBusHelper.getInstance().post(new SinglePlayManagerEvent(SinglePlayManagerEvent.ON_FRAMERENDERFINISH, currentPlayId));
            }
        });
        player.setInfoListener(new InfoListener() {

            @Override
            public void onInfo(PlayerCore source, int type, int firstArg, Object secondArg) {
                // Type 29 is kept off the bus. Its payload is cached only when it is a FaceInfo
                // and dropped otherwise. Every other type is forwarded with its type and both
                // arguments.
                if (type != 29) {
                    EventBusHelper.getInstance().post(new SinglePlayManagerEvent(SinglePlayManagerEvent.ON_INFO, currentPlayId,
                            type, firstArg, secondArg));
                } else if (secondArg instanceof FaceInfo) {//缓存人脸信息
                    FaceInfoManager.getInstance().onFaceInfo((FaceInfo) secondArg);
                }
            }

            @Override
            public void onFirstPacket() {
                EventBusHelper.getInstance().post(new SinglePlayManagerEvent(SinglePlayManagerEvent.ON_STOP, currentPlayId));
            }
        });
    }

    public synchronized MvPlayer obtainPlayer(Context context) {
        // The check, the creation and the binding all run under the lock, so two racing callers
        // share one player, and each player instance gets its listeners bound once.
        if (player == null) {
            player = new MvPlayer();
            bindPlayerListeners(player);
        }

        return player;
    }

    /**
     * Unbinds the listeners before releasing the player. The info listener is not cleared here. A
     * later obtainPlayer() call builds a new player.
     */
    public synchronized void release() {
        AppLog.debug("SinglePlayerManager", "release");
        if (player != null) {
            player.setVideoSizeChangedListener((VideoSizeChangedListener) null);
            player.setBufferingStartListener((BufferingStartListener) null);
            player.setRenderStartListener((RenderStartListener) null);
            player.setErrorListener((ErrorListener) null);
            player.setStartSuccessListener((StartSuccessListener) null);
            player.release();
            player = null;
        }
    }

    public synchronized void releaseIfIdle() {
        // Any nonzero id keeps the player. For example, after setRoomId(42) this returns without
        // releasing; after setRoomId(0) it releases.
        if (0 != currentPlayId) {
            return;
        }

        release();
    }

    /**
     * Leaves the player untouched. It only changes the id stamped on events posted from now on and
     * the result of the idle check.
     */
    public synchronized void setRoomId(long currentPlayId) {
        this.currentPlayId = currentPlayId;
    }

    public synchronized long getCurrentPlayId() {
        return currentPlayId;
    }
}
