/*
 * RecyclerView whose interception of touch events can be switched off at runtime through
 * setAcceptTouchEvent; other touch and scroll handling is unchanged.
 */
package com.zaltatro.fanxing.allinone.common.widget;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class CustomRecycleView extends RecyclerView {

    private boolean acceptTouchEvent = true;

    public CustomRecycleView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public CustomRecycleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * When the flag is false this returns false without calling super, so the list never takes a
     * gesture from its children.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        return acceptTouchEvent && super.onInterceptTouchEvent(e);
    }

    public void setAcceptTouchEvent(boolean acceptTouchEvent) {
        this.acceptTouchEvent = acceptTouchEvent;
    }
}
