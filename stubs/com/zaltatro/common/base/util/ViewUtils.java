/*
 * Stand-in for the host app's ViewUtils (also reached as view.ViewChecker).
 */
package com.zaltatro.common.base.util;

import android.view.View;

public class ViewUtils {
    /** Whether the view is attached to a window. */
    public static boolean isAttached(View view) {
        return view != null && view.isAttachedToWindow();
    }

    public static boolean isValid(View view) {
        return isAttached(view);
    }
}
