/*
 * RelativeLayout that clips its own drawing and its children to a rounded rectangle. The inner
 * delegate keeps the rectangle, sized in onLayout, and the radius. draw has it push two offscreen
 * layers, the first holding an opaque white rounded rect and the second set to composite with
 * SRC_IN. The layout then draws into the second layer and both are popped, so content survives
 * only where the white shape has alpha and the corners become transparent.
 */
package com.zaltatro.fanxing.allinone.common.widget.common;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.zaltatro.fanxing.allinone.common.utils.UiUtils;

public class RoundRelativeLayout extends RelativeLayout {

    private RoundViewDelegate roundDelegate;

    public RoundRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A ViewGroup that will not draw is rendered through dispatchDraw alone; enabling drawing
        // makes the draw override below run.
        setWillNotDraw(false);
        if (roundDelegate == null) {
            roundDelegate = new RoundViewDelegate(this, getContext());
        }
    }

    public RoundRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setWillNotDraw(false);
        if (roundDelegate == null) {
            roundDelegate = new RoundViewDelegate(this, getContext());
        }
    }

    public RoundRelativeLayout(Context context) {
        super(context);
        setWillNotDraw(false);
        if (roundDelegate == null) {
            roundDelegate = new RoundViewDelegate(this, getContext());
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        int w = getWidth();
        int h = getHeight();
        // The clip rect follows the laid-out size; before the first layout it is (0,0,0,0).
        roundDelegate.setSize(w, h);
    }

    /**
     * Forwards the radius in pixels to the delegate, which redraws.
     */
    public void setRectAdius(int value) {
        if (roundDelegate != null) {
            roundDelegate.setRadius(value);
        }
    }

    @Override
    public void draw(Canvas canvas) {
        // draw2 pushes two layers; both are popped here by restoring to the save count taken
        // before them.
        int saveCount = canvas.getSaveCount();
        roundDelegate.draw2(canvas);
        // Background, content and children are all drawn into the SRC_IN layer.
        super.draw(canvas);
        canvas.restoreToCount(saveCount);
    }

    public class RoundViewDelegate {
        private final RectF rect = new RectF();
        private View view;
        private Context context;
        /**
         * Replaced in the constructor by UiUtils.dipToPx(context, 10).
         */
        private float radius = 10;

        private final Paint clipPaint = new Paint();
        private final Paint whitePaint = new Paint();

        public RoundViewDelegate(View view, Context context) {
            this.view = view;
            this.context = context;
            radius = UiUtils.dipToPx(this.context, 10.0F);
            initPaints();
        }

        private void initPaints() {
            clipPaint.setAntiAlias(true);
            // SRC_IN: when the layer using this paint is restored, its pixels are kept only where
            // the layer below has alpha, scaled by that alpha.
            clipPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
            whitePaint.setAntiAlias(true);
            // Opaque white; only its alpha acts as the mask, since SRC_IN takes the color from the
            // content layer.
            whitePaint.setColor(0xFFFFFFFF);
        }

        public void setRadius(float radius) {
            this.radius = radius;
            if (view != null) {
                // Invalidates because draw reads the radius on every frame.
                view.invalidate();
            }
        }

        public void setSize(int w, int h) {
            rect.set(0, 0, w, h);
        }

        public void draw2(Canvas canvas) {
            // Both layers are bounded by rect; ALL_SAVE_FLAG also saves the matrix and clip, so
            // restoreToCount in draw resets them.
            canvas.saveLayer(rect, whitePaint, Canvas.ALL_SAVE_FLAG);
            canvas.drawRoundRect(rect, radius, radius, whitePaint);
            canvas.saveLayer(rect, clipPaint, Canvas.ALL_SAVE_FLAG);
        }
    }

    /**
     * Exposes the delegate so callers can change the radius directly.
     */
    public RoundViewDelegate getRoundViewDelegate() {
        return roundDelegate;
    }

}
