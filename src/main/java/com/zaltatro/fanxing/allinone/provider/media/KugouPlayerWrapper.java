/*
 * Wraps an FxMvPlayerAdapter and ties it to PlaybackControlManager. The constructor loads the
 * native library and creates the adapter only if loading succeeds; without an adapter, every call
 * does nothing or returns zero, false or the stored surface. The wrapper registers its IPC
 * listener at construction and claims ownership and the active slot whenever a source is set or
 * playback starts. It gives both up in release. The ask methods stop or mute this player unless
 * the manager reports active source 5.
 */
package com.zaltatro.fanxing.allinone.provider.media;

import android.content.Context;
import android.view.Surface;

import com.zaltatro.common.player.kugouplayer.LibraryManager;
import com.zaltatro.common.playback.PlaybackControlCallback;
import com.zaltatro.common.playback.PlaybackControlListener;
import com.zaltatro.fanxing.allinone.base.fastream.entity.SurfaceInfo;
import com.zaltatro.fanxing.allinone.common.base.AppLog;
import com.zaltatro.fanxing.allinone.common.player.PlayerParam;
import com.zaltatro.fanxing.allinone.core.player.PlayerCallbacks;
import com.zaltatro.framework.service.ipc.core.playback.control.PlaybackControlManager;

public class KugouPlayerWrapper implements PlaybackControlCallback, PlayerCallbacks {
    /**
     * Stays null when the native library fails to load; every method checks it before forwarding.
     */
    private FxMvPlayerAdapter adapter;
    private boolean libraryLoaded;
    /**
     * Built with this wrapper as its callback and registered with PlaybackControlManager in the
     * constructor, even when the library failed to load.
     */
    protected PlaybackControlListener ipcListener;
    private Object lock = new Object();
    /**
     * Surface from the last successful initRender, cleared by releaseRender and read by
     * getRenderSurface.
     */
    private SurfaceInfo surfaceInfo;

    public KugouPlayerWrapper(Context context) {
        this.adapter = null;
        this.ipcListener = new PlaybackControlListener(this);
        boolean loadLibrary = LibraryManager.loadLibrary();
        this.libraryLoaded = loadLibrary;
        if (loadLibrary) {
            synchronized (this.lock) {
                this.adapter = new FxMvPlayerAdapter();
            }
        }
        PlaybackControlManager.register(this.ipcListener);
    }

    public void setCompletionListener(PlayerCallbacks.CompletionListener completionListener) {
        FxMvPlayerAdapter fxMvPlayerAdapter = this.adapter;
        if (fxMvPlayerAdapter != null) {
            fxMvPlayerAdapter.setCompletionListener(completionListener);
        }
    }

    public void setErrorListener(PlayerCallbacks.ErrorListener errorListener) {
        FxMvPlayerAdapter fxMvPlayerAdapter = this.adapter;
        if (fxMvPlayerAdapter != null) {
            fxMvPlayerAdapter.setErrorListener(errorListener);
        }
    }

    public void setEventListener(PlayerCallbacks.EventListener eventListener) {
        FxMvPlayerAdapter fxMvPlayerAdapter = this.adapter;
        if (fxMvPlayerAdapter != null) {
            fxMvPlayerAdapter.setEventListener(eventListener);
        }
    }

    public void setSeekListener(PlayerCallbacks.SeekListener seekListener) {
        FxMvPlayerAdapter fxMvPlayerAdapter = this.adapter;
        if (fxMvPlayerAdapter != null) {
            fxMvPlayerAdapter.setSeekListener(seekListener);
        }
    }

    public void setPreparedListener(PlayerCallbacks.PreparedListener preparedListener) {
        FxMvPlayerAdapter fxMvPlayerAdapter = this.adapter;
        if (fxMvPlayerAdapter != null) {
            fxMvPlayerAdapter.setPreparedListener(preparedListener);
        }
    }

    public void setDataListener(PlayerCallbacks.DataListener dataListener) {
        FxMvPlayerAdapter fxMvPlayerAdapter = this.adapter;
        if (fxMvPlayerAdapter != null) {
            fxMvPlayerAdapter.setDataListener(dataListener);
        }
    }

    public void setRenderListener(PlayerCallbacks.RenderListener renderListener) {
        FxMvPlayerAdapter fxMvPlayerAdapter = this.adapter;
        if (fxMvPlayerAdapter != null) {
            fxMvPlayerAdapter.setRenderListener(renderListener);
        }
    }

    public void setPlaySource(PlayerParam playerParam) {
        // Ownership and the active slot are claimed before the source is set, on every call, even
        // when the adapter is missing.
        registerIpcListener();
        FxMvPlayerAdapter fxMvPlayerAdapter = this.adapter;
        if (fxMvPlayerAdapter != null) {
            fxMvPlayerAdapter.setPlaySource(playerParam);
        }
    }

    public void play() {
        registerIpcListener();
        FxMvPlayerAdapter fxMvPlayerAdapter = this.adapter;
        if (fxMvPlayerAdapter != null) {
            fxMvPlayerAdapter.play();
        }
    }

    public void stop() {
        FxMvPlayerAdapter fxMvPlayerAdapter = this.adapter;
        if (fxMvPlayerAdapter != null) {
            fxMvPlayerAdapter.stop();
        }
    }

    public boolean isPlaying() {
        FxMvPlayerAdapter fxMvPlayerAdapter = this.adapter;
        // Adapter state 3 counts as playing here, 4 as paused and 6 as completed, following
        // getPlayState's renumbering.
        return fxMvPlayerAdapter != null && 3 == fxMvPlayerAdapter.getPlayState();
    }

    public boolean isPaused() {
        FxMvPlayerAdapter fxMvPlayerAdapter = this.adapter;
        return fxMvPlayerAdapter != null && 4 == fxMvPlayerAdapter.getPlayState();
    }

    public boolean isCompleted() {
        FxMvPlayerAdapter fxMvPlayerAdapter = this.adapter;
        return fxMvPlayerAdapter != null && 6 == fxMvPlayerAdapter.getPlayState();
    }

    public void release() {
        // The adapter is released under the same lock that guarded its creation. The IPC listener
        // is then unregistered and ownership given up under the same identityHash key that was
        // used to acquire it.
        synchronized (this.lock) {
            FxMvPlayerAdapter fxMvPlayerAdapter = this.adapter;
            if (fxMvPlayerAdapter != null) {
                fxMvPlayerAdapter.release();
            }
        }
        PlaybackControlManager.unregister(this.ipcListener);
        PlaybackControlManager.releaseOwner(identityHash());
    }

    public boolean initRender(Surface surface, int width, int height) {
        FxMvPlayerAdapter fxMvPlayerAdapter = this.adapter;
        if (fxMvPlayerAdapter != null) {
            boolean initRender = fxMvPlayerAdapter.initRender(surface, width, height);
            // The surface is remembered only when the adapter reports success; on failure the
            // error is logged and the previous value is kept.
            if (initRender) {
                this.surfaceInfo = new SurfaceInfo(surface, width, height);
            } else {
                AppLog.error("KugouPlayer", "渲染初始化失败");
            }
            return initRender;
        }
        return false;
    }

    public void changeSurface(Surface surface, int width, int height) {
        FxMvPlayerAdapter fxMvPlayerAdapter = this.adapter;
        if (fxMvPlayerAdapter != null) {
            fxMvPlayerAdapter.changeSurface(surface, width, height);
        }
    }

    public SurfaceInfo getRenderSurface() {
        return this.surfaceInfo;
    }

    public void releaseRender() {
        FxMvPlayerAdapter fxMvPlayerAdapter = this.adapter;
        if (fxMvPlayerAdapter != null) {
            fxMvPlayerAdapter.releaseRender();
            // Cleared only when an adapter exists; without one, initRender never set it.
            this.surfaceInfo = null;
        }
    }

    public int getVideoWidth() {
        FxMvPlayerAdapter fxMvPlayerAdapter = this.adapter;
        if (fxMvPlayerAdapter != null) {
            return fxMvPlayerAdapter.getVideoWidth();
        }
        return 0;
    }

    public int getVideoHeight() {
        FxMvPlayerAdapter fxMvPlayerAdapter = this.adapter;
        if (fxMvPlayerAdapter != null) {
            return fxMvPlayerAdapter.getVideoHeight();
        }
        return 0;
    }

    public long getPosition() {
        FxMvPlayerAdapter fxMvPlayerAdapter = this.adapter;
        if (fxMvPlayerAdapter != null) {
            return fxMvPlayerAdapter.getPosition();
        }
        return 0;
    }

    public void pause() {
        FxMvPlayerAdapter fxMvPlayerAdapter = this.adapter;
        if (fxMvPlayerAdapter != null) {
            fxMvPlayerAdapter.pause();
        }
    }

    public void seek(int position) {
        FxMvPlayerAdapter fxMvPlayerAdapter = this.adapter;
        if (fxMvPlayerAdapter != null) {
            fxMvPlayerAdapter.seek(position);
        }
    }

    public long getDuration() {
        FxMvPlayerAdapter fxMvPlayerAdapter = this.adapter;
        if (fxMvPlayerAdapter != null) {
            return fxMvPlayerAdapter.getDuration();
        }
        return 0;
    }

    /**
     * The start and end positions are not forwarded; only the path is queued.
     */
    public void addPreloadSource(String str, long startPosition, long endPosition) {
        FxMvPlayerAdapter fxMvPlayerAdapter = this.adapter;
        if (fxMvPlayerAdapter != null) {
            fxMvPlayerAdapter.addPreloadSource(str);
        }
    }

    public void mute() {
        FxMvPlayerAdapter fxMvPlayerAdapter = this.adapter;
        if (fxMvPlayerAdapter != null) {
            fxMvPlayerAdapter.setMute(true);
        }
    }

    public void unmute() {
        FxMvPlayerAdapter fxMvPlayerAdapter = this.adapter;
        if (fxMvPlayerAdapter != null) {
            fxMvPlayerAdapter.setMute(false);
        }
    }

    public void setDrawMode(int mode) {
        FxMvPlayerAdapter fxMvPlayerAdapter = this.adapter;
        if (fxMvPlayerAdapter != null) {
            fxMvPlayerAdapter.setDrawMode(mode);
        }
    }

    public boolean isOpenGl() {
        FxMvPlayerAdapter fxMvPlayerAdapter = this.adapter;
        if (fxMvPlayerAdapter != null) {
            return fxMvPlayerAdapter.isOpenGl();
        }
        return false;
    }

    public void askStop() {
        // When the manager's active source is 5, the stop request is ignored.
        if (PlaybackControlManager.getActiveSource() == 5) {
            return;
        }
        stop();
    }

    public void askPauseVolume() {
        // Same guard as askStop, but this method mutes instead of stopping.
        if (PlaybackControlManager.getActiveSource() == 5) {
            return;
        }
        mute();
    }

    public void askResumeVolume() {
        // Same guard as askStop, but this method unmutes.
        if (PlaybackControlManager.getActiveSource() == 5) {
            return;
        }
        unmute();
    }

    public boolean registerIpcListener() {
        // Called from setPlaySource and play; it always reports true.
        PlaybackControlManager.acquireOwner(identityHash());
        PlaybackControlManager.setActive(this.ipcListener);
        return true;
    }

    public int identityHash() {
        // The object's hashCode serves as the ownership key, so acquire and release match for the
        // same instance.
        return hashCode();
    }
}
