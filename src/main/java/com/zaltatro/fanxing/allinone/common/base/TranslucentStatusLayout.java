/*
 * Vertical LinearLayout that paints its own status-bar strip when both the translucent-status flag
 * and fitsSystemWindows are on. In that case it takes the top system inset itself by putting a
 * colored view of that height first among its children, and passes only the left, right and bottom
 * insets to the default handling. The flag and color setters only store values that are read when
 * insets arrive. They must therefore be called before insets are dispatched, and the color is
 * applied only when the strip is first created.
 */
package com.zaltatro.fanxing.allinone.common.base;

import com.zaltatro.fanxing.R;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;


/**
 * 沉浸式状态栏布局：同时设置了setWindowTranslucentStatus和fitSystemWindows时，
 * 会在顶部添加一个系统状态栏高度的view来绘制状态栏颜色（未通过setStatusBarColor设置颜色时为黑色）。
 */
public class TranslucentStatusLayout extends LinearLayout {
    private boolean translucentStatus;
    private int statusBarColor;
    private boolean fitsSystemWindows;

    public TranslucentStatusLayout(Context context) {
        this(context, null);
    }

    public TranslucentStatusLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TranslucentStatusLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initLayout();
    }

    private void initLayout() {
        setOrientation(LinearLayout.VERTICAL);
    }

    public void setWindowTranslucentStatus(boolean translucentStatus) {
        this.translucentStatus = translucentStatus;
    }

    public void setStatusBarColor(int color) {
        // Takes a color resource id and resolves it at once. A resolved value of 0 is treated as
        // unset, so the strip is drawn black.
        statusBarColor = getResources().getColor(color);
    }

    @Override
    public void setFitsSystemWindows(boolean fitsSystemWindows) {
        super.setFitsSystemWindows(fitsSystemWindows);
        // Kept locally because fitSystemWindows checks this flag together with translucentStatus.
        this.fitsSystemWindows = fitsSystemWindows;
    }

    @Override
    protected boolean fitSystemWindows(Rect insets) {
        if (insets != null && fitsSystemWindows && translucentStatus) {
            // Looks the strip up by id so that repeated inset passes reuse it instead of adding a
            // second one.
            View statusBarView = findViewById(R.id.status_bar_view);
            if (statusBarView == null) {
                if (insets.top > 0) {
                    statusBarView = new View(getContext());
                    statusBarView.setId(R.id.status_bar_view);
                    statusBarView.setBackgroundColor(statusBarColor == 0 ? Color.BLACK : statusBarColor);

                    addView(statusBarView,
                            0,
                            new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, insets.top)
                    );
                }
            } else {
                // The strip is removed only when the top inset drops to zero. A change from one
                // positive height to another leaves the existing view's height as it was.
                if (insets.top <= 0) {
                    removeView(statusBarView);
                }
            }
            // Top is passed as 0 because the strip already fills that space. Returning true marks
            // the insets as consumed whatever super returns.
            super.fitSystemWindows(new Rect(insets.left, 0, insets.right, insets.bottom));
            return true;
        }

        // Reached when insets are null or either flag is off, giving plain default inset handling.
        return super.fitSystemWindows(insets);
    }
}
