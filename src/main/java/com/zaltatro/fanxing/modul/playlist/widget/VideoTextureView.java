/*
 * Texture view that renders video from exactly one source at a time: an FAStream handled by the
 * superclass, or a PlayerController handed the Surface directly. Each surface lifecycle callback
 * checks stream first and delegates to the superclass. Only when there is no stream does it work
 * with the player. setStream and setPlayer each unbind and clear the other source, keeping the two
 * mutually exclusive. The Surface built in onSurfaceTextureAvailable and its recorded size are
 * shared by all the player-side calls.
 */
package com.zaltatro.fanxing.modul.playlist.widget;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.util.AttributeSet;
import android.view.Surface;

import com.zaltatro.fanxing.allinone.base.fastream.agent.stream.FAStream;
import com.zaltatro.fanxing.allinone.base.fastream.agent.view.FAStreamTextureView;
import com.zaltatro.fanxing.allinone.base.fastream.agent.view.SurfaceBinder;
import com.zaltatro.fanxing.allinone.common.base.AppLog;
import com.zaltatro.fanxing.allinone.common.player.BindingSurface;
import com.zaltatro.fanxing.allinone.common.player.PlayerController;
import com.zaltatro.fanxing.allinone.watch.playermanager.PlayerManagerListener;

/**
 * 视频渲染画布
 */
public class VideoTextureView extends FAStreamTextureView implements PlayerManagerListener {

    protected PlayerController playerManager;

    public VideoTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VideoTextureView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * With no stream, returns true only after giving the player a Surface it is not already bound
     * to. It returns false when there is no surface or no player, or when the player already holds
     * this same surface, which avoids setting it twice.
     */
    @Override
    public boolean bindSurface() {
        // Player 与 stream 只能选择其中一种单独使用
        if (stream != null) {
            return super.bindSurface();
        }

        if (surface != null && playerManager != null) {
            BindingSurface bindSurfaceInfo = playerManager.getBindingSurface();
            if (bindSurfaceInfo == null || surface != bindSurfaceInfo.mSurface) {
                playerManager.setSurface(surface, surfaceWidth, surfaceHeight);
                return true;
            }
        }
        return false;
    }

    @Override
    public void unbindSurface() {
        // Player 与 stream 只能选择其中一种单独使用
        if (stream != null) {
            super.unbindSurface();
        } else if (playerManager != null) {
            playerManager.releaseSurface();
        }
    }

    @Override
    public Surface getSurface() {
        return super.getSurface();
    }

    @Override
    public void setStream(FAStream stream) {
        // stream 和 Player 功能，二选一
        if (playerManager != null) {
            // 解绑
            unbindSurface();
            playerManager = null;
        }
        super.setStream(stream);
    }

    @Override
    public void setPlayer(PlayerController playerManager) {
        // stream 和 Player 功能，二选一
        if (stream != null) {
            // 解绑定
            unbindSurface();
            stream = null;
        }
        this.playerManager = playerManager;
    }

    public PlayerController getPlayerManager() {
        return playerManager;
    }

    @Override
    public FAStream getStream() {
        return super.getStream();
    }

    public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
        AppLog.debug("VideoTextureView", "onSurfaceTextureAvailable width " + width + " height " + height);
        // A new Surface wraps each texture. Its size is recorded so a later bindSurface or size
        // update can pass the same dimensions.
        surface = new Surface(surfaceTexture);
        surfaceWidth = width;
        surfaceHeight = height;
        if (stream != null) {
            SurfaceBinder.bind(stream, surface, width, height);
        } else if (playerManager != null) {
            playerManager.setSurface(surface, width, height);
        }
    }

    public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int width, int height) {
        AppLog.debug("VideoTextureView", "onSurfaceTextureSizeChanged: width = " + width + ", height = " + height);
        // The size is recorded even with no source attached, so a player set later gets the
        // current dimensions through bindSurface.
        surfaceWidth = width;
        surfaceHeight = height;
        if (stream != null) {
            super.onSurfaceTextureSizeChanged(surfaceTexture, width, height);
        } else if (playerManager != null) {
            playerManager.updateSurfaceSize(surface, width, height);
        }
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
        AppLog.debug("VideoTextureView", "onSurfaceTextureDestroyed");
        // For a stream, the superclass decides cleanup and the return value. For a player, the
        // surface is released and then forgotten.
        if (stream != null) {
            return super.onSurfaceTextureDestroyed(surfaceTexture);
        }

        if (playerManager != null) {
            playerManager.releaseSurface();
        }

        // Nulling the reference makes bindSurface return false until a new texture becomes
        // available.
        clearSurface();
        return true;
    }

    protected void clearSurface() {
        surface = null;
    }
}
