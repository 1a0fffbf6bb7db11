/*
 * Base presenter that binds a loading-state controller, a pull-to-refresh layout and an optional
 * error view to one content view. It records the last display state it showed: 0 idle, 1 loading,
 * 2 success, 3 failure, 4 error message, 5 maintenance, 6 content. Subclasses implement
 * requestData and hasData. reload shows loading and requests data, and onLoadSuccess, onLoadError
 * or onLoadFailure then pick the display, end the pull animation and may reload again for stale
 * cache or a retry. The pull gesture, the retry button and clicks on the error view all lead back
 * to reload. setupViews reads the enable flags and view ids once, so set them before calling it.
 */
package com.zaltatro.fanxing.allinone.common.paging;

import com.zaltatro.fanxing.R;
import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

import com.zaltatro.fanxing.allinone.common.base.BasePresenter;
import com.zaltatro.fanxing.allinone.common.helper.LoadingStateController;
import com.zaltatro.fanxing.allinone.common.widget.ptr.PtrFrameLayout;
import com.zaltatro.fanxing.allinone.common.widget.ptr.PtrHandler;
import com.zaltatro.fanxing.allinone.common.widget.ptr.PtrUIHandler;
import com.zaltatro.fanxing.allinone.common.widget.ptr.indicator.PtrIndicator;
import com.zaltatro.fanxing.allinone.module.network.error.ErrorCodeHelper;
import com.zaltatro.fanxing.allinone.watch.redloading.ui.FACommonErrorViewStyle1;
import com.zaltatro.fanxing.allinone.watch.redloading.ui.FACommonLoadingView;

/**
 * 下拉刷新的处理基类
 */
public abstract class AbsPtrDelegate extends BasePresenter {

    /**
     * Both defaults are the same id, so the loading view and the pull layout come from one view
     * unless they are changed.
     */
    private static final int defaultLoadingId = R.id.pull_to_refresh_layout;
    private static final int defaultRefreshId = R.id.pull_to_refresh_layout;
    private boolean initialized = true;
    protected long cacheTimeout;
    /**
     * Last display state, 0 to 6, set by the show methods; restoreLastState draws it again when a
     * view is bound.
     */
    private int state = 0;
    private LoadingStateController loadingHelper;
    private PtrFrameLayout ptrLayout;
    private OnLoadMoreListener loadMoreListener;
    /**
     * True only while a refresh started by the user's pull is running; every load result clears
     * it.
     */
    protected boolean pullRefreshing;
    private String errorMessage = null;
    private int loadingViewId = defaultLoadingId;
    private int refreshViewId = defaultRefreshId;
    protected boolean cacheEnabled = false;   //是否缓存过期重拉
    private boolean pullEnabled;
    private boolean loadingEnabled;
    private boolean refreshEnabled = true;
    /**
     * Set when stale cache triggers a reload; the pull, retry and failure-retry paths clear it, so
     * subclasses can tell automatic refreshes apart.
     */
    protected boolean autoRefresh = false;

    private int errorViewId = R.id.common_error_view;
    private boolean errorEnabled = false;
    protected FACommonErrorViewStyle1 errorView;

    public AbsPtrDelegate(Activity activity, boolean loadingEnabled, boolean pullEnabled) {
        super(activity);
        this.loadingEnabled = loadingEnabled;
        this.pullEnabled = pullEnabled;
    }

    public void setPullEnabled(boolean pullEnabled) {
        this.pullEnabled = pullEnabled;
    }

    public void setLoadingEnabled(boolean loadingEnabled) {
        this.loadingEnabled = loadingEnabled;
    }

    public void setRefreshEnabled(boolean enabled) {
        refreshEnabled = enabled;
    }

    public void setErrorEnabled(boolean enabled) {
        this.errorEnabled = enabled;
    }

    public int getState() {
        return state;
    }

    public boolean isIdle() {
        return getState() == 0;
    }

    @Override
    public void setView(View view) {
        // Uses a fixed default request id for both the loading view and the pull layout.
        setupViews(view, 923340312);
    }

    /**
     * 设置该类管理的view，并把delegateId设置为加载视图和下拉布局的请求id
     */
    public void setupViews(View view, int delegateId) {
        super.setView(view);
        if (loadingEnabled) {
            getLoadingHelper().bind(view, view.findViewById(loadingViewId));
            FACommonLoadingView loader = getLoadingHelper().getLoadingView();
            if (loader != null) {
                loader.setReqId(delegateId);
            }
            // Draws the last recorded state again, so a view bound after a load shows the current
            // status.
            restoreLastState();
        }
        if (pullEnabled) {
            // When pull is enabled, the layout must exist under refreshViewId, because its methods
            // are called at once.
            ptrLayout = (PtrFrameLayout) view.findViewById(refreshViewId);
            ptrLayout.setReqId(delegateId);
            ptrLayout.setResistance(1.7f);
            ptrLayout.setKeepHeaderWhenRefresh(true);
            ptrLayout.disableWhenHorizontalMove(true);
            ptrLayout.setPtrHandler(new PtrHandler() {
                @Override
                public void onRefreshPrepare() {
                    super.onRefreshPrepare();
                    AbsPtrDelegate.this.onRefreshStart();
                }

                @Override
                public void onRefreshBegin(PtrFrameLayout layout) {
                    // Only a real pull sets the flag; an auto refresh leaves pullRefreshing false.
                    if (layout != null && !layout.isAutoRefresh()) {
                        pullRefreshing = true;
                    }
                    // An auto refresh is started by a reload that has already requested data.
                    if (layout == null || !layout.isAutoRefresh()) {
                        onPullRefresh();
                    }
                }
            });
            ptrLayout.addPtrUIHandler(new PtrUIHandler() {
                @Override
                public void onUIReset(PtrFrameLayout frame) {
                }

                @Override
                public void onUIRefreshPrepare(PtrFrameLayout frame) {
                }

                @Override
                public void onUIRefreshBegin(PtrFrameLayout frame) {
                }

                @Override
                public void onUIRefreshComplete(PtrFrameLayout frame) {
                }

                @Override
                public void onUIPositionChange(PtrFrameLayout frame, boolean isUnderTouch, byte status,
                        PtrIndicator ptrIndicator) {
                    onPullStateChanged(frame, isUnderTouch, status, ptrIndicator);
                }
            });
            // Attaches load-more now that ptrLayout exists; setLoadMoreListener tries again if the
            // listener comes later.
            bindScrollListener();
        }
        if (errorEnabled) {
            // Looked up only if errorEnabled was set before setupViews.
            errorView = (FACommonErrorViewStyle1) view.findViewById(errorViewId);
            if (errorView != null) {
                errorView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Resets the error view first, then retry, which by default reloads with
                        // refresh.
                        errorView.reset();
                        retry();
                    }
                });
            }
        }
    }

    protected void retry() {
        reload(true);
    }

    public void setErrorCode(int errorCode) {
        if (errorView != null) {
            errorView.setErrorType(errorCode);
        }
    }

    public void hideErrorView() {
        if (errorView != null)
            errorView.hide();
    }

    @Override
    public void clearView() {
        super.clearView();
        // Show calls after this only record state; getLoadingHelper would build a new unbound
        // controller.
        loadingHelper = null;
        ptrLayout = null;
    }

    @Override public void detach() {
        super.detach();
        if (errorView != null) {
            errorView.release();
        }
    }


    public void setRefreshViewId(int refreshViewId) {
        this.refreshViewId = refreshViewId;
    }

    public void setLoadingViewId(int loadingViewId) {
        this.loadingViewId = loadingViewId;
    }

    /**
     * Only values 0 to 6 redraw; state 4 shows the saved message again.
     */
    private void restoreLastState() {
        if (state == 0) {
            showIdle();
        } else if (state == 2) {
            showSuccess();
        } else if (state == 1) {
            showLoading();
        } else if (state == 3) {
            showFailure();
        } else if (state == 4) {
            showErrorMessage(errorMessage);
        } else if (state == 5) {
            showMaintenance();
        } else if (state == 6) {
            showContent();
        }
    }

    /**
     * 设置是否缓存过期重拉
     */
    public void setCacheTimeout(long timeoutMillis) {
        // Any call turns the stale-cache reload on; a timeout of 0 makes every cached result count
        // as stale.
        this.cacheTimeout = timeoutMillis;
        this.cacheEnabled = true;
    }

    public LoadingStateController getLoadingHelper() {
        // Built lazily and kept until clearView; its retry click goes through onRetryLoading,
        // which clears autoRefresh and reloads.
        if (loadingHelper == null) {
            loadingHelper = new LoadingStateController(activity);
            loadingHelper.setRetryListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onRetryLoading();
                }
            });
        }
        return loadingHelper;
    }

    public void setLoadMoreListener(OnLoadMoreListener moreListener) {
        this.loadMoreListener = moreListener;
        bindScrollListener();
    }

    @SuppressWarnings("ConstantConditions")
    private void bindScrollListener() {
        // Works only when the pull layout's first child is a ListView; other scroll views get no
        // load-more callback.
        if (loadMoreListener != null && ptrLayout != null && ptrLayout.getChildCount() != 0) {
            View child = ptrLayout.getChildAt(0);
            if (child instanceof ListView) {
                ((ListView) child).setOnScrollListener(new AbsListView.OnScrollListener() {

                    private boolean atBottom;

                    @Override
                    public void onScrollStateChanged(AbsListView view, int scrollState) {
                        if (scrollState == SCROLL_STATE_IDLE && loadMoreListener != null) {
                            // Load more fires when scrolling stops while the end is in view, not
                            // during the scroll itself.
                            if (atBottom) {
                                loadMoreListener.onLoadMore();
                            }
                        }

                    }

                    @Override
                    public void onScroll(AbsListView view, int firstVisibleItem,
                            int visibleItemCount, int totalItemCount) {
                        // The bottom counts from the second-to-last item: first 10, visible 9,
                        // total 20 gives 19 ≥ 19, which is true; an empty list never counts.
                        atBottom =
                                totalItemCount > 0 && firstVisibleItem + visibleItemCount >= (totalItemCount - 1);
                    }
                });
            }
        }
    }

    public void setPtrEnabled(boolean enabled) {
        if (ptrLayout != null)
            ptrLayout.setEnabled(enabled);
    }

    public <T extends View> T getScrollChild() {
        if (ptrLayout != null && ptrLayout.getChildCount() != 0) {
            // The caller's expected type must match the real first child, or the cast fails where
            // the result is used.
            @SuppressWarnings("unchecked") T result = (T) ptrLayout.getChildAt(0);
            return result;
        }
        return null;
    }

    public void reload(boolean refresh) {
        // isLoadable is a hook and allows loading by default.
        if (isLoadable()) {
            showLoading();
            requestData(refresh);
        }
    }

    protected void showContent() {
        // The state is recorded even with no controller bound, then any pull animation is ended.
        state = 6;
        if (loadingHelper != null) {
           loadingHelper.showContentState();
        }
        stopPullRefresh();
    }

    protected void showMaintenance() {
        state = 5;
        if (loadingHelper != null) {
            // With the custom error view enabled, the controller's own views are hidden so only
            // its maintenance image and text show.
            if (errorEnabled && errorView != null) {
                getLoadingHelper().setLoadingVisible(false);
                getLoadingHelper().setRetryVisible(false);
                getLoadingHelper().setContentVisible(false);
                errorView.showError(
                        R.drawable.server_maintenance,
                        "服务器正在维护，请稍候再试");
            } else {
                loadingHelper.showMaintenanceView();
            }
        }
        stopPullRefresh();
    }

    protected void showFailure() {
        state = 3;
        if (loadingHelper != null) {
            // With data present, a failure view is drawn; with no data, only the custom error view
            // can show a message and the controller hides everything.
            if (hasData()) {
                if (errorEnabled && errorView != null) {
                    getLoadingHelper().setLoadingVisible(false);
                    getLoadingHelper().setRetryVisible(false);
                    getLoadingHelper().setContentVisible(false);
                    errorView.showDefaultError();
                }
                else
                    loadingHelper.showFailureView();
            } else {
                if (errorEnabled && errorView != null) {
                    // getErrorMessage returns null unless overridden, so the error view hides by
                    // default.
                    if(!TextUtils.isEmpty(getErrorMessage())){
                        errorView.showMessage(getErrorMessage());
                    }
                    else
                        errorView.hide();
                }
                loadingHelper.hideAll();
            }
        }
        stopPullRefresh();
    }

    protected void showDefaultError() {
        showErrorMessage(null);
    }

    protected void showErrorMessage(String message) {
        // Saves the raw message, null included, for restoreLastState; null becomes default text
        // only for the controller's error view.
        errorMessage = message;
        state = 4;
        if (loadingHelper != null) {
            if (message == null) {
                message = (String) loadingHelper.getDefaultErrorText();
            }
            if (hasData()) {
                if (errorEnabled && errorView != null) {
                    getLoadingHelper().setLoadingVisible(false);
                    getLoadingHelper().setRetryVisible(false);
                    getLoadingHelper().setContentVisible(false);
                    errorView.showDefaultError();
                }
                else
                    loadingHelper.showErrorView(message, loadingHelper.getErrorIcon());
            } else {
                if (errorEnabled && errorView != null) {
                    // The custom view takes the given message first, then the subclass hook, never
                    // the default text.
                    String shown = errorMessage != null ? errorMessage : getErrorMessage();
                    if(!TextUtils.isEmpty(shown)){
                        errorView.showMessage(shown);
                    }
                    else
                        errorView.hide();
                }
                loadingHelper.hideAll();
            }
        }
        stopPullRefresh();
    }

    protected void showIdle() {
        state = 0;
        if (errorView != null && errorEnabled) {
            errorView.reset();
        }
        if (loadingHelper != null) {
            if (hasData()) {
                loadingHelper.showIdleView();
            } else {
                loadingHelper.hideAll();
            }
        }
        stopPullRefresh();
    }

    protected void resetErrorView() {
        if (errorView != null && errorEnabled) {
            errorView.reset();
        }
    }

    public FACommonLoadingView getLoadingView (){
        if(loadingHelper == null)
            return null;
        return loadingHelper.getLoadingView();
    }

    protected void showLoading() {
        state = 1;
        // With data present, the idle look is shown and the state ends as 0. Otherwise everything
        // is hidden and onLoadingFinished may start the pull layout's auto refresh as the loading
        // indicator.
        if (hasData()) {
            showIdle();
        } else {
            if (loadingHelper != null) {
                loadingHelper.hideAll();
            }
            onLoadingFinished();
        }
    }

    protected void showSuccess() {
        state = 2;
        if (loadingHelper != null) {
            loadingHelper.hideAll();
        }
        stopPullRefresh();
    }

    /**
     * 是否允许发起加载
     */
    public boolean isLoadable() {
        return true;
    }

    public boolean isAutoRefresh() {
        return autoRefresh;
    }

    /**
     * Chooses between full-screen and over-content variants in the show methods.
     */
    protected abstract boolean hasData();

    protected void onPrepare() {

    }

    protected void onRetryLoading() {
        autoRefresh = false;
        reload(true);
    }

    protected void onPullRefresh() {
        autoRefresh = false;
        reload(true);
    }

    protected void onRefreshStart() {

    }

    protected void onPullStateChanged(PtrFrameLayout frame, boolean isUnderTouch, byte status,
                                    PtrIndicator ptrIndicator) {

    }

    protected String getErrorMessage() {
        return null;
    }

    protected abstract void requestData(boolean refresh);

    protected void onLoadingFinished() {
        if (refreshEnabled && ptrLayout != null) {
            // onRefreshBegin does not request again for this auto refresh, so data is fetched only
            // once.
            ptrLayout.autoRefresh();
        }
    }

    protected void stopPullRefresh() {
        if (ptrLayout != null) {
            ptrLayout.refreshComplete();
        }
    }

    public void onLoadSuccess(boolean isCache, long cacheTime) {
        onLoadSuccess(isCache, cacheTime, false);
    }

    /**
     * Cached results older than cacheTimeout trigger one automatic refresh: with a timeout of
     * 30000, a cache 45000 ms old reloads. unSetCache true skips this check.
     */
    public void onLoadSuccess(boolean isCache, long cacheTime, boolean unSetCache) {
        hideErrorView();//隐藏错误异常view
        resetPullRefreshing();
        stopPullRefresh();
        if (hasData()) {
            showContent();
        } else {
            showSuccess();
        }
        if (!unSetCache && isCache && cacheEnabled) {
            long cacheInterval = System.currentTimeMillis() - cacheTime;
            if (cacheInterval >= cacheTimeout) { // 缓存数据，且超过时效，需要重新请求刷新
                autoRefresh = true;
                reload(true);
            }
        }
    }

    public void onLoadError() {
        resetPullRefreshing();
        showFailure();
    }

    public void onLoadFailure(boolean reload, Integer errorCode, String errorMsg) {
        onLoadFailure(reload, errorCode, errorMsg, false);
    }

    /**
     * reload true retries at once and shows nothing. Otherwise, unless hideError is set, a
     * maintenance code picks the maintenance view over the default error.
     */
    public void onLoadFailure(boolean reload, Integer errorCode, String errorMsg, boolean hideError) {
        resetPullRefreshing();
        stopPullRefresh();
        if (reload) {
            autoRefresh = false;
            reload(true);
        } else if (!hideError) {
            if (ErrorCodeHelper.isServerMaintenance(errorCode)) {
                showMaintenance();
            } else {
                showDefaultError();
            }
        }
    }

    public void resetPullRefreshing() {
        pullRefreshing = false;
    }

    /**
     * Called from the bound ListView's scroll listener when scrolling stops near the end.
     */
    public interface OnLoadMoreListener {

        void onLoadMore();

    }
}
