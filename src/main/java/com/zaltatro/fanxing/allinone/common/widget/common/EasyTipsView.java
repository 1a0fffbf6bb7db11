/*
 * Draws a tooltip-style TextView: a filled rounded box with an optional triangular arrow on one
 * side, and the text laid out inside it. Settings come from XML attributes or from the parameter
 * constructor. initAttributes turns them into the paint and into padding that reserves arrowSize
 * pixels on the arrow side. onSizeChanged builds the arrow path, the box rect and an optional
 * linear gradient for the current size. onDraw then paints the arrow in fillColor, the box over it
 * and the text last, while the setters change fields and rebuild the path or gradient from the
 * current view size.
 */
package com.zaltatro.fanxing.allinone.common.widget.common;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.widget.TextView;

import com.zaltatro.fanxing.media.R;

public class EasyTipsView extends TextView {
    protected Paint paint;
    protected RectF rect;
    protected Path path;
    protected int backgroundColor = Color.RED;
    /**
     * Only the arrow triangle is painted with fillColor; XML defaults it to the background color,
     * and setBackGroundColor and setGradientColorsAndAngle both set it.
     */
    protected int fillColor; //箭头填充色, 一般与背景色一致
    /**
     * Any value outside 0..3 adds no arrow padding and builds the box without an arrow.
     */
    protected int arrowGravity = 0;   // 箭头位置: 0=顶部 / 1=左侧 / 2=底部 / 3=右侧
    /**
     * Fraction of the width (top or bottom arrow) or of the height (left or right arrow) that sets
     * the arrow tip, before offset is added; see updatePath.
     */
    protected float scale = 0.3F;   // 位置占比0~1
    /**
     * Length of the arrow base. From XML it is always 2 * arrowSize, which puts the tip exactly
     * over the middle of the base; the parameter constructor takes it as given, so other values
     * make the triangle lopsided.
     */
    protected int arrowWidth;
    /**
     * Height of the arrow; it is added as padding and cut from the box on the arrow side.
     */
    protected int arrowSize;
    protected int cornerRadius;
    /**
     * Base padding on every side; XML per-side attributes override it only inside initAttributes.
     */
    protected int padding;
    protected int offset; //位置微调
    /** 渐变色, -1 表示不使用; angle 为渐变角度, 水平向右为0, 逆时针旋转 **/
    protected int colorStart = Color.WHITE, colorMiddle = Color.WHITE, colorEnd = Color.WHITE;
    protected int angle;
    /**
     * Set only by updateGradient; while null, onDraw paints the box in backgroundColor.
     */
    protected LinearGradient gradient;

    public EasyTipsView(Context context) {
        // With no attribute set, padding and arrowSize stay 0, so initAttributes applies all-zero
        // padding.
        this(context, null);
    }
    public EasyTipsView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }
    public EasyTipsView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        initAttributes(context, attributeSet);
    }
    public EasyTipsView(Context context, int backgroundColor, int arrowGravity, float scale,
                        int arrowWidth, int arrowSize, int cornerRadius, int padding) {
        // this(context) has already run initAttributes once with zero padding and arrowSize; the
        // fields are overwritten below and initAttributes runs again, so the paint color and the
        // arrow-side padding use the passed values.
        this(context);
        this.backgroundColor = backgroundColor;
        this.fillColor = backgroundColor;
        this.arrowGravity = arrowGravity;
        this.scale = scale;
        this.arrowWidth = arrowWidth;
        this.arrowSize = arrowSize;
        this.cornerRadius = cornerRadius;
        this.padding = padding;
        initAttributes(context, null);
    }
    private void initAttributes(Context context, AttributeSet attributeSet) {
        // Only a non-null attribute set is read; with null every field keeps its current value,
        // which is how the parameter constructor passes its values through.
        TypedArray attr = attributeSet != null ? context.obtainStyledAttributes(attributeSet, R.styleable.EasyTipsView) : null;
        int paddingStart, paddingTop, paddingEnd, paddingBottom;
        paddingStart = paddingTop = paddingEnd = paddingBottom = padding;
        if (attr != null) {
            backgroundColor = attr.getColor(R.styleable.EasyTipsView_bgColor, Color.RED);
            arrowGravity = attr.getInteger(R.styleable.EasyTipsView_arrowGravity, 0);
            scale = attr.getFloat(R.styleable.EasyTipsView_arrowScale, 0.3F);
            arrowSize = attr.getDimensionPixelOffset(R.styleable.EasyTipsView_arrowSize, 20);
            fillColor = attr.getColor(R.styleable.EasyTipsView_fillColor, backgroundColor);
            // arrowWidth is tied to arrowSize here: a size of 20 gives a 40 px base with the tip
            // centred on it.
            arrowWidth = arrowSize * 2;
            padding = attr.getDimensionPixelOffset(R.styleable.EasyTipsView_padding, 15);
            cornerRadius = attr.getDimensionPixelOffset(R.styleable.EasyTipsView_cornerRadius, 15);
            // Each side falls back to the padding just read, so a layout can set padding once and
            // override single sides.
            paddingStart = attr.getDimensionPixelOffset(R.styleable.EasyTipsView_paddingStart, padding);
            paddingTop = attr.getDimensionPixelOffset(R.styleable.EasyTipsView_paddingTop, padding);
            paddingEnd = attr.getDimensionPixelOffset(R.styleable.EasyTipsView_paddingEnd, padding);
            paddingBottom = attr.getDimensionPixelOffset(R.styleable.EasyTipsView_paddingBottom, padding);
            offset = attr.getDimensionPixelOffset(R.styleable.EasyTipsView_offset, 0);
            colorStart = attr.getColor(R.styleable.EasyTipsView_colorStart, Color.WHITE);
            colorMiddle = attr.getColor(R.styleable.EasyTipsView_colorMiddle, Color.WHITE);
            colorEnd = attr.getColor(R.styleable.EasyTipsView_colorEnd, Color.WHITE);
            angle = attr.getColor(R.styleable.EasyTipsView_angle, 0);
            // The TypedArray goes back to the pool after the last read; no attr access may follow.
            attr.recycle();
        }
        // A new paint on each run, so the second call from the parameter constructor picks up its
        // backgroundColor.
        paint = new Paint();
        paint.setColor(backgroundColor);
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);
        // The arrow side gets arrowSize more padding so the text stays clear of the arrow; e.g. a
        // top arrow with padding 15 and arrowSize 20 gives a top padding of 35.
        if (arrowGravity == 0) {
            setPadding(paddingStart, paddingTop + arrowSize, paddingEnd, paddingBottom);
        } else if (arrowGravity == 1) {
            setPadding(paddingStart + arrowSize, paddingTop, paddingEnd, paddingBottom);
        } else if (arrowGravity == 2) {
            setPadding(paddingStart, paddingTop, paddingEnd, paddingBottom + arrowSize);
        } else if (arrowGravity == 3) {
            setPadding(paddingStart, paddingTop, paddingEnd + arrowSize, paddingBottom);
        }
    }
    /**
     * Unlike initAttributes, this applies the single padding value on all sides and ignores
     * per-side values from XML. The path is rebuilt here for the current size.
     */
    public void setArrowGravity(int arrowGravity) {
        this.arrowGravity = arrowGravity;
        if (arrowGravity == 0) {
            setPadding(padding, arrowSize + padding, padding, padding);
        } else if (arrowGravity == 1) {
            setPadding(arrowSize + padding, padding, padding, padding);
        } else if (arrowGravity == 2) {
            setPadding(padding, padding, padding, arrowSize + padding);
        } else if (arrowGravity == 3) {
            setPadding(padding, padding, arrowSize + padding, padding);
        }
        // getWidth and getHeight are 0 before the first layout; a path built then is replaced in
        // onSizeChanged. The gradient does not depend on gravity, so it is not rebuilt here.
        updatePath(getWidth(), getHeight());
        invalidate();
    }
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (w != oldw || h != oldh) {
            updatePath(w, h);
            updateGradient(w, h);
        }
    }
    protected void updatePath(int w, int h) {
        // For gravity outside 0..3 the path stays empty, so drawPath in onDraw paints nothing.
        path = new Path();
        if (arrowGravity == 0 || arrowGravity == 2) {
            //箭头顶部或底部
            rect = new RectF(0, arrowGravity == 0 ? arrowSize : 0, w,
                    arrowGravity == 0 ? h : h - arrowSize);
            // Example for a top arrow with w 200, scale 0.3, arrowSize 20, arrowWidth 40, offset
            // 0: x1 is 40, and the triangle runs (40,20) to (60,0) to (80,20), tip at w * scale. A
            // bottom arrow mirrors the y values.
            float x1 = w * scale - arrowSize + offset,
                    y1 = arrowGravity == 0 ? arrowSize : h - arrowSize, y2 = arrowGravity == 0 ? 0 : h;
            path.moveTo(x1, y1);
            path.lineTo(x1 + arrowSize, y2);
            path.lineTo(x1 + arrowWidth, y1);
            path.close();
        } else if (arrowGravity == 1 || arrowGravity == 3) {
            //箭头左边或右边
            rect = new RectF(arrowGravity == 1 ? arrowSize : 0, 0,
                    arrowGravity == 1 ? w : w - arrowSize, h);
            // The same triangle turned on its side: base on the box edge at x1, tip on the view
            // edge at x2, tip y at h * scale + offset when arrowWidth is twice arrowSize.
            float x1 = arrowGravity == 1 ? arrowSize : w - arrowSize, x2 = arrowGravity == 1 ? 0 : w,
                    y1 = h * scale - arrowSize + offset, y2 = y1 + arrowSize, y3 = y1 + arrowWidth;
            path.moveTo(x1, y1);
            path.lineTo(x2, y2);
            path.lineTo(x1, y3);
            path.close();
        } else {
            rect = new RectF(0, 0, w, h);
        }
    }

    protected void updateGradient(int w, int h) {
        // Skipped when either end color is -1, which includes Color.WHITE; a middle color of -1
        // gives a two-color gradient.
        if (colorStart != -1 && colorEnd != -1) {
            int[] colors = colorMiddle != -1 ? new int[]{colorStart, colorMiddle, colorEnd} : new int[]{colorStart, colorEnd};
            int x0 = 0;
            int y0 = 0;
            int x1 = 0;
            int y1 = 0;
            // 角度按45度分段
            int index = angle % 360 / 45;
            if (index < 0) {
                index += 8;
            }
            // Each case picks start and end corners of the view, with screen y growing downward;
            // e.g. case 1 runs from bottom-left (0,h) to top-right (w,0).
            switch (index) {
                case 0: // 水平向右
                    x0 = 0;
                    x1 = w;
                    break;
                case 1: // 向右上45度
                    y0 = h;
                    x1 = w;
                    break;
                case 2: // 向上
                    y0 = h;
                    break;
                case 3: // 向左上45度
                    y0 = h;
                    x0 = w;
                    break;
                case 4: // 水平向左
                    x0 = w;
                    break;
                case 5: // 向左下45度
                    y1 = h;
                    x0 = w;
                    break;
                case 6: // 向下
                    y1 = h;
                    break;
                case 7: // 向右下45度
                    x1 = w;
                    y1 = h;
                    break;
            }
            // Null positions spread the colors evenly, and CLAMP extends the end colors past the
            // line. A gradient built with size 0 before layout is rebuilt by onSizeChanged.
            gradient = new LinearGradient(x0, y0, x1, y1,
                    colors, null, Shader.TileMode.CLAMP);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.save();
        // The arrow is painted first, in fillColor and without a shader, so the box drawn next
        // covers any overlap at its edge.
        paint.setColor(fillColor);
        canvas.drawPath(path, paint);
        if (gradient != null) {
            paint.setShader(gradient);
        } else {
            paint.setColor(backgroundColor);
        }
        canvas.drawRoundRect(rect, cornerRadius, cornerRadius, paint);
        // The shader is cleared so the next frame's arrow is again painted in plain fillColor.
        paint.setShader(null);
        canvas.restore();
        // The text is drawn last, over the box.
        super.onDraw(canvas);
    }
    public void setScale(float scale) {
        this.scale = scale;
        // Uses the measured size, unlike setArrowGravity, which uses the laid-out size; only the
        // path is rebuilt.
        updatePath(getMeasuredWidth(), getMeasuredHeight());
        invalidate();
    }
    public void setBackGroundColor(int backgroundColor){
        this.backgroundColor = backgroundColor;
        this.fillColor = backgroundColor;
        // Setting the gradient colors back to white (-1) and nulling gradient stops later size
        // changes from rebuilding a gradient.
        this.colorStart = Color.WHITE;
        this.colorMiddle = Color.WHITE;
        this.colorEnd = Color.WHITE;
        this.gradient = null;
        invalidate();
    }
    public void setGradientColors(int colorStart, int colorEnd, int fillColor){
        // Color.WHITE as the middle color counts as -1, so this builds a two-color gradient at
        // angle 0, left to right.
        setGradientColorsAndAngle(colorStart, Color.WHITE, colorEnd, fillColor, 0);
    }
    public void setGradientColorsAndAngle(int colorStart, int colorMiddle, int colorEnd, int fillColor, int angle){
        this.colorStart = colorStart;
        this.colorMiddle = colorMiddle;
        this.colorEnd = colorEnd;
        this.fillColor = fillColor;
        this.angle = angle;
        updateGradient(getWidth(), getHeight());
        invalidate();
    }
}
