/*
 * RelativeLayout used as the root of base_ui_layout, holding a content frame and a top bar. When
 * both translucent status and fitsSystemWindows are on, it takes the top system inset itself. It
 * adds a coloured view as tall as the inset, aligns it to the top and puts the top bar below it.
 * The superclass then gets the insets with top set to zero. The status bar colour comes from a
 * color resource set through setStatusBarColor.
 */
package com.zaltatro.fanxing.allinone.common.base;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.zaltatro.fanxing.media.R;

public class BaseUILayout extends RelativeLayout {
    private boolean translucentStatus;
    private int statusBarColor;
    /**
     * Set in onFinishInflate once the children have been looked up. Until then, fitSystemWindows
     * falls through to the superclass.
     */
    private boolean inflated;

    private boolean fitsSystemWindowsFlag;

    private FrameLayout contentFrame;
    private CustomTopBar topBar;

    public BaseUILayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseUILayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        inflated = true;

        contentFrame = (FrameLayout) findViewById(R.id.base_ui_content);
        topBar = (CustomTopBar) findViewById(R.id.base_ui_top_bar);
    }

    public void setWindowTranslucentStatus(boolean translucentStatus) {
        this.translucentStatus = translucentStatus;
    }

    public void setStatusBarColor(int color) {
        // Takes a color resource id, not a colour value, and stores the resolved ARGB value.
        statusBarColor = getResources().getColor(color);
    }

    @Override
    public void setFitsSystemWindows(boolean fitSystemWindows) {
        super.setFitsSystemWindows(fitSystemWindows);
        // Keeps a local copy of the flag, which fitSystemWindows checks.
        fitsSystemWindowsFlag = fitSystemWindows;
    }

    @Override
    protected boolean fitSystemWindows(Rect insets) {
        // The custom path needs four things: inflation finished, insets present, fitsSystemWindows
        // on and translucent status on. Otherwise the default handling applies.
        if (inflated && insets != null && fitsSystemWindowsFlag && translucentStatus) {
            View redundancyView = findViewById(R.id.base_ui_status_bar);
            if (redundancyView == null) {
                // The view is created only for a positive top inset. For example, insets.top = 63
                // gives a full-width strip 63 pixels tall, filled with statusBarColor or opaque
                // black if that is 0.
                if (insets.top > 0) {
                    redundancyView = new View(getContext());
                    redundancyView.setId(R.id.base_ui_status_bar);
                    redundancyView.setBackgroundColor(statusBarColor == 0 ? 0xFF000000 : statusBarColor);
                    LayoutParams evl = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, insets.top);
                    evl.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                    addView(redundancyView, evl);

                    // Moves the top bar below the new strip, so the bar starts where the status
                    // bar ends.
                    LayoutParams params = (LayoutParams) topBar.getLayoutParams();
                    params.addRule(RelativeLayout.BELOW, R.id.base_ui_status_bar);
                    topBar.setLayoutParams(params);
                }
            } else {
                // If the strip already exists and the top inset has gone to zero or below, the
                // strip is removed.
                if (insets.top <= 0) {
                    removeView(redundancyView);
                }
            }

            // The top is zeroed because the strip already covers it. For example, insets (0, 63,
            // 0, 96) reach the superclass as (0, 0, 0, 96).
            super.fitSystemWindows(new Rect(insets.left, 0, insets.right, insets.bottom));

            // Returns true so the insets count as consumed by this layout.
            return true;
        }

        return super.fitSystemWindows(insets);
    }
}
