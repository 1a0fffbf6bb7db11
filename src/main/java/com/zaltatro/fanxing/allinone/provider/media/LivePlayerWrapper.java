/*
 * Wraps an MvPlayerAdapter that is created only when the native library loads, with every call
 * null-guarded like LivePlayerManager. It has no enabled flag and no config enrichment:
 * setDataSource and start always activate eventHandler and register this instance's hashCode as
 * its key, and release removes both. Several public names map to different adapter calls: reset
 * pauses, setSpeed seeks, and setUrl adds a preload source.
 */
package com.zaltatro.fanxing.allinone.provider.media;

import android.content.Context;
import android.view.Surface;

import com.zaltatro.common.media.MediaControlCallback;
import com.zaltatro.common.media.MediaControlHandler;
import com.zaltatro.common.player.kugouplayer.LibraryManager;
import com.zaltatro.fanxing.allinone.module.player.PlayerListeners;
import com.zaltatro.fanxing.allinone.common.base.AppLog;
import com.zaltatro.fanxing.allinone.common.player.BindingSurface;
import com.zaltatro.fanxing.allinone.common.player.PlayerParam;
import com.zaltatro.framework.service.ipc.core.media.control.MediaControlRegistry;

/***
 * 拉流播放器wrapper
 *
 * @see MvPlayerAdapter
 */
public class LivePlayerWrapper  implements MediaControlCallback, PlayerListeners {
    private Object lock = new Object();

    private boolean libraryLoaded = false;
    private MvPlayerAdapter player = null;

    private BindingSurface bindingSurface;

    protected MediaControlHandler eventHandler = new MediaControlHandler(this) ;

    public LivePlayerWrapper(Context context) {
        libraryLoaded = LibraryManager.loadLibrary();
        if (libraryLoaded) {
            // The lock is also held around release, so creation and release of the adapter do not
            // interleave on it.
            synchronized (lock) {
                player = new MvPlayerAdapter();
            }
        }
        MediaControlRegistry.registerHandler(eventHandler);
    }

    public void setCallback(StartListener listener) {
        if (player!=null) {
            player.setOnStartListener(listener);
        }
    }

    public void setCallback(StopListener listener) {
        if (player!=null) {
            player.setErrorListener(listener);
        }
    }

    public void setCallback(SizeListener listener) {
        if (player!=null) {
            player.setProgressListener(listener);
        }
    }

    public void setCallback(BufferListener listener) {
        if (player!=null) {
            player.setTimeListener(listener);
        }
    }

    public void setCallback(PrepareListener listener) {
        if (player!=null) {
            player.setPrepareListener(listener);
        }
    }

    public void setCallback(InfoListener listener) {
        if (player!=null) {
            player.setInfoListener(listener);
        }
    }

    public void setCallback(CompletionListener listener) {
        if (player!=null) {
            player.setCompletionListener(listener);
        }
    }

    /**
     * The param goes to the adapter as given, without the config and timeout fields that
     * LivePlayerManager.prepare fills in.
     */
    public void setDataSource(PlayerParam param){
        registerEvents();
        if(player!=null){
            player.setDataSource(param);
        }
    }

    public void start() {
        registerEvents();
        if(player!=null){
            player.startPlay();
        }
    }

    /**
     * Only stops playback. The handler and key stay registered until release.
     */
    public void stop() {
        if(player!=null){
            player.stopPlay();
        }
    }

    public boolean isPaused() {
        return player != null && 3 == player.getPlayStatus();
    }

    public boolean isStopped() {
        // Status 4 is reported as stopped, alongside 3 for paused and 6 for buffering.
        return player != null && 4 == player.getPlayStatus();
    }

    public boolean isBuffering() {
        return player != null && 6 == player.getPlayStatus();
    }

    public void release() {
        synchronized (lock) {
            if (player !=null) {
                player.release();
            }
        }
        MediaControlRegistry.unregisterHandler(eventHandler);
        // getEventKey returns the identity hash of this object, which stays fixed, so this removes
        // the same key that registerEvents added.
        MediaControlRegistry.unregisterPlayerKey(getEventKey());
    }

    public BindingSurface getBindingSurface() {
        return bindingSurface;
    }

    public boolean setSurface(Surface surface, int width, int height) {
        boolean newSuc = false;
        if (player != null) {
            // bindingSurface changes only on success, and on failure the old binding remains.
            newSuc = player.initNewRender(surface, width, height);
            if(newSuc) {
                bindingSurface = new BindingSurface(surface, width, height);
            }else {
                AppLog.error("KugouPlayer", "渲染初始化失败");
            }
        }
        return newSuc;
    }

    public void releaseRender() {

        if (player != null) {
            player.releaseNewRender();
            // Cleared only when a player existed to release the renderer.
            bindingSurface = null;
        }
    }

    public int getVideoWidth() {
        return player != null ? player.getVideoWidth() : 0;
    }

    public int getVideoHeight() {
        return player != null ? player.getVideoHeight() : 0;
    }

    public long getCurrentTime(){
        return player != null ? player.getPlayPositionMs() : 0;
    }

    /**
     * 暂停播放.
     */
    public void reset(){
        if(player!=null){
            // Calls pause on the adapter and does not reset any state.
            player.pause();
        }
    }

    public void setSpeed(int pos){
        if(player!=null){
            // pos is passed straight to seek.
            player.seek(pos);
        }
    }

    public long getDuration(){
        return player != null ? player.getDuration() : 0;
    }

    /**
     * 加预拉流url地址
     */
    public void setUrl(String url, long switchTime, long duration){
        if(player!=null){
            // Only url reaches the adapter, and switchTime and duration are not used.
            player.addPreLoadSource(url);
        }
    }

    /**
     * 暂停拉流声音
     */
    public void pauseVolume(){
        if (player !=null) {
            // Uses the adapter's mute flag: true here and false in resumeVolume.
            player.setMute(true);
        }
    }

    /***
     * 恢复拉流声音
     */
    public void resumeVolume(){
        if (player !=null) {
            player.setMute(false);
        }
    }


    @Override
    public void askStop() {
            stop();
    }

    @Override
    public void askPauseVolume() {
        pauseVolume();
    }

    @Override
    public void askResumeVolume() {
        resumeVolume();
    }


    public boolean registerEvents() {
        // Always returns true, because this class has no disabled state.
        MediaControlRegistry.activateHandler(eventHandler);
        MediaControlRegistry.registerPlayerKey(getEventKey());
        return true;
    }

    public int getEventKey() {
        // Gives each instance its own key, unlike the fixed 5 in LivePlayerManager.
        return hashCode();
    }
}
