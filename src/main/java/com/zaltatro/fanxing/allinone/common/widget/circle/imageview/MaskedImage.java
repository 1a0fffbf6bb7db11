/*
 * An abstract image view that draws its drawable centre-cropped into an offscreen layer. It then
 * draws a subclass-supplied mask bitmap over the image with DST_IN, so only pixels where the mask
 * is opaque remain. createMask is called on the first draw with a drawable, and the mask is reused
 * until it is recycled.
 */
package com.zaltatro.fanxing.allinone.common.widget.circle.imageview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Xfermode;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import com.zaltatro.fanxing.allinone.common.widget.ImageViewCompat;

public abstract class MaskedImage extends ImageViewCompat {
    /**
     * DST_IN keeps the destination (the image) scaled by the mask's alpha and discards the mask's
     * colour.
     */
    private static final Xfermode maskXfermode = new PorterDuffXfermode(PorterDuff.Mode.DST_IN);
    private Bitmap maskBitmap;
    private Matrix drawMatrix = new Matrix();
    private Paint maskPaint;

    public abstract Bitmap createMask();

    public MaskedImage(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MaskedImage(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    protected void onDraw(Canvas canvas) {
        Drawable drawable;
        try {
            if ((drawable = getDrawable()) != null) {
                if (this.maskPaint == null) {
                    this.maskPaint = new Paint();
                    this.maskPaint.setFilterBitmap(false);
                    this.maskPaint.setXfermode(maskXfermode);
                }
                int width = (getWidth() - getPaddingLeft()) - getPaddingRight();
                int height = (getHeight() - getPaddingTop()) - getPaddingBottom();
                int intrinsicWidth = drawable.getIntrinsicWidth();
                int intrinsicHeight = drawable.getIntrinsicHeight();
                float dx = 0.0f;
                float dy = 0.0f;
                // A separate layer, so the DST_IN step affects only this image and not what is
                // already on the canvas beneath.
                int iScale = canvas.saveLayer(0.0f, 0.0f, (float) width, (float) height, null, Canvas.ALL_SAVE_FLAG);
                drawable.setBounds(0, 0, intrinsicWidth, intrinsicHeight);
                float scale;
                // The cross-multiplied aspect test picks the scale that covers the content box.
                // For example, a 100x100 box and a 200x100 image give 20000 > 10000, so the scale
                // is 1.0 by height and dx is -50, which shows the middle.
                if (height * intrinsicWidth > width * intrinsicHeight) {
                    scale = ((float) height) / ((float) intrinsicHeight);
                    dx = (((float) width) - (((float) intrinsicWidth) * scale)) * 0.5f;
                } else {
                    scale = ((float) width) / ((float) intrinsicWidth);
                    dy = (((float) height) - (((float) intrinsicHeight) * scale)) * 0.5f;
                }
                this.drawMatrix.reset();
                this.drawMatrix.setScale(scale, scale);
                // Offsets are rounded to whole pixels before translating.
                this.drawMatrix.postTranslate((float) ((int) (0.5f + dx)), (float) ((int) (0.5f + dy)));
                int sc2 = canvas.getSaveCount();
                canvas.save();
                canvas.concat(this.drawMatrix);
                drawable.draw(canvas);
                // Undoes only the image matrix, so the mask is drawn unscaled at the layer's
                // origin.
                canvas.restoreToCount(sc2);
                if (this.maskBitmap == null || this.maskBitmap.isRecycled()) {
                    this.maskBitmap = createMask();
                }
                canvas.drawBitmap(this.maskBitmap, 0.0f, 0.0f, this.maskPaint);
                canvas.restoreToCount(iScale);
            }
        } catch (Exception e) {
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append("Attempting to draw with recycled bitmap. View ID = ");
            System.out.println("localStringBuilder==" + stringBuilder);
        }
    }
}
