/*
 * Stand-in for the host app's DrawableUtils.
 */
package com.zaltatro.common.utils;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;

public class DrawableUtils {
    /** The pressed drawable while pressed, the normal one otherwise. */
    public static StateListDrawable createStateDrawable(Drawable normal, Drawable pressed) {
        StateListDrawable drawable = new StateListDrawable();
        drawable.addState(new int[]{android.R.attr.state_pressed}, pressed);
        drawable.addState(new int[]{}, normal);
        return drawable;
    }
}
