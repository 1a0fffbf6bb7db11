/*
 * Draws three pulsing concentric rings on a transparent surface placed above the window. init
 * turns the dp tables into pixel radii and stroke widths, scaled by the width attribute.
 * startAnimation registers this view with SurfaceViewThreadController as an AnimTarget, and this
 * class implements onPrepare, onFrame and onStop. Each onFrame runs drawFrame, which paints one of
 * five frames while extend is set and otherwise clears the surface once. The paused, drawn and
 * dirty flags decide whether a frame draws, clears or is skipped.
 */
package com.zaltatro.fanxing.allinone.watch.liveroominone.voicemic.widget;

import com.zaltatro.fanxing.R;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import com.zaltatro.fanxing.allinone.common.base.AppLog;
import com.zaltatro.fanxing.allinone.common.utils.UiUtils;

public class LiveAnimSurfaceView extends SurfaceView implements SurfaceHolder.Callback, SurfaceViewThreadController.AnimTarget {
    private static final int GROUPS = 3;
    private static final int FRAMES = 5;
    Paint paint;
    /**
     * While true, drawFrame does nothing. onPrepare clears it; clearCanvas, release and a null
     * holder set it.
     */
    boolean paused = false;
    private float[][] radii = new float[GROUPS][FRAMES];
    private float[][] strokeWidths = new float[GROUPS][FRAMES];
    /**
     * 基准半径，单位dp
     */
    private static final float[][] baseRadii = {
            {35.5f, 35.5f, 36.0f, 36.0f, 36.0f},
            {36.5f, 37.0f, 37.6f, 38.3f, 39.0f},
            {40.5f, 41.2f, 41.8f, 42.5f, 43.0f}
    };
    /**
     * 基准笔宽，单位dp
     */
    private static final float[][] baseStrokeWidths = {
            {1.5f, 1.5f, 1.5f, 1.8f, 2.0f},
            {2.0f, 2.0f, 1.8f, 1.8f, 1.5f},
            {1.5f, 1.5f, 1.2f, 1.0f, 1.0f}
    };
    /**
     * Group 0, the innermost ring, is the most opaque and group 2 the faintest; integer math
     * gives, for example, 255 * 95 / 100 = 242.
     */
    private static final int[][] alphas = {
            {255 * 95 / 100, 255 * 95 / 100, 255 * 90 / 100, 255 * 85 / 100, 255 * 80 / 100},
            {255 * 75 / 100, 255 * 70 / 100, 255 * 60 / 100, 255 * 50 / 100, 255 * 45 / 100},
            {255 * 40 / 100, 255 * 30 / 100, 255 * 20 / 100, 255 * 15 / 100, 255 * 10 / 100}
    };
    private float centerX, centerY;
    private boolean extend = false;
    /**
     * drawn becomes true after a ring frame is posted, and dirty becomes true after onStop. A
     * non-extended frame clears the surface only while one of them holds, so idle frames skip
     * locking the canvas.
     */
    private boolean drawn = false;
    private boolean dirty = true;
    private int frameIndex = 0;
    private SurfaceHolder holder;
    private DisplayMetrics displayMetrics;

    public LiveAnimSurfaceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
        holder = getHolder();
        holder.addCallback(this);

        setZOrderOnTop(true);
        holder.setFormat(PixelFormat.TRANSPARENT);
    }

    public LiveAnimSurfaceView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void init(Context context, AttributeSet attrs) {
        paint = new Paint();
        paint.setStyle(Paint.Style.STROKE);
        paint.setAntiAlias(true);
        displayMetrics = getResources().getDisplayMetrics();
        float radiusScale = 1.0f;
        if (attrs != null) {
            TypedArray ta = getResources().obtainAttributes(attrs, R.styleable.LiveAnimSurfaceView);
            // Returning here leaves the radii and stroke widths at 0 and the center unset.
            if (ta == null) return;
            final int color = ta.getColor(R.styleable.LiveAnimSurfaceView_color, 0xFFBB37);
            final float width = ta.getDimension(R.styleable.LiveAnimSurfaceView_width, 35);
            final float height = ta.getDimensionPixelSize(R.styleable.LiveAnimSurfaceView_height, 35);
            ta.recycle();
            paint.setColor(color);
            // Scales the rings by the width attribute relative to 35.5 dp. With no attributes the
            // scale stays 1.0 and centerX stays 0 until onLayout sets it.
            radiusScale = width / UiUtils.dipToPx(getContext(), 35.5f);
            centerX = centerY = height / 2.f;
        }
        for (int i = 0; i < GROUPS; i++) {
            for (int j = 0; j < FRAMES; j++) {
                // Base values are halved before conversion; at scale 1.0 the innermost first-frame
                // radius is dipToPx(17.75).
                radii[i][j] = UiUtils.dipToPx(context, baseRadii[i][j] * radiusScale / 2.0F);
                strokeWidths[i][j] = UiUtils.dipToPx(context, baseStrokeWidths[i][j] * radiusScale / 2.0F);
            }
        }
    }

    public void startAnim() {
        startAnimation("thread_for_draw_two_speaker_animation");
    }

    public void startAnimation(String threadName) {
        setExtend(true);
        // extend is set before the controller starts, so the first frames draw rings instead of
        // clearing.
        SurfaceViewThreadController.getInstance().startAnimation(this, threadName, true);
        SurfaceViewThreadController.getInstance().setDelay(this, 200L);
    }

    public void stopAnim() {
        SurfaceViewThreadController.getInstance().stopAnimation(this);
        clearCanvas();
    }

    /**
     * Exceptions are caught and logged, so a failing frame does not propagate to the caller.
     */
    private void drawFrame() {
        if (holder == null) {
            paused = true;
            return;
        }
        if (holder != null && !paused) {
            try {
                if (extend) {
                    Canvas canvas = holder.lockCanvas();
                    // lockCanvas returns null while the surface cannot be edited, for example
                    // before it is created, and the frame is then skipped.
                    if (canvas != null) {
                        canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR); // Clear the canvas
                        drawn = true;
                        int index = frameIndex % FRAMES;
                        for (int i = 0; i < GROUPS; i++) {
                            paint.setStrokeWidth(strokeWidths[i][index]);
                            paint.setAlpha(alphas[i][index]);
                            canvas.drawCircle(centerX, centerY, radii[i][index], paint);
                        }
                        holder.unlockCanvasAndPost(canvas);
                    }
                } else {
                    if (!drawn && !dirty) {
                        return;
                    }
                    Canvas canvas = holder.lockCanvas();
                    if (canvas != null) {
                        canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR); // Clear the canvas
                        drawn = false;
                        holder.unlockCanvasAndPost(canvas);
                    }
                }
                // Keeps the drawn index cycling 0 to 4. When frameIndex is 4 it becomes 5; the
                // next frame draws 5 % 5 = 0 and then resets frameIndex to 1.
                frameIndex = (frameIndex % FRAMES) + 1;
                dirty = false;
            } catch (Exception e) {
                AppLog.printException(e);
            }
        }
    }

    private void clearCanvas() {
        if (holder == null) {
            paused = true;
            return;
        }
        if (holder != null) {
            Canvas canvas = holder.lockCanvas();
            if (canvas != null) {
                canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR); // Clear the canvas
                holder.unlockCanvasAndPost(canvas);
            }
        }
        paused = true;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Sets the center only when init did not, using half the measured width for both axes in
        // integer math.
        if (centerX == 0) {
            centerX = centerY = getMeasuredWidth() / 2;
        }
    }

    @Override
    public void onPrepare() {
        if (getVisibility() != View.VISIBLE) {
            setVisibility(View.VISIBLE);
        }
        paused = false;
        // Each run restarts at the first frame.
        frameIndex = 0;
    }

    @Override
    public void onFrame() {
        drawFrame();
    }

    @Override
    public void onStop() {
        clearCanvas();
        // Marks the surface dirty, so a later non-extended frame clears it even if no rings were
        // drawn.
        dirty = true;
    }

    public void release() {
        paused = true;
        // Also runs from onDetachedFromWindow, so detaching the view pauses its drawing.
        SurfaceViewThreadController.release();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        release();
    }

    /**
     * Surface lifecycle is not tracked; drawing depends on lockCanvas returning null while no
     * surface exists.
     */
    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        //do nothing
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        //do nothing
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        //do nothing
    }

    public void setExtend(boolean extend) {
        this.extend = extend;
    }
}
