/*
 * Stand-in for the host app's LoadStateTracker: one of the names of the host's page
 * loading-state controller (see loading.LoadingStateController).
 */
package com.zaltatro.common.loadstate;

import android.view.View;

public class LoadStateTracker extends com.zaltatro.common.loading.LoadingStateController {
    public LoadStateTracker(View failView, Object fragment, int pageId) {
        super(failView, fragment, pageId);
    }
}
