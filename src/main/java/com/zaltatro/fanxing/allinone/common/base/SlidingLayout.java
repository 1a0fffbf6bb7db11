package com.zaltatro.fanxing.allinone.common.base;

import android.content.Context;
import android.view.MotionEvent;

import com.zaltatro.fanxing.view.slidingmenu.CustomViewAbove;
import com.zaltatro.fanxing.view.slidingmenu.SlidingMenu;

/**
 * BaseUIActivity's swipe-to-close container: the SlidingMenu slide-back, with the names the
 * activity uses.
 */
public class SlidingLayout extends SlidingMenu {

    public interface OnPageChangeListener {
        void onPageSelected(int position);

        void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);
    }

    private boolean forceDispatch;
    private boolean alwaysSlideToCurrent;

    public SlidingLayout(Context context) {
        super(context);
    }

    /** The right edge of the shadow drawn beside the sliding content; by default the content's left edge. */
    protected int getFadeRight() {
        // The float translation is cut toward zero, so 12.7 px gives 12. With no content the edge
        // is 0.
        return getContent() == null ? 0 : (int) getContent().getTranslationX();
    }

    public void setTouchMode(int touchMode) {
        setTouchModeAbove(touchMode);
    }

    /** Touches go to the content as well while the layout is dragging it. */
    public void setForceDispatch(boolean forceDispatch) {
        this.forceDispatch = forceDispatch;
    }

    /** Kept for the activity; the slide-back decides by how far and how fast the content was dragged. */
    public void setAlwaysSlideToCurrent(boolean alwaysSlideToCurrent) {
        this.alwaysSlideToCurrent = alwaysSlideToCurrent;
    }

    public void setOnPageChangeListener(final OnPageChangeListener listener) {
        // A null listener clears the one set before. Scroll-state changes are dropped, because
        // this interface has no method for them.
        super.setOnPageChangeListener(listener == null ? null : new CustomViewAbove.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                listener.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                listener.onPageSelected(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        boolean handled = super.dispatchTouchEvent(ev);
        // Only events after the down (moves, up, cancel) are copied to the content. The down goes
        // through the normal dispatch only. The return value is still the layout's own result.
        if (forceDispatch && getContent() != null && ev.getActionMasked() != MotionEvent.ACTION_DOWN) {
            getContent().dispatchTouchEvent(ev);
        }
        return handled;
    }
}
