/*
 * Produces rounded-rectangle GradientDrawables that are either filled with a color or drawn as an
 * outline in that color. It can also apply a filled one directly as a view's background.
 */
package com.zaltatro.fanxing.allinone.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;

public class ShapeUtils {
    
    /**
     * Applies a rounded background to a view.
     */
    public static void applyRoundedBackground(View view, Context context, int backgroundColor, int cornerRadius) {
        Drawable background = createRoundedDrawable(context, cornerRadius, false, backgroundColor);
        // Padding is saved and restored because setting a background drawable can replace the
        // view's padding with the drawable's own padding.
        int paddingLeft = view.getPaddingLeft();
        int paddingTop = view.getPaddingTop();
        int paddingRight = view.getPaddingRight();
        int paddingBottom = view.getPaddingBottom();
        
        view.setBackgroundDrawable(background);
        view.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
    }
    
    /**
     * Creates a rounded rectangle drawable.
     */
    public static Drawable createRoundedDrawable(Context context, int cornerRadius, boolean hideInner, int fillColor) {
        GradientDrawable shape = new GradientDrawable();
        shape.setCornerRadius(cornerRadius);
        
        // With hideInner, the fill is transparent and a 2px stroke in fillColor draws the outline
        // only.
        if (hideInner) {
            shape.setColor(0);
            shape.setStroke(2, fillColor);
        } else {
            shape.setColor(fillColor);
        }
        
        return shape;
    }
    
    /**
     * Creates a rounded rectangle drawable; when only the outline is drawn, the stroke width is given.
     */
    public static Drawable createStrokedDrawable(Context context, int cornerRadius, boolean hideInner, int fillColor, int strokeWidth) {
        GradientDrawable shape = new GradientDrawable();
        shape.setCornerRadius(cornerRadius);
        
        // Same as createRoundedDrawable except that the outline width comes from strokeWidth; when
        // hideInner is false, strokeWidth goes unused and the shape is simply filled.
        if (hideInner) {
            shape.setColor(0);
            shape.setStroke(strokeWidth, fillColor);
        } else {
            shape.setColor(fillColor);
        }
        
        return shape;
    }
}
