/*
 * RecyclerView that, on each move event before dragging starts, checks whether the drag has passed
 * the slop in a direction the layout manager can scroll before letting RecyclerView's own
 * interception run. It tracks one active pointer and its start point, keeps its own slop in step
 * with setScrollingTouchSlop, and logs every intercept and touch result with a label for the
 * action. onTouchEvent only adds that logging around the default handling.
 */
package com.zaltatro.fanxing.allinone.common.widget;

import android.content.Context;
import android.support.v4.view.MotionEventCompat;
import android.support.v4.view.ViewConfigurationCompat;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

public class HorizontalSmoothRecycleView extends RecyclerView {

    /**
     * Position of the active pointer when it went down, rounded to a whole pixel; move events
     * measure their distance from here and never update it.
     */
    private int lastX;
    private int lastY;
    /**
     * -1 until a down event sets it; a move then finds no pointer index and is not intercepted.
     */
    private int activePointerId = -1;
    private int touchSlop;

    public HorizontalSmoothRecycleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HorizontalSmoothRecycleView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        ViewConfiguration vc = ViewConfiguration.get(getContext());
        touchSlop = vc.getScaledTouchSlop();
    }

    /**
     * Mirrors RecyclerView's slop choice into touchSlop for the checks in onInterceptTouchEvent;
     * any other constant leaves the current value.
     */
    @Override
    public void setScrollingTouchSlop(int slopConstant) {
        super.setScrollingTouchSlop(slopConstant);
        final ViewConfiguration vc = ViewConfiguration.get(getContext());
        switch (slopConstant) {
            case TOUCH_SLOP_DEFAULT:
                touchSlop = vc.getScaledTouchSlop();
                break;
            case TOUCH_SLOP_PAGING:
                touchSlop = ViewConfigurationCompat.getScaledPagingTouchSlop(vc);
                break;
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        boolean intercept = false;
        // Label used only for logging; getAction is not masked, so any value other than the four
        // named cases is logged as its number.
        String action = "";
        switch (e.getAction()) {

            case MotionEvent.ACTION_DOWN:
                action = "ACTION_DOWN";
                break;
            case MotionEvent.ACTION_UP:
                action = "ACTION_UP";
                break;
            case MotionEvent.ACTION_CANCEL:
                action = "ACTION_CANCEL";
                break;
            case MotionEvent.ACTION_MOVE:
                action = "ACTION_MOVE";
                break;
            default:
                action += e.getAction();
                break;

        }
        final int actionMasked = MotionEventCompat.getActionMasked(e);
        final int actionIndex = MotionEventCompat.getActionIndex(e);
        switch (actionMasked) {
            case MotionEvent.ACTION_DOWN:
                activePointerId = MotionEventCompat.getPointerId(e, 0);
                // Adding 0.5 before the int cast rounds non-negative coordinates, e.g. 10.6
                // becomes 11.
                lastX = (int) (e.getX() + 0.5f);
                lastY = (int) (e.getY() + 0.5f);
                intercept = super.onInterceptTouchEvent(e);
                break;
            case MotionEvent.ACTION_MOVE: {
                final int index = MotionEventCompat.findPointerIndex(e, activePointerId);
                // The active pointer is not in this event, so the gesture is left to the children.
                if (index < 0) {
                    Log.d("SmoothRecycleView", "HorizontalSmoothRecycleView MotionEvent:" + action + " intercept:" + intercept);
                    return false;
                }
                final int x = (int) (MotionEventCompat.getX(e, index) + 0.5f);
                final int y = (int) (MotionEventCompat.getY(e, index) + 0.5f);
                // Once RecyclerView is already dragging its own interception decides; before that
                // the direction check below runs first.
                if (getScrollState() != SCROLL_STATE_DRAGGING) {
                    final int dx = x - lastX;
                    final int dy = y - lastY;
                    boolean startScroll = false;
                    final boolean canScrollHorizontally = getLayoutManager().canScrollHorizontally();
                    final boolean canScrollVertically = getLayoutManager().canScrollVertically();

                    // Example with touchSlop 8 and a horizontal-only layout manager: dx 10, dy 4
                    // starts a scroll, while dx 10, dy 12 does not, because dy dominates and the
                    // list cannot scroll vertically, so the child keeps the gesture.
                    if (canScrollHorizontally && Math.abs(dx) > touchSlop && (Math.abs(dx) >= Math.abs(dy) || canScrollVertically)) {
                        startScroll = true;
                    }
                    if (canScrollVertically && Math.abs(dy) > touchSlop && (Math.abs(dy) >= Math.abs(dx) || canScrollHorizontally)) {
                        startScroll = true;
                    }
                    // Short-circuits, so super does not see moves that fail the check; for one
                    // that passes it can still decline.
                    intercept = startScroll && super.onInterceptTouchEvent(e);
                } else {
                    intercept = super.onInterceptTouchEvent(e);
                }
            }
            break;
            // For masked action 5 the pointer at actionIndex becomes active and its position
            // replaces the start point, so later moves are measured from it.
            case 5:
                activePointerId = MotionEventCompat.getPointerId(e, actionIndex);
                lastX = (int) (MotionEventCompat.getX(e, actionIndex) + 0.5f);
                lastY = (int) (MotionEventCompat.getY(e, actionIndex) + 0.5f);
                intercept = super.onInterceptTouchEvent(e);
                break;
            default:
                intercept = super.onInterceptTouchEvent(e);
                break;
        }
        Log.d("SmoothRecycleView", "HorizontalSmoothRecycleView MotionEvent:" + action + " intercept:" + intercept);
        return intercept;
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        String action = "";
        switch (e.getAction()) {

            case MotionEvent.ACTION_DOWN:
                action = "ACTION_DOWN";
                break;
            case MotionEvent.ACTION_UP:
                action = "ACTION_UP";
                break;
            case MotionEvent.ACTION_CANCEL:
                action = "ACTION_CANCEL";
                break;
            case MotionEvent.ACTION_MOVE:
                action = "ACTION_MOVE";
                break;
            default:
                action += e.getAction();
                break;

        }
        boolean touchResult =   super.onTouchEvent(e);
        Log.d("SmoothRecycleView", "HorizontalSmoothRecycleView MotionEvent:" + action + " touchResult:" + touchResult);
        return touchResult;
    }
}
