/*
 * Draws a speech-bubble background behind its children: a rounded body plus a triangular arrow on
 * one edge, filled with a solid color or an optional linear gradient, under a soft drop shadow.
 * Attributes set the arrow side, size, position and colors at construction, and the padding on the
 * arrow side grows by the arrow size. When the size changes, updateArrowPath rebuilds one Path
 * that holds both arrow and body, and updateGradient rebuilds the shader. Setting the arrow side,
 * scale or target view also rebuilds the path, and onDraw only fills it. With a target view the
 * arrow points at that view's center; otherwise it sits at a fraction of the edge.
 */
package com.zaltatro.fanxing.allinone.common.widget.common;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.zaltatro.fanxing.allinone.common.utils.UiUtils;
import com.zaltatro.fanxing.media.R;

/**
 * 气泡布局
 * 箭头方向: 0 上, 1 左, 2 下, 3 右
 */

public class EasyTipsLayout extends FrameLayout {

    protected int backgroundColor = Color.RED;
    /**
     * Values outside 0 to 3 leave the padding unchanged and draw only the body, with no arrow.
     */
    protected int arrowGravity = 0;
    /**
     * Fraction of the width (top or bottom arrow) or height (side arrow) where the arrow sits when
     * no target view is set.
     */
    protected float scale = 0.3f;
    /**
     * How far the arrow tip sticks out from the body, in pixels.
     */
    protected int arrowSize;
    /**
     * Base width of the triangle, set to twice arrowSize, so the tip forms a right angle.
     */
    protected int arrowWidth;
    protected int padding;
    protected int cornerRadius;
    protected Paint paint;
    /**
     * Bounds of the rounded body, inside the shadow inset and outside the arrow strip.
     */
    protected RectF rect;
    /**
     * Arrow triangle and rounded body in one path; null until the first rebuild.
     */
    protected Path path;
    /**
     * Null means the solid backgroundColor is used.
     */
    protected LinearGradient gradient;
    /**
     * White start or end means no gradient; a white mid color gives a two-color gradient.
     */
    protected int startColor = Color.WHITE;
    protected int midColor = Color.WHITE;
    protected int endColor = Color.WHITE;
    /**
     * Shift of the arrow along its edge in pixels, applied the next time the path is rebuilt.
     */
    protected int offset;
    private View targetView;
    /**
     * Degrees, rounded down to a multiple of 45 when the gradient direction is picked.
     */
    protected int gradientAngle;
    /**
     * Inset on every side of the body, so the shadow drawn by the paint stays inside the view
     * bounds.
     */
    private int shadowRadius;

    public EasyTipsLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs);
        // FrameLayout skips onDraw by default; clearing this flag lets the bubble be painted.
        setWillNotDraw(false);
    }

    public EasyTipsLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void initAttributes(Context context, AttributeSet attrs) {
        // With no attributes, sizes stay 0 and colors keep their field defaults.
        TypedArray attributes = attrs == null ? null : context.obtainStyledAttributes(attrs, R.styleable.EasyTipsLayout);
        // padding is still 0 here, so these values only matter when there are no attributes.
        int paddingLeft = padding;
        int paddingTop = padding;
        int paddingRight = padding;
        int paddingBottom = padding;
        if (attributes != null) {
            backgroundColor = attributes.getColor(R.styleable.EasyTipsLayout_bubbleColor, Color.RED);
            arrowGravity = attributes.getInteger(R.styleable.EasyTipsLayout_arrowGravity, 0);
            scale = attributes.getFloat(R.styleable.EasyTipsLayout_arrowScale, 0.3f);
            arrowSize = attributes.getDimensionPixelOffset(R.styleable.EasyTipsLayout_arrowSize, 20);
            arrowWidth = arrowSize * 2;

            padding = attributes.getDimensionPixelOffset(R.styleable.EasyTipsLayout_bubblePadding, 10);
            cornerRadius = attributes.getDimensionPixelOffset(R.styleable.EasyTipsLayout_bubbleRadius, 15);

            // Each side falls back to bubblePadding when its own attribute is absent.
            paddingLeft = attributes.getDimensionPixelOffset(R.styleable.EasyTipsLayout_bubblePaddingLeft, padding);
            paddingTop = attributes.getDimensionPixelOffset(R.styleable.EasyTipsLayout_bubblePaddingTop, padding);
            paddingRight = attributes.getDimensionPixelOffset(R.styleable.EasyTipsLayout_bubblePaddingRight, padding);
            paddingBottom = attributes.getDimensionPixelOffset(R.styleable.EasyTipsLayout_bubblePaddingBottom, padding);

            offset = attributes.getDimensionPixelOffset(R.styleable.EasyTipsLayout_arrowOffset, 0);

            startColor = attributes.getColor(R.styleable.EasyTipsLayout_startColor, Color.WHITE);
            midColor = attributes.getColor(R.styleable.EasyTipsLayout_centerColor, Color.WHITE);
            endColor = attributes.getColor(R.styleable.EasyTipsLayout_endColor, Color.WHITE);
            gradientAngle = attributes.getColor(R.styleable.EasyTipsLayout_gradientAngle, 0);

            attributes.recycle();
        }
        paint = new Paint();
        paint.setColor(backgroundColor);
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);

        // Also used as the body inset in updateArrowPath, so the 2dp blur has room to show.
        shadowRadius = UiUtils.dipToPx(context, 2.0f);
        paint.setShadowLayer(shadowRadius, 0.0f,
                UiUtils.dipToPx(context, 1.0f), Color.parseColor("#33000000"));
        // Rounds the sharp corners of the path, including the arrow tip, by 2dp.
        CornerPathEffect effect = new CornerPathEffect(UiUtils.dipToPx(context, 2.0f));
        paint.setPathEffect(effect);

        // Adds arrowSize on the arrow side, so children are laid out inside the body and not over
        // the arrow.
        if (arrowGravity == 0) {
            setPadding(paddingLeft, paddingTop + arrowSize, paddingRight, paddingBottom);
        } else if (arrowGravity == 1) {
            setPadding(paddingLeft + arrowSize, paddingTop, paddingRight, paddingBottom);
        } else if (arrowGravity == 2) {
            setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom + arrowSize);
        } else if (arrowGravity == 3) {
            setPadding(paddingLeft, paddingTop, paddingRight + arrowSize, paddingBottom);
        }
    }

    /**
     * Uses the single bubblePadding value on all sides, so per-side paddings from attributes are
     * replaced. The path is rebuilt with the current size, which is 0 before the first layout.
     */
    public void setArrowGravity(int arrowGravity) {
        this.arrowGravity = arrowGravity;
        final int padding = this.padding;
        if (this.arrowGravity == 0) {
            setPadding(padding, padding + arrowSize, padding, padding);
        } else if (this.arrowGravity == 1) {
            setPadding(padding + arrowSize, padding, padding, padding);
        } else if (this.arrowGravity == 2) {
            setPadding(padding, padding, padding, padding + arrowSize);
        } else if (this.arrowGravity == 3) {
            setPadding(padding, padding, padding + arrowSize, padding);
        }
        updateArrowPath(getWidth(), getHeight());
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Rebuilds only on a real change; the gradient is never rebuilt from anywhere else.
        if (w != oldw || h != oldh) {
            updateArrowPath(w, h);
            updateGradient(w, h);
        }
    }

    /**
     * The triangle's base lies on the body edge and its tip on the outer view edge; the body
     * rectangle is then appended to the same path.
     */
    protected void updateArrowPath(int w, int h) {
        if (targetView != null) {
            path = new Path();
            if (arrowGravity == 0 || arrowGravity == 2) {
                rect = new RectF(shadowRadius,
                        (arrowGravity == 0 ? arrowSize : 0) + shadowRadius,
                        w - shadowRadius,h - (arrowGravity == 0 ? 0 : arrowSize) - shadowRadius);
                int x;
                int y;
                int[] p = new int[2];
                targetView.getLocationOnScreen(p);
                x = p[0];
                getLocationOnScreen(p);
                // Example: target at screen x 300 with width 100, this view at x 200, arrowWidth
                // 40, gives x = 300 - 200 + 50 - 20 = 130, the left end of the base.
                x = x - p[0] + targetView.getMeasuredWidth() / 2 - arrowWidth / 2;

                x += shadowRadius + offset;
                // The base sits on the body edge, one arrowSize plus the shadow inset in from the
                // arrow side.
                y = (int) (arrowGravity == 0 ? arrowSize + shadowRadius :
                        h - arrowSize - shadowRadius);
                // The tip touches the outer edge, minus only the shadow inset.
                float y2 = arrowGravity == 0 ? shadowRadius : h - shadowRadius;
                path.moveTo(x, y);
                path.lineTo(arrowWidth / 2 + x, y2);
                path.lineTo(x + arrowWidth, y);
            } else if (arrowGravity == 1 || arrowGravity == 3) {
                rect = new RectF((arrowGravity == 1 ? arrowSize : 0) + shadowRadius, shadowRadius,
                        w - (arrowGravity == 1 ? 0 : arrowSize) - shadowRadius, h - shadowRadius);
                int x;
                int y;
                int[] p = new int[2];
                targetView.getLocationOnScreen(p);
                y = p[1];
                getLocationOnScreen(p);
                // Vertical center of the target, in this view's coordinates.
                y = y - p[1] + targetView.getMeasuredHeight() / 2;
                float x2;
                // Top end of the base, so the tip at y2 + arrowSize lands at the target center
                // plus shadowRadius, before offset.
                float y2 = y - arrowSize + shadowRadius;

                // x2 is the base on the body edge; x is the tip at the outer edge.
                x2 = arrowGravity == 1 ? arrowSize + shadowRadius : w - arrowSize - shadowRadius;
                x = (int) (arrowGravity == 1 ? shadowRadius : w - shadowRadius);

                y2 += offset;

                path.moveTo(x2, y2);
                path.lineTo(x, y2 + arrowSize);
                path.lineTo(x2, y2 + arrowWidth);
            }
        } else {
            //没有目标View时按scale定位箭头
            path = new Path();
            if (arrowGravity == 0 || arrowGravity == 2) {
                rect = new RectF(shadowRadius,
                        (arrowGravity == 0 ? arrowSize : 0) + shadowRadius,
                        w - shadowRadius,h - (arrowGravity == 0 ? 0 : arrowSize) - shadowRadius);
                float x;
                float y;
                // Example: w 400, scale 0.3, arrowWidth 40 gives x = 120 - 20 = 100, so the base
                // spans 100 to 140 before the inset and offset.
                x = w * scale - arrowWidth / 2;
                x += shadowRadius + offset;
                y = arrowGravity == 0 ? arrowSize + shadowRadius :
                        h - arrowSize - shadowRadius;
                float y2 = arrowGravity == 0 ? shadowRadius : h - shadowRadius;
                path.moveTo(x, y);
                path.lineTo(arrowWidth / 2 + x, y2);
                path.lineTo(x + arrowWidth, y);
            } else if (arrowGravity == 1 || arrowGravity == 3) {
                rect = new RectF((arrowGravity == 1 ? arrowSize : 0) + shadowRadius,
                        shadowRadius,
                        w - (arrowGravity == 1 ? 0 : arrowSize) - shadowRadius,
                        h - shadowRadius);
                float x;
                float y;
                x = arrowGravity == 1 ? arrowSize + shadowRadius : w - arrowSize - shadowRadius;
                float x2 = arrowGravity == 1 ? shadowRadius : w - shadowRadius;
                // Same layout as the target case, with scale * h in place of the target's center.
                y = scale * h;
                y = y - arrowSize + shadowRadius;
                y += offset;
                path.moveTo(x, y);
                path.lineTo(x2, y + arrowSize);
                path.lineTo(x, y + arrowWidth);
            }
        }
        // Neither branch set an arrow strip, so the body fills the whole inset area.
        if (arrowGravity < 0 || arrowGravity > 3) {
            rect = new RectF(shadowRadius, shadowRadius, w - shadowRadius, h - shadowRadius);
        }
        // Putting the body in the same path lets one drawPath fill arrow and body together, with
        // shared color, gradient and shadow.
        path.addRoundRect(rect, cornerRadius, cornerRadius, Path.Direction.CW);
    }

    protected void updateGradient(int w, int h) {
        // If start or end is white, gradient keeps its current value, which is null unless set
        // earlier.
        if (startColor != Color.WHITE && endColor != Color.WHITE) {
            int[] colors;
            if (midColor != Color.WHITE) {
                colors = new int[]{startColor, midColor, endColor};
            } else {
                colors = new int[]{startColor, endColor};
            }
            int x0 = 0;
            int x1 = 0;
            int y0 = 0;
            int y1 = 0;
            // Example: 90 gives index 2, and 370 gives 0. For -90, -90 % 360 is -90 and -90 / 45
            // is -2, which becomes 6 after adding 8.
            int index = (gradientAngle % 360) / 45;
            if (index < 0) {
                index += 8;
            }
            // Each case sets the start (x0,y0) and end (x1,y1) points. Index 2 runs bottom to top,
            // 4 right to left, 6 top to bottom, and the default left to right.
            switch (index) {
                case 1:
                    x1 = w;
                    y0 = h;
                    break;
                case 2:
                    y0 = h;
                    break;
                case 3:
                    x0 = w;
                    y0 = h;
                    break;
                case 4:
                    x0 = w;
                    break;
                case 5:
                    x0 = w;
                    y1 = h;
                    break;
                case 6:
                    y1 = h;
                    break;
                case 7:
                    x1 = w;
                    y1 = h;
                    break;
                default:
                    x1 = w;
                    break;
            }
            // A null positions array spreads the colors evenly; CLAMP extends the end colors past
            // the line.
            gradient = new LinearGradient(x0, y0, x1, y1, colors, null, Shader.TileMode.CLAMP);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.save();

        paint.setColor(backgroundColor);
        if (gradient != null) {
            // A shader overrides the paint color, so backgroundColor only shows when there is no
            // gradient.
            paint.setShader(gradient);
        }
        // The path, including the rounded body, is built in updateArrowPath once the size is known.
        if (path != null) {
            canvas.drawPath(path, paint);
        }
        // The shader is cleared after each draw and set again on the next one.
        paint.setShader(null);

        canvas.restore();
        // Children are drawn after onDraw, on top of the bubble.
        super.onDraw(canvas);
    }

    /**
     * Only affects placement when no target view is set; uses the measured size, which is 0 before
     * the first measure.
     */
    public void setScale(float scale) {
        this.scale = scale;
        updateArrowPath(getMeasuredWidth(), getMeasuredHeight());
        invalidate();
    }

    /**
     * Drops the gradient so the solid color shows; the path stays as is, since only the paint
     * color changes.
     */
    public void setBackGroundColor(int color) {
        this.backgroundColor = color;
        startColor = Color.WHITE;
        midColor = Color.WHITE;
        endColor = Color.WHITE;
        gradient = null;
        invalidate();
    }

    /**
     * Only redraws; the new offset enters the path at the next rebuild from a size change,
     * setScale, setArrowGravity or setTargetView.
     */
    public void setOffset(int offset) {
        this.offset = offset;
        invalidate();
    }

    /**
     * Positions are read in screen coordinates, so both views must be laid out for the arrow to
     * land on the target.
     */
    public void setTargetView(View targetView) {
        this.targetView = targetView;
        updateArrowPath(getMeasuredWidth(), getMeasuredHeight());
        invalidate();
    }
}
