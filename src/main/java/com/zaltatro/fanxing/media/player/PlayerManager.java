/*
 * Wraps the shared player base for live video. initPlayer creates a KGVideoPlayer only after the
 * native library loads, and the other methods check that the player is available before touching
 * it. playUrl sets the source, then the direct-request flag, then starts playback. The manager
 * registers as player owner type 5, and release removes that owner and stops the optional handler
 * thread whose looper the player can run on.
 */
package com.zaltatro.fanxing.media.player;

import android.os.HandlerThread;

import com.zaltatro.common.app.KGCommonApplication;
import com.zaltatro.common.player.base.BasePlayerManager;
import com.zaltatro.common.player.kgplayer.KGVideoPlayer;
import com.zaltatro.common.player.kugouplayer.AudioTypeInfo;
import com.zaltatro.common.player.kugouplayer.LibraryManager;
import com.zaltatro.common.player.kugouplayer.PlayController;
import com.zaltatro.framework.service.util.BackgroundServiceUtil;
import com.zaltatro.fanxing.allinone.provider.media.PlayView;

public class PlayerManager extends BasePlayerManager implements com.zaltatro.common.owner.PlayerOwner {
    private PlayView playView;
    private HandlerThread handlerThread;

    @Override
    protected void initPlayer(boolean tag) {
        // If the library fails to load, player is never set and super.initPlayer is skipped, so
        // later calls find no available player; the tag argument is not used.
        if (LibraryManager.loadLibrary()) {
            this.player = KGVideoPlayer.create(KGCommonApplication.getContext());
            super.initPlayer(false);
        }
    }

    public void setPlayMode(int playMode) {
        if (isPlayerAvailable()) {
            // Modes outside 0 to 3 are ignored without error.
            switch (playMode) {
                case 0:
                case 1:
                case 2:
                case 3:
                    player.setPlayMode(playMode);
                    break;
            }
        }
    }

    public void setVolume(int left, int right) {
        if (isPlayerAvailable()) {
            player.setVolume(left, right);
        }
    }

    public void playUrl(String url, boolean isRequestDirect) {

        AudioTypeInfo audioTypeInfo = new AudioTypeInfo();
        audioTypeInfo.audioType = 4;
        super.setDataSource(url, audioTypeInfo);
        setRequestDirect(isRequestDirect);
        startPlay();
    }

    public void stopPlaying() {
        super.stopPlay();
    }

    public int getOwnerType() {
        return 5;
    }

    public void releaseOwner() {
        BackgroundServiceUtil.PlayerOwner_removeOwner(5);
    }

    @Override
    public void release() {
        super.release();
        releaseOwner();
        if (handlerThread != null) {
            handlerThread.quit();
            handlerThread = null;
        }
    }

    public void onPlaybackComplete(com.zaltatro.common.owner.OwnerTask task) {
        stopPlaying();
        if (playView != null) {
            playView.onPlaybackComplete();
        }
    }

    public void setOnFirstFrameRenderListener(PlayController.OnFirstFrameRenderListener listener) {
        // The cast holds because initPlayer only ever assigns a KGVideoPlayer.
        if (isPlayerAvailable()) {
            ((KGVideoPlayer) player).setOnFirstFrameRenderListener(listener);
        }
    }

    public void startHandlerThread() {
        handlerThread = new HandlerThread("PlayerManager");
        handlerThread.start();
        // The looper is applied only when the player already exists, so calling this before
        // initPlayer leaves the player without this thread's looper.
        if (player != null)
            player.setLooper(handlerThread.getLooper());
    }

}
