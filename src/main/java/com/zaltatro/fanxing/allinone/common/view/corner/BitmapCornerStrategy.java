/*
 * Rounds a view's corners by compositing: after the host draws, a bitmap the size of the view
 * holding a filled rounded rectangle is drawn over it with DST_IN, which keeps content only where
 * the mask is opaque. The mask is rebuilt whenever the size or the effective radius changes.
 * onSizeChanged must run before setRadius for the radius to be clamped and for a mask to exist.
 */
package com.zaltatro.fanxing.allinone.common.view.corner;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

class BitmapCornerStrategy implements CornerStrategy {
    private final Paint drawPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * DST_IN keeps destination pixels scaled by the mask's alpha, so corners outside the rounded
     * rectangle become transparent.
     */
    private final PorterDuffXfermode xfermode = new PorterDuffXfermode(PorterDuff.Mode.DST_IN);
    private Bitmap maskBitmap;

    private int radius;

    private int width = -1;
    private int height = -1;


    @Override
    public void init(CornerHost host, Context context, AttributeSet attrs, int defStyle) {
        if (host != null) {
            drawPaint.setAntiAlias(true);
            drawPaint.setColor(0xFFFF0000);
            drawPaint.setStyle(Paint.Style.FILL_AND_STROKE);
            // A software layer gives the view its own offscreen bitmap, so the DST_IN blend in
            // draw acts on the view's pixels.
            host.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            host.setDrawEnabled(false);
        }
    }

    @Override
    public void draw(CornerHost host, Canvas canvas) {
        if (host == null || radius == 0) return;
        // The xfermode is set only around the mask draw and cleared afterwards, so it does not
        // stay on the paint.
        drawPaint.setXfermode(xfermode);
        canvas.drawBitmap(maskBitmap, 0, 0, drawPaint);
        drawPaint.setXfermode(null);
    }

    @Override
    public void onSizeChanged(CornerHost host, int w, int h, int oldW, int oldH) {
        if (host == null) return;
        width = w;
        height = h;
        if (w != oldW || h != oldH) {
            buildMask();
        }
    }

    @Override
    public void setRadius(CornerHost host, int radius) {
        if (host == null || radius < 0) return;
        if (width > 0 && height > 0) {
            // Clamped to half the shorter side: a 100x60 view asked for radius 50 gets 30.
            radius = Math.min(radius, Math.min(width, height) / 2);
        }
        if (this.radius != radius) {
            this.radius = radius;
            buildMask();
            if (host instanceof View) {
                ((View) host).invalidate();
            }
        }
    }

    private void buildMask() {
        // Without a measured size there is nothing to allocate; the radius is still stored and the
        // mask is built on the next size change.
        if (width <= 0 || height <= 0) return;
        // The previous mask is recycled before it is replaced, to release its pixel memory.
        if (maskBitmap != null && !maskBitmap.isRecycled()) {
            maskBitmap.recycle();
        }
        maskBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(maskBitmap);
        canvas.drawRoundRect(new RectF(0, 0, width, height), radius, radius, maskPaint);
        canvas.save();
    }
}
