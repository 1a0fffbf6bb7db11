/*
 * Shows a centred, wrap-content progress spinner that the constructor adds once. show and hide
 * only toggle the layout's visibility, and hide uses GONE so the hidden layout takes no space.
 */
package com.zaltatro.fanxing.media.pkroom.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/**
 * The PK room's loading spinner.
 */
public class RoomLoadingLayout extends FrameLayout {

    public RoomLoadingLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        addView(new ProgressBar(context), new LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    public void show() {
        setVisibility(VISIBLE);
    }

    public void hide() {
        setVisibility(GONE);
    }
}
