/*
 * Detects a leftward swipe past the end of a horizontal list and reports it through
 * OnScrollOutsideListener, while normal scrolling stays with the parent class.
 * onInterceptTouchEvent records the down point and whether the last item was fully visible then.
 * onTouchEvent tracks rightward movement and, on finger up, fires the listener only for a mainly
 * horizontal leftward drag beyond the slop that started and ended with the last item fully
 * visible. A static timestamp throttles firing to once per second.
 */
package com.zaltatro.fanxing.allinone.common.widget;

import android.content.Context;
import android.os.SystemClock;
import android.support.v4.view.MotionEventCompat;
import android.support.v4.view.ViewConfigurationCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

public class HorizontalSubScrollRecycleView extends HorizontalSubRecycleView {
    private int activePointerId = -1;
    private OnScrollOutsideListener scrollOutsideListener;
    private int touchSlop;
    private float deltaX;
    private float deltaY;
    private int downX;
    private int downY;
    private boolean atEndOnDown;
    private boolean scrollTriggered = false;
    /**
     * Static, so the one-second throttle is shared by all instances.
     */
    private static long lastScrollTime = 0;

    public HorizontalSubScrollRecycleView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
    }

    public void setOnScrollOutsideListener(OnScrollOutsideListener onScrollOutsideListener) {
        this.scrollOutsideListener = onScrollOutsideListener;
    }

    @Override
    public void setScrollingTouchSlop(int slopConstant) {
        super.setScrollingTouchSlop(slopConstant);
        ViewConfiguration viewConfiguration = ViewConfiguration.get(getContext());
        // The values 0 and 1 match RecyclerView's default and paging slop constants, so the local
        // slop follows whichever one the parent now uses.
        if (slopConstant == 0) {
            this.touchSlop = viewConfiguration.getScaledTouchSlop();
        } else if (slopConstant == 1) {
            this.touchSlop = ViewConfigurationCompat.getScaledPagingTouchSlop(viewConfiguration);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent motionEvent) {
        if (MotionEventCompat.getActionMasked(motionEvent) == 0) {
            // Requires a LinearLayoutManager and an adapter. With 10 items this is true only when
            // position 9 is completely visible.
            this.atEndOnDown = ((LinearLayoutManager) getLayoutManager()).findLastCompletelyVisibleItemPosition() == getAdapter().getItemCount() - 1;
            com.zaltatro.fanxing.allinone.common.base.AppLog.debug("HorizontalSubScroolRecycleView", "action_down");
            this.activePointerId = MotionEventCompat.getPointerId(motionEvent, 0);
            this.downX = (int) (motionEvent.getX() + 0.5f);
            this.downY = (int) (motionEvent.getY() + 0.5f);
            this.scrollTriggered = false;
        }
        return super.onInterceptTouchEvent(motionEvent);
    }

    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {
        int actionMasked = MotionEventCompat.getActionMasked(motionEvent);
        if (actionMasked != 1) {
            if (actionMasked != 2) {
                return super.onTouchEvent(motionEvent);
            }
            int x = (int) (motionEvent.getX() + 0.5f);
            // Any move to the right of the down point marks the gesture, which blocks the listener
            // for the rest of that gesture.
            if (x - this.downX > 0 && !this.scrollTriggered) {
                this.scrollTriggered = true;
            }
            return super.onTouchEvent(motionEvent);
        }
        this.deltaX = motionEvent.getX() - this.downX;
        this.deltaY = motionEvent.getY() - this.downY;
        if (Math.abs(this.deltaX) < this.touchSlop && Math.abs(this.deltaY) < this.touchSlop) {
            // An up event within the slop on both axes returns false without passing the event to
            // the parent.
            return false;
        }
        if (Math.abs(this.deltaX) > Math.abs(this.deltaY)) {
            boolean atEnd = ((LinearLayoutManager) getLayoutManager()).findLastCompletelyVisibleItemPosition() == getAdapter().getItemCount() - 1;
            // For example, with slop 16, down at x 300 and up at x 250, deltaX is -50 and
            // qualifies. shouldTriggerScroll is checked last, so the throttle timestamp is only
            // used up when every other condition holds.
            if (this.deltaX < (-this.touchSlop) && this.atEndOnDown && atEnd && !this.scrollTriggered && shouldTriggerScroll()) {
                OnScrollOutsideListener onScrollOutsideListener = this.scrollOutsideListener;
                if (onScrollOutsideListener != null) {
                    onScrollOutsideListener.onScrollOutside();
                }
            }
        }
        return super.onTouchEvent(motionEvent);
    }

    public static boolean shouldTriggerScroll() {
        long elapsedRealtime = SystemClock.elapsedRealtime();
        // If the listener fired at 5000 ms, a call at 5600 returns false and keeps the stamp,
        // while a call at 6000 returns true and stores 6000.
        if (elapsedRealtime - lastScrollTime < 1000) {
            return false;
        }
        lastScrollTime = elapsedRealtime;
        return true;
    }

    public interface OnScrollOutsideListener {
        void onScrollOutside();
    }
}
