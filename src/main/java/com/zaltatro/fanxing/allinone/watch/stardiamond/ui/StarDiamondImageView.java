package com.zaltatro.fanxing.allinone.watch.stardiamond.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * The star-diamond badge image: a level badge, or the king badge that may turn.
 */
public class StarDiamondImageView extends ImageView {
    /**
     * Only the XML inflation constructor exists, so there is no code-only constructor.
     */
    public StarDiamondImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
