/*
 * Controls the loading, message and placeholder areas of a screen from one object. Configure view
 * ids, icons and texts first. Then call bindViews once to look up the containers inside a parent
 * view. After that, the show* methods switch which area is visible and fill the message view's
 * text and icon. Settings stored before binding, such as the request id and retry listener, are
 * copied onto the views when bindViews runs.
 */
package com.zaltatro.fanxing.allinone.common.helper;

import com.zaltatro.fanxing.R;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zaltatro.fanxing.allinone.adapter.loading.LoadingStyle;
import com.zaltatro.fanxing.allinone.redloading.ui.FACommonLoadingView;

public class LoadingStateView {
    private static final int DEFAULT_LOADING_VIEW_ID = R.id.loading_view;
    private static final int DEFAULT_LOADING_CONTAINER_ID = R.id.loading_container;
    private static final int DEFAULT_ERROR_CONTAINER_ID = R.id.error_container;
    private static final int DEFAULT_ICON_ID = R.id.error_icon_view;
    private static final int DEFAULT_MESSAGE_ID = R.id.error_message_view;
    private static final int DEFAULT_EMPTY_ICON_RES = R.drawable.empty_icon;
    private static final int DEFAULT_LOADING_ICON_RES = R.drawable.loading_icon;
    private static final int DEFAULT_ERROR_ICON_RES = R.drawable.error_icon;
    private static final int DEFAULT_RETRY_ICON_RES = R.drawable.retry_icon;

    private static final int DEFAULT_EMPTY_TEXT_RES = R.string.empty_text;
    private static final int DEFAULT_LOADING_TEXT_RES = R.string.loading_text;
    private static final int DEFAULT_ERROR_TEXT_RES = R.string.error_text;
    private static final int DEFAULT_RETRY_TEXT_RES = R.string.retry_text;

    private int loadingContainerId = DEFAULT_LOADING_CONTAINER_ID;
    private int errorContainerId = DEFAULT_ERROR_CONTAINER_ID;
    private int loadingViewId = DEFAULT_LOADING_VIEW_ID;
    private int iconId = DEFAULT_ICON_ID;
    private int messageId = DEFAULT_MESSAGE_ID;

    private int emptyIconRes = DEFAULT_EMPTY_ICON_RES;

    private int errorIconRes = DEFAULT_ERROR_ICON_RES;

    private int loadingIconRes = DEFAULT_LOADING_ICON_RES;
    private int retryIconRes = DEFAULT_RETRY_ICON_RES;

    private CharSequence emptyText;
    private CharSequence errorText;
    private CharSequence loadingText;
    private CharSequence retryText;

    private View placeholderView;
    private View loadingContainer;
    private View errorContainer;
    private FACommonLoadingView loadingView;
    private ImageView iconView;
    private TextView messageView;
    private View.OnClickListener retryClickListener;
    /**
     * -1 means no request is linked; only positive ids are forwarded to the loading view.
     */
    private int requestId = -1;

    private boolean iconVisible = true;


    /**
     * Reads the four default texts from resources immediately, so the context must be able to
     * resolve strings when the object is built.
     */
    public LoadingStateView(Context context) {
        emptyText = context.getString(DEFAULT_EMPTY_TEXT_RES);
        errorText = context.getString(DEFAULT_ERROR_TEXT_RES);
        loadingText = context.getString(DEFAULT_LOADING_TEXT_RES);
        retryText = context.getString(DEFAULT_RETRY_TEXT_RES);
    }

    public void setLoadingContainerId(int loadingContainerId) {
        this.loadingContainerId = loadingContainerId;
    }

    public void setErrorContainerId(int errorContainerId) {
        this.errorContainerId = errorContainerId;
    }

    public void setIconId(int iconId) {
        this.iconId = iconId;
    }

    public void setMessageId(int messageId) {
        this.messageId = messageId;
    }

    public int getRetryIcon() {
        return retryIconRes;
    }

    public void setEmptyIcon(int emptyIcon) {
        this.emptyIconRes = emptyIcon;
    }

    public void setErrorIcon(int errorIcon) {
        this.errorIconRes = errorIcon;
    }

    public int getErrorIcon() {
        return errorIconRes;
    }

    public int getEmptyIcon() {
        return emptyIconRes;
    }

    public CharSequence getEmptyText() {
        return emptyText;
    }

    public CharSequence getErrorText() {
        return errorText;
    }

    public void setLoadingIcon(int loadingIcon) {
        this.loadingIconRes = loadingIcon;
    }

    public void setRetryIcon(int retryIcon) {
        this.retryIconRes = retryIcon;
    }

    public void setEmptyText(CharSequence emptyText) {
        this.emptyText = emptyText;
    }

    public void setErrorText(CharSequence errorText) {
        this.errorText = errorText;
    }

    public void setLoadingText(CharSequence loadingText) {
        this.loadingText = loadingText;
    }

    public void setRetryText(CharSequence retryText) {
        this.retryText = retryText;
    }

    /**
     * 根据请求id与页面关联
     *
     * @param reqId 请求id
     */
    public void setRequestId(int reqId) {
        this.requestId = reqId;

        // When called before bindViews, only the field is set; bindViews forwards it later.
        if (loadingView != null && reqId > 0) {
            loadingView.setReqId(reqId);
        }
    }

    public void bindViews(View parent) {
        bindViews(parent, null);
    }

    /**
     * parent must be non-null, and it must contain both containers under the configured ids, since
     * their children are looked up without a null check. Id setters therefore have to be called
     * before this. Binding ends in the loading state, with the loading container shown and the
     * message container hidden.
     */
    public void bindViews(View parent, View placeholderView) {
        if (parent == null) {
            throw new IllegalStateException("parent can not be null!");
        }

        this.placeholderView = placeholderView;

        errorContainer = parent.findViewById(errorContainerId);
        loadingContainer = parent.findViewById(loadingContainerId);
        loadingView = (FACommonLoadingView) loadingContainer.findViewById(loadingViewId);
        if (loadingView != null && requestId > 0) {
            loadingView.setReqId(requestId);
        }
        iconView = (ImageView) errorContainer.findViewById(iconId);
        if (iconView != null) {
            iconView.setVisibility(iconVisible ? View.VISIBLE : View.GONE);
        }
        messageView = (TextView) errorContainer.findViewById(messageId);
        // Reapplies a listener set before binding, so setRetryClickListener and bindViews may be
        // called in either order.
        errorContainer.setOnClickListener(retryClickListener);
        toggleErrorState(false);
    }

    public void setLoadingVisible(boolean visible) {
        if (loadingContainer == null) return;
        if (visible) {
            loadingContainer.setVisibility(View.VISIBLE);
        } else {
            loadingContainer.setVisibility(View.GONE);
            // Hiding the loading container also stops its animation, so it does not keep running
            // while invisible.
            if (loadingView != null) {
                loadingView.stopAnim();
            }
        }
    }

    public FACommonLoadingView getLoadingView() {
        return loadingView;
    }

    public void setErrorVisible(boolean visible) {
        if (errorContainer == null) return;
        if (visible) {
            errorContainer.setVisibility(View.VISIBLE);
        } else {
            errorContainer.setVisibility(View.GONE);
        }
    }

    public void setPlaceholderVisible(boolean visible) {
        if (placeholderView == null) return;
        if (visible) {
            placeholderView.setVisibility(View.VISIBLE);
        } else {
            // Uses INVISIBLE rather than GONE, so the placeholder keeps its layout space while
            // hidden.
            placeholderView.setVisibility(View.INVISIBLE);
        }
    }

    public void toggleErrorState(boolean error) {
        if (error) {
            setErrorVisible(true);
            setLoadingVisible(false);
        } else {
            setErrorVisible(false);
            setLoadingVisible(true);
        }
    }

    public void showLoading() {
        showLoadingState(this.loadingText, this.loadingIconRes);
    }

    /**
     * Shows the message container with the given text and icon, while the animated loading
     * container and the placeholder are hidden. The error, empty and retry variants run the same
     * steps; only their default text and icon differ.
     */
    public void showLoadingState(CharSequence text, int icon) {
        setLoadingVisible(false);
        setErrorVisible(true);
        setPlaceholderVisible(false);
        applyMessage(text, icon);
    }

    public void showError() {
        showErrorState(this.errorText, this.errorIconRes);
    }

    public void showErrorState(CharSequence text, int icon) {
        setLoadingVisible(false);
        setErrorVisible(true);
        setPlaceholderVisible(false);
        applyMessage(text, icon);
    }

    public void showEmpty() {
        showEmptyState(this.emptyText, this.emptyIconRes);
    }

    public void showEmptyState(CharSequence text, int icon) {
        setLoadingVisible(false);
        setErrorVisible(true);
        setPlaceholderVisible(false);
        applyMessage(text, icon);
    }

    public void showRetry() {
        showRetryState(this.retryText, this.retryIconRes);
    }

    public void showRetryState(CharSequence text, int icon) {
        setLoadingVisible(false);
        setErrorVisible(true);
        setPlaceholderVisible(false);
        applyMessage(text, icon);
    }

    private void applyMessage(CharSequence message, int iconRes) {
        if (messageView != null) {
            messageView.setText(message);
        }
        if (iconView != null) {
            // A resource id of 0 clears the image instead of loading a resource.
            if (iconRes == 0) {
                iconView.setImageDrawable(null);
            } else {
                iconView.setImageResource(iconRes);
            }
        }
    }

    public void showPlaceholder() {
        setLoadingVisible(false);
        setErrorVisible(false);
        setPlaceholderVisible(true);
        // Also clears the message icon, so stale content is not left behind in the message
        // container.
        applyMessage("", 0);
    }

    public void showLoadingOnly() {
        setLoadingVisible(true);
        setErrorVisible(false);
        setPlaceholderVisible(false);
    }

    /**
     * Leaves the placeholder's visibility as it was.
     */
    public void hideAll() {
        setLoadingVisible(false);
        setErrorVisible(false);
    }

    public void setRetryClickListener(View.OnClickListener retryClickListener) {
        this.retryClickListener = retryClickListener;
        if (errorContainer != null) {
            errorContainer.setOnClickListener(retryClickListener);
        }
    }

    public void setMessageColor(int color) {
        if (messageView != null) {
            messageView.setTextColor(color);
        }
    }

    public View getLoadingContainer() {
        return loadingContainer;
    }

    public View getErrorContainer() {
        return errorContainer;
    }

    /**
     * Only positive icon ids replace the current ones, so a style can override some icons and keep
     * the rest. Texts are not touched. The change shows up on the next show* call.
     */
    public void applyStyle(LoadingStyle style) {
        if (style != null) {
            int loadingIcon = style.getLoadingIcon();
            if (loadingIcon > 0) {
                setLoadingIcon(loadingIcon);
            }

            int emptyIcon = style.getEmptyIcon();
            if (emptyIcon > 0) {
                setEmptyIcon(emptyIcon);
            }

            int errorIcon = style.getErrorIcon();
            if (errorIcon > 0) {
                setErrorIcon(errorIcon);
            }

            int retryIcon = style.getRetryIcon();
            if (retryIcon > 0) {
                setRetryIcon(retryIcon);
            }
        }
    }
}
