/*
 * Stand-in for the host app's loading-state builder under its obfuscated name (see
 * loading.LoadingStateBuilder).
 */
package com.zaltatro.common.ag;

import android.view.View;

public class c {
    private View failView;
    private int pageId;

    /** create */
    public static c b() {
        return new c();
    }

    /** set the failure view */
    public c a(View failView) {
        this.failView = failView;
        return this;
    }

    /** set the page id */
    public c a(int pageId) {
        this.pageId = pageId;
        return this;
    }

    /** build */
    public b a() {
        return new b(failView, pageId);
    }
}
