/*
 * Stand-in for the host app's skin colours (also reached as SkinResourceManager,
 * SkinResourcesUtils and skinpro.d.SkinManager): the stand-in host has its default skin only.
 */
package com.zaltatro.common.skinpro.manager;

import android.graphics.ColorFilter;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

import com.zaltatro.common.skinpro.entity.SkinColorType;

public class SkinColorManager {
    private static final SkinColorManager INSTANCE = new SkinColorManager();

    protected SkinColorManager() {
    }

    public static SkinColorManager getInstance() {
        return INSTANCE;
    }

    public int getColor(SkinColorType type) {
        switch (type) {
            case PRIMARY:
            case HIGHLIGHT:
                return 0xFF00A0E9;
            case ICON:
                return 0xFF666666;
            case LINE:
                return 0xFFE5E5E5;
            case TITLE_BAR:
                return 0xFF00A0E9;
            case BACKGROUND:
            default:
                return 0xFFFFFFFF;
        }
    }

    public Drawable getTitleBarDrawable() {
        return new ColorDrawable(getColor(SkinColorType.TITLE_BAR));
    }

    /** Tints a drawable in the colour. */
    public static ColorFilter getColorFilter(int color) {
        return new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_ATOP);
    }

    public static ColorFilter createColorFilter(int color) {
        return getColorFilter(color);
    }
}
