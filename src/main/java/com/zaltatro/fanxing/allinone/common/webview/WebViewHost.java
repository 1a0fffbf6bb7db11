package com.zaltatro.fanxing.allinone.common.webview;

import android.app.Activity;

import com.zaltatro.fanxing.allinone.common.browser.h5.wrapper.FAWebView;

/**
 * WebView公共组件与业务方的协议
 */
@Deprecated
public interface WebViewHost {
    /**
     * 返回宿主的WebView
     */
    FAWebView getWebView();

    /**
     * 返回宿主的Activity
     */
    Activity getActivity();
}
