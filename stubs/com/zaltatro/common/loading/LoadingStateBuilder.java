/*
 * Stand-in for the host app's loading.LoadingStateBuilder: builds a page loading-state
 * controller for a failure view or a fragment (see LoadingStateController).
 */
package com.zaltatro.common.loading;

import android.view.View;

public class LoadingStateBuilder {
    private View view;
    private Object fragment;
    private int pageId;

    public static LoadingStateBuilder create() {
        return new LoadingStateBuilder();
    }

    public LoadingStateBuilder attachView(View view) {
        this.view = view;
        return this;
    }

    public LoadingStateBuilder bindView(View view) {
        return attachView(view);
    }

    public LoadingStateBuilder attachFragment(Object fragment) {
        this.fragment = fragment;
        return this;
    }

    public LoadingStateBuilder bindFragment(Object fragment) {
        return attachFragment(fragment);
    }

    public LoadingStateBuilder setPageId(int pageId) {
        this.pageId = pageId;
        return this;
    }

    public LoadingStateController build() {
        return new LoadingStateController(view, fragment, pageId);
    }
}
