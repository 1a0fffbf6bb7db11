/*
 * Stand-in for the host app's CommonUiUtils: one of the names of the host's device and system
 * utilities (see SystemUtils), plus the host's title-bar and menu helpers.
 */
package com.zaltatro.common.utils;

import android.app.Activity;
import android.content.Context;
import android.view.Menu;
import android.view.View;
import android.view.ViewParent;
import android.widget.PopupMenu;

public class CommonUiUtils extends SystemUtils {
    /** Moves a page's top bar below a translucent status bar. */
    public static void adjustTopBar(View topBar, Activity activity, ViewParent parent) {
        StatusBarUtil.fitTitleBar(topBar, activity);
    }

    public static void adjustTopBarPadding(View topBar, Activity activity) {
        StatusBarUtil.fitTitleBar(topBar, activity);
    }

    /** An empty menu for a page to fill. */
    public static Menu createMenu(Context context) {
        return new PopupMenu(context, new View(context)).getMenu();
    }
}
