/*
 * Collects shape settings through chained setters and keeps them in fields until build() turns
 * them into a new GradientDrawable. Each build() call creates a fresh drawable from the current
 * fields, so one builder can produce several drawables. A zero stroke width with no dash gap skips
 * the stroke.
 */
package com.zaltatro.fanxing.allinone.common.utils.graphics;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;

public class DrawableBuilder {

    private int shape = GradientDrawable.RECTANGLE;
    /**
     * Holds eight values, an x and a y radius for each corner, ordered top-left, top-right,
     * bottom-right, bottom-left. It stays null until a radius setter runs.
     */
    private float[] cornerRadii;
    private int solidColor;
    private int dashWidth;
    private int dashGap;
    private int strokeWidth;
    private int strokeColor;

    private void ensureRadii() {
        if (cornerRadii == null) {
            cornerRadii = new float[8];
        }
    }

    public DrawableBuilder setRadius(int radius) {
        ensureRadii();
        for (int i = 0; i < cornerRadii.length; i++) {
            cornerRadii[i] = radius;
        }
        return this;
    }

    /**
     * Each corner gets equal x and y radii, so setRadii(8, 8, 0, 0) rounds only the top edge.
     */
    public DrawableBuilder setRadii(
            int leftTopRadius,
            int rightTopRadius,
            int bottomRightRadius,
            int bottomLeftRaidus
    ) {
        ensureRadii();
        cornerRadii[0] = leftTopRadius;
        cornerRadii[1] = leftTopRadius;
        cornerRadii[2] = rightTopRadius;
        cornerRadii[3] = rightTopRadius;
        cornerRadii[4] = bottomRightRadius;
        cornerRadii[5] = bottomRightRadius;
        cornerRadii[6] = bottomLeftRaidus;
        cornerRadii[7] = bottomLeftRaidus;
        return this;
    }

    public DrawableBuilder setColor(int color) {
        solidColor = color;
        return this;
    }

    public DrawableBuilder setStroke(int width, int color) {
        strokeWidth = width;
        strokeColor = color;
        return this;
    }

    public Drawable build() {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(shape);
        drawable.setCornerRadii(cornerRadii);
        // A nonzero dash gap selects the dashed stroke over the plain one.
        if (dashGap != 0) {
            drawable.setStroke(strokeWidth, strokeColor, dashWidth, dashGap);
        } else if (strokeWidth != 0) {
            drawable.setStroke(strokeWidth, strokeColor);
        }
        int color = 0;
        // On API 16 and below, an unset fill is explicitly set to 0, which is transparent. Later
        // versions skip setColor when solidColor is 0.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.JELLY_BEAN
                && solidColor == 0) {
            drawable.setColor(color);
        } else if (solidColor != 0) {
            drawable.setColor(solidColor);
        }
        return drawable;
    }
}
