/*
 * Stand-in for the host app's LoadingController: one of the names of the host's page
 * loading-state controller (see LoadingStateController).
 */
package com.zaltatro.common.loading;

import android.view.View;

public class LoadingController extends LoadingStateController {
    public LoadingController(View failView, Object fragment, int pageId) {
        super(failView, fragment, pageId);
    }
}
