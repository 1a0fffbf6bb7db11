/*
 * Overlay view that draws its normal content, then fills everything outside the bounds of the
 * given clip views with a fixed color, leaving those rectangles uncovered. Setting the views
 * through either method triggers a redraw.
 */
package com.zaltatro.fanxing.allinone.common.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Region;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

import com.zaltatro.fanxing.allinone.common.utils.DeviceUtils;

import java.util.ArrayList;
import java.util.List;

public class GuideMaskView extends View {


    private List<View> clipViews;

    public GuideMaskView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public GuideMaskView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            // The software layer makes the Region.Op.DIFFERENCE clip in draw() render on a
            // software canvas.
            setLayerType(LAYER_TYPE_SOFTWARE, null);
        }
    }

    public void setClipView(View clipView) {
        // Replaces any earlier list with a new list that holds only this view.
        clipViews = new ArrayList<>();
        clipViews.add(clipView);
        invalidate();
    }

    public void setClipViews(List<View> clipViews) {
        // Keeps the caller's list object itself, so later changes to that list show up on the next
        // draw.
        this.clipViews = clipViews;
        invalidate();
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        if (clipViews != null) {
            canvas.save();
            for (int i = 0; i < clipViews.size(); i++) {
                View clipView = clipViews.get(i);
                if (clipView != null) {
                    // Each clip removes one rectangle from the drawable area, using the view's
                    // left, top, right and bottom in its own parent's coordinates. The holes line
                    // up only when that parent shares this view's coordinate space. Null entries
                    // are skipped, and an empty list fills the whole view.
                    canvas.clipRect(clipView.getLeft(), clipView.getTop(), clipView.getRight(), clipView.getBottom(), Region.Op.DIFFERENCE);
                }
            }
            canvas.drawColor(0xb3000000);
            canvas.restore();
        }
    }

}
