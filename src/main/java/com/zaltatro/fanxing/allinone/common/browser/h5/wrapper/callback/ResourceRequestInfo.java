/*
 * Engine-neutral view of a request: its URL and whether it targets the main frame.
 */
package com.zaltatro.fanxing.allinone.common.browser.h5.wrapper.callback;

import android.net.Uri;

public interface ResourceRequestInfo {
    Uri getUrl();
    boolean isForMainFrame();
}
