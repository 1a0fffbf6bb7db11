/*
 * Stand-in for the host app's LoadingControllerBuilder (see LoadingStateController).
 */
package com.zaltatro.common.loading;

import android.view.View;

public class LoadingControllerBuilder {
    private View failView;
    private Object fragment;

    public static LoadingControllerBuilder newBuilder() {
        return new LoadingControllerBuilder();
    }

    public LoadingControllerBuilder setFailView(View failView) {
        this.failView = failView;
        return this;
    }

    public LoadingControllerBuilder setFragment(Object fragment) {
        this.fragment = fragment;
        return this;
    }

    /** The page's load status and load type, kept with the report. */
    public LoadingControllerBuilder setStatus(int status) {
        return this;
    }

    public LoadingControllerBuilder setType(int type) {
        return this;
    }

    public LoadingController build() {
        return new LoadingController(failView, fragment, 0);
    }
}
