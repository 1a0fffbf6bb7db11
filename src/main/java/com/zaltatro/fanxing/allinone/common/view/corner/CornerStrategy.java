/*
 * Contract for a corner-rounding technique driven by its host view: set up once in init, then
 * given size changes, radius changes and each draw pass.
 */
package com.zaltatro.fanxing.allinone.common.view.corner;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

interface CornerStrategy {
    void init(CornerHost host, Context context, AttributeSet attrs, int defStyle);

    void draw(CornerHost host, Canvas canvas);

    void onSizeChanged(CornerHost host, int w, int h, int oldW, int oldH);

    void setRadius(CornerHost host, int radius);
}
