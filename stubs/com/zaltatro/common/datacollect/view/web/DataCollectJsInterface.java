/*
 * Stand-in for the host app's DataCollectJsInterface: the object a page calls as
 * external.superCall(cmd, json); the host logged each call for its tracking.
 */
package com.zaltatro.common.datacollect.view.web;

import android.util.Log;
import android.webkit.JavascriptInterface;

public class DataCollectJsInterface {
    @JavascriptInterface
    public String superCall(int cmd, String json) {
        Log.d("datacollect", "js " + cmd);
        return "";
    }
}
