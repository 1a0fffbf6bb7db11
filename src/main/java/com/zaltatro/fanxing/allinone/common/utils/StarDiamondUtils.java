/*
 * Draws star-diamond badges as 16dp coloured ovals. loadLevelImage picks a colour from the level
 * table. loadKingImage uses a fixed colour and can spin the view once around its Y axis.
 */
package com.zaltatro.fanxing.allinone.common.utils;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.widget.ImageView;

/**
 * Star-diamond badges: one round badge per level (a colour per level), and the king badge, which
 * turns once when asked.
 */
public class StarDiamondUtils {
    private static final int[] LEVEL_COLORS = {0xFF9E9E9E, 0xFF4FC3F7, 0xFF29B6F6, 0xFF7E57C2, 0xFFAB47BC, 0xFFEC407A};

    public static void loadLevelImage(Context context, int level, ImageView imageView, boolean clearAnim) {
        if (imageView == null) {
            return;
        }
        // Cancelling the animation and resetting rotationY undoes a king spin that is still on a
        // reused view.
        if (clearAnim) {
            imageView.animate().cancel();
            imageView.setRotationY(0);
        }
        // The level is clamped to the table: -2 gives index 0, and 9 gives index 5, the last
        // colour.
        int color = LEVEL_COLORS[Math.max(0, Math.min(level, LEVEL_COLORS.length - 1))];
        imageView.setImageDrawable(badge(context, color));
    }

    public static void loadKingImage(Context context, ImageView imageView, boolean turning) {
        if (imageView == null) {
            return;
        }
        imageView.setImageDrawable(badge(context, Color.rgb(255, 193, 7)));
        if (turning) {
            imageView.animate().rotationYBy(360f).setDuration(1000L).start();
        }
    }

    private static GradientDrawable badge(Context context, int color) {
        GradientDrawable d = new GradientDrawable();
        d.setShape(GradientDrawable.OVAL);
        d.setColor(color);
        // The 16dp size gives the oval an intrinsic size in pixels for the ImageView.
        int size = UiUtils.dipToPx(context, 16);
        d.setSize(size, size);
        return d;
    }
}
