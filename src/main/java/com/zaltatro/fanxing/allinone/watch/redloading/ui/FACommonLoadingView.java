package com.zaltatro.fanxing.allinone.watch.redloading.ui;

import android.content.Context;
import android.util.AttributeSet;

import com.zaltatro.fanxing.allinone.provider.view.FACommonLoadingViewProvider;

/**
 * Offers only constructors that take attributes, so it is built from a layout and not from code.
 */
public class FACommonLoadingView extends FACommonLoadingViewProvider {

    public FACommonLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FACommonLoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The room's screen stopped: the running animation pauses until onHostStart.
     */
    public void onHostStop() {
        pauseAnim();
    }

    public void onHostStart() {
        resumeAnim();
    }

    /** Whether the animation must be reset before it starts again; startAnim restarts it, so never. */
    public boolean needReset() {
        return false;
    }

}
