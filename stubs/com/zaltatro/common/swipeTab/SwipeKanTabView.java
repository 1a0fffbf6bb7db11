/*
 * Stand-in for the host app's SwipeKanTabView: the tab row in the style of the host's watch
 * pages (see SwipeTabView).
 */
package com.zaltatro.common.swipeTab;

import android.content.Context;
import android.util.AttributeSet;

public class SwipeKanTabView extends SwipeTabView {
    private boolean formKanMain;
    private boolean formKanRank;

    public SwipeKanTabView(Context context) {
        super(context);
    }

    public SwipeKanTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setFormKanMain(boolean value) {
        formKanMain = value;
    }

    public void setFormKanRank(boolean value) {
        formKanRank = value;
    }
}
