/*
 * Operations a corner strategy needs from the view it decorates: toggling drawing, choosing a
 * layer type, and supplying and refreshing an outline clip.
 */
package com.zaltatro.fanxing.allinone.common.view.corner;

import android.graphics.Paint;
import android.view.ViewOutlineProvider;

interface CornerHost {
    void setDrawEnabled(boolean enabled);

    void setLayerType(int layerType, Paint paint);

    void setOutlineProvider(ViewOutlineProvider provider);

    void setClipToOutline(boolean clipToOutline);

    void invalidateOutline();
}
