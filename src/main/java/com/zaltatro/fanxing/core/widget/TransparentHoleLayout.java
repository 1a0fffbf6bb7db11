/*
 * FrameLayout that wraps its background in a TransparentHoleDrawable when built. After each layout
 * it cuts a rounded-rectangle hole, inset by holeInset on all sides, with corner radius
 * holeRadius. If the view has no background when built there is no wrapper, so no hole is drawn
 * and setHolderBackground does nothing.
 */
package com.zaltatro.fanxing.core.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Path;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.zaltatro.fanxing.media.R;

public class TransparentHoleLayout extends FrameLayout {
    private int holeInset;
    private int holeRadius;
    //Drawable包装类
    private TransparentHoleDrawable holeDrawable;

    public TransparentHoleLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TransparentHoleLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(attrs);
        wrapBackground();
    }

    private void readAttributes(AttributeSet attrs) {
        // With no attributes, inset and radius stay 0, so the hole covers the whole view with
        // square corners.
        if (attrs == null) return;

        TypedArray array = getContext().obtainStyledAttributes(attrs, R.styleable.TransparentHoleLayout);

        // getDimensionPixelSize rounds the dimension, while getDimensionPixelOffset below
        // truncates it.
        holeInset = array.getDimensionPixelSize(R.styleable.TransparentHoleLayout_holeInset, 0);
        holeRadius = array.getDimensionPixelOffset(R.styleable.TransparentHoleLayout_holeRadius, 0);

        array.recycle();
    }

    private void wrapBackground() {
        if (getBackground() != null) {
            holeDrawable = new TransparentHoleDrawable(getBackground());
            // From here on the view's background is the wrapper, which still draws the original
            // background.
            setBackground(holeDrawable);
        }
    }

    /**
     * 设置透明区域的下层图片
     */
    public void setHolderBackground(Drawable drawable) {
        if (holeDrawable != null) {
            // Nothing invalidates the view here, so the new drawable shows on the next redraw.
            holeDrawable.setWrappedDrawable(drawable);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Rebuilding after each layout keeps the hole sized to the view. For example, 300 by 200
        // pixels with inset 20 and radius 12 gives a hole from (20,20) to (280,180).
        updateHole();
    }

    private void updateHole() {
        if (holeDrawable == null) return;
        //创建透明区域，这里全部按照圆角构造
        Path holePath = new Path();
        // Uses local coordinates from getWidth and getHeight, matching the drawable's own
        // bounds. For example, a view at left 50 with inset 10 gets a hole starting at x 10.
        holePath.addRoundRect(
                holeInset,
                holeInset,
                getWidth() - holeInset,
                getHeight() - holeInset,
                holeRadius, holeRadius, Path.Direction.CW);
        // setHolePath does not invalidate; the new hole is used on the next draw.
        holeDrawable.setHolePath(holePath);
    }
}
