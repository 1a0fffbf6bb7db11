/*
 * Gives BaseWebView a type in this package without adding behaviour; each constructor forwards its
 * arguments unchanged to the matching superclass constructor.
 */
package com.zaltatro.fanxing.allinone.watch.browser.webview.core;

import android.content.Context;
import android.util.AttributeSet;

import com.zaltatro.common.widget.BaseWebView;

public class WebView extends BaseWebView {
    public WebView(Context context) {
        super(context);
    }

    public WebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
