/*
 * Builds a row of equal-width tabs, each a frame holding a centred title and a hidden badge at its
 * top right, and draws a sliding indicator under them. setTabArrays rebuilds the children and
 * wires taps to the listener; setCurrentItem and onPageScrolled update the selection and indicator
 * state, and updateTabs restyles every tab from currentItem and autoSetBg. Titles are found by
 * child position, so each frame must keep its title as child 0.
 */
package com.zaltatro.fanxing.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zaltatro.fanxing.R;

/**
 * 一排等宽的 tab（标题 + 右上角的数字角标），下面的指示条跟着 ViewPager 滑动
 */
public class SwipeTingTabView extends LinearLayout {

    public interface OnTabSelectedListener {
        void onTabSelected(int position);
    }

    private static final int COLOR_NORMAL = Color.GRAY;
    private static final int COLOR_SELECTED = Color.BLACK;

    private final Paint indicatorPaint = new Paint();
    private boolean indicatorVisible;
    private boolean autoSetBg;
    private OnTabSelectedListener listener;
    private int currentItem;
    /**
     * scrollPosition and scrollOffset mirror the pager's latest scroll and place the indicator,
     * while currentItem decides which tab is styled as selected.
     */
    private int scrollPosition;
    private float scrollOffset;

    public SwipeTingTabView(Context context) {
        this(context, null);
    }

    public SwipeTingTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setWillNotDraw(false);
        indicatorPaint.setColor(Color.RED);
    }

    public void setTabIndicatorVisible(boolean visible) {
        indicatorVisible = visible;
        invalidate();
    }

    public void setAutoSetBg(boolean auto) {
        autoSetBg = auto;
        updateTabs();
    }

    public void setOnTabSelectedListener(OnTabSelectedListener listener) {
        this.listener = listener;
    }

    public void setTabArrays(String[] titles) {
        // Old tabs are removed first, so a second call replaces the row instead of appending to
        // it.
        removeAllViews();
        for (int i = 0; i < titles.length; i++) {
            FrameLayout tab = new FrameLayout(getContext());
            TextView title = new TextView(getContext());
            title.setText(titles[i]);
            title.setGravity(Gravity.CENTER);
            tab.addView(title, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
            TextView badge = new TextView(getContext());
            // The badge gets a fixed id so callers can find it inside the frame returned by
            // getTabView.
            badge.setId(R.id.id_7f0f1c0a);
            badge.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
            badge.setTextColor(Color.WHITE);
            badge.setBackgroundColor(Color.RED);
            badge.setVisibility(GONE);
            tab.addView(badge, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.RIGHT));
            // The click listener captures this copy of i; it reads the listener field at tap time,
            // so a listener set after the tabs are built still gets taps.
            final int position = i;
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onTabSelected(position);
                    }
                }
            });
            // Width 0 with weight 1 splits the row equally among all tabs.
            addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        updateTabs();
    }

    public View getTabView(int position) {
        return getChildAt(position);
    }

    public void setCurrentItem(int position) {
        // A direct jump puts the indicator fully under the new tab, with no leftover partial
        // offset.
        currentItem = position;
        scrollPosition = position;
        scrollOffset = 0;
        updateTabs();
        invalidate();
    }

    /** 选中的 tab 标题大一号 */
    public void setTabItemSize(int position) {
        for (int i = 0; i < getChildCount(); i++) {
            // The selected position gets 17sp and every other title 15sp; a position outside the
            // range leaves all titles at 15sp.
            title(i).setTextSize(TypedValue.COMPLEX_UNIT_SP, i == position ? 17 : 15);
        }
    }

    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        scrollPosition = position;
        scrollOffset = positionOffset;
        // Restyling happens only when the pager comes to rest on a new page: (1, 0.4) just moves
        // the indicator, while (2, 0.0) selects tab 2.
        if (positionOffset == 0 && position != currentItem) {
            currentItem = position;
            updateTabs();
        }
        invalidate();
    }

    private TextView title(int i) {
        return (TextView) ((FrameLayout) getChildAt(i)).getChildAt(0);
    }

    private void updateTabs() {
        for (int i = 0; i < getChildCount(); i++) {
            boolean selected = i == currentItem;
            getChildAt(i).setSelected(selected);
            title(i).setTextColor(selected ? COLOR_SELECTED : COLOR_NORMAL);
            // The grey background is used only when autoSetBg is on and the tab is selected; every
            // other tab turns transparent.
            getChildAt(i).setBackgroundColor(autoSetBg && selected ? Color.parseColor("#F2F2F2") : Color.TRANSPARENT);
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        // Nothing is drawn when hidden or without tabs; the empty check also avoids dividing by a
        // zero tab count below.
        if (!indicatorVisible || getChildCount() == 0) {
            return;
        }
        // The indicator is half a tab wide and centred in it: width 720 with 3 tabs gives 240-wide
        // tabs, so at position 1, offset 0.5 it spans 420 to 540; its height is a sixteenth of the
        // view, at least 2 px.
        float width = getWidth() / (float) getChildCount();
        float left = (scrollPosition + scrollOffset) * width + width / 4;
        int height = Math.max(2, getHeight() / 16);
        canvas.drawRect(left, getHeight() - height, left + width / 2, getHeight(), indicatorPaint);
    }
}
