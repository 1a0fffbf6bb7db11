package com.zaltatro.fanxing.media.player;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceView;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * The live video surface. It keeps the renderer the player draws through; GL itself is left to the
 * native player, which is a stand-in here, so no GL thread is started and nothing is drawn.
 */
public class FxGLSurfaceView extends SurfaceView {

    public interface Renderer {
        void onSurfaceCreated(GL10 gl, EGLConfig config);

        void onSurfaceChanged(GL10 gl, int width, int height);

        void onDrawFrame(GL10 gl);
    }

    /**
     * The renderer is only stored and returned. Nothing in this view calls onSurfaceCreated,
     * onSurfaceChanged or onDrawFrame.
     */
    private Renderer renderer;
    private int eglContextClientVersion;
    /**
     * onPause and onResume only flip this flag, which isPaused reports. Rendering is not stopped
     * or restarted here.
     */
    private boolean paused;

    public FxGLSurfaceView(Context context) {
        super(context);
    }

    public FxGLSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setEGLContextClientVersion(int version) {
        this.eglContextClientVersion = version;
    }

    public void setRenderer(Renderer renderer) {
        this.renderer = renderer;
    }

    public Renderer getRenderer() {
        return renderer;
    }

    public void onPause() {
        paused = true;
    }

    public void onResume() {
        paused = false;
    }

    public boolean isPaused() {
        return paused;
    }
}
