/*
 * Wraps child views in a FrameLayout whose corner handling is delegated to a CornerStrategy picked
 * once per instance by API level. Size changes, the radius and a post-draw step are forwarded to
 * the strategy, which acts on this view only through the ViewHook callback that redirects
 * invalidate, outline, clipping, layer type and will-not-draw calls back here.
 */
package com.zaltatro.fanxing.allinone.common.view.corner;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Build;
import android.util.AttributeSet;
import android.view.ViewOutlineProvider;
import android.widget.FrameLayout;

public class CornerView extends FrameLayout {


    /**
     * Passed with every strategy call so the strategy can change this view without holding it;
     * each method forwards unchanged to the View method of the same name.
     */
    private final ViewHook callback = new ViewHook() {
        @Override
        public void invalidate() {
            CornerView.this.invalidate();
        }

        @Override
        public void setOutlineProvider(ViewOutlineProvider outlineProvider) {
            CornerView.this.setOutlineProvider(outlineProvider);
        }

        @Override
        public void setClipToOutline(boolean clipToOutline) {
            CornerView.this.setClipToOutline(clipToOutline);
        }

        @Override
        public void setLayerType(int layerType, Paint paint) {
            CornerView.this.setLayerType(layerType, paint);
        }

        @Override
        public void setWillNotDraw(boolean willNotDraw) {
            CornerView.this.setWillNotDraw(willNotDraw);
        }
    };

    private CornerStrategy strategy;

    public CornerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0);
    }

    public CornerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);
    }

    /**
     * Runs from both constructors, so strategy is set before onSizeChanged, setRadius or
     * dispatchDraw use it; API 21 and up get OutlineCornerStrategy, older levels
     * LegacyCornerStrategy.
     */
    private void init(Context context, AttributeSet attrs, int defStyleAttr) {
        if (Build.VERSION.SDK_INT >= 21) {
            strategy = new OutlineCornerStrategy();
        } else {
            strategy = new LegacyCornerStrategy();
        }
        strategy.init(callback, context, attrs, defStyleAttr);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        strategy.onSizeChanged(callback, w, h, oldw, oldh);
    }

    public void setRadius(int radius) {
        strategy.setRadius(callback, radius);
    }

    /**
     * Children are drawn first and the strategy draws afterwards on the same canvas, so anything
     * it paints lies over the children.
     */
    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        strategy.draw(callback, canvas);
    }
}
