/*
 * Stand-in for the host app's FadeOverKanLinearLayout: the layout over the tab row's scrolling
 * edge; a LinearLayout.
 */
package com.zaltatro.common.swipeTab;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class FadeOverKanLinearLayout extends LinearLayout {
    public FadeOverKanLinearLayout(Context context) {
        super(context);
    }

    public FadeOverKanLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
