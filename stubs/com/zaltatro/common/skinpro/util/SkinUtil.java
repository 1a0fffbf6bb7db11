/*
 * Stand-in for the host app's SkinUtil (also reached as SkinProfileUtils): the stand-in host
 * wears its default colour skin.
 */
package com.zaltatro.common.skinpro.util;

public class SkinUtil {
    public static boolean isAlternateSkin() {
        return false;
    }

    public static boolean isImageSkin() {
        return false;
    }

    public static boolean isWhiteTheme() {
        return false;
    }

    public static boolean isSimpleTheme() {
        return false;
    }
}
