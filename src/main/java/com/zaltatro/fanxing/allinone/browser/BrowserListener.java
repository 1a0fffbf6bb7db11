package com.zaltatro.fanxing.allinone.browser;

import com.zaltatro.fanxing.allinone.common.browser.h5.H5Message;

/** What a page shown through a BrowserDelegate reports: load start/finish/error and its H5 events. */
public interface BrowserListener {
    void onLoadStart();

    void onPageFinished();

    void onEvent(H5Message event);

    void onLoadError(int errorType);
}
