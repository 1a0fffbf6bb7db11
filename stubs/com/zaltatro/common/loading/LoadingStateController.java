/*
 * Stand-in for the host app's page loading-state controller (also reached as
 * loadstate.LoadingStateController, pagestate.LoadingStateController, loading.LoadingController,
 * loadstate.LoadStateTracker). It drives a page's load-failure view (shown
 * as "load failed", "no network" or "empty", hidden on success), shows the page's messages as
 * toasts and logs how long the page took to load under its page id.
 */
package com.zaltatro.common.loading;

import android.content.Context;
import android.os.SystemClock;
import android.util.Log;
import android.view.View;

import com.zaltatro.common.utils.ToastUtil;
import com.zaltatro.common.widget.KGLoadFailureCommonViewBase;

public class LoadingStateController {
    private View failView;
    private Object fragment;
    private final int pageId;
    private boolean noNetwork;
    private long startTime;
    private String message;

    public LoadingStateController(View failView, Object fragment, int pageId) {
        this.failView = failView;
        this.fragment = fragment;
        this.pageId = pageId;
    }

    private Context context() {
        if (failView != null) {
            return failView.getContext();
        }
        if (fragment instanceof android.support.v4.app.Fragment) {
            return ((android.support.v4.app.Fragment) fragment).getActivity();
        }
        if (fragment instanceof android.app.Fragment) {
            return ((android.app.Fragment) fragment).getActivity();
        }
        return null;
    }

    private void showFailView(int state, int iconResId, String text) {
        if (failView == null) {
            if (text != null) {
                showMessage(text);
            }
            return;
        }
        if (failView instanceof KGLoadFailureCommonViewBase) {
            ((KGLoadFailureCommonViewBase) failView).setState(state, iconResId, text);
        }
        failView.setVisibility(View.VISIBLE);
    }

    // ---- loading

    public void showLoading() {
        reportStart();
    }

    public void reportStart() {
        startTime = SystemClock.elapsedRealtime();
        noNetwork = false;
        message = null;
        hide();
    }

    public void reportLoad() {
        reportStart();
    }

    public void reportReload() {
        reportStart();
    }

    // ---- success

    public void reportSuccess() {
        if (startTime != 0) {
            Log.d("apm", "page " + pageId + " loaded in " + (SystemClock.elapsedRealtime() - startTime) + " ms");
            startTime = 0;
        }
        hide();
    }

    public void onLoadSuccess() {
        reportSuccess();
    }

    public void onDataShown() {
        reportSuccess();
    }

    // ---- failure

    public void markNoNetwork() {
        noNetwork = true;
    }

    public void setNoNetwork() {
        markNoNetwork();
    }

    public boolean isNoNetwork() {
        return noNetwork;
    }

    public void showFailure() {
        Log.d("apm", "page " + pageId + " failed" + (noNetwork ? " (no network)" : ""));
        startTime = 0;
        showFailView(noNetwork ? KGLoadFailureCommonViewBase.STATE_NO_NETWORK
                : KGLoadFailureCommonViewBase.STATE_FAILED, 0, message);
    }

    public void showLoadFailure() {
        showFailure();
    }

    public void reportFail() {
        showFailure();
    }

    public void showFailure(String text) {
        showFailure(0, text);
    }

    public void showFailure(int iconResId, String text) {
        startTime = 0;
        showFailView(KGLoadFailureCommonViewBase.STATE_FAILED, iconResId, text);
    }

    public void showNoNetwork() {
        markNoNetwork();
        showFailure();
    }

    public void showNetworkError() {
        showNoNetwork();
    }

    public void showEmpty(int iconResId, String text) {
        startTime = 0;
        showFailView(KGLoadFailureCommonViewBase.STATE_EMPTY, iconResId, text);
    }

    // ---- messages and end

    /** The text the failure view shows next. */
    public void setMessage(String text) {
        message = text;
        if (failView instanceof KGLoadFailureCommonViewBase) {
            ((KGLoadFailureCommonViewBase) failView).setMessage(text);
        }
    }

    public void setErrorMessage(String text) {
        setMessage(text);
    }

    public void showMessage(String text) {
        Context context = context();
        if (context != null) {
            ToastUtil.show(context, text);
        }
    }

    public void showToast(String text) {
        showMessage(text);
    }

    public void hide() {
        if (failView != null) {
            failView.setVisibility(View.GONE);
        }
    }

    public void hideFailure() {
        hide();
    }

    public void dismiss() {
        hide();
    }

    public void release() {
        failView = null;
        fragment = null;
    }

    public void cancel() {
        release();
    }

    public void stop() {
        release();
    }
}
