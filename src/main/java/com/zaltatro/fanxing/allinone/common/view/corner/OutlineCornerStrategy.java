/*
 * Rounds corners by clipping the view to its outline instead of drawing a mask, so draw does
 * nothing. applyRadius installs an outline provider that reads the view's current size and the
 * stored radius each time the outline is queried. It turns clipping on only for a positive radius
 * and asks the host to recompute the outline.
 */
package com.zaltatro.fanxing.allinone.common.view.corner;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Outline;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;

class OutlineCornerStrategy implements CornerStrategy {
    private int radius;

    private int viewWidth = -1;
    private int viewHeight = -1;

    @Override
    public void init(CornerHost host, Context context, AttributeSet attrs, int defStyle) {
        if (host != null) {
            host.setLayerType(View.LAYER_TYPE_HARDWARE, null);
            applyRadius(host, radius);
        }
    }

    @Override
    public void draw(CornerHost host, Canvas canvas) {
        // no-op
    }

    @Override
    public void onSizeChanged(CornerHost host, int w, int h, int oldW, int oldH) {
        viewWidth = w;
        viewHeight = h;
    }

    @Override
    public void setRadius(CornerHost host, int radius) {
        if (host == null) return;
        applyRadius(host, radius);
    }

    private void applyRadius(CornerHost host, int radius) {
        if (host == null || radius < 0) return;
        // Clamping uses the last size from onSizeChanged: with width 80 and height 40, a radius of
        // 30 becomes 20.
        if (viewWidth > 0 && viewHeight > 0) {
            radius = Math.min(radius, Math.min(viewWidth, viewHeight) / 2);
        }
        // An unchanged radius skips replacing the provider and refreshing the outline.
        if (this.radius != radius) {
            this.radius = radius;
            host.setOutlineProvider(new ViewOutlineProvider() {
                @Override
                public void getOutline(View view, Outline outline) {
                    int width = view.getWidth();
                    int height = view.getHeight();
                    // A zero-sized view leaves the outline unset.
                    if (width == 0 || height == 0) return;
                    if (OutlineCornerStrategy.this.radius <= 0) {
                        outline.setRect(0, 0, width, height);
                    } else {
                        outline.setRoundRect(0, 0, width, height, OutlineCornerStrategy.this.radius);
                    }
                }
            });
            host.setClipToOutline(radius > 0);
            host.invalidateOutline();
        }
    }
}
