/*
 * Centers a compound drawable together with its text by translating the canvas before the normal
 * TextView drawing. A left drawable shifts the content horizontally and a top drawable shifts it
 * vertically; super.onDraw then paints on the shifted canvas.
 */
package com.zaltatro.fanxing.allinone.watch.liveroominone.voicemic.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.TextView;

public class DrawableCenterTextView extends TextView {
    public DrawableCenterTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public DrawableCenterTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int drawableWidth;
        int drawableHeight;
        Drawable[] drawables = getCompoundDrawables();
        if (null != drawables) {
            Paint textPaint = getPaint();
            String text = getText().toString();//获得控件要显示的文本内容
            int drawablePadding = getCompoundDrawablePadding();
            // Index 0 is the left drawable and index 1 the top one, in getCompoundDrawables order;
            // right and bottom drawables are ignored.
            Drawable drawableLeft = drawables[0];
            if (null != drawableLeft) {
                float textWidth = textPaint.measureText(text);
                drawableWidth = drawableLeft.getIntrinsicWidth();
                // The text is measured as a single line. Example: width 200, text 60, drawable 20,
                // drawable padding 4 and side paddings of 8 each give a body of 100 and an offset
                // of 50.
                float bodyWidth = textWidth + drawableWidth + drawablePadding + getPaddingLeft() + getPaddingRight();
                //offsetX是起点X轴应该填充的值
                float offsetX = (getWidth() - bodyWidth) / 2;
                //X轴的偏移量
                canvas.translate(offsetX, 0);
            }
            Drawable drawableTop = drawables[1];
            if (null != drawableTop) {
                Paint.FontMetrics fm = textPaint.getFontMetrics();
                // Ascent-to-descent height stands for the text, so only one line is counted
                // vertically.
                float textHeight = fm.descent - fm.ascent;
                drawableHeight = drawableTop.getIntrinsicHeight();
                float bodyHeight = textHeight + drawableHeight + drawablePadding + getPaddingTop() + getPaddingBottom();
                float offsetY = (getHeight() - bodyHeight) / 2;
                canvas.translate(0, offsetY);
            }
        }
        super.onDraw(canvas);
    }
}
