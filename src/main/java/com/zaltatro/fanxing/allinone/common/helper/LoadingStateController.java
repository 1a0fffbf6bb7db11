/*
 * Switches a screen between loading, retry and content states by changing the visibility of views
 * found under a root; the retry area also carries the error, empty and network-error messages. The
 * constructor reads default texts from resources and sets default ids. The id setters matter only
 * before bind, because bind looks the views up once. After bind, each show method sets all three
 * areas together and writes the message text and icon into the retry area, so callers pick a state
 * instead of toggling views. Retry clicks go to the listener from setRetryListener, whether it is
 * set before or after bind.
 */
package com.zaltatro.fanxing.allinone.common.helper;

import com.zaltatro.fanxing.R;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zaltatro.fanxing.allinone.adapter.loading.LoadingStyle;
import com.zaltatro.fanxing.allinone.watch.redloading.ui.FACommonLoadingView;

public class LoadingStateController {
    /**
     * Id of the loading view inside the loading container; it is a view id, not a layout resource.
     */
    private static final int loadingLayoutRes = R.id.loading_view;
    private static final int DEFAULT_LOADING_CONTAINER = R.id.loading_container;
    private static final int DEFAULT_RETRY_CONTAINER = R.id.retry_container;
    private static final int DEFAULT_RETRY_ICON = R.id.retry_icon;
    private static final int DEFAULT_RETRY_TEXT = R.id.retry_text;
    private static final int DEFAULT_LOADING_ICON = R.drawable.loading_icon;
    private static final int DEFAULT_ERROR_ICON = R.drawable.error_icon;
    private static final int DEFAULT_EMPTY_ICON = R.drawable.empty_icon;
    private static final int DEFAULT_NETWORK_ERROR_ICON = R.drawable.network_error_icon;
    private static final int LOADING_TEXT = R.string.loading_text;
    private static final int ERROR_TEXT = R.string.error_text;
    private static final int EMPTY_TEXT = R.string.empty_text;
    private static final int NETWORK_ERROR_TEXT = R.string.network_error_text;
    private View contentView;
    private View loadingContainer;
    private int loadingContainerId;
    private int loadingIconRes;
    private FACommonLoadingView loadingView;
    private int loadingViewId;
    private View retryContainer;
    private int retryContainerId;
    private View.OnClickListener retryListener;
    private ImageView retryIcon = null;
    private TextView retryText = null;
    /**
     * These defaults are set here rather than in the constructor, and both views are looked up
     * inside the retry container, not the root.
     */
    private int retryTextId = DEFAULT_RETRY_TEXT;
    private int retryIconId = DEFAULT_RETRY_ICON;
    private CharSequence emptyText = null;
    private CharSequence loadingText = null;
    private CharSequence errorText = null;
    private CharSequence networkErrorText = null;
    private int emptyIconRes = DEFAULT_EMPTY_ICON;
    private int errorIconRes = DEFAULT_ERROR_ICON;
    private int networkErrorIconRes = DEFAULT_NETWORK_ERROR_ICON;
    /**
     * -1 means unset; only positive values are passed on to the loading view, either here or at
     * bind.
     */
    private int reqId = -1;
    /**
     * Decides whether bind shows or hides the retry icon; nothing in this class changes it from
     * true.
     */
    private boolean showRetry = true;

    public void setRetryContainerId(int retryContainerId) {
        this.retryContainerId = retryContainerId;
    }

    public void setRetryIconId(int retryIconId) {
        this.retryIconId = retryIconId;
    }

    public void setRetryTextId(int retryTextId) {
        this.retryTextId = retryTextId;
    }

    public int getNetworkErrorIconRes() {
        return this.networkErrorIconRes;
    }

    public void setLoadingIconRes(int loadingIconRes) {
        this.loadingIconRes = loadingIconRes;
    }

    public void setEmptyIconRes(int emptyIconRes) {
        this.emptyIconRes = emptyIconRes;
    }

    public int getEmptyIconRes() {
        return this.emptyIconRes;
    }

    public int getLoadingIconRes() {
        return this.loadingIconRes;
    }

    public CharSequence getLoadingText() {
        return this.loadingText;
    }

    public CharSequence getEmptyText() {
        return this.emptyText;
    }

    public void setErrorIconRes(int errorIconRes) {
        this.errorIconRes = errorIconRes;
    }

    public void setNetworkErrorIconRes(int networkErrorIconRes) {
        this.networkErrorIconRes = networkErrorIconRes;
    }

    public void setLoadingText(CharSequence text) {
        this.loadingText = text;
    }

    public void setEmptyText(CharSequence text) {
        this.emptyText = text;
    }

    public void setErrorText(CharSequence text) {
        this.errorText = text;
    }

    /**
     * Reads only texts and default ids here; no views are touched until bind.
     */
    public LoadingStateController(Context context) {
        this.loadingViewId = loadingLayoutRes;
        this.loadingContainerId = DEFAULT_LOADING_CONTAINER;
        this.retryContainerId = DEFAULT_RETRY_CONTAINER;
        this.loadingIconRes = DEFAULT_LOADING_ICON;
        this.loadingText = context.getString(LOADING_TEXT);
        this.emptyText = context.getString(EMPTY_TEXT);
        this.errorText = context.getString(ERROR_TEXT);
        this.networkErrorText = context.getString(NETWORK_ERROR_TEXT);
    }

    public void setLoadingContainerId(int loadingContainerId) {
        this.loadingContainerId = loadingContainerId;
    }

    public void setReqId(int reqId) {
        this.reqId = reqId;
        // If bind has not found the loading view yet, the stored id is forwarded when bind runs.
        if (this.loadingView != null && reqId > 0) {
            this.loadingView.setReqId(reqId);
        }
    }

    /**
     * Same as the two-argument form with no content view, so setContentVisible then does nothing.
     */
    public void bind(View root) {
        bind(root, null);
    }

    /**
     * Finds the retry and loading containers under root, then the loading view inside the loading
     * container and the icon and text inside the retry container. It ends in the loading state
     * through setRetryState(false). Calling it again repeats every lookup with the current ids and
     * re-attaches the stored retry listener.
     */
    public void bind(View root, View contentView) {
        if (root == null) {
            throw new IllegalStateException("parent can not be null!");
        }
        this.contentView = contentView;
        this.retryContainer = root.findViewById(this.retryContainerId);
        this.loadingContainer = root.findViewById(this.loadingContainerId);
        this.loadingView = (FACommonLoadingView) this.loadingContainer.findViewById(this.loadingViewId);
        if (this.loadingView != null && this.reqId > 0) {
            this.loadingView.setReqId(this.reqId);
        }
        this.retryIcon = (ImageView) this.retryContainer.findViewById(this.retryIconId);
        if (this.retryIcon != null) {
            // 0 is View.VISIBLE and 8 is View.GONE.
            this.retryIcon.setVisibility(this.showRetry ? 0 : 8);
        }
        this.retryText = (TextView) this.retryContainer.findViewById(this.retryTextId);
        this.retryContainer.setOnClickListener(this.retryListener);
        setRetryState(false);
    }

    /**
     * Hiding also stops the loading animation; showing does not start it here.
     */
    public void setLoadingVisible(boolean visible) {
        if (this.loadingContainer != null) {
            if (visible) {
                this.loadingContainer.setVisibility(0);
                return;
            }
            this.loadingContainer.setVisibility(8);
            if (this.loadingView != null) {
                this.loadingView.stopAnim();
            }
        }
    }

    public FACommonLoadingView getLoadingView() {
        return this.loadingView;
    }

    public void setRetryVisible(boolean visible) {
        if (this.retryContainer != null) {
            if (visible) {
                this.retryContainer.setVisibility(0);
            } else {
                this.retryContainer.setVisibility(8);
            }
        }
    }

    /**
     * Hides with INVISIBLE (4) rather than GONE, so the content keeps its space in the layout
     * while another state is shown.
     */
    public void setContentVisible(boolean visible) {
        if (this.contentView != null) {
            if (visible) {
                this.contentView.setVisibility(0);
            } else {
                this.contentView.setVisibility(4);
            }
        }
    }

    // true shows the retry area and hides loading, false does the opposite
    public void setRetryState(boolean retry) {
        if (retry) {
            setRetryVisible(true);
            setLoadingVisible(false);
            return;
        }
        setRetryVisible(false);
        setLoadingVisible(true);
    }

    /**
     * Uses the error text from the constructor or setErrorText, and the icon from setErrorIconRes
     * or applyStyle.
     */
    public void showError() {
        showErrorText(this.errorText, this.errorIconRes);
    }

    /**
     * For example, showError puts errorText and errorIconRes into the retry area, shows the retry
     * container and hides both loading and content.
     */
    public void showErrorText(CharSequence text, int icon) {
        setLoadingVisible(false);
        setRetryVisible(true);
        setContentVisible(false);
        setTextAndIcon(text, icon);
    }

    public void showEmpty() {
        showEmptyText(this.emptyText, this.emptyIconRes);
    }

    public void showEmptyText(CharSequence text, int icon) {
        setLoadingVisible(false);
        setRetryVisible(true);
        setContentVisible(false);
        setTextAndIcon(text, icon);
    }

    public void showLoadingMessage() {
        showLoadingText(this.loadingText, this.loadingIconRes);
    }

    public void showLoadingText(CharSequence text, int icon) {
        setLoadingVisible(false);
        setRetryVisible(true);
        setContentVisible(false);
        setTextAndIcon(text, icon);
    }

    public void showNetworkError() {
        showNetworkErrorText(this.networkErrorText, this.networkErrorIconRes);
    }

    public void showNetworkErrorText(CharSequence text, int icon) {
        setLoadingVisible(false);
        setRetryVisible(true);
        setContentVisible(false);
        setTextAndIcon(text, icon);
    }

    /**
     * An icon of 0 clears the image instead of loading resource 0, which lets showContent wipe the
     * retry area by passing "" and 0.
     */
    private void setTextAndIcon(CharSequence text, int icon) {
        if (this.retryText != null) {
            this.retryText.setText(text);
        }
        if (this.retryIcon != null) {
            if (icon == 0) {
                this.retryIcon.setImageDrawable(null);
            } else {
                this.retryIcon.setImageResource(icon);
            }
        }
    }

    public void showContent() {
        setLoadingVisible(false);
        setRetryVisible(false);
        setContentVisible(true);
        setTextAndIcon("", 0);
    }

    /**
     * Leaves the retry text and icon as they were; only their container is hidden.
     */
    public void showLoading() {
        setLoadingVisible(true);
        setRetryVisible(false);
        setContentVisible(false);
    }

    /**
     * Leaves the content view's visibility unchanged.
     */
    public void hideAll() {
        setLoadingVisible(false);
        setRetryVisible(false);
    }

    /**
     * Stored so that bind can attach it later; if the views are already bound, it is also attached
     * at once.
     */
    public void setRetryListener(View.OnClickListener retryListener) {
        this.retryListener = retryListener;
        if (this.retryContainer != null) {
            this.retryContainer.setOnClickListener(retryListener);
        }
    }

    public void setRetryTextColor(int color) {
        if (this.retryText != null) {
            this.retryText.setTextColor(color);
        }
    }

    /**
     * Null until bind has run.
     */
    public View getLoadingContainer() {
        return this.loadingContainer;
    }

    public View getRetryContainer() {
        return this.retryContainer;
    }

    /**
     * Only positive ids replace the current icons; 0, negative values and a null style keep what
     * is set. Texts are not changed.
     */
    public void applyStyle(LoadingStyle style) {
        if (style != null) {
            int iconRes = style.getErrorIconRes();
            if (iconRes > 0) {
                setErrorIconRes(iconRes);
            }
            int iconRes2 = style.getLoadingIconRes();
            if (iconRes2 > 0) {
                setLoadingIconRes(iconRes2);
            }
            int iconRes3 = style.getEmptyIconRes();
            if (iconRes3 > 0) {
                setEmptyIconRes(iconRes3);
            }
            int iconRes4 = style.getNetworkErrorIconRes();
            if (iconRes4 > 0) {
                setNetworkErrorIconRes(iconRes4);
            }
        }
    }
}
