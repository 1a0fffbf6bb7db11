/*
 * Variant of EasyTipsView whose arrow can point at another view. When a target is set, updatePath
 * puts the arrow tip over the target's center, worked out from both views' screen positions;
 * without one it uses the same scale-based placement as the parent class. The position is worked
 * out only when updatePath runs (on size change, setScale or setArrowGravity), so setTargetView
 * and setOffset take effect at the next such call.
 */
package com.zaltatro.fanxing.allinone.common.widget.common;

import android.content.Context;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 这个类主要展示一个箭头，类似提示的效果
 */
public class EasyTipsViewV2 extends EasyTipsView {

    /**
     * While null, the arrow is placed by scale.
     */
    private View targetView = null;

    public EasyTipsViewV2(Context context, int backgroundColor, int arrowGravity, float scale,
                          int arrowWidth, int arrowSize, int cornerRadius, int padding) {
        super(context, backgroundColor, arrowGravity, scale, arrowWidth, arrowSize, cornerRadius, padding);
    }
    public EasyTipsViewV2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    public EasyTipsViewV2(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
    }

    @Override
    protected void updatePath(int w, int h) {
        if (targetView != null) {
            path = new Path();
            //箭头顶部或底部
            if (arrowGravity == 0 || arrowGravity == 2) {
                rect = new RectF(0, arrowGravity == 0 ? arrowSize : 0, w,
                        arrowGravity == 0 ? h : h - arrowSize);

                float x1 = 0, y1 = 0, y2 = 0;
                int[] arr = new int[2];
                // Both screen positions are read and subtracted so that x1 is relative to this
                // view; the two views need to be laid out on screen for the arrow to line up.
                targetView.getLocationOnScreen(arr);
                final int targetLeft = arr[0];
                this.getLocationOnScreen(arr);
                // Example: target left 300 on screen, width 100, this view left 250, arrowSize 20,
                // offset 0: x1 = 300 - 250 + 50 - 20 = 80, so the tip lands at 100, the target's
                // center in this view's coordinates.
                x1 = targetLeft - arr[0] + targetView.getMeasuredWidth()/2 - arrowSize + offset;

                y1 = arrowGravity == 0 ? arrowSize : h - arrowSize;
                y2 = arrowGravity == 0 ? 0 : h;

                path.moveTo(x1, y1);
                path.lineTo(x1 + arrowSize, y2);
                path.lineTo(x1 + arrowWidth, y1);
                path.close();
            }
            //箭头左边或右边
            else if (arrowGravity == 1 || arrowGravity == 3) {
                rect = new RectF(arrowGravity == 1 ? arrowSize : 0, 0,
                        arrowGravity == 1 ? w : w - arrowSize, h);

                float x1 = 0, x2 = 0;
                float y1 = 0, y2 = 0, y3 = 0;

                x1 = arrowGravity == 1 ? arrowSize : w - arrowSize;
                x2 = arrowGravity == 1 ? 0 : w;

                int[] arr = new int[2];
                targetView.getLocationOnScreen(arr);
                int targetTop = arr[1];
                this.getLocationOnScreen(arr);
                // The same calculation on the vertical axis, using the target's top and measured
                // height.
                y1 = targetTop - arr[1] + targetView.getMeasuredHeight()/2 - arrowSize + offset;
                y2 = y1 + arrowSize;
                y3 = y1 + arrowWidth;

                path.moveTo(x1, y1);
                path.lineTo(x2, y2);
                path.lineTo(x1, y3);
                path.close();
            }
        } else {
            // Without a target this repeats the parent's scale-based geometry.
            path = new Path();
            //箭头上/下
            if (arrowGravity == 0 || arrowGravity == 2) {
                rect = new RectF(0, arrowGravity == 0 ? arrowSize : 0, w, arrowGravity == 0 ? h : h
                        - arrowSize);
                float x1 = 0, y1 = 0, y2 = 0;

                x1 = w * scale - arrowSize + offset;
                y1 = arrowGravity == 0 ? arrowSize : h - arrowSize;
                y2 = arrowGravity == 0 ? 0 : h;

                path.moveTo(x1, y1);
                path.lineTo(x1 + arrowSize, y2);
                path.lineTo(x1 + arrowWidth, y1);
                path.close();
            }
            //箭头左边或右边
            else if (arrowGravity == 1 || arrowGravity == 3) {
                rect = new RectF(arrowGravity == 1 ? arrowSize : 0, 0,
                        arrowGravity == 1 ? w : w - arrowSize, h);

                float x1 = 0, x2 = 0;
                float y1 = 0, y2 = 0, y3 = 0;

                x1 = arrowGravity == 1 ? arrowSize : w - arrowSize;
                x2 = arrowGravity == 1 ? 0 : w;

                y1 = h * scale - arrowSize + offset;
                y2 = y1 + arrowSize;
                y3 = y1 + arrowWidth;

                path.moveTo(x1, y1);
                path.lineTo(x2, y2);
                path.lineTo(x1, y3);
                path.close();
            }
        }
    }


    /**
     * Only stores the view; the path is not rebuilt and nothing is redrawn here.
     */
    public void setTargetView(View target){
        this.targetView = target;
    }

    public void setOffset(int offset){
        // Used at the next updatePath run; no invalidate here.
        this.offset = offset;
    }
}
