/*
 * TextureView that hands its rendering Surface to a PlayerManager and remembers the last known
 * view size. The texture callbacks create the Surface when the texture appears, report size
 * changes, and release the player's surface when the texture goes away. ensureSurfaceBound lets a
 * caller rebind the stored Surface to a player that now holds another one, and setVideoSize sets
 * the view transform so the video is centred and fills the view.
 */
package com.zaltatro.fanxing.allinone.watch.playermanager;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.SurfaceTexture;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.TextureView;

import com.zaltatro.fanxing.allinone.common.base.AppLog;
import com.zaltatro.fanxing.allinone.common.player.BindingSurface;
import com.zaltatro.fanxing.allinone.common.player.PlayerManager;

public class VideoView extends TextureView implements TextureView.SurfaceTextureListener, IVideoView {
    /**
     * Wraps the current SurfaceTexture. It is null before the texture is available and after it is
     * destroyed, and ensureSurfaceBound relies on that null to skip rebinding.
     */
    protected Surface surface = null;
    protected int viewWidth;
    protected int viewHeight;
    protected PlayerManager player;

    public VideoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setSurfaceTextureListener(this);
    }

    @Override
    public void setPlayer(PlayerManager player) {
        this.player = player;
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture st, int width, int height) {
        AppLog.debug("VideoView", "onSurfaceTextureAvailable width " + width + " height " + height);
        surface = new Surface(st);
        viewWidth = width;
        viewHeight = height;
        // A player set later does not get the surface here; it has to be attached through
        // ensureSurfaceBound, which uses the stored surface and size.
        if (player != null) {
            player.setSurface(surface, width, height);
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
        AppLog.debug("VideoView", "onSurfaceTextureSizeChanged: width = " + width + ", height = " + height);
        viewWidth = width;
        viewHeight = height;
        if (player != null) {
            player.onSurfaceSizeChanged(this.surface, width, height);
        }
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        AppLog.debug("VideoView", "onSurfaceTextureDestroyed");
        if (player != null)
            player.releaseSurface();
        resetSurface();
        // Returning true tells TextureView it may release the SurfaceTexture now, so nothing may
        // render into it after this call.
        return true;
    }


    protected void resetSurface() {
        surface = null;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
    }

    /**
     * Returns true only when it actually rebinds. It returns false if there is no surface or
     * player yet, or if the player's binding already holds this same Surface object, compared by
     * reference.
     */
    @Override
    public boolean ensureSurfaceBound() {
        if (surface != null && player != null) {
            BindingSurface bindingSurface = player.getBindingSurface();
            if (bindingSurface != null && surface == bindingSurface.mSurface) {
                return false;
            }
            player.setSurface(surface, viewWidth, viewHeight);
            return true;
        }
        return false;
    }

    @Override
    public void releaseSurface() {
        if (player != null) {
            player.releaseSurface();
        }
    }

    public void setPlaySource(String videoUrl) {
        if (player != null) {
            player.setPlaySource(videoUrl);
        }
    }

    public Surface getSurface() {
        return surface;
    }

    public PlayerManager getPlayerManager() {
        return player;
    }

    /**
     * 根据源视频大小设置渲染视频大小，以使视频可以居中显示
     *
     * @param srcWidth  origin video width
     * @param srcHeight origin video height
     */
    public void setVideoSize(int srcWidth, int srcHeight) {
        // Example: view 1080x1920, source 1920x1080. Acting on the content, preScale first shrinks
        // the stretched texture to 1920x1080, then preTranslate shifts it by (-420, 420) so its
        // centre meets the view centre. postScale by max(0.5625, 1.778) about (540, 960) then
        // makes it 3413x1920, filling the height and cropping the sides. Source sizes must be
        // positive because they are divisors.
        float sx = (float) getWidth() / (float) srcWidth;
        float sy = (float) getHeight() / (float) srcHeight;
        Matrix matrix = new Matrix();
        float max = Math.max(sx, sy);
        matrix.preTranslate((getWidth() - srcWidth) / 2, (getHeight() - srcHeight) / 2);
        matrix.preScale(srcWidth / (float) getWidth(), srcHeight / (float) getHeight());
        matrix.postScale(max, max, getWidth() / 2, getHeight() / 2);
        setTransform(matrix);
        postInvalidate();
    }

}
