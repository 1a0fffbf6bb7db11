/*
 * Custom view that draws a filled, anti-aliased circle. Its color comes from the circleColor XML
 * attribute and defaults to gray. The view measures itself as a square twice the radius.
 */
package com.zaltatro.fanxing.allinone.watch.liveroominone.widget;

import com.zaltatro.fanxing.R;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;


public class FACircleView extends View {

    private Paint paint;
    private int circleColor;
    private int radius;

    public FACircleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0);
    }

    public FACircleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);
    }

    private void init(Context context, AttributeSet attrs, int defStyleAttr) {
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.FACircleView);
        circleColor = a.getColor(R.styleable.FACircleView_circleColor, Color.GRAY);
        paint.setColor(circleColor);
        paint.setStyle(Paint.Style.FILL);

        // Raw pixels, not dp. This value holds until onMeasure runs.
        radius = 10;

        a.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        // Only the width mode picks the branch. With wrap_content or no limit the view is 20×20
        // px. With an exact width it uses half the smaller side: 100×60 gives radius 30 and a
        // 60×60 size, and 101×101 gives radius 50 and 100×100.
        if (widthMode == MeasureSpec.AT_MOST || widthMode == MeasureSpec.UNSPECIFIED) {
            radius = 10;
        } else if (widthMode == MeasureSpec.EXACTLY) {
            radius = Math.min(widthSize, heightSize) / 2;
        }
        setMeasuredDimension(radius * 2, radius * 2);
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        // Centring at (radius, radius) fills the measured square from its top-left. Drawing after
        // super.draw puts the circle over the background.
        canvas.drawCircle(radius, radius, radius, paint);
    }

}
