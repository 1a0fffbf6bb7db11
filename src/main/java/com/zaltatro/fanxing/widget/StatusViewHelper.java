package com.zaltatro.fanxing.widget;

import android.view.View;

import com.zaltatro.common.widget.KGLoadFailureCommonView1;

/**
 * Drives a page's load-failure view: hidden while loading, shown with a message on failure or
 * with the no-network state.
 */
public class StatusViewHelper {

    private final KGLoadFailureCommonView1 failureView;
    private boolean loading;

    public StatusViewHelper(KGLoadFailureCommonView1 failureView) {
        this.failureView = failureView;
    }

    /** A load starts: a first (full-page) load hides the failure view. */
    public void startLoading(boolean firstLoad, boolean silent, Object page, int pageId) {
        loading = true;
        // Only a first load hides the view. Later loads leave a shown failure view in place.
        // failureView may be null, so every method checks it.
        if (firstLoad && failureView != null) {
            failureView.setVisibility(View.GONE);
        }
    }

    public void finishLoading() {
        loading = false;
    }

    public boolean isLoading() {
        return loading;
    }

    public void showError(String message) {
        // An error ends the load, like showFailure does.
        loading = false;
        if (failureView != null) {
            failureView.showNoNetwork();
            failureView.setMessage(message);
            failureView.setVisibility(View.VISIBLE);
        }
    }

    public void showFailure(int iconResId, String message) {
        loading = false;
        if (failureView != null) {
            failureView.showFailure();
            failureView.setMessage(message);
            failureView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Hiding leaves the loading flag untouched.
     */
    public void hideFailure() {
        if (failureView != null) {
            failureView.setVisibility(View.GONE);
        }
    }
}
