/*
 * Stand-in for the host app's SwipeTabView: a row of tab labels over a pager. A tapped tab
 * becomes the selected one (bold, in the accent colour, with an underline when the indicator
 * is on) and the listener hears its index.
 */
package com.zaltatro.common.swipeTab;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

public class SwipeTabView extends LinearLayout {
    public interface OnTabSelectedListener {
        void onTabSelected(int position);
    }

    private static final int SELECTED_COLOR = 0xFF00A0E9;
    private OnTabSelectedListener onTabSelectedListener;
    private int currentItem;
    private boolean indicatorVisible = true;

    public SwipeTabView(Context context) {
        this(context, null);
    }

    public SwipeTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setOnTabSelectedListener(OnTabSelectedListener listener) {
        onTabSelectedListener = listener;
    }

    public OnTabSelectedListener getOnTabSelectedListener() {
        return onTabSelectedListener;
    }

    public void setTabArray(List<String> titles) {
        removeAllViews();
        for (int i = 0; i < titles.size(); i++) {
            final int position = i;
            TextView tab = new TextView(getContext());
            tab.setText(titles.get(i));
            tab.setGravity(Gravity.CENTER);
            int pad = (int) (8 * getResources().getDisplayMetrics().density);
            tab.setPadding(pad, pad, pad, pad);
            tab.setOnClickListener(v -> {
                setCurrentItem(position);
                if (onTabSelectedListener != null) {
                    onTabSelectedListener.onTabSelected(position);
                }
            });
            addView(tab, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        }
        setCurrentItem(Math.min(currentItem, Math.max(0, titles.size() - 1)));
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(int position) {
        currentItem = position;
        for (int i = 0; i < getChildCount(); i++) {
            TextView tab = (TextView) getChildAt(i);
            boolean selected = i == position;
            tab.setSelected(selected);
            tab.setTextColor(selected ? SELECTED_COLOR : Color.GRAY);
            tab.setTypeface(null, selected ? Typeface.BOLD : Typeface.NORMAL);
            tab.setBackground(selected && indicatorVisible ? underline() : null);
        }
    }

    private LayerDrawable underline() {
        GradientDrawable line = new GradientDrawable();
        line.setColor(SELECTED_COLOR);
        LayerDrawable drawable = new LayerDrawable(new android.graphics.drawable.Drawable[]{line});
        int h = (int) (2 * getResources().getDisplayMetrics().density);
        drawable.setLayerGravity(0, Gravity.BOTTOM | Gravity.FILL_HORIZONTAL);
        drawable.setLayerHeight(0, h);
        return drawable;
    }

    public void setTabIndicatorVisible(boolean visible) {
        indicatorVisible = visible;
        setCurrentItem(currentItem);
    }

    /** Follows the pager: the tab under most of the screen becomes the selected one. */
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        int shown = positionOffset > 0.5f ? position + 1 : position;
        if (shown != currentItem && shown < getChildCount()) {
            setCurrentItem(shown);
        }
    }
}
