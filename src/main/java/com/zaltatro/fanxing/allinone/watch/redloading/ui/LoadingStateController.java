/*
 * Drives an optional loading/error view through one load at a time and defers a load report while
 * the controller is disabled. A start call (startLoading or showState) clears every flag and
 * resets the view; a settling call (showContent, showError or refreshContent) marks the load done
 * and first asks checkLoadState whether to show the view or hide it and queue a report. Later,
 * setEnabled(true) either replays the saved start call if the load has not settled, or hands a
 * queued report to sendLoadReport. All methods share the boolean fields, so a start call is
 * expected before the settling call that follows it.
 */
package com.zaltatro.fanxing.allinone.watch.redloading.ui;

import android.os.SystemClock;
import android.view.View;

import com.zaltatro.common.loading.LoadingController;
import com.zaltatro.common.loading.LoadingControllerBuilder;
import com.zaltatro.common.app.KGCommonApplication;
import com.zaltatro.common.base.AbsFrameworkFragment;
import com.zaltatro.common.utils.NetworkStateUtil;

public class LoadingStateController {
    private boolean enabled = true;
    /**
     * Starts true, so enabling before any start call goes to sendLoadReport, which does nothing
     * while reportPending is false.
     */
    private boolean initialized = true;
    private boolean loadingActive;
    private boolean reportPending;
    private boolean loadingVisible;
    private boolean reloading;
    private int loadType;
    private long loadElapsedTime;
    private boolean refreshing;
    private FACommonErrorViewStyle1 errorView;
    private AbsFrameworkFragment fragment;

    public LoadingStateController(FACommonErrorViewStyle1 errorView) {
        this.errorView = errorView;
    }

    public void startLoading(boolean loading, AbsFrameworkFragment fragment, int type) {
        this.loadingVisible = loading;
        this.loadType = type;
        this.fragment = fragment;
        refreshing = loading;
        reportPending = false;
        loadElapsedTime = 0;
        // Marks the load as unsettled, so setEnabled(true) will replay this call with the
        // arguments saved above.
        initialized = false;
        loadingActive = loading;
        reloading = false;
        if (errorView != null) {
            // The view is started with false here; the stored loadingVisible only reaches the view
            // when reloadView or setEnabled restarts it.
            errorView.startLoading(false, fragment, type);
        }
    }

    public void showState(int type) {
        loadingVisible = false;
        loadType = type;
        // A null fragment is what later makes setEnabled and reloadView pick resetLoading instead
        // of startLoading.
        fragment = null;
        refreshing = false;
        reportPending = false;
        loadElapsedTime = 0;
        initialized = false;
        loadingActive = false;
        reloading = false;
        if (errorView != null) {
            errorView.resetLoading(type);
        }
    }

    public void showContent() {
        loadingActive = false;
        initialized = true;
        reloading = false;
        if (errorView != null) {
            // False means disabled and idle: the view is hidden and a report is queued; otherwise
            // the loading view is shown again if it was hidden in the meantime.
            if (!checkLoadState()) {
                errorView.hide();
            } else if (!errorView.isLoadingShown()) {
                reloadView();
            }
            // Runs in both branches, so the view learns of success even while hidden.
            errorView.onLoadSuccess();
        }
    }

    public void showError(int code, String msg) {
        loadingActive = false;
        initialized = true;
        reloading = false;
        if (errorView != null) {
            if (!checkLoadState()) {
                errorView.hide();
            } else if (!errorView.isLoadingShown()) {
                reloadView();
            }
            errorView.onLoadFail(code, msg);
        }
    }

    public void hideLoading() {
        if (errorView != null) {
            errorView.hideLoading();
        }
    }

    public void refreshContent() {
        // Only the first settle after a start reaches the view; reloading set here makes a later
        // report use reportReload.
        if (!initialized) {
            reloading = true;
            if (errorView != null) {
                if (!checkLoadState()) {
                    errorView.hide();
                } else if (!errorView.isLoadingShown()) {
                    reloadView();
                }
                errorView.onLoadComplete();
            }
        }

        initialized = true;
    }

    public void showLoadingView() {
        reloading = false;
        if (errorView != null) {
            errorView.hide();
        }
    }

    public void showMessage(String text) {
        if (errorView != null) {
            errorView.setMessage(text);
        }
    }

    public void setEnabled(boolean enable) {
        // Returning on an unchanged value keeps a repeated setEnabled(true) from replaying the
        // start call twice.
        if (this.enabled == enable) {
            return;
        }
        enabled = enable;
        if (enable) {
            // Example: disabled, startLoading(true, f, 3), then enabled before any settle call, so
            // startLoading(true, f, 3) runs again; after showState(3) it becomes showState(3).
            if (!initialized) {
                if (fragment == null) {
                    showState(loadType);
                } else {
                    startLoading(loadingVisible, fragment, loadType);
                }
            } else {
                sendLoadReport();
            }
        } else if (errorView != null) {
            errorView.hide();
        }
    }

    // While disabled and idle, marks a report as pending and records the elapsed load time
    private boolean checkLoadState() {
        reportPending = false;
        // refreshing is cleared only by a start call, so a load started with loading true never
        // queues a report.
        if (!loadingActive && !enabled && !refreshing) {
            reportPending = true;
            if (errorView != null) {
                long startTime = errorView.getStartLoadTime();
                if (startTime > 0) {
                    // Example: view started at 1000 ms and settled at 1600 ms gives 600; a start
                    // time of 0 or less gives 0.
                    loadElapsedTime = SystemClock.elapsedRealtime() - startTime;
                } else {
                    loadElapsedTime = 0;
                }
            }
            return false;
        }
        return true;
    }

    private void sendLoadReport() {
        if (enabled && reportPending) {
            // Outside a reload, a view already GONE drops the queued report without sending it.
            if (!reloading && (errorView != null && errorView.getVisibility() == View.GONE)) {
                reportPending = false;
                return;
            }

            // With no network nothing is sent, but the pending flag and elapsed time are still
            // cleared below.
            if (NetworkStateUtil.isNetworkAvailable(KGCommonApplication.getContext())) {
                LoadingController controller = LoadingControllerBuilder.newBuilder()
                        .setStatus(0)
                        .setType(loadType).build();
                if (reloading) {
                    controller.reportReload();
                } else {
                    controller.reportLoad();
                }
            }

            reportPending = false;
            loadElapsedTime = 0;
        }
    }

    private void reloadView() {
        if (errorView != null) {
            // Fragment is null after showState, so the view is reset rather than restarted.
            if (fragment == null) {
                errorView.resetLoading(loadType);
            } else {
                errorView.startLoading(loadingVisible, fragment, loadType);
            }
        }
    }
}
