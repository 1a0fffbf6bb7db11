/*
 * Inflates a fixed top-bar layout into this view and caches its title, home-as-up, left image and
 * right and center containers so callers can fill or hook them.
 */
package com.zaltatro.fanxing.allinone.common.base;

import com.zaltatro.fanxing.R;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zaltatro.fanxing.allinone.common.widget.MarqueeTextView;

public class CustomTopBar extends RelativeLayout {

    private View homeAsUpView;

    private MarqueeTextView titleTextView;

    private LinearLayout topRightLayout;

    private LinearLayout topCenterLayout;

    private ImageView topLeftImage;

    /**
     * Delegates with a default style of 0, so inflation and child lookup happen in one place.
     */
    public CustomTopBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomTopBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // The layout is attached to this view, so the findViewById lookups below must come after
        // inflation or they would return null.
        inflate(context, R.layout.custom_top_bar, this);
        homeAsUpView = findViewById(R.id.home_as_up);
        titleTextView = findViewById(R.id.title_text);
        topRightLayout = findViewById(R.id.top_right_layout);
        topCenterLayout = findViewById(R.id.top_center_layout);
        topLeftImage = findViewById(R.id.top_left_image);
    }

    public View getHomeAsUpView() {
        return homeAsUpView;
    }

    /**
     * Returns the marquee title widened to TextView, so callers can set text without depending on
     * the marquee type.
     */
    public TextView getTitleTextView() {
        return titleTextView;
    }

    public LinearLayout getTopRightLayout() {
        return topRightLayout;
    }

    public LinearLayout getTopCenterLayout() {
        return topCenterLayout;
    }

    public ImageView getTopLeftImage() {
        return topLeftImage;
    }
}
