/*
 * Stand-in for the host app's ActionItem: one menu item of a TitleQuickActionWindow.
 */
package com.zaltatro.common.widget;

import android.view.MenuItem;

public class ActionItem {
    private final MenuItem menuItem;

    public ActionItem(MenuItem menuItem) {
        this.menuItem = menuItem;
    }

    public MenuItem getMenuItem() {
        return menuItem;
    }
}
