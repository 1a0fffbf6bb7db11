/*
 * Adapts the PlayerControl interface onto a LivePlayerWrapper created in the constructor. Each
 * method forwards to that player behind a null check, and getters fall back to 0, false or null
 * without it. Several calls map to differently named operations: pause and resume act on volume,
 * and the backup URL is played through a PlayerParam built here. setUrl and setMute do nothing.
 */
package com.zaltatro.fanxing.allinone.provider.media;

import android.content.Context;
import android.view.Surface;

import com.zaltatro.common.player.fxplayer.hardware.HwDecodeSupport;
import com.zaltatro.fanxing.allinone.common.player.BindingSurface;
import com.zaltatro.fanxing.allinone.common.player.PlayerParam;
import com.zaltatro.fanxing.allinone.module.player.PlayerControl;
import com.zaltatro.fanxing.allinone.module.player.PlayerListeners;
import com.zaltatro.fanxing.allinone.watch.liveroominone.helper.HardDecodeBlacklist;

public class HwPlayerWrapper implements PlayerControl {
    private LivePlayerWrapper player;

    public HwPlayerWrapper(Context context) {
        this.player = new LivePlayerWrapper(context);
    }

    @Override
    public void addStartListener(PlayerListeners.StartListener listener) {
        // Every add*Listener method below hands its listener to the same player.setCallback name,
        // whatever the listener kind.
        if (this.player != null) {
            this.player.setCallback(listener);
        }
    }

    @Override
    public void addStopListener(PlayerListeners.StopListener listener) {
        if (this.player != null) {
            this.player.setCallback(listener);
        }
    }

    @Override
    public void addSizeListener(PlayerListeners.SizeListener listener) {
        if (this.player != null) {
            this.player.setCallback(listener);
        }
    }

    @Override
    public void addBufferListener(PlayerListeners.BufferListener listener) {
        if (this.player != null) {
            this.player.setCallback(listener);
        }
    }

    @Override
    public void addPrepareListener(PlayerListeners.PrepareListener listener) {
        if (this.player != null) {
            this.player.setCallback(listener);
        }
    }

    @Override
    public void addInfoListener(PlayerListeners.InfoListener listener) {
        if (this.player != null) {
            this.player.setCallback(listener);
        }
    }

    @Override
    public void addCompletionListener(PlayerListeners.CompletionListener listener) {
        if (this.player != null) {
            this.player.setCallback(listener);
        }
    }

    @Override
    public void setCdnUrl(String url) {
        if (this.player != null) {
            // The CDN URL is passed with both extra arguments set to 0.
            this.player.setUrl(url, 0, 0);
        }
    }

    @Override
    public void setBackupUrl(String url) {
        if (this.player != null) {
            // Unlike setCdnUrl, the backup URL goes through a full PlayerParam carrying playType 3
            // and the hardware-decode flags.
            PlayerParam param = new PlayerParam();
            param.path = url;
            param.playType = 3;
            // Hardware decoding is requested only when the device supports H.264 hardware decoding
            // and HardDecodeBlacklist also allows it. For example, device support true with the
            // blacklist returning false gives false. compulsionHardwareDecode is set to true
            // either way.
            param.useHardwareDecode = HwDecodeSupport.canUseHwH264Decoder() && HardDecodeBlacklist.canUseHardDecode();
            param.compulsionHardwareDecode = true;
            this.player.setDataSource(param);
        }
    }

    @Override
    public void setUrl(String url) {
    }

    @Override
    public void setMode(int mode) {
        // The MV player has no modes.
    }

    @Override
    public void setMute(boolean isMute) {
    }

    @Override
    public void setParam(PlayerParam param) {
        if (this.player != null) {
            this.player.setDataSource(param);
        }
    }

    @Override
    public void seekToStart() {
        if (this.player != null) {
            this.player.setSpeed(0);
        }
    }

    @Override
    public void stop() {
        if (this.player != null) {
            this.player.stop();
        }
    }

    @Override
    public void resume() {
        if (this.player != null) {
            // Resume and pause go to resumeVolume and pauseVolume rather than to start and stop,
            // so they act on the player's volume.
            this.player.resumeVolume();
        }
    }

    @Override
    public void pause() {
        if (this.player != null) {
            this.player.pauseVolume();
        }
    }

    @Override
    public void start() {
        if (this.player != null) {
            this.player.start();
        }
    }

    @Override
    public boolean attachSurface(Surface surface, int width, int height) {
        // Returns false without a player; otherwise it returns whatever setSurface reports.
        return this.player != null && this.player.setSurface(surface, width, height);
    }

    @Override
    public BindingSurface getBindingSurface() {
        return this.player != null ? this.player.getBindingSurface() : null;
    }

    @Override
    public void release() {
        if (this.player != null) {
            this.player.release();
        }
    }

    @Override
    public void reset() {
        if (this.player != null) {
            this.player.reset();
        }
    }

    @Override
    public int getWidth() {
        return this.player != null ? this.player.getVideoWidth() : 0;
    }

    @Override
    public int getHeight() {
        return this.player != null ? this.player.getVideoHeight() : 0;
    }

    @Override
    public long getDuration() {
        return this.player != null ? this.player.getDuration() : 0;
    }

    @Override
    public long getCurrentPosition() {
        long j = 0;
        if (this.player != null) {
            // The position comes from getCurrentTime and stays 0 without a player.
            j = this.player.getCurrentTime();
        }
        return j;
    }

    @Override
    public long getBufferedPosition() {
        return this.player != null ? this.player.getCurrentTime() : 0;
    }

    @Override
    public boolean isPlaying() {
        // Playing means the player exists and reports being neither paused nor stopped.
        return this.player != null && !this.player.isPaused() && !this.player.isStopped();
    }

    @Override
    public boolean isReleased() {
        // Reads isStopped, so once the player reports being stopped this returns true, at the same
        // moment isPlaying turns false.
        return this.player != null ? this.player.isStopped() : false;
    }

    @Override
    public boolean isBuffering() {
        return this.player != null && this.player.isBuffering();
    }
}
