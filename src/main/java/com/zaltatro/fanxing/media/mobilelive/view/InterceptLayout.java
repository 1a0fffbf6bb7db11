/*
 * A RelativeLayout whose touch interception can be handed to an outside listener. While a listener
 * is set, its answer alone decides whether the layout takes the gesture from its children. Without
 * a listener, the normal RelativeLayout behaviour applies.
 */
package com.zaltatro.fanxing.media.mobilelive.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

public class InterceptLayout extends RelativeLayout {
    private OnInterceptListener interceptListener;

    public InterceptLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public InterceptLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnInterceptListener(OnInterceptListener interceptListener) {
        this.interceptListener = interceptListener;
    }

    /**
     * The listener's result replaces the default. Returning true takes the rest of the gesture
     * away from the children, and the superclass is not consulted. Setting the listener to null
     * restores the default.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (interceptListener != null) {
            return interceptListener.onIntercept(ev);
        }
        return super.onInterceptTouchEvent(ev);
    }

    public interface OnInterceptListener {
        boolean onIntercept(MotionEvent event);
    }
}
