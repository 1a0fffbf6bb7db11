/*
 * SurfaceView version of the video view that binds its surface to a PlayerManager from
 * SurfaceHolder callbacks, and turns capture events carrying image bytes into a bitmap sized to
 * the view for a listener. The player, surface and size are written under one lock so that
 * setPlayer, releaseSurface and the callbacks do not run over each other. Binding happens in
 * surfaceChanged rather than surfaceCreated, and ensureSurfaceBound reports true without doing
 * anything.
 */
package com.zaltatro.fanxing.allinone.watch.playermanager;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.zaltatro.fanxing.allinone.common.player.BindingSurface;
import com.zaltatro.fanxing.allinone.common.player.PlayerManager;
import com.zaltatro.fanxing.allinone.common.share.SoCaptureEvent;

/**
 * 利用SoCapture抓拍的VideoView
 */
public class VideoView2 extends SurfaceView implements IVideoView {
    private PlayerManager player;
    private int viewWidth;
    private int viewHeight;
    private Surface surface = null;
    private OnCaptureListener captureListener;
    final Object lock = new Object();

    public VideoView2(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VideoView2(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initSurfaceCallback();
    }

    @Override
    public void setPlayer(PlayerManager player) {
        synchronized (lock) {
            this.player = player;
        }
    }

    @Override
    public boolean ensureSurfaceBound() {
        // Binding is driven by surfaceChanged alone, so this always answers true without checking
        // the player.
        return true;
    }

    @Override
    public void releaseSurface() {
        synchronized (lock) {
            if (player != null)
                player.releaseSurface();
        }
    }


    public Surface getSurface() {
        return surface;
    }

    public PlayerManager getPlayerManager() {
        synchronized (lock) {
            return player;
        }
    }

    private void initSurfaceCallback() {
        getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {

            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
                // surfaceChanged also fires right after the surface is created, so the first
                // binding happens here. A new or different Surface releases any old binding before
                // setSurface is called, and onSurfaceSizeChanged is sent every time, even when the
                // surface was already bound.
                synchronized (lock) {
                    if (holder != null) {
                        surface = holder.getSurface();
                    }
                    viewWidth = width;
                    viewHeight = height;


                    if (player != null && surface != null) {
                        BindingSurface bindingSurface = player.getBindingSurface();
                        if (bindingSurface == null || surface != bindingSurface.mSurface) {
                            if (bindingSurface != null)
                                player.releaseSurface();
                            player.setSurface(surface, viewWidth, viewHeight);
                        }
                        player.onSurfaceSizeChanged(surface, viewWidth, viewHeight);
                    }
                }
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
                synchronized (lock) {
                    // Releases the player binding and forgets the Surface, so getSurface returns
                    // null until the next surfaceChanged.
                    if (player != null)
                        player.releaseSurface();
                    surface = null;
                }
            }
        });
    }


    public void onEventMainThread(SoCaptureEvent event) {
        if (event != null && event.data != null && captureListener != null) {
            byte[] data = event.data;
            // Decodes the captured bytes and scales them to the size last reported by
            // surfaceChanged. createScaledBitmap can return the same bitmap when the sizes match,
            // so the source is recycled only when a new copy was made, and the listener receives
            // the result.
            Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length, null);
            Bitmap dstBmp = Bitmap.createScaledBitmap(bitmap, viewWidth, viewHeight, false);
            if (dstBmp != bitmap) {
                bitmap.recycle();
            }
            captureListener.onCapture(dstBmp);
        }
    }
}
