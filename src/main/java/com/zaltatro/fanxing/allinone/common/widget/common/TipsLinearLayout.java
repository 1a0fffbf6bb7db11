/*
 * Draws a speech-bubble background behind its children: a rounded body plus a triangular arrow on
 * the side chosen by arrowDirection (0 top, 1 left, 2 bottom, 3 right). initAttributes reads XML
 * attributes and widens the padding on the arrow side. onSizeChanged rebuilds the arrow path, the
 * body bounds and an optional gradient, and onDraw paints them before the base class draws. The
 * arrow centres on a target view when one is set, otherwise at the scale fraction, and is then
 * shifted by offset.
 */
package com.zaltatro.fanxing.allinone.common.widget.common;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.zaltatro.fanxing.media.R;

public class TipsLinearLayout extends LinearLayout {
    protected int arrowColor;
    protected int arrowDirection;
    protected float scale;
    protected int arrowSize;
    protected int cornerRadius;
    protected int arrowWidth;
    protected int backgroundColor;
    protected Paint paint;
    protected Path arrowPath;
    protected RectF bounds;
    protected int basePadding;
    protected LinearGradient gradient;
    protected int startColor;
    protected int endColor;
    protected int midColor;
    protected int gradientAngle;
    protected int offset;
    /**
     * When set, the arrow points at this view's centre instead of the scale position.
     */
    private View targetView = null;

    public TipsLinearLayout(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public TipsLinearLayout(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        // These are defaults for construction, and initAttributes overwrites them when XML
        // attributes are present.
        this.backgroundColor = 0xFFFF0000;
        this.arrowDirection = 0;
        this.scale = 0.3f;
        // The value -1 marks a gradient colour as unset. Since -1 equals opaque white, white
        // itself cannot serve as a gradient stop.
        this.startColor = -1;
        this.midColor = -1;
        this.endColor = -1;
        // Lets onDraw run for this ViewGroup, which otherwise skips drawing its own content.
        setWillNotDraw(false);
        initAttributes(context, attributeSet);
    }

    private void initAttributes(Context context, AttributeSet attributeSet) {
        TypedArray typedArray = attributeSet == null ? null : context.obtainStyledAttributes(attributeSet, R.styleable.TipsLinearLayout);

        // basePadding is still 0 here, so without attributes all four paddings and arrowSize stay
        // 0.
        int paddingLeft = this.basePadding;
        int paddingTop = paddingLeft;
        int paddingRight = paddingTop;
        int paddingBottom = paddingRight;
        if (typedArray != null) {
            this.backgroundColor = typedArray.getColor(R.styleable.TipsLinearLayout_backgroundColor, 1);
            this.arrowDirection = typedArray.getInteger(R.styleable.TipsLinearLayout_arrowDirection, 0);
            this.scale = typedArray.getFloat(R.styleable.TipsLinearLayout_arrowScale, 0.3f);
            this.arrowSize = typedArray.getDimensionPixelOffset(R.styleable.TipsLinearLayout_arrowSize, 20);
            this.arrowColor = typedArray.getColor(R.styleable.TipsLinearLayout_arrowColor, this.backgroundColor);
            // The arrow base is twice its height, so arrowSize 20 gives a 40 px base with the tip
            // 20 px out.
            this.arrowWidth = this.arrowSize * 2;
            int padding = typedArray.getDimensionPixelOffset(R.styleable.TipsLinearLayout_padding, 15);
            this.basePadding = padding;
            this.cornerRadius = typedArray.getDimensionPixelOffset(R.styleable.TipsLinearLayout_cornerRadius, 15);
            // Each side falls back to the shared padding when its own attribute is absent.
            paddingLeft = typedArray.getDimensionPixelOffset(R.styleable.TipsLinearLayout_paddingLeft, padding);
            paddingTop = typedArray.getDimensionPixelOffset(R.styleable.TipsLinearLayout_paddingTop, this.basePadding);
            paddingRight = typedArray.getDimensionPixelOffset(R.styleable.TipsLinearLayout_paddingRight, this.basePadding);
            paddingBottom = typedArray.getDimensionPixelOffset(R.styleable.TipsLinearLayout_paddingBottom, this.basePadding);
            this.offset = typedArray.getDimensionPixelOffset(R.styleable.TipsLinearLayout_arrowOffset, 0);
            this.startColor = typedArray.getColor(R.styleable.TipsLinearLayout_startColor, -1);
            this.midColor = typedArray.getColor(R.styleable.TipsLinearLayout_midColor, -1);
            this.endColor = typedArray.getColor(R.styleable.TipsLinearLayout_endColor, -1);
            this.gradientAngle = typedArray.getColor(R.styleable.TipsLinearLayout_gradientAngle, 0);
            typedArray.recycle();
        }

        this.paint = new Paint();

        // onDraw replaces this colour before each fill, since one paint serves both arrow and
        // body.
        this.paint.setColor(this.backgroundColor);

        this.paint.setStyle(Paint.Style.FILL);

        this.paint.setAntiAlias(true);

        // leave room for the arrow on the side it points to
        if (this.arrowDirection == 0) {
            setPadding(paddingLeft, paddingTop + this.arrowSize, paddingRight, paddingBottom);
        } else if (this.arrowDirection == 1) {
            setPadding(paddingLeft + this.arrowSize, paddingTop, paddingRight, paddingBottom);
        } else if (this.arrowDirection == 2) {
            setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom + this.arrowSize);
        } else if (this.arrowDirection == 3) {
            setPadding(paddingLeft, paddingTop, paddingRight + this.arrowSize, paddingBottom);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Path and gradient depend only on size, so they are rebuilt only when the size really
        // changes.
        if (w != oldw || h != oldh) {
            updateArrowPath(w, h);
            updateGradient(w, h);
        }
    }

    /**
     * Builds arrowPath and bounds for the given size. bounds is the view minus an arrowSize strip
     * on the arrow side, and the triangle sits in that strip with its base on the body edge and
     * its tip on the view edge.
     */
    protected void updateArrowPath(int width, int height) {
        if (this.targetView != null) {
            this.arrowPath = new Path();

            if (this.arrowDirection == 0 || this.arrowDirection == 2) {
                this.bounds = new RectF(0.0f, this.arrowDirection == 0 ? this.arrowSize : 0.0f, (float) width, this.arrowDirection == 0 ? (float) height : height - this.arrowSize);

                int[] location = new int[2];
                this.targetView.getLocationOnScreen(location);
                int targetX = location[0];
                // The same array is reused to hold this layout's own screen position.
                getLocationOnScreen(location);
                // arrow is centred on the target view, relative to this layout
                int targetCenterX = targetX - location[0] + this.targetView.getMeasuredWidth() / 2;
                // Take a target at screen x 150 that is 40 wide, in a layout at screen x 100: the
                // centre is 70, and with arrowSize 20 the start is 50, so the tip lands at x 70.
                int arrowStartX = targetCenterX - this.arrowSize + this.offset;

                // Direction 0 puts the base at y arrowSize and the tip at y 0. Direction 2 puts
                // the base at height minus arrowSize and the tip at height.
                float baseY = this.arrowDirection != 0 ? height - this.arrowSize : this.arrowSize;
                float tipY = this.arrowDirection != 0 ? height : 0.0f;
                this.arrowPath.moveTo(arrowStartX, baseY);
                this.arrowPath.lineTo(this.arrowSize + arrowStartX, tipY);
                this.arrowPath.lineTo(arrowStartX + this.arrowWidth, baseY);

                this.arrowPath.close();
            } else if (this.arrowDirection == 1 || this.arrowDirection == 3) {
                this.bounds = new RectF(this.arrowDirection == 1 ? this.arrowSize : 0.0f, 0.0f, this.arrowDirection == 1 ? (float) width : width - this.arrowSize, (float) height);

                int[] location = new int[2];
                this.targetView.getLocationOnScreen(location);
                int targetY = location[1];
                getLocationOnScreen(location);
                int targetCenterY = targetY - location[1] + this.targetView.getMeasuredHeight() / 2;
                // This is the vertical counterpart of the horizontal case, using screen y and the
                // target's measured height.
                float arrowStartY = targetCenterY - this.arrowSize + this.offset;

                float baseX = this.arrowDirection != 1 ? width - this.arrowSize : this.arrowSize;
                float tipX = this.arrowDirection != 1 ? width : 0.0f;
                this.arrowPath.moveTo(baseX, arrowStartY);
                this.arrowPath.lineTo(tipX, this.arrowSize + arrowStartY);
                this.arrowPath.lineTo(baseX, arrowStartY + this.arrowWidth);

                this.arrowPath.close();
            }
        } else {
            this.arrowPath = new Path();

            if (this.arrowDirection == 0 || this.arrowDirection == 2) {
                this.bounds = new RectF(0.0f, this.arrowDirection == 0 ? this.arrowSize : 0.0f, (float) width, this.arrowDirection == 0 ? (float) height : height - this.arrowSize);

                // arrow placed at the scale fraction of the width
                float arrowStartX = this.scale * width - this.arrowSize + this.offset;

                float baseY = this.arrowDirection != 0 ? height - this.arrowSize : this.arrowSize;
                float tipY = this.arrowDirection != 0 ? height : 0.0f;
                // With width 200, scale 0.3, arrowSize 20 and offset 0, the start is 40, the base
                // runs from 40 to 80 and the tip is at x 60.
                this.arrowPath.moveTo(arrowStartX, baseY);
                this.arrowPath.lineTo(this.arrowSize + arrowStartX, tipY);
                this.arrowPath.lineTo(arrowStartX + this.arrowWidth, baseY);

                this.arrowPath.close();
            } else if (this.arrowDirection == 1 || this.arrowDirection == 3) {
                this.bounds = new RectF(this.arrowDirection == 1 ? this.arrowSize : 0.0f, 0.0f, this.arrowDirection == 1 ? (float) width : width - this.arrowSize, (float) height);

                // arrow placed at the scale fraction of the height
                float arrowStartY = this.scale * height - this.arrowSize + this.offset;

                float baseX = this.arrowDirection != 1 ? width - this.arrowSize : this.arrowSize;
                float tipX = this.arrowDirection != 1 ? width : 0.0f;
                this.arrowPath.moveTo(baseX, arrowStartY);
                this.arrowPath.lineTo(tipX, this.arrowSize + arrowStartY);
                this.arrowPath.lineTo(baseX, arrowStartY + this.arrowWidth);

                this.arrowPath.close();
            }
        }
    }

    /**
     * Builds a CLAMP linear gradient across the whole view, arrow strip included, only when both
     * start and end colours are set. The middle colour is added only if it is set too.
     */
    protected void updateGradient(int width, int height) {
        if (this.startColor != -1 && this.endColor != -1) {
            int[] colors = this.midColor != -1 ? new int[]{this.startColor, this.midColor, this.endColor} : new int[]{this.startColor, this.endColor};

            int startX = 0;
            int startY = 0;
            int endX = 0;
            int endY = 0;
            // angle in steps of 45 degrees
            int step = this.gradientAngle % 360 / 45;
            // Integer division truncates, so 100 degrees gives step 2. Negative angles wrap, so
            // -90 gives -2 and then 6.
            if (step < 0) {
                step += 8;
            }
            // Step 0 runs left to right, 2 bottom to top, 4 right to left and 6 top to bottom. Odd
            // steps are the diagonals between them.
            switch (step) {
                case 1:
                    startY = height;
                    endX = width;
                    break;
                case 2:
                    startY = height;
                    break;
                case 3:
                    startX = width;
                    startY = height;
                    break;
                case 4:
                    startX = width;
                    break;
                case 5:
                    startX = width;
                    endY = height;
                    break;
                case 6:
                    endY = height;
                    break;
                case 7:
                    endX = width;
                    endY = height;
                    break;
                default:
                    endX = width;
                    break;
            }

            this.gradient = new LinearGradient((float) startX, (float) startY, (float) endX, (float) endY, colors, null, Shader.TileMode.CLAMP);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.save();

        // The arrow is filled first with a solid colour, because the shader was cleared at the end
        // of the previous draw.
        this.paint.setColor(this.arrowColor);
        canvas.drawPath(this.arrowPath, this.paint);

        if (this.gradient != null) {
            // When a gradient exists, its shader paints the body instead of backgroundColor.
            this.paint.setShader(this.gradient);
        } else {
            this.paint.setColor(this.backgroundColor);
        }

        RectF rectF = this.bounds;
        int radius = this.cornerRadius;
        canvas.drawRoundRect(rectF, (float) radius, (float) radius, this.paint);

        // Cleared so the next arrow fill is not shaded by the gradient.
        this.paint.setShader(null);

        canvas.restore();

        // The base drawing comes after the bubble, so it lands on top.
        super.onDraw(canvas);
    }

    public void setScale(float scale) {
        this.scale = scale;
        // Rebuilds using the measured size. If this is called before the first measure, the sizes
        // are 0 until onSizeChanged rebuilds again.
        updateArrowPath(getMeasuredWidth(), getMeasuredHeight());

        invalidate();
    }

    /**
     * Switches to one solid colour for body and arrow and drops any gradient with its colours, so
     * later size changes do not rebuild one.
     */
    public void setBackGroundColor(int color) {
        this.backgroundColor = color;
        this.arrowColor = color;

        this.startColor = -1;
        this.midColor = -1;
        this.endColor = -1;
        this.gradient = null;
        invalidate();
    }

    public void setTargetView(View view) {
        // The target's position is read only when the path is rebuilt, so the arrow follows the
        // target only at those times.
        this.targetView = view;
        updateArrowPath(getMeasuredWidth(), getMeasuredHeight());
        invalidate();
    }

    public void setOffset(int offset) {
        // The value is only stored and takes effect the next time the arrow path is rebuilt by a
        // size change, setScale or setTargetView.
        this.offset = offset;
    }
}
