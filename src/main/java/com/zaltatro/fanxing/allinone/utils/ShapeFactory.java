/*
 * Creates a rounded rectangle with one radius on all corners, a solid stroke and a fill color, all
 * applied without conditions.
 */
package com.zaltatro.fanxing.allinone.utils;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

public class ShapeFactory {
    public static Drawable createStrokedCornerDrawable(float cornerRadius, int strokeWidth, int strokeColor, int fillColor) {
        GradientDrawable drawable = new GradientDrawable();

        // Four equal x/y pairs, so a radius of 6 rounds every corner by 6 on both axes.
        float[] radii = new float[] {
            cornerRadius, cornerRadius,
            cornerRadius, cornerRadius,
            cornerRadius, cornerRadius,
            cornerRadius, cornerRadius
        };

        drawable.setCornerRadii(radii);

        drawable.setStroke(strokeWidth, strokeColor);

        drawable.setColor(fillColor);

        return drawable;
    }
}
