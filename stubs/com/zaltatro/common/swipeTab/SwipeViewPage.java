/*
 * Stand-in for the host app's SwipeViewPage: a ViewPager whose swipe to the previous page
 * (left) or the next page (right) a SwipeChecker can refuse.
 */
package com.zaltatro.common.swipeTab;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.zaltatro.common.base.ViewPager;

public class SwipeViewPage extends ViewPager {
    public interface SwipeChecker {
        boolean canSwipeLeft();

        boolean canSwipeRight();
    }

    private SwipeChecker swipeChecker;
    private float downX;

    public SwipeViewPage(Context context) {
        super(context);
    }

    public SwipeViewPage(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSwipeChecker(SwipeChecker checker) {
        swipeChecker = checker;
    }

    public void switchPage(int page, boolean smooth) {
        setCurrentItem(page, smooth);
    }

    /** Whether the checker lets the finger's move (dx > 0: towards the previous page) go on. */
    private boolean allowed(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
            return true;
        }
        if (swipeChecker == null || ev.getActionMasked() != MotionEvent.ACTION_MOVE) {
            return true;
        }
        float dx = ev.getX() - downX;
        return dx > 0 ? swipeChecker.canSwipeLeft() : dx >= 0 || swipeChecker.canSwipeRight();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return allowed(ev) && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return allowed(ev) && super.onTouchEvent(ev);
    }
}
