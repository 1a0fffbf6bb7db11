/*
 * A circular image view built on MaskedImage. Its mask is a filled white oval over the whole view,
 * and an optional stroked circle border is drawn over the masked image. Border width, colour and
 * on/off come from attributes (defaults 2, white, enabled). Each can be changed later, and every
 * setter invalidates the view.
 */
package com.zaltatro.fanxing.allinone.common.widget.circle.imageview;

import com.zaltatro.fanxing.R;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;


@Deprecated
public class CircleImage extends MaskedImage {

    private int borderColor;
    private int borderWidth;
    private Paint borderPaint;

    private boolean enableBorder;

    public CircleImage(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleImage(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.CircleImage);

        // Read with getInt, so the attribute is a plain integer used directly as the stroke width,
        // not a dimension.
        borderWidth = ta.getInt(R.styleable.CircleImage_borderWidth, 2);
        borderColor = ta.getColor(R.styleable.CircleImage_borderColor, Color.WHITE);
        enableBorder = ta.getBoolean(R.styleable.CircleImage_enableBorder, true);

        ta.recycle();

        borderPaint = new Paint();
        borderPaint.setAntiAlias(true);
        borderPaint.setColor(borderColor);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(borderWidth);
    }

    public void setEnableBorder(boolean enableBorder) {
        this.enableBorder = enableBorder;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (enableBorder) {
            // The circle is centred in the view, with its radius taken from the width alone and
            // reduced by half the stroke so the stroke stays inside. For example, width 100 and
            // border 2 give radius 49.
            float radius2 = getWidth() / 2.0f;
            float radius3 = getHeight() / 2.0f;
            float f = borderWidth / 2.0f;
            canvas.drawCircle(radius2, radius3, radius2 - f, borderPaint);
        }
    }

    @Override
    public Bitmap createMask() {
        // Sized to the full view; MaskedImage keeps this bitmap and reuses it on later draws.
        Bitmap bitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint(1);
        paint.setColor(Color.WHITE);
        paint.setAntiAlias(true);
        canvas.drawOval(new RectF(0.0f, 0.0f, (float) getWidth(), (float) getHeight()), paint);
        return bitmap;
    }

    public void setBorderColor(int borderColor) {
        this.borderColor = borderColor;
        borderPaint.setColor(borderColor);
        invalidate();
    }

    public void setBorderWidth(int borderWidth) {
        this.borderWidth = borderWidth;
        borderPaint.setStrokeWidth(borderWidth);
        invalidate();
    }
}
