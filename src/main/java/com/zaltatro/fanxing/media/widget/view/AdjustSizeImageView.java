/*
 * Sizes the view to a 9:16 frame that covers the whole screen and centers it with margins, which
 * turn negative on the side that overflows. The screen size is read once in the two-argument
 * constructor and reused on every measure pass.
 */
package com.zaltatro.fanxing.media.widget.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.zaltatro.common.utils.DisplayUtils;

public class AdjustSizeImageView extends ImageView {

    private int screenWidth;
    private int screenHeight;

    public AdjustSizeImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        screenWidth = DisplayUtils.getScreenWidth(context);
        screenHeight = DisplayUtils.getScreenHeight(context);
    }

    public AdjustSizeImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

    }

    @SuppressWarnings("SuspiciousNameCombination")
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The cast requires the parent to supply MarginLayoutParams.
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) getLayoutParams();
        int width;
        int height;
        // Fit a 9:16 frame to the screen and center it with margins
        if (screenWidth * 1f / screenHeight > 0.5625f) {// 9/16f
            width = screenWidth;
            height = (int) (width * 16f / 9);
        } else {
            height = screenHeight;
            width = (int) (height * 9f / 16);
        }
        setMeasuredDimension(width, height);
        layoutParams.leftMargin = (screenWidth - width) / 2;
        layoutParams.topMargin = (screenHeight - height) / 2;
        setLayoutParams(layoutParams);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
    }
}
