/*
 * Stand-in for the host app's LoadingApmHelper: receives the timing of one loading; the
 * stand-in logs it.
 */
package com.zaltatro.common.widget.loading;

import android.util.Log;

import com.zaltatro.common.widget.CommonLoadingView;

import java.util.Map;

public class LoadingApmHelper {
    protected final CommonLoadingView loadingView;

    public LoadingApmHelper(CommonLoadingView loadingView) {
        this.loadingView = loadingView;
    }

    public void report(Map<String, String> map) {
        onReport(map);
    }

    public void onReport(Map<String, String> customData) {
        Log.d("apm", "loading " + customData);
    }
}
