/*
 * Draws a translucent filled arc starting at the top and running counterclockwise over the left
 * half or all of the view's oval, with a 36dp icon bitmap centered on it. onSizeChanged sizes both
 * rectangles, onMeasure falls back to 40dp when the size isn't exact, and setHalfe switches the
 * sweep and redraws.
 */
package com.zaltatro.fanxing.allinone.watch.mobilelive.widget.floatball;

import com.zaltatro.fanxing.R;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;


public class CircleCountDownView extends View {
    private Bitmap bitmap;
    private RectF bitmapRect;
    private RectF arcRect;
    private boolean halfCircle;
    private Paint paint;

    public CircleCountDownView(Context context) {
        this(context, null);
    }

    public CircleCountDownView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleCountDownView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        halfCircle = true;
        bitmapRect = new RectF();
        arcRect = new RectF();
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.parseColor("#735300FF"));
        paint.setStyle(Paint.Style.FILL);
        bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.float_ball_icon);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // A 36dp square centered on the view: each side lies 18dp from the center, truncated to
        // whole pixels.
        bitmapRect.set(w / 2 - dpToPx(18), h / 2 - dpToPx(18), w / 2 + dpToPx(18), h / 2 + dpToPx(18));
        arcRect.set(0, 0, w, h);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawProgress(canvas);
        drawIcon(canvas);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = measureSize(widthMeasureSpec);
        int height = measureSize(heightMeasureSpec);
        setMeasuredDimension(width, height);
    }


    public void setHalfe(boolean halfe) {
        halfCircle = halfe;
        invalidate();
    }

    private void drawProgress(Canvas canvas) {
        // Starting at -90 degrees (the top) with a negative sweep runs counterclockwise, so -180
        // covers the left half; with useCenter false and a fill style, the painted shape is the
        // area between the arc and its chord.
        canvas.drawArc(arcRect, -90, halfCircle ? -180 : -360, false, paint);
    }

    private void drawIcon(Canvas canvas) {
        canvas.drawBitmap(bitmap, null, bitmapRect, null);
    }

    private int dpToPx(float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

    private int measureSize(int measureSpec) {
        int mode = MeasureSpec.getMode(measureSpec);
        int size = MeasureSpec.getSize(measureSpec);
        switch (mode) {
            case MeasureSpec.EXACTLY:
                break;
            case MeasureSpec.AT_MOST:
            case MeasureSpec.UNSPECIFIED:
                // Any non-exact spec gets 40dp, whatever size is available.
                size = dpToPx(40);
                break;
            default:
                size = 0;
        }
        // Horizontal padding is added to both width and height, and on top of an exact size;
        // EXACTLY 100px with 8px padding on each side gives 116px.
        return size + getPaddingLeft() + getPaddingRight();
    }
}
