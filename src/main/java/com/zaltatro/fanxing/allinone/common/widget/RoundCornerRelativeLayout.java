/*
 * A RelativeLayout whose drawing, children included, is clipped to a rectangle with four
 * separately sized rounded corners. Its solid-colour background is recoloured on a skin update.
 * Radii come from a shared cornerRadius attribute, overridden per corner where that corner's
 * attribute is present, or from setRadius and setRadii at runtime. The clip path is rebuilt when
 * the size changes or the radii are set, and draw applies it around the whole super.draw call.
 */
package com.zaltatro.fanxing.allinone.common.widget;

import com.zaltatro.fanxing.R;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Path;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.zaltatro.common.skinpro.entity.SkinColorType;
import com.zaltatro.common.skinpro.manager.SkinResourceManager;
import com.zaltatro.common.skinpro.utils.SkinProfileUtils;
import com.zaltatro.common.skinpro.widget.SkinUpdatable;

public class RoundCornerRelativeLayout extends RelativeLayout implements SkinUpdatable {
    /**
     * Rebuilt in place by updateClipPath; draw clips to it on every frame.
     */
    private Path clipPath = new Path();

    private int topLeftRadius;
    private int topRightRadius;
    private int bottomRightRadius;
    private int bottomLeftRadius;

    public RoundCornerRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (attrs != null) {
            TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.RoundCornerRelativeLayout);
            // Defaults to 0, giving square corners when no radius attribute is set.
            int cornerRadius = ta.getDimensionPixelOffset(R.styleable.RoundCornerRelativeLayout_cornerRadius, 0);
            topLeftRadius = cornerRadius;
            bottomLeftRadius = cornerRadius;
            topRightRadius = cornerRadius;
            bottomRightRadius = cornerRadius;
            if (ta.hasValue(R.styleable.RoundCornerRelativeLayout_topLeftRadius)) {
                topLeftRadius = ta.getDimensionPixelOffset(R.styleable.RoundCornerRelativeLayout_topLeftRadius, 0);
            }
            if (ta.hasValue(R.styleable.RoundCornerRelativeLayout_topRightRadius)) {
                topRightRadius = ta.getDimensionPixelOffset(R.styleable.RoundCornerRelativeLayout_topRightRadius, 0);
            }
            if (ta.hasValue(R.styleable.RoundCornerRelativeLayout_bottomLeftRadius)) {
                bottomLeftRadius = ta.getDimensionPixelOffset(R.styleable.RoundCornerRelativeLayout_bottomLeftRadius, 0);
            }
            if (ta.hasValue(R.styleable.RoundCornerRelativeLayout_bottomRightRadius)) {
                bottomRightRadius = ta.getDimensionPixelOffset(R.styleable.RoundCornerRelativeLayout_bottomRightRadius, 0);
            }
            ta.recycle();
        }
    }

    @Override
    public void draw(Canvas canvas) {
        // Clipping in draw rather than dispatchDraw also cuts the background to the rounded shape.
        // Any exception while drawing is caught and printed.
        try {
            canvas.save();
            canvas.clipPath(clipPath);
            super.draw(canvas);
            canvas.restore();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (w != oldw || h != oldh) {
            updateClipPath(w, h);
        }
    }

    /**
     * Traces the outline clockwise from the top edge. Each corner is a quadratic curve whose
     * control point is the sharp corner. For example, with w 200 and a top-right radius of 20, the
     * top edge runs to x 180, then curves through control (200,0) to (200,20).
     */
    private void updateClipPath(int w, int h) {
        clipPath.reset();
        clipPath.moveTo(topLeftRadius, 0);
        clipPath.lineTo(w - topRightRadius, 0);
        clipPath.quadTo(w, 0, w, topRightRadius);
        clipPath.lineTo(w, h - bottomRightRadius);
        clipPath.quadTo(w, h, w - bottomRightRadius, h);
        clipPath.lineTo(bottomLeftRadius, h);
        clipPath.quadTo(0, h, 0, h - bottomLeftRadius);
        clipPath.lineTo(0, topLeftRadius);
        clipPath.quadTo(0, 0, topLeftRadius, 0);
        clipPath.close();
    }

    public RoundCornerRelativeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }


    public void setRadius(int radius) {
        setRadii(radius, radius, radius, radius);
    }


    public void setRadii(int topLeftRadius, int topRightRadius, int bottomLeftRadius, int bottomRightRadius) {
        this.topLeftRadius = topLeftRadius;
        this.topRightRadius = topRightRadius;
        this.bottomLeftRadius = bottomLeftRadius;
        this.bottomRightRadius = bottomRightRadius;
        // Uses the current size, so calling this before layout builds a 0x0 path that the first
        // size change replaces.
        updateClipPath(getWidth(), getHeight());
        invalidate();
    }

    @Override
    public void updateSkin() {
        updateBackgroundColor(this);
    }

    /**
     * 更新背景颜色
     */
    private void updateBackgroundColor(View view) {
        // Only a ColorDrawable background is recoloured: white in the white or simple themes, the
        // skin's BACKGROUND colour otherwise. Other drawables are left alone.
        if (view == null || view.getBackground() == null) {
            return;
        }
        if (view.getBackground() instanceof ColorDrawable) {
            ColorDrawable colorDrawable = (ColorDrawable) view.getBackground();
            if (SkinProfileUtils.isWhiteTheme() || SkinProfileUtils.isSimpleTheme()) {
                colorDrawable.setColor(Color.WHITE);
            } else {
                colorDrawable.setColor(SkinResourceManager.getInstance().getColor(SkinColorType.BACKGROUND));
            }
        }
    }
}
