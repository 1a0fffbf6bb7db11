/*
 * Implements PlayerController by forwarding each call to one KugouPlayerWrapper created in the
 * constructor, with null checks that return zero, false or null when the wrapper is absent. Its
 * own logic is setPlayPath, which builds a PlayerParam from a bare path. It also maps controller
 * names onto wrapper calls: pausePlayback, muteAudio, startPlayback and stopPlayback reach pause,
 * mute, play and stop. releasePlayer additionally ends the wrapper's playback-control
 * registration.
 */
package com.zaltatro.fanxing.allinone.provider.media;

import android.content.Context;
import android.view.Surface;

import com.zaltatro.common.player.fxplayer.hardware.HwDecodeSupport;
import com.zaltatro.fanxing.allinone.base.fastream.entity.SurfaceInfo;
import com.zaltatro.fanxing.allinone.common.player.BindingSurface;
import com.zaltatro.fanxing.allinone.common.player.PlayerParam;
import com.zaltatro.fanxing.allinone.core.player.PlayerCallbacks;
import com.zaltatro.fanxing.allinone.core.player.PlayerController;

public class MediaPlayerFacade implements PlayerController {
    /**
     * Assigned once, in the constructor.
     */
    private KugouPlayerWrapper player;

    /**
     * Creating the wrapper loads the native library and registers with PlaybackControlManager, so
     * constructing a facade has both side effects.
     */
    public MediaPlayerFacade(Context context) {
        KugouPlayerWrapper kugouPlayerWrapper = new KugouPlayerWrapper(context);
        this.player = kugouPlayerWrapper;
    }

    @Override
    public void setCompletionListener(PlayerCallbacks.CompletionListener completionListener) {
        KugouPlayerWrapper kugouPlayerWrapper = this.player;
        if (kugouPlayerWrapper != null) {
            kugouPlayerWrapper.setCompletionListener(completionListener);
        }
    }

    @Override
    public void setErrorListener(PlayerCallbacks.ErrorListener errorListener) {
        KugouPlayerWrapper kugouPlayerWrapper = this.player;
        if (kugouPlayerWrapper != null) {
            kugouPlayerWrapper.setErrorListener(errorListener);
        }
    }

    @Override
    public void setEventListener(PlayerCallbacks.EventListener eventListener) {
        KugouPlayerWrapper kugouPlayerWrapper = this.player;
        if (kugouPlayerWrapper != null) {
            kugouPlayerWrapper.setEventListener(eventListener);
        }
    }

    @Override
    public void setSeekListener(PlayerCallbacks.SeekListener seekListener) {
        KugouPlayerWrapper kugouPlayerWrapper = this.player;
        if (kugouPlayerWrapper != null) {
            kugouPlayerWrapper.setSeekListener(seekListener);
        }
    }

    @Override
    public void setPreparedListener(PlayerCallbacks.PreparedListener preparedListener) {
        KugouPlayerWrapper kugouPlayerWrapper = this.player;
        if (kugouPlayerWrapper != null) {
            kugouPlayerWrapper.setPreparedListener(preparedListener);
        }
    }

    @Override
    public void setDataListener(PlayerCallbacks.DataListener dataListener) {
        KugouPlayerWrapper kugouPlayerWrapper = this.player;
        if (kugouPlayerWrapper != null) {
            kugouPlayerWrapper.setDataListener(dataListener);
        }
    }

    @Override
    public void setPlayPath(String path) {
        if (this.player != null) {
            PlayerParam playerParam = new PlayerParam();
            playerParam.path = path;
            // The source is marked with play type 3 and forced hardware decoding.
            playerParam.playType = 3;
            // Hardware decoding is requested only when the device can use a hardware H.264 decoder
            // and the room allows it. Because compulsion is true and canUseHwH264Decoder was
            // already required, the adapter's own check passes whenever this flag is true, as long
            // as neither check changes in between.
            playerParam.useHardwareDecode = HwDecodeSupport.canUseHwH264Decoder() && com.zaltatro.fanxing.allinone.watch.liveroominone.helper.LiveRoomHelper.isHardwareDecodeAllowed();
            playerParam.compulsionHardwareDecode = true;
            // Going through the wrapper also claims playback-control ownership before the adapter
            // sees the source.
            this.player.setPlaySource(playerParam);
        }
    }

    @Override
    public void setPlaySource(PlayerParam playerParam) {
        KugouPlayerWrapper kugouPlayerWrapper = this.player;
        if (kugouPlayerWrapper != null) {
            kugouPlayerWrapper.setPlaySource(playerParam);
        }
    }

    @Override
    public void addPreloadSource(String str) {
        KugouPlayerWrapper kugouPlayerWrapper = this.player;
        if (kugouPlayerWrapper != null) {
            // The wrapper drops the zero start and end positions and queues only the path.
            kugouPlayerWrapper.addPreloadSource(str, 0L, 0L);
        }
    }

    @Override
    public BindingSurface getBindingSurface() {
        return null;
    }

    @Override
    public boolean isPaused() {
        KugouPlayerWrapper kugouPlayerWrapper = this.player;
        // True only for adapter state 4, which getPlayState produces from player status 6.
        return kugouPlayerWrapper != null && kugouPlayerWrapper.isPaused();
    }

    @Override
    public void releaseRender() {
        KugouPlayerWrapper kugouPlayerWrapper = this.player;
        if (kugouPlayerWrapper != null) {
            kugouPlayerWrapper.releaseRender();
        }
    }

    @Override
    public boolean initRender(Surface surface, int width, int height) {
        KugouPlayerWrapper kugouPlayerWrapper = this.player;
        return kugouPlayerWrapper != null && kugouPlayerWrapper.initRender(surface, width, height);
    }

    @Override
    public void changeSurface(Surface surface, int width, int height) {
        KugouPlayerWrapper kugouPlayerWrapper = this.player;
        if (kugouPlayerWrapper != null) {
            kugouPlayerWrapper.changeSurface(surface, width, height);
        }
    }

    @Override
    public void pausePlayback() {
        KugouPlayerWrapper kugouPlayerWrapper = this.player;
        if (kugouPlayerWrapper != null) {
            kugouPlayerWrapper.pause();
        }
    }

    @Override
    public void muteAudio() {
        KugouPlayerWrapper kugouPlayerWrapper = this.player;
        if (kugouPlayerWrapper != null) {
            kugouPlayerWrapper.mute();
        }
    }

    @Override
    public void unmuteAudio() {
        KugouPlayerWrapper kugouPlayerWrapper = this.player;
        if (kugouPlayerWrapper != null) {
            kugouPlayerWrapper.unmute();
        }
    }

    @Override
    public void releasePlayer() {
        KugouPlayerWrapper kugouPlayerWrapper = this.player;
        if (kugouPlayerWrapper != null) {
            // Releases the adapter and also unregisters this player from PlaybackControlManager,
            // giving up its ownership.
            kugouPlayerWrapper.release();
        }
    }

    @Override
    public boolean isCompleted() {
        KugouPlayerWrapper kugouPlayerWrapper = this.player;
        if (kugouPlayerWrapper != null) {
            return kugouPlayerWrapper.isCompleted();
        }
        return false;
    }

    @Override
    public SurfaceInfo getRenderSurface() {
        KugouPlayerWrapper kugouPlayerWrapper = this.player;
        if (kugouPlayerWrapper != null) {
            return kugouPlayerWrapper.getRenderSurface();
        }
        return null;
    }

    @Override
    public long getPosition() {
        KugouPlayerWrapper kugouPlayerWrapper = this.player;
        if (kugouPlayerWrapper != null) {
            return kugouPlayerWrapper.getPosition();
        }
        return 0;
    }

    @Override
    public int getVideoWidth() {
        KugouPlayerWrapper kugouPlayerWrapper = this.player;
        if (kugouPlayerWrapper != null) {
            return kugouPlayerWrapper.getVideoWidth();
        }
        return 0;
    }

    @Override
    public int getVideoHeight() {
        KugouPlayerWrapper kugouPlayerWrapper = this.player;
        if (kugouPlayerWrapper != null) {
            return kugouPlayerWrapper.getVideoHeight();
        }
        return 0;
    }

    @Override
    public long getDuration() {
        KugouPlayerWrapper kugouPlayerWrapper = this.player;
        if (kugouPlayerWrapper != null) {
            return kugouPlayerWrapper.getDuration();
        }
        return 0;
    }

    @Override
    public long getPlayDuration() {
        KugouPlayerWrapper kugouPlayerWrapper = this.player;
        if (kugouPlayerWrapper != null) {
            // Returns the same total duration as getDuration.
            return kugouPlayerWrapper.getDuration();
        }
        return 0;
    }

    @Override
    public void seek(int position) {
        KugouPlayerWrapper kugouPlayerWrapper = this.player;
        if (kugouPlayerWrapper != null) {
            kugouPlayerWrapper.seek(position);
        }
    }

    @Override
    public void setPreloadPath(String str) {
    }

    @Override
    public void setRenderListener(PlayerCallbacks.RenderListener renderListener) {
        KugouPlayerWrapper kugouPlayerWrapper = this.player;
        if (kugouPlayerWrapper != null) {
            kugouPlayerWrapper.setRenderListener(renderListener);
        }
    }

    @Override
    public boolean isPlayingState() {
        KugouPlayerWrapper kugouPlayerWrapper = this.player;
        // True only for adapter state 3.
        return kugouPlayerWrapper != null && kugouPlayerWrapper.isPlaying();
    }

    @Override
    public void setMute(boolean mute) {
    }

    @Override
    public void setDrawMode(int mode) {
        KugouPlayerWrapper kugouPlayerWrapper = this.player;
        if (kugouPlayerWrapper != null) {
            kugouPlayerWrapper.setDrawMode(mode);
        }
    }

    @Override
    public boolean isOpenGl() {
        KugouPlayerWrapper kugouPlayerWrapper = this.player;
        if (kugouPlayerWrapper != null) {
            return kugouPlayerWrapper.isOpenGl();
        }
        return false;
    }

    @Override
    public void stopPlayback() {
        KugouPlayerWrapper kugouPlayerWrapper = this.player;
        if (kugouPlayerWrapper != null) {
            // Stopping also triggers the data listener's onStopped inside the adapter.
            kugouPlayerWrapper.stop();
        }
    }

    @Override
    public void startPlayback() {
        KugouPlayerWrapper kugouPlayerWrapper = this.player;
        if (kugouPlayerWrapper != null) {
            // play also claims playback-control ownership and the active slot before starting.
            kugouPlayerWrapper.play();
        }
    }
}
