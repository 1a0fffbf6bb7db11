/*
 * Subclass of the platform WebView that forwards the three standard constructors to the superclass
 * and adds no behaviour of its own.
 */
package com.zaltatro.fanxing.allinone.common.browser.h5.wrapper.sys;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

public class SysWebView extends WebView {
    public SysWebView(Context context) {
        super(context);
    }

    public SysWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SysWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
