/*
 * Drives one video window of a PK room: a LivePlayer renders into an FxGLSurfaceView, and the
 * proxy decides that window's size, stacking and background. attach must run first. It installs
 * GlRenderer, which forwards the surface lifecycle and every frame draw to the player on the GL
 * thread. It then prepares the player and lays the view out as either the main window or a
 * smaller, right-aligned secondary one. Playback calls go straight to the player and are skipped
 * once release or destroy has nulled it, while pause and resume act on the surface view instead.
 */
package com.zaltatro.fanxing.media.pkroom.delegate;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.zaltatro.common.player.kugouplayer.PlayController;
import com.zaltatro.common.player.listener.PlayerStateListener;
import com.zaltatro.common.utils.NetworkStateUtils;
import com.zaltatro.fanxing.media.player.FxGLSurfaceView;
import com.zaltatro.fanxing.media.player.LivePlayer;
import com.zaltatro.fanxing.allinone.common.base.AppLog;

import java.nio.ShortBuffer;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class PkVideoProxy implements PkVideo {

    private FxGLSurfaceView glSurfaceView;
    private Context context;
    private boolean mainWindow;
    private LivePlayer player;
    /**
     * When true, the next drawn frame is read back into a bitmap, and the flag is then cleared.
     */
    private boolean captureNextFrame = false;
    private int width;
    private int height;
    private GlRenderer renderer;
    private View.OnClickListener clickListener;
    private volatile boolean transparent = false;

    /**
     * Only stores the arguments; no view or player exists until attach, so the player-based
     * methods do nothing before it.
     */
    public PkVideoProxy(Context context, PkRoomDelegate cache, boolean mainWindow) {
        this.context = context;
        this.player = null;
        this.mainWindow = mainWindow;
        this.roomCache = cache;
    }

    PkRoomDelegate roomCache;
    /**
     * 初始化
     * 所有的事件统一在其它地方处理
     */
    public void attach(FxGLSurfaceView glSurfaceView, LivePlayer player, PlayController.OnFirstFrameRenderListener frameRenderListener, PlayerStateListener listener) {
        this.glSurfaceView = glSurfaceView;
        this.player = player;
        // Because transparent already starts false, this call returns early and leaves the view's
        // background untouched.
        setTransparent(false);
        // A new GlRenderer is created on each attach and reads this proxy's current player field
        // on every callback.
        renderer = new GlRenderer();
        this.glSurfaceView.setRenderer(renderer);
        this.player.setOnFirstFrameRenderListener(frameRenderListener);
        this.player.setPlayerStateListener(listener);
        this.player.prepare();
        updateLayout();
        setupClickListener();
    }

    /**
     * The view's click handler is installed once and reads clickListener at click time, so
     * setClickListener works before or after attach, and a null listener simply ignores clicks.
     */
    private void setupClickListener() {
        glSurfaceView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.onClick(v);
                }
            }
        });
    }


    private void updateLayout() {
        if (mainWindow) {
            glSurfaceView.setZOrderMediaOverlay(false);
            // Main window: height is three quarters of the screen width (1080 px gives 810). This
            // is the area the secondary window is placed against, and the view's layout is not
            // changed.
            this.height = (int) (NetworkStateUtils.getScreenWidth(context) * 0.75);
            if (glSurfaceView != null) {
            }
        } else {
            final ViewGroup parent = (ViewGroup) glSurfaceView.getParent();
            // The secondary surface is drawn as a media overlay so it stays above the main
            // surface.
            glSurfaceView.setZOrderMediaOverlay(true);
            // With a 1080 px screen this gives width 432 and height 324.
            width = (int) (NetworkStateUtils.getScreenWidth(context) * 0.4F);
            height = (int) (width * 0.75);

            if (glSurfaceView != null) {
                // Assumes the view sits in a RelativeLayout; the cast fails otherwise.
                RelativeLayout.LayoutParams layoutParams =
                        (RelativeLayout.LayoutParams) glSurfaceView
                                .getLayoutParams();
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                glSurfaceView.setLayoutParams(layoutParams);
            }
            if (parent != null) {
                ViewGroup.MarginLayoutParams layoutParams =
                        (RelativeLayout.LayoutParams) parent
                                .getLayoutParams();
                layoutParams.height = height;
                layoutParams.width = width;
                // The top margin puts the window's bottom edge at the main area's bottom: 810 -
                // 324 = 486 on a 1080 px screen, pinned to the right edge.
                layoutParams.topMargin = (int) (NetworkStateUtils.getScreenWidth(context) * 0.75) - layoutParams.height;
                ((RelativeLayout.LayoutParams) layoutParams).addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                parent.setLayoutParams(layoutParams);

            }

        }
    }

    /*设置播放方式*/
    @Override
    public void setPlayMode(int mode) {
        // Only modes 0 to 3 reach the player. Any other value, such as 5 or -1, is ignored, as is
        // every call when no player is attached.
        if (player != null) {
            switch (mode) {
                case 0:
                case 1:
                case 2:
                case 3:
                    player.setWindowMode(mode);
                    break;
            }
        }
    }

    /*释放*/

    /**
     * 退出播放，
     */
    @Override
    public void release() {
        // Stops and then releases the player unless destroy has already run. Nulling the player
        // turns later calls, including a second release, into no-ops.
        if (player != null && !released) {
            player.stopPlay();
            player.release();
            AppLog.debug("pxfd-pk", "PkVideoProxy onDestroy");
            player = null;
        }
    }

    private boolean released;

    @Override
    public void destroy() {
        // Unlike release, destroy marks the proxy released and frees the player without calling
        // stopPlay first.
        released = true;
        if (player != null) {
            player.release();
            AppLog.debug("pxfd-pk", "PkVideoProxy onDestroy");
            player = null;
        }
    }

    /*暂停*/
    @Override
    public void pause() {
        // Pauses only the GL surface's rendering; the player's own playback is not touched.
        if (glSurfaceView != null) {
            glSurfaceView.onPause();
        }
    }

    /*恢复*/
    @Override
    public void resume() {
        if (glSurfaceView != null) {
            glSurfaceView.onResume();
        }
    }

    /*播放*/
    @Override
    public void play() {
        if (player != null) {
            // Main windows use mode 1 and secondary ones mode 2, both inside the range setPlayMode
            // accepts.
            if (mainWindow) {
                player.setWindowMode(1);
            } else {
                player.setWindowMode(2);
            }
        }
    }

    /*播放*/
    @Override
    public void playUrl(String url) {
        if (player != null) {
            // The second argument is always passed as true.
            player.startPlay(url, true);
        }
    }

    /*设置音量*/
    @Override
    public void setVolume(int volume) {
        if (player != null) {
            player.setVolume(volume);
        }
    }

    /*停止*/
    @Override
    public void stop() {
        if (player != null) {
            player.stopPlay();
        }
        // Stopping also returns the background to black, even when no player is attached.
        setTransparent(false);
    }

    /*是否是主窗口*/
    @Override
    public boolean isMainWindow() {
        return mainWindow;
    }

    /*是否在播放*/
    @Override
    public boolean isPlaying() {
        if (player != null) {
            return player.isPlaying();
        }
        return false;
    }

    /*设置透明*/
    @Override
    public void setTransparent(boolean transparent) {
        // Unchanged values return early, so only a real change repaints the background.
        if (this.transparent == transparent)
            return;
        this.transparent = transparent;
        this.glSurfaceView.setBackgroundColor(
                transparent ? Color.TRANSPARENT : Color.BLACK);
    }

    /*事件*/
    @Override
    public void setClickListener(View.OnClickListener listener) {
        this.clickListener = listener;
    }

    /**
     * surface 管理
     */
    private class GlRenderer implements FxGLSurfaceView.Renderer {

        @Override
        public void onSurfaceCreated(GL10 gl, EGLConfig config) {
            if (player != null) {
                player.onSurfaceCreated(gl);
            }
        }

        @Override
        public void onSurfaceChanged(GL10 gl, int width, int height) {
            if (player != null) {
                // The viewport covers the whole surface and is reset on every size change.
                player.setViewport(0, 0, width, height);
            }
        }

        @Override
        public void onDrawFrame(GL10 gl) {
            if (player != null) {
                player.drawFrame();
                // Flushes the GL commands before any read-back below.
                gl.glFlush();

                if (captureNextFrame) {
                    int w = glSurfaceView.getWidth();
                    int h = glSurfaceView.getHeight();
                    // The read-back buffer needs 4 bytes per pixel: for example, 432 x 324 =
                    // 139968 pixels need 559872 bytes.
                    int screenshotSize = w * h;
                    java.nio.ByteBuffer bb = java.nio.ByteBuffer
                            .allocateDirect(screenshotSize * 4);
                    bb.order(java.nio.ByteOrder.nativeOrder());
                    gl.glReadPixels(0, 0, w, h, GL10.GL_RGBA,
                            GL10.GL_UNSIGNED_BYTE, bb);
                    int pixelsBuffer[] = new int[screenshotSize];
                    bb.asIntBuffer().get(pixelsBuffer);
                    Bitmap bmp = Bitmap.createBitmap(w, h,
                            Bitmap.Config.RGB_565);
                    // Offset screenshotSize - w with stride -w starts at the last buffer row and
                    // walks upward, flipping GL's bottom-up rows into the bitmap's top-down order.
                    bmp.setPixels(pixelsBuffer, screenshotSize - w, -w, 0, 0,
                            w, h);

                    // swap the red and blue channels of each RGB_565 pixel
                    short sBuffer[] = new short[screenshotSize];
                    ShortBuffer sb = ShortBuffer.wrap(sBuffer);
                    bmp.copyPixelsToBuffer(sb);
                    for (int i = 0; i < screenshotSize; ++i) {
                        short v = sBuffer[i];
                        // Example: pure red 0xF800 keeps green at 0 and moves its top 5 bits to
                        // the bottom, giving 0x001F.
                        sBuffer[i] = (short) (((v & 0x1f) << 11)
                                | (v & 0x7e0) | ((v & 0xf800) >> 11));
                    }
                    sb.rewind();
                    bmp.copyPixelsFromBuffer(sb);

                    // Cleared so each request captures only one frame.
                    captureNextFrame = false;
                }
            }
        }
    }
}
