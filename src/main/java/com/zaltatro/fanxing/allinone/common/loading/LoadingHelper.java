package com.zaltatro.fanxing.allinone.common.loading;

import android.app.Activity;
import android.view.View;

import com.zaltatro.fanxing.allinone.common.helper.LoadingStateController;

/**
 * The loading/error/content switch of a page (LoadingStateController) under the names a page
 * sets it up with: the loading and error areas by id, then attachView. The empty and error tips
 * go through showEmptyTip/showErrorTip, which a page may override.
 */
public class LoadingHelper extends LoadingStateController {
    private int emptyViewId;
    private View emptyView;

    public LoadingHelper(Activity activity) {
        super(activity);
    }

    public void setLoadingViewId(int id) {
        setLoadingContainerId(id);
    }

    public void setEmptyViewId(int id) {
        emptyViewId = id;
    }

    public void setErrorViewId(int id) {
        setRetryContainerId(id);
    }

    public void setErrorTextId(int id) {
        setRetryTextId(id);
    }

    public void attachView(View root) {
        bind(root);
        // The empty view is looked up only here, so setEmptyViewId must come before attachView. Id
        // 0 means the page has no empty area.
        emptyView = emptyViewId != 0 ? root.findViewById(emptyViewId) : null;
        if (emptyView != null) {
            // The empty area starts hidden.
            emptyView.setVisibility(View.GONE);
        }
    }

    /** Off: the loading area stays hidden until showLoading. */
    public void setAutoShowLoading(boolean auto) {
        // Passing true does nothing. It does not show the loading area.
        if (!auto) {
            setLoadingVisible(false);
        }
    }

    @Override
    public void showError() {
        // Routed through showErrorTip, so a page that overrides showErrorTip also changes this
        // plain call.
        showErrorTip(null, 0);
    }

    @Override
    public void showEmpty() {
        showEmptyTip(null, 0);
    }

    /** A null message shows the default empty text and icon. */
    public void showEmptyTip(CharSequence message, int imgRes) {
        if (message == null) {
            // Calls super.showEmpty, not this.showEmpty. Calling this.showEmpty would come back
            // through showEmptyTip and never end.
            super.showEmpty();
        } else {
            // imgRes is used only together with a custom message.
            showEmptyText(message, imgRes);
        }
    }

    /** A null message shows the default error text and icon. */
    public void showErrorTip(CharSequence message, int imgRes) {
        if (message == null) {
            // Calls super.showError, not this.showError. Calling this.showError would come back
            // through showErrorTip and never end.
            super.showError();
        } else {
            showErrorText(message, imgRes);
        }
    }
}
