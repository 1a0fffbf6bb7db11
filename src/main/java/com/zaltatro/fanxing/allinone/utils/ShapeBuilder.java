/*
 * Fluent builder that collects shape, fill, stroke and per-corner radius settings and turns them
 * into a new GradientDrawable on each build call. Setters only store values; build applies them,
 * choosing between a dashed and a solid stroke and applying the fill color under a rule that
 * depends on the Android version.
 */
package com.zaltatro.fanxing.allinone.utils;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;

public class ShapeBuilder {
    /**
     * 0 is GradientDrawable.RECTANGLE, which applies when setShape is never called.
     */
    private int shape = 0;
    private int fillColor;
    private int strokeWidth;
    private int strokeColor;
    /**
     * Stays null until setCornerRadii is called; it then holds an x and y radius pair for each
     * corner.
     */
    private float[] cornerRadii;
    private int dashWidth;
    private int dashGap;

    private void ensureRadii() {
        if (this.cornerRadii == null) {
            this.cornerRadii = new float[8];
        }
    }

    /**
     * Corners fill the array clockwise from top-left, each as an equal x/y pair. For example, (8,
     * 8, 0, 0) gives {8,8,8,8,0,0,0,0}, which rounds only the top corners.
     */
    public ShapeBuilder setCornerRadii(int topLeft, int topRight, int bottomRight, int bottomLeft) {
        ensureRadii();
        this.cornerRadii[0] = topLeft;
        this.cornerRadii[1] = topLeft;

        this.cornerRadii[2] = topRight;
        this.cornerRadii[3] = topRight;

        this.cornerRadii[4] = bottomRight;
        this.cornerRadii[5] = bottomRight;

        this.cornerRadii[6] = bottomLeft;
        this.cornerRadii[7] = bottomLeft;
        
        return this;
    }

    public ShapeBuilder setFillColor(int color) {
        this.fillColor = color;
        return this;
    }

    public ShapeBuilder setStroke(int strokeWidth, int strokeColor) {
        this.strokeWidth = strokeWidth;
        this.strokeColor = strokeColor;
        return this;
    }

    public ShapeBuilder setShape(int shape) {
        this.shape = shape;
        return this;
    }

    public Drawable build() {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(this.shape);
        drawable.setCornerRadii(this.cornerRadii);

        // A nonzero dashGap selects a dashed stroke; otherwise a stroke is drawn only when
        // strokeWidth is nonzero.
        if (this.dashGap != 0) {
            drawable.setStroke(this.strokeWidth, this.strokeColor, this.dashWidth, this.dashGap);
        } else if (this.strokeWidth != 0) {
            drawable.setStroke(this.strokeWidth, this.strokeColor);
        }

        int androidJbVersion = 16;
        // On API 16 and below, a zero fill is set explicitly as transparent. On later versions a
        // zero fill leaves the drawable's color unset, while any nonzero color is applied on every
        // version.
        if (Build.VERSION.SDK_INT <= androidJbVersion && this.fillColor == 0) {
            this.fillColor = 0;
            drawable.setColor(this.fillColor);
        } else if (this.fillColor != 0) {
            drawable.setColor(this.fillColor);
        }

        return drawable;
    }
}
