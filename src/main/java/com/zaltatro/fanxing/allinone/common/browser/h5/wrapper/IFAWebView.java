package com.zaltatro.fanxing.allinone.common.browser.h5.wrapper;

/**
 * A web view the module's pages run in, whichever engine is behind it.
 */
public interface IFAWebView {
    void loadUrl(String url);

    String getUrl();

    void destroy();
}
