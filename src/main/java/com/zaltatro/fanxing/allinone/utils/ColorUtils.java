package com.zaltatro.fanxing.allinone.utils;

import android.graphics.Color;

public class ColorUtils {
    
    /**
     * Applies alpha transparency to a color.
     */
    public static int withAlpha(int color, int alpha) {
        // The alpha of the input is discarded and replaced by the given alpha, expected in 0 to
        // 255.
        int red = (color >> 16) & 0xFF;
        int green = (color >> 8) & 0xFF;
        int blue = color & 0xFF;
        return Color.argb(alpha, red, green, blue);
    }
    
    /**
     * Converts an int color to hex string, removing the alpha channel.
     */
    public static String colorToHex(int color) {
        // OR-ing in full alpha gives a fixed eight-digit hex string, for example 0x00123456
        // becomes "ff123456"; dropping the first two digits leaves "#123456".
        String hex = Integer.toHexString(color | 0xFF000000);
        return "#" + hex.substring(2);
    }
}
