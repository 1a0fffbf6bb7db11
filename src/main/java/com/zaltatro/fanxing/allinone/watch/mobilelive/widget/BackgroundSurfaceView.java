/*
 * Surface view that fills its surface with one solid color. The color comes from the bgColor
 * attribute, with a color resource as the fallback, and is painted when the surface is created.
 * Once surfaceCreated has captured a holder, setBgColor repaints at once.
 */
package com.zaltatro.fanxing.allinone.watch.mobilelive.widget;

import com.zaltatro.fanxing.R;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;


public class BackgroundSurfaceView extends SurfaceView implements SurfaceHolder.Callback {
    private int bgColor;
    private SurfaceHolder holder;

    public BackgroundSurfaceView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BackgroundSurfaceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs, defStyleAttr);
    }

    private void initAttributes(Context context, AttributeSet attrs, int defStyleAttr) {
        // With no attributes the color stays 0, but the callback below is still registered.
        if (attrs != null) {
            TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.BackgroundSurfaceView);
            this.bgColor = ta.getColor(R.styleable.BackgroundSurfaceView_bgColor, context.getResources().getColor(R.color.defaultSurfaceBackground));
            ta.recycle();
        }
        this.getHolder().addCallback(this);
        this.getHolder().setFormat(4);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // Kept so that setBgColor can redraw later; surfaceDestroyed never clears it.
        this.holder = holder;
        // lockCanvas returns null when the surface is not valid, and drawing is skipped in that
        // case.
        Canvas canvas = holder.lockCanvas();
        if (canvas != null) {
            canvas.drawColor(this.bgColor);
            holder.unlockCanvasAndPost(canvas);
        }

    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
    }

    public void setBgColor(int bgColor) {
        // Setting the same color does nothing. Before the first surfaceCreated the holder is null,
        // so only the field changes and the color is drawn when the surface is created.
        if (this.bgColor != bgColor) {
            this.bgColor = bgColor;
            if (this.holder != null) {
                Canvas canvas = this.holder.lockCanvas();
                if (canvas != null) {
                    canvas.drawColor(this.bgColor);
                    this.holder.unlockCanvasAndPost(canvas);
                }
            }

        }
    }
}
