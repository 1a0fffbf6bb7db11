/*
 * Animates five vertical bars on a transparent surface placed above the window, cycling four
 * height patterns every 250 ms on a private HandlerThread. The constructor converts all sizes to
 * pixels and precomputes every edge. setPlaying starts or stops a self-rescheduling message 1; its
 * handler draws one frame and posts the next. Once stopped is set, the loop draws one more frame
 * and then ends.
 */
package com.zaltatro.fanxing.allinone.watch.liveroominone.voicemic.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.RectF;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import com.zaltatro.fanxing.allinone.common.utils.UiUtils;

public class LiveWaveSurfaceView extends SurfaceView implements Handler.Callback, SurfaceHolder.Callback {
    private final int barCount;
    /**
     * Indexed by bar: the outer pair use 25, the next pair 51, and the middle bar 74.
     */
    private final static int[] alphas = new int[]{255 * 10 / 100, 255 * 20 / 100, 74, 255 * 20 / 100, 255 * 10 / 100};
    private Paint paint;
    private int totalWidth;
    private int totalHeight;
    private int barWidth;
    private int barGap;
    private RectF barRect;
    /**
     * Rows are frames and columns are bars. The values are in dp until the constructor overwrites
     * them with pixels; because this is an instance array, each view converts its own copy.
     */
    private float[][] barHeights = {
            {14, 3, 8, 3, 14},
            {8, 8, 14, 8, 8},
            {3, 14, 8, 14, 3},
            {8, 8, 3, 8, 8},
    };
    private float[][] tops = new float[4][5];
    private float[][] bottoms = new float[4][5];
    private float[] lefts = new float[5];
    private float[] rights = new float[5];
    boolean stopped = false;
    private int frame;
    private HandlerThread workThread;
    private Handler workHandler;
    private SurfaceHolder holder;

    public LiveWaveSurfaceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        barCount = barHeights[0].length;
        holder = getHolder();
        holder.addCallback(this);

        setZOrderOnTop(true);
        holder.setFormat(PixelFormat.TRANSPARENT);

        paint = new Paint();
        paint.setColor(0xFFFFFFFF);
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);
        totalWidth = UiUtils.dipToPx(context, 55);
        totalHeight = UiUtils.dipToPx(context, 14);
        barWidth = UiUtils.dipToPx(context, 3);
        barGap = UiUtils.dipToPx(context, 10);
        barRect = new RectF();
        // Bars are centered vertically, with equal space above and below; a bar as tall as
        // totalHeight spans from 0 to totalHeight.
        for (int i = 0; i < 4; i++) {
            for (int j = 0; j < 5; j++) {
                barHeights[i][j] = UiUtils.dipToPx(context, barHeights[i][j]);
                tops[i][j] = (totalHeight - barHeights[i][j]) / 2;
                bottoms[i][j] = (totalHeight + barHeights[i][j]) / 2;
                if (i == 0) {
                    // Horizontal edges are computed once, from row 0. At density 1.0 the left
                    // edges are 0, 13, 26, 39 and 52, and the last right edge is 55, which matches
                    // totalWidth.
                    lefts[j] = j == 0 ? 0 : lefts[j - 1] + barWidth + barGap;
                    rights[j] = lefts[j] + barWidth;
                }
            }
        }
    }

    public LiveWaveSurfaceView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Creates the thread on first use. release nulls the handler, so a later start builds a new
     * thread.
     */
    private Handler getWorkHandler() {
        if (workHandler == null) {
            workThread = new HandlerThread("LiveWaveSurfaceView");
            workThread.start();
            workHandler = new Handler(workThread.getLooper(), this);
        }
        return workHandler;
    }

    private void start() {
        if (getVisibility() != View.VISIBLE) {
            setVisibility(View.VISIBLE);
        }
        frame = 0;
        stopped = false;
        getWorkHandler().obtainMessage(1).sendToTarget();
    }

    private void stop() {
        if (getVisibility() != View.GONE) {
            setVisibility(View.GONE);
        }

        frame = 0;
        stopped = true;
    }

    public void setPlaying(boolean run) {
        if (run) {
            start();
        } else {
            stop();
        }
    }

    public void release() {
        stopped = true;
        stop();
        if (workHandler != null) {
            workHandler.removeCallbacksAndMessages(null);

        }
        if (workThread != null) {
            workThread.quit();
        }
        workHandler = null;
    }

    private void tick() {
        try {
            // Drawing failures are ignored so that the loop keeps running.
            drawBars();
        } catch (Throwable e) {
        }
        if (!stopped) {
            // Advances the frame through 0, 1, 2, 3, 0. Removing pending messages before posting
            // keeps a single loop even if start is called repeatedly.
            frame = ++frame % 4;
            getWorkHandler().removeMessages(1);
            getWorkHandler().sendEmptyMessageDelayed(1, 250);
        } else {
            // Resets the frame after the last draw, so a later start begins from frame 0.
            frame = 0;
        }
    }

    private void drawBars() {
        if (holder != null) {
            Canvas canvas = holder.lockCanvas();
            if (canvas != null) {
                canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR); // Clear the canvas
                float top, left, right, bottom;
                for (int i = 0; i < barCount; i++) {
                    // frame selects the height row; the left and right edges are the same in every
                    // frame.
                    top = tops[frame][i];
                    left = lefts[i];
                    right = rights[i];
                    bottom = bottoms[frame][i];
                    paint.setAlpha(alphas[i]);
                    barRect.set(left, top, right, bottom);
                    canvas.drawRoundRect(barRect, barWidth, barWidth, paint);
                }

                holder.unlockCanvasAndPost(canvas);
            }
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        boolean handled;
        switch (msg.what) {
            case 1: {
                tick();
                handled = true;
                break;
            }
            default: {
                // Returning false lets the Handler process any other message itself.
                handled = false;
                break;
            }
        }
        return handled;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
    }
}
