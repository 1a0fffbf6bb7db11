/*
 * Draws a wrapped background with a region cut out to full transparency. draw paints the
 * background into an offscreen layer, clears the hole path there with PorterDuff CLEAR, then
 * composites the layer back. Alpha, color filter and opacity go to the wrapped drawable. The
 * GradientDrawable superclass's own shape is not drawn. Until setHolePath replaces it, the hole is
 * a default 100-pixel square.
 */
package com.zaltatro.fanxing.core.widget;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

public class TransparentHoleDrawable extends GradientDrawable {

    private Drawable wrappedDrawable;

    private Path holePath = new Path();

    private Paint holePaint;

    public TransparentHoleDrawable(Drawable bgDrawable) {
        wrappedDrawable = bgDrawable;
        // The default hole spans 100 to 200 pixels on both axes.
        holePath.addRect(100, 100, 200, 200, Path.Direction.CW);
        holePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        holePaint.setColor(Color.WHITE);
    }

    public void setWrappedDrawable(Drawable drawable) {
        this.wrappedDrawable = drawable;
    }

    public void setHolePath(Path holePath) {
        this.holePath = holePath;
    }

    @Override
    public void draw(Canvas canvas) {
        // Bounds are synced on each draw, so a drawable swapped in later is sized on its first
        // draw.
        wrappedDrawable.setBounds(getBounds());

        if (holePath != null && !holePath.isEmpty()) {
            //创建新layer
            int saveCount = canvas.saveLayer(
                    0, 0, getBounds().width(), getBounds().height(),
                    holePaint, Canvas.ALL_SAVE_FLAG
            );

            //Draw原始区域
            wrappedDrawable.draw(canvas);

            holePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
            //Draw透明区域
            canvas.drawPath(holePath, holePaint);

            // The same paint is passed to saveLayer on the next draw, so a leftover CLEAR mode
            // there would wipe the whole layer.
            holePaint.setXfermode(null);
            //切换回原layer
            canvas.restoreToCount(saveCount);
        } else {
            wrappedDrawable.draw(canvas);
        }
    }

    @Override
    public void setAlpha(int alpha) {
        wrappedDrawable.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        wrappedDrawable.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return wrappedDrawable.getOpacity();
    }
}
