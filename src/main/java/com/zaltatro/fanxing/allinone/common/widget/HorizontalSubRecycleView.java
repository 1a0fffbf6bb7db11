/*
 * A RecyclerView for horizontal lists placed inside a scrolling parent, which decides gesture by
 * gesture whether to keep touch events or hand them back to the parent. On a down it asks the
 * parent not to intercept. On each move it compares the drag since the baseline with the touch
 * slop, and it releases the parent when the drag is mostly vertical or horizontal scrolling is not
 * possible. onTouchEvent also releases the parent for a short rightward drag when the list is
 * already at its start. Both handlers share the active pointer id and the baseline position, which
 * are set on down and pointer down and moved by onPointerUp.
 */
package com.zaltatro.fanxing.allinone.common.widget;

import android.content.Context;
import android.support.v4.view.MotionEventCompat;
import android.support.v4.view.ViewConfigurationCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

public class HorizontalSubRecycleView extends RecyclerView {
    /**
     * Pointer whose position is measured on moves; it stays INVALID until a down arrives, so a
     * move before any down finds index -1 and returns false.
     */
    private int activePointerId = MotionEvent.INVALID_POINTER_ID;
    /**
     * The baseline is set only on down, pointer down and pointer up, never on move, so dx and dy
     * add up from the gesture start. Coordinates are rounded with +0.5f, for example 10.6 becomes
     * 11.
     */
    private int lastTouchX;
    private int lastTouchY;
    /**
     * Pixel distance a drag must exceed before either handler releases the parent;
     * setScrollingTouchSlop keeps it equal to RecyclerView's own slop.
     */
    private int touchSlop;

    public HorizontalSubRecycleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Starts at the default scaled slop, the same value TOUCH_SLOP_DEFAULT selects below.
        touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
    }

    @Override
    public void setScrollingTouchSlop(int slopConstant) {
        super.setScrollingTouchSlop(slopConstant);
        final ViewConfiguration vc = ViewConfiguration.get(getContext());
        // Follows the superclass's choice so both use the same threshold; any other constant
        // leaves touchSlop unchanged.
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
        boolean intercept;
        // Used only in log messages; it switches on the raw action, so pointer down and pointer up
        // events are logged as numbers.
        String action = "";
        switch (e.getAction()) {
            case MotionEvent.ACTION_CANCEL:
                action = "ACTION_CANCEL";
                break;
            case MotionEvent.ACTION_DOWN:
                action = "ACTION_DOWN";
                // Claiming the gesture from the first down keeps the parent out until a move check
                // below hands it back.
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                action = "ACTION_MOVE";
                break;
            case MotionEvent.ACTION_UP:
                action = "ACTION_UP";
                break;
            default:
                action = e.getAction() + "";
        }
        // Masking separates pointer down and pointer up from the index bits; actionIndex tells
        // which pointer changed.
        final int action2 = MotionEventCompat.getActionMasked(e);
        final int actionIndex = MotionEventCompat.getActionIndex(e);

        switch (action2) {
            case MotionEvent.ACTION_DOWN:
                activePointerId = MotionEventCompat.getPointerId(e, 0);
                lastTouchX = (int) (e.getX() + 0.5f);
                lastTouchY = (int) (e.getY() + 0.5f);
                // The down still goes to super so RecyclerView records its own start state.
                intercept = super.onInterceptTouchEvent(e);
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEventCompat.ACTION_POINTER_DOWN: {
                // A new finger becomes the active pointer and its position the new baseline, so
                // deltas restart from it.
                activePointerId = MotionEventCompat.getPointerId(e, actionIndex);
                lastTouchX = (int) (MotionEventCompat.getX(e, actionIndex) + 0.5f);
                lastTouchY = (int) (MotionEventCompat.getY(e, actionIndex) + 0.5f);
                intercept = super.onInterceptTouchEvent(e);
                break;
            }
            case MotionEventCompat.ACTION_POINTER_UP:
                onPointerUp(e, actionIndex);
                intercept = super.onInterceptTouchEvent(e);
                break;
            case MotionEvent.ACTION_MOVE: {
                // Negative when the active pointer is absent from this event; the method then
                // returns false without calling super.
                final int index = MotionEventCompat.findPointerIndex(e, activePointerId);
                if (index < 0) {
                    Log.d("SmoothRecycleView", "---------------HorizontalSubRecycleView--------------- MotionEvent:"
                            + action + " intercept:false");
                    return false;
                }

                final int x = (int) (MotionEventCompat.getX(e, index) + 0.5f);
                final int y = (int) (MotionEventCompat.getY(e, index) + 0.5f);
                int dx = x - lastTouchX;
                int dy = y - lastTouchY;
                // Once RecyclerView is dragging, the direction checks are skipped and super
                // decides, so a scroll already under way is not handed over.
                if (getScrollState() == SCROLL_STATE_DRAGGING) {
                    intercept = super.onInterceptTouchEvent(e);
                } else {
                    final RecyclerView.LayoutManager layoutManager = getLayoutManager();
                    boolean canScrollHorizontally = layoutManager.canScrollHorizontally();
                    boolean shouldEvent = true;
                    // With slop 8, dx=10 and dy=20 gives 10>8 and 10<20, so the parent is
                    // released. The else branch catches vertical drags whose dx is still within
                    // the slop, for example dx=3 and dy=12.
                    if (Math.abs(dx) > touchSlop && (!canScrollHorizontally || (Math.abs(dx) < Math.abs(dy)))) {
                        shouldEvent = false;
                        getParent().requestDisallowInterceptTouchEvent(false);
                        Log.d("SmoothRecycleView",
                                "---------------HorizontalSubRecycleView--------------- requestDisallowInterceptTouchEvent(false)" + " canScrollHorizontally:" + canScrollHorizontally + " Math.abs(dx) < Math.abs(dy):" + (Math.abs(dx) < Math.abs(dy)));
                    } else if (Math.abs(dy) > touchSlop && (Math.abs(dy) > Math.abs(dx))) {
                        shouldEvent = false;
                        getParent().requestDisallowInterceptTouchEvent(false);
                        Log.d("SmoothRecycleView",
                                "---------------HorizontalSubRecycleView--------------- requestDisallowInterceptTouchEvent(false)" + " Math.abs(dy) > Math.abs(dx):" + (Math.abs(dy) > Math.abs(dx)));
                    }
                    // When shouldEvent is false, super never sees this move and so cannot start
                    // its own drag.
                    intercept = shouldEvent && super.onInterceptTouchEvent(e);
                }
                break;
            }
            default:
                intercept = super.onInterceptTouchEvent(e);
                break;
        }
        Log.d("SmoothRecycleView", "---------------HorizontalSubRecycleView--------------- MotionEvent:" + action + " intercept:" + intercept);
        return intercept;
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        // True sends the event to RecyclerView's onTouchEvent; false drops it and the method
        // returns false.
        boolean parentDispatchEvent;
        String action = "";
        switch (e.getAction()) {
            case MotionEvent.ACTION_CANCEL:
                action = "ACTION_CANCEL";
                break;
            case MotionEvent.ACTION_DOWN:
                action = "ACTION_DOWN";
                break;
            case MotionEvent.ACTION_MOVE:
                action = "ACTION_MOVE";
                break;
            case MotionEvent.ACTION_UP:
                action = "ACTION_UP";
                break;
            default:
                action = e.getAction() + "";
        }
        final int action2 = MotionEventCompat.getActionMasked(e);
        final int actionIndex = MotionEventCompat.getActionIndex(e);

        switch (action2) {
            case MotionEvent.ACTION_DOWN:
                // Same baseline and parent request as the down branch in onInterceptTouchEvent.
                activePointerId = MotionEventCompat.getPointerId(e, 0);
                lastTouchX = (int) (e.getX() + 0.5f);
                lastTouchY = (int) (e.getY() + 0.5f);
                getParent().requestDisallowInterceptTouchEvent(true);
                parentDispatchEvent = true;
                break;
            case MotionEventCompat.ACTION_POINTER_DOWN: {
                activePointerId = MotionEventCompat.getPointerId(e, actionIndex);
                lastTouchX = (int) (MotionEventCompat.getX(e, actionIndex) + 0.5f);
                lastTouchY = (int) (MotionEventCompat.getY(e, actionIndex) + 0.5f);
                parentDispatchEvent = true;
                break;
            }
            case MotionEventCompat.ACTION_POINTER_UP:
                onPointerUp(e, actionIndex);
                parentDispatchEvent = true;
                break;
            case MotionEvent.ACTION_MOVE: {
                parentDispatchEvent = true;
                final int index = MotionEventCompat.findPointerIndex(e, activePointerId);
                if (index < 0) {
                    Log.d("SmoothRecycleView", "---------------HorizontalSubRecycleView--------------- MotionEvent:"
                            + action + " intercept:false");
                    return false;
                }

                final int x = (int) (MotionEventCompat.getX(e, index) + 0.5f);
                final int y = (int) (MotionEventCompat.getY(e, index) + 0.5f);
                int dx = x - lastTouchX;
                int dy = y - lastTouchY;
                final RecyclerView.LayoutManager layoutManager = getLayoutManager();

                boolean canScrollHorizontally = layoutManager.canScrollHorizontally();
                // For a LinearLayoutManager, if position 0 is the first visible item and the first
                // child's left edge is at or right of 0, canScrollHorizontally is set false.
                if (layoutManager instanceof LinearLayoutManager) {
                    int itemPosition = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
                    if (itemPosition == 0) {
                        View itemView = getChildAt(0);
                        if (itemView != null && itemView.getLeft() >= 0) {
                            //滑到头了
                            canScrollHorizontally = false;
                        }
                    }
                }
                // Reads the layout manager again, so the start-of-list check above does not affect
                // it.
                boolean canScrollLeft = layoutManager.canScrollHorizontally();
                // A short rightward drag at the start of the list is handed to the parent
                if (dx > touchSlop && !canScrollHorizontally && dx < 5 * touchSlop) {
                    // With slop 8 at the list start, dx=20 passes since 20<40 and goes to the
                    // parent. dx=45 fails the 5x limit and falls to the next branch, where a
                    // mostly horizontal drag stays with RecyclerView.
                    parentDispatchEvent = false;
                    getParent().requestDisallowInterceptTouchEvent(false);
                    Log.d("SmoothRecycleView", "---------------HorizontalSubRecycleView--------------- requestDisallowInterceptTouchEvent(false)" + " canScrollToLeft:" + canScrollHorizontally);
                } else if (Math.abs(dx) > touchSlop && (!canScrollLeft || (Math.abs(dx) < Math.abs(dy)))) {
                    parentDispatchEvent = false;
                    getParent().requestDisallowInterceptTouchEvent(false);
                    Log.d("SmoothRecycleView",
                            "---------------HorizontalSubRecycleView--------------- requestDisallowInterceptTouchEvent(false)" + " canScrollHorizontally:" + canScrollLeft + " Math.abs(dx) < Math.abs(dy):" + (Math.abs(dx) < Math.abs(dy)));
                } else if (Math.abs(dy) > touchSlop && (Math.abs(dy) > Math.abs(dx))) {
                    // A vertical drag past the slop goes to the parent even when the horizontal
                    // checks did not fire.
                    parentDispatchEvent = false;
                    getParent().requestDisallowInterceptTouchEvent(false);
                    Log.d("SmoothRecycleView",
                            "---------------HorizontalSubRecycleView--------------- requestDisallowInterceptTouchEvent(false)" + " Math.abs(dy) > Math.abs(dx):" + (Math.abs(dy) > Math.abs(dx)));
                }
                break;
            }
            default:
                parentDispatchEvent = true;
                break;
        }
        // Short-circuits so super.onTouchEvent runs only while the event is kept.
        boolean handle = parentDispatchEvent && super.onTouchEvent(e);
        Log.d("SmoothRecycleView", "---------------HorizontalSubRecycleView--------------- MotionEvent:" + action + " touchResult:" + handle);
        return handle;
    }

    /**
     * Acts only when the lifted pointer is the active one. It moves tracking to index 1 if index 0
     * lifted, otherwise to index 0, and resets the baseline to that finger, so the next move's
     * delta does not jump.
     */
    private void onPointerUp(MotionEvent e, int actionIndex) {
        if (MotionEventCompat.getPointerId(e, actionIndex) == activePointerId) {
            final int newIndex = actionIndex == 0 ? 1 : 0;
            activePointerId = MotionEventCompat.getPointerId(e, newIndex);
            lastTouchX = (int) (MotionEventCompat.getX(e, newIndex) + 0.5f);
            lastTouchY = (int) (MotionEventCompat.getY(e, newIndex) + 0.5f);
        }
    }
}
