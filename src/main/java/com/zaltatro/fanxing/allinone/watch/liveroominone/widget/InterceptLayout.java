/*
 * A RelativeLayout that lets an outside listener decide whether touches are taken from its
 * children. When a listener is set, onInterceptTouchEvent returns the listener's answer instead of
 * the default logic; with none set, RelativeLayout's default behavior applies.
 */
package com.zaltatro.fanxing.allinone.watch.liveroominone.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

public class InterceptLayout extends RelativeLayout {

    public interface OnInterceptListener {
        boolean onIntercept(MotionEvent ev);
    }

    private OnInterceptListener interceptListener;

    public InterceptLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public InterceptLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Passing null restores the default interception.
     */
    public void setOnInterceptListener(OnInterceptListener listener) {
        interceptListener = listener;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (interceptListener != null) {
            return interceptListener.onIntercept(ev);
        }
        return super.onInterceptTouchEvent(ev);
    }
}
