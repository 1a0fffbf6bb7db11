/*
 * Stand-in for the host app's ListViewUtil: the host's common list view settings.
 */
package com.zaltatro.common.utils;

import android.graphics.Color;
import android.view.View;
import android.widget.ListView;

public class ListViewUtil {
    public static void configure(ListView listView) {
        listView.setCacheColorHint(Color.TRANSPARENT);
        listView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        listView.setFadingEdgeLength(0);
    }

    public static void setup(ListView listView) {
        configure(listView);
    }
}
