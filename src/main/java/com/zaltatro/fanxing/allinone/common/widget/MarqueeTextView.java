/*
 * A single-line TextView that scrolls its text as a marquee without end (repeat limit -1). It
 * keeps running because the view always claims to be focused and ignores focus-loss callbacks from
 * the view and the window. Scrolling is turned on or off by switching the ellipsize mode.
 */
package com.zaltatro.fanxing.allinone.common.widget;

import android.content.Context;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

public class MarqueeTextView extends TextView {
    private boolean enableMarquee = true;
    public MarqueeTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initMarquee();
    }

    public MarqueeTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }


    private void initMarquee() {
        setFocusable(true);
        setFocusableInTouchMode(true);
        setSingleLine();
        setEllipsize(TextUtils.TruncateAt.MARQUEE);
        setMarqueeRepeatLimit(-1); 
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        if(focused)
            super.onFocusChanged(focused, direction, previouslyFocusedRect);
    }

    @Override
    public void onWindowFocusChanged(boolean focused) {
        if(focused)
            super.onWindowFocusChanged(focused);
    }

    @Override
    public boolean isFocused() {
        // Marquee scrolling only runs while the view reports focus, so this forces it on
        // permanently.
        return true;
    }

    /**
     * 设置是否滚动
     */
    public void setEnableMarquee(boolean enable){
        this.enableMarquee = enable;
        if(enable){
            setEllipsize(TextUtils.TruncateAt.MARQUEE);
        } else {
            setEllipsize(null);
        }
    }
}
