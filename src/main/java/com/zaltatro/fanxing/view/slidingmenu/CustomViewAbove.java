/*
 * Takes over a touch sequence only after a rightward move past the touch slop that is more
 * horizontal than vertical and did not start in an ignored view. From then on, onTouchEvent moves
 * the content's translationX with the finger. On release the content settles at once, without
 * animation, through setCurrentItem, which also tells the page, opened and closed listeners.
 * downX, downY and dragging are shared by the two touch methods.
 */
package com.zaltatro.fanxing.view.slidingmenu;

import android.content.Context;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * The layer above the menu: it holds the screen's content and follows a horizontal drag to the
 * right. Let go past half its width (or flung to the right) it slides open, otherwise back.
 * Position 1 is the content shown, 0 the menu shown.
 */
public class CustomViewAbove extends FrameLayout {

    public interface OnPageChangeListener {
        void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

        void onPageSelected(int position);

        void onPageScrollStateChanged(int state);
    }

    private final int touchSlop;
    private final int minFlingVelocity;
    private final List<View> ignoredViews = new ArrayList<View>();
    private OnPageChangeListener pageChangeListener;
    private SlidingMenu.OnOpenedListener openedListener;
    private SlidingMenu.OnClosedListener closedListener;
    private VelocityTracker velocityTracker;
    private View content;
    private boolean enabled = true;
    private boolean dragging;
    private float downX;
    private float downY;
    private int currentItem = 1;

    public CustomViewAbove(Context context) {
        super(context);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        touchSlop = configuration.getScaledTouchSlop();
        minFlingVelocity = configuration.getScaledMinimumFlingVelocity();
    }

    public void setContent(View view) {
        if (content != null) {
            removeView(content);
        }
        content = view;
        addView(content);
    }

    public View getContent() {
        return content;
    }

    public void setSlidingEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isSlidingEnabled() {
        return enabled;
    }

    public void setOnPageChangeListener(OnPageChangeListener listener) {
        pageChangeListener = listener;
    }

    public void setOnOpenedListener(SlidingMenu.OnOpenedListener listener) {
        openedListener = listener;
    }

    public void setOnClosedListener(SlidingMenu.OnClosedListener listener) {
        closedListener = listener;
    }

    public void addIgnoredView(View view) {
        if (!ignoredViews.contains(view)) {
            ignoredViews.add(view);
        }
    }

    public void removeIgnoredView(View view) {
        ignoredViews.remove(view);
    }

    public int getCurrentItem() {
        return currentItem;
    }

    /**
     * Compares raw screen coordinates with each view's box on screen; the left and top edges count
     * as inside, the right and bottom edges do not.
     */
    private boolean isInIgnoredView(MotionEvent ev) {
        int[] location = new int[2];
        for (View view : ignoredViews) {
            view.getLocationOnScreen(location);
            if (ev.getRawX() >= location[0] && ev.getRawX() < location[0] + view.getWidth()
                    && ev.getRawY() >= location[1] && ev.getRawY() < location[1] + view.getHeight()) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!enabled || content == null) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                dragging = false;
                downX = ev.getX();
                downY = ev.getY();
                if (isInIgnoredView(ev)) {
                    // NaN marks a gesture that must not drag: the isNaN check below then stays
                    // false for every move of it.
                    downX = Float.NaN;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - downX;
                float dy = Math.abs(ev.getY() - downY);
                // dx is signed, so a leftward move never passes the slop test and only a rightward
                // drag qualifies.
                if (!Float.isNaN(downX) && dx > touchSlop && dx > dy) {
                    dragging = true;
                    // Rebases downX so that x - downX goes on from the current translation. With
                    // translation 0 and the finger at 50, downX becomes 50, and a move to 120 puts
                    // the content at 70.
                    downX = ev.getX() - content.getTranslationX();
                }
                break;
            default:
                break;
        }
        // Returning true takes the rest of the gesture away from the children, which then get
        // ACTION_CANCEL.
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!enabled || content == null) {
            return false;
        }
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(ev);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Consuming DOWN keeps the rest of the gesture coming here when no child has taken
                // it.
                return true;
            case MotionEvent.ACTION_MOVE:
                if (dragging) {
                    // Clamped at 0, so the content never moves left of its resting place.
                    scrollContentTo(Math.max(0, ev.getX() - downX));
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Units of 1000 give pixels per second; the tracker is then recycled and cleared
                // for the next gesture.
                velocityTracker.computeCurrentVelocity(1000);
                float velocity = velocityTracker.getXVelocity();
                velocityTracker.recycle();
                velocityTracker = null;
                if (dragging) {
                    dragging = false;
                    // Opens past half the width or on a fast rightward fling. With width 1080, a
                    // translation of 600 opens, while 300 with no speed goes back to the content.
                    boolean open = content.getTranslationX() > getWidth() / 2f || velocity > minFlingVelocity * 10;
                    setCurrentItem(open ? 0 : 1);
                }
                return true;
            default:
                return true;
        }
    }

    private void scrollContentTo(float x) {
        content.setTranslationX(x);
        if (pageChangeListener != null) {
            int width = Math.max(1, getWidth());
            // The offset is the part of the width still covered: width 1000 and x 250 give 0.75
            // and 750 pixels. The width is at least 1, so a call before layout cannot divide by
            // zero. State 1 means the content is following the finger.
            pageChangeListener.onPageScrolled(0, 1f - x / width, (int) (width - x));
            pageChangeListener.onPageScrollStateChanged(1);
        }
    }

    /** Shows the menu (0) or the content (1) and tells the listeners. */
    public void setCurrentItem(int item) {
        // Jumps without animation and tells the listeners even when the item has not changed. Any
        // value other than 0 or 1 leaves the content at 0 and calls neither opened nor closed.
        currentItem = item;
        if (content != null) {
            content.setTranslationX(item == 0 ? getWidth() : 0);
        }
        if (pageChangeListener != null) {
            pageChangeListener.onPageSelected(item);
            pageChangeListener.onPageScrollStateChanged(0);
        }
        if (item == 0 && openedListener != null) {
            openedListener.onOpened();
        } else if (item == 1 && closedListener != null) {
            closedListener.onClosed();
        }
    }
}
