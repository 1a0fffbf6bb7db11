/*
 * Stand-in for the host app's pagestate.LoadingStateBuilder (see loading.LoadingStateController).
 */
package com.zaltatro.common.pagestate;

import android.view.View;

public class LoadingStateBuilder {
    private View failView;
    private int pageId;

    public static LoadingStateBuilder create() {
        return new LoadingStateBuilder();
    }

    public LoadingStateBuilder setFailureView(View failView) {
        this.failView = failView;
        return this;
    }

    public LoadingStateBuilder setPageId(int pageId) {
        this.pageId = pageId;
        return this;
    }

    public LoadingStateController build() {
        return new LoadingStateController(failView, null, pageId);
    }
}
