/*
 * Stand-in for the host app's ScrollableSwipeKanTabView: a SwipeKanTabView that scrolls
 * sideways when its tabs do not fit, keeping the selected tab in view.
 */
package com.zaltatro.common.swipeTab;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HorizontalScrollView;

import java.util.ArrayList;

public class ScrollableSwipeKanTabView extends HorizontalScrollView {
    private final SwipeKanTabView tabView;
    private FadeOverKanLinearLayout fadeOverLayout;

    public ScrollableSwipeKanTabView(Context context) {
        this(context, null);
    }

    public ScrollableSwipeKanTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        setFillViewport(true);
        tabView = new SwipeKanTabView(context);
        addView(tabView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    public SwipeKanTabView getSwipeTabView() {
        return tabView;
    }

    public void setFadeOverLayout(FadeOverKanLinearLayout layout) {
        fadeOverLayout = layout;
    }

    public void setTabArray(ArrayList<String> titles) {
        tabView.setTabArray(titles);
    }

    /** Limits the width the tabs share. */
    public void setViewGroupWidth(int width) {
        LayoutParams params = (LayoutParams) tabView.getLayoutParams();
        params.width = width;
        tabView.setLayoutParams(params);
    }

    public void setCurrentItem(int position) {
        tabView.setCurrentItem(position);
        scrollToTab(position);
    }

    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        tabView.onPageScrolled(position, positionOffset, positionOffsetPixels);
        scrollToTab(tabView.getCurrentItem());
    }

    private void scrollToTab(int position) {
        View tab = tabView.getChildAt(position);
        if (tab != null) {
            smoothScrollTo(Math.max(0, tab.getLeft() - (getWidth() - tab.getWidth()) / 2), 0);
        }
    }
}
