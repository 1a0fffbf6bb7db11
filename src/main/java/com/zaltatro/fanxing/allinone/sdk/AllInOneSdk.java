package com.zaltatro.fanxing.allinone.sdk;

import android.app.Activity;
import android.os.Bundle;

import com.zaltatro.fanxing.allinone.browser.BrowserDelegate;

/** The module's entry for the pieces other screens embed (a browser page). */
public class AllInOneSdk {
    private static final AllInOneSdk INSTANCE = new AllInOneSdk();

    public static AllInOneSdk getInstance() {
        return INSTANCE;
    }

    /**
     * options is not read; every call returns a new delegate bound to the given activity.
     */
    public BrowserDelegate createBrowser(Activity activity, Bundle options) {
        return new BrowserDelegate(activity);
    }
}
