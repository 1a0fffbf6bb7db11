/*
 * Parses a color string with Color.parseColor and returns the given default whenever parsing
 * throws, such as on malformed text.
 */
package com.zaltatro.fanxing.allinone.common.utils.graphics;

import android.graphics.Color;

public class ColorParser {

    public static int parseColor(String colorString, int defaultColor) {
        try {
            return Color.parseColor(colorString);
        } catch (Exception e) {
            return defaultColor;
        }
    }
}
