/*
 * Horizontal scroll view that decides, per gesture, whether its parent may take over touch events.
 * On touch down it blocks parent interception. Each move is measured against the down point and
 * the system touch slop. Mostly horizontal moves keep the parent blocked, except a rightward pull
 * at the left edge before any horizontal drag has started. Mostly vertical moves release the
 * parent. The horizontalDrag flag carries the decision across moves and is cleared on up or
 * cancel.
 */
package com.zaltatro.fanxing.livehall.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.HorizontalScrollView;

import com.zaltatro.fanxing.allinone.common.base.AppLog;

public class FxHorizontalScrollView extends HorizontalScrollView {
    private float touchSlop;
    private float downX;
    private float downY;
    private boolean horizontalDrag;

    public FxHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initTouchSlop(context);
    }

    public FxHorizontalScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initTouchSlop(context);
    }

    void initTouchSlop(Context context) {
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                AppLog.debug("FxHorizontalScrollView", "dispatchTouchEvent - > ACTION_DOWN");
                // Claim the gesture up front, so the parent cannot steal it before the direction
                // is known.
                getParent().requestDisallowInterceptTouchEvent(true);
                break;

            case MotionEvent.ACTION_MOVE:
                // Offsets are measured from the down point, not from the previous move, so they
                // grow over the whole gesture.
                float offsetX = Math.abs(downX - ev.getX());
                float offsetY = Math.abs(downY - ev.getY());
                AppLog.debug("FxHorizontalScrollView", "offsetX = " + offsetX + ", offsetY = " + offsetY);
                // Moves within the touch slop are ignored
                if (!(offsetX < touchSlop && offsetY < touchSlop)) {
                    // Example with slop 8: down at (100,100), move to (130,105) gives offsetX 30
                    // and offsetY 5, which counts as horizontal.
                    if (offsetX > offsetY) {
                        getParent().requestDisallowInterceptTouchEvent(true);
                        // At the left edge, a finger moving right cannot scroll this view further.
                        // The parent gets the gesture unless a horizontal drag has already begun
                        // inside this view.
                        if (getScrollX() <= 0 && ev.getX() - downX > 0) {
                            if (!horizontalDrag) {
                                getParent().requestDisallowInterceptTouchEvent(false);
                            }
                        } else {
                            // Once set, later moves in this gesture never hand control back to the
                            // parent.
                            horizontalDrag = true;
                        }
                    } else {
                        // A mostly vertical move goes to the parent only if no horizontal drag has
                        // started yet.
                        if (!horizontalDrag) {
                            getParent().requestDisallowInterceptTouchEvent(false);
                        }
                    }
                }
                break;

            case MotionEvent.ACTION_CANCEL:
                // Reset the flag so the next gesture starts fresh.
                horizontalDrag = false;
                getParent().requestDisallowInterceptTouchEvent(false);
                break;
            case MotionEvent.ACTION_UP:
                horizontalDrag = false;
                getParent().requestDisallowInterceptTouchEvent(false);

                break;
        }
        // Every event still reaches the normal scroll handling; the code above only adjusts parent
        // interception.
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return super.onTouchEvent(ev);
    }
}
