/*
 * Stand-in for the host app's SelectableRoundedImageView: an ImageView that can crop to the top
 * of its image instead of the centre.
 */
package com.zaltatro.android.app.fanxing;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class SelectableRoundedImageView extends ImageView {
    public SelectableRoundedImageView(Context context) {
        super(context);
    }

    public SelectableRoundedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCropTop(boolean cropTop) {
        setScaleType(cropTop ? ScaleType.MATRIX : ScaleType.CENTER_CROP);
    }
}
