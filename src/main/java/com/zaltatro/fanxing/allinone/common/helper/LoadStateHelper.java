/*
 * Drives a screen's empty-state area, which holds a loading container and a content container with
 * icon, message and action text, from whether its data list is empty. Views come either from an
 * empty layout inflated and attached to a pull-to-refresh list or from a given root view, and the
 * helper starts in the loading state. When a request ends with no data it shows a full-page
 * message; with data already present it shows a toast, and with useToastHint it hands failures to
 * a LoadingController made by one of the create methods. Retry clicks show loading and call the
 * subclass's onRetry.
 */
package com.zaltatro.fanxing.allinone.common.helper;

import com.zaltatro.fanxing.R;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.zaltatro.common.base.AbsFrameworkFragment;
import com.zaltatro.common.loading.LoadingController;
import com.zaltatro.common.loading.LoadingControllerBuilder;
import com.zaltatro.common.utils.ToastUtil;
import com.zaltatro.common.widget.GuardianLoadFailView;
import com.zaltatro.common.widget.ImageViewCompat;
import com.zaltatro.common.widget.KGLoadFailureCommonView1;
import com.zaltatro.common.widget.listview.PullToRefreshListView;
import com.zaltatro.fanxing.allinone.common.base.AppLog;

import java.util.ArrayList;
import java.util.List;

public abstract class LoadStateHelper<T> {

    /**
     * true cancels and false dismisses any current controller. An empty list then shows the
     * load-failure page through showLoadingState; otherwise both containers are hidden, and each
     * visibility is written only when it differs.
     */
    public void updateState(boolean forceCancelLastController) {
        if (loadingController != null) {
            if (forceCancelLastController) {
                loadingController.cancel();
            } else {
                loadingController.dismiss();
            }
        }

        if (isDataEmpty()) {
            showLoadingState();
        } else {
            if (contentView.getVisibility() != View.GONE) {
                contentView.setVisibility(View.GONE);
            }
            if (loadingView.getVisibility() != View.GONE) {
                loadingView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 刷新加载错误视图
     */
    public void refreshFailViews() {
        if (loadFailView != null) {
            loadFailView.refresh();
        }
        if (guardianFailView != null) {
            guardianFailView.refresh();
        }
    }

    /**
     * 重试
     */
    public abstract void onRetry();


    private ImageViewCompat emptyIcon;
    private TextView emptyText;
    private TextView actionText;
    private View contentView;
    private View loadingView;
    /**
     * Starts as an empty list, so a new helper reports no data until setDataList is called.
     */
    private List<T> dataList = new ArrayList<>();
    private String message;
    private Drawable icon;
    private LoadingController loadingController;
    private Context context;
    private View emptyView;
    private KGLoadFailureCommonView1 loadFailView;
    private GuardianLoadFailView guardianFailView;
    /**
     * When true, failures go to loadingController and hints become controller toasts instead of
     * page views and ToastUtil toasts.
     */
    private boolean useToastHint = false;
    /**
     * When false, refreshViewState hides loading but never shows the content container.
     */
    private boolean contentEnabled = true;

    /**
     * With a null list view nothing is bound and the view fields stay null.
     */
    public LoadStateHelper(Context context, PullToRefreshListView listView) {
        this.context = context;
        if (listView == null) {
            return;
        }
        bindViews(true, listView, null);
        bindClickListeners();
    }

    public LoadStateHelper(Context context, View rootView) {
        this.context = context;
        bindViews(false, null, rootView);
        bindClickListeners();
    }

    private void bindClickListeners() {
        // Tapping the icon retries only while the action text is hidden; when that text is shown,
        // it is the retry target instead.
        emptyIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (actionText.getVisibility() != View.VISIBLE) {
                    showLoadingView();
                    onRetry();
                }
            }
        });
        actionText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLoadingView();
                onRetry();
            }
        });

        if (loadFailView != null) {
            // hideFailView runs first so the controller's failure display is cleared before the
            // loading container returns.
            loadFailView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 隐藏错误页面
                    hideFailView();
                    // 加载状态显示
                    showLoadingView();
                    // 重新加载数据
                    onRetry();
                }
            });
        }

        if (guardianFailView != null) {
            guardianFailView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 隐藏错误页面
                    hideFailView();
                    // 加载状态显示
                    showLoadingView();
                    // 重新加载数据
                    onRetry();
                }
            });
        }

    }

    private void bindViews(boolean isListView, PullToRefreshListView listView, View rootView) {
        // Binding happens once per helper; emptyText and emptyIcon are looked up inside the
        // content container, the other views inside the empty view.
        if (emptyView == null) {
            if (isListView) {
                // Inflated with no parent and handed to the list as its empty view.
                emptyView = LayoutInflater.from(context).inflate(R.layout.empty_view, null);
                listView.setEmptyView(emptyView);
            } else {
                emptyView = rootView;
            }
            contentView = emptyView.findViewById(R.id.content_container);
            emptyText = (TextView) contentView.findViewById(R.id.empty_text);
            emptyIcon = (ImageViewCompat) contentView.findViewById(R.id.empty_icon);
            loadingView = emptyView.findViewById(R.id.loading_container);
            actionText = (TextView) emptyView.findViewById(R.id.action_text);
            loadFailView = (KGLoadFailureCommonView1) emptyView.findViewById(R.id.load_fail_view);
            guardianFailView = (GuardianLoadFailView) emptyView.findViewById(R.id.guardian_fail_view);
        }
        showLoadingView();
    }

    public void setDataList(List<T> list) {
        // A null list is accepted and counts as empty.
        dataList = list;
    }

    public boolean isDataEmpty() {
        return dataList == null || dataList.size() <= 0;
    }

    public boolean hasData() {
        return !isDataEmpty();
    }

    public void showLoadingView() {
        loadingView.setVisibility(View.VISIBLE);
        contentView.setVisibility(View.GONE);
    }

    /**
     * With useToastHint the controller must already exist, since it is not null-checked on this
     * toast path.
     */
    public void showNoDataHint() {
        if (isDataEmpty()) {
            showEmptyView();
        } else {
            if (useToastHint) {
                loadingController.showToast(context.getString(R.string.error_text));
            } else {
                ToastUtil.show(context, context.getString(R.string.error_text));
            }
        }
    }

    /**
     * An empty list shows the load-failure page; with data nothing changes.
     */
    public void showLoadingState() {
        if (isDataEmpty()) {
            showFailView();
        }
    }

    public void showFailWithText(String msg, Drawable drawable) {
        if (isDataEmpty()) {
            applyFailView(msg, drawable);
        }
    }

    public void showErrorHint() {
        if (isDataEmpty()) {
            showErrorView();
        } else {
            if (useToastHint) {
                loadingController.showToast(context.getString(R.string.error_hint_text));
            } else {
                ToastUtil.show(context, context.getString(R.string.error_hint_text));
            }
        }
    }

    public void showNetworkErrorHint() {
        if (isDataEmpty()) {
            showNetworkErrorView();
        } else{
            if (useToastHint) {
                loadingController.showToast(context.getString(R.string.error_text));
            } else{
                ToastUtil.show(context, context.getString(R.string.error_text));
            }
        }
    }

    public void showEmptyStateHint() {
        if (isDataEmpty()) {
            showNoDataView();
        } else {
            // This toast always uses ToastUtil, ignoring useToastHint.
            ToastUtil.show(context, context.getString(R.string.empty_state_text));
        }
    }

    public void resetLoadingState() {
        updateState(false);
    }

    private void showEmptyView() {
        // The controller path needs useToastHint and an existing controller; otherwise the page
        // shows the error message with the action text visible, so only that text triggers retry.
        if (useToastHint && loadingController != null) {
            loadingView.setVisibility(View.GONE);
            loadingController.showFailure(R.drawable.error_icon, getStringById(R.string.error_text));
        } else {
            message = getStringById(R.string.error_text);
            icon = getResourcesOf().getDrawable(R.drawable.error_icon);
            actionText.setVisibility(View.VISIBLE);
            refreshViewState();
        }
    }

    private void showFailView() {
        applyFailView(getStringById(R.string.load_fail_text), getResourcesOf().getDrawable(R.drawable.fail_icon));
    }

    private void applyFailView(String msg, Drawable drawable) {
        message = msg;
        icon = drawable;
        // Hiding the action text makes the icon the retry target.
        actionText.setVisibility(View.GONE);
        refreshViewState();
    }

    private void showErrorView() {
        // Unlike its siblings, this toast branch does not check for a controller, so one must be
        // created before useToastHint routes failures here.
        if (useToastHint) {
            loadingView.setVisibility(View.GONE);
            loadingController.showFailure();
        } else {
            message = getStringById(R.string.load_fail_text);
            actionText.setVisibility(View.GONE);
            icon = getResourcesOf().getDrawable(R.drawable.fail_icon);
            refreshViewState();
        }
    }

    private void showNetworkErrorView() {
        if (useToastHint && loadingController != null) {
            loadingView.setVisibility(View.GONE);
            loadingController.showFailure();
        } else{
            message = getStringById(R.string.error_text);
            actionText.setVisibility(View.VISIBLE);
            icon = getResourcesOf().getDrawable(R.drawable.error_icon);
            refreshViewState();
        }
    }

    private void showNoDataView() {
        if (useToastHint && loadingController != null) {
            loadingView.setVisibility(View.GONE);
            loadingController.showFailure();
        } else{
            message = getStringById(R.string.empty_state_text);
            actionText.setVisibility(View.GONE);
            icon = getResourcesOf().getDrawable(R.drawable.no_data_icon);
            refreshViewState();
        }
    }

    /**
     * The loading container is always hidden; with content disabled nothing else is shown. A null
     * icon hides the icon view, and the message is set as is, even if null.
     */
    private void refreshViewState() {
        loadingView.setVisibility(View.GONE);
        if (!contentEnabled) {
            return;
        }
        contentView.setVisibility(View.VISIBLE);
        if (icon == null) {
            emptyIcon.setVisibility(View.GONE);
        } else {
            emptyIcon.setImageDrawable(icon);
            emptyIcon.setVisibility(View.VISIBLE);
        }
        emptyText.setText(message);
    }

    /**
     * 隐藏内容视图与加载视图
     */
    public void hideStateViews() {
        // Hides both containers, as updateState does for a non-empty list; each visibility is
        // written only when it differs.
        if (contentView.getVisibility() != View.GONE) {
            contentView.setVisibility(View.GONE);
        }
        if (loadingView.getVisibility() != View.GONE) {
            loadingView.setVisibility(View.GONE);
        }
    }

    public View getContentView() {
        return contentView;
    }

    public View getLoadingView() {
        return loadingView;
    }

    /**
     * Each create method replaces the current controller without cancelling it; call
     * cancelLastController first to cancel the previous one.
     */
    public void createLoadFailController() {
        AppLog.debug("wdw-loading", "创建Info-View对象");
        loadingController = LoadingControllerBuilder.newBuilder().setFailView(loadFailView).build();
    }

    public void createGuardianController() {
        AppLog.debug("wdw-loading", "创建Info-View-guardian对象");
        loadingController = LoadingControllerBuilder.newBuilder().setFailView(guardianFailView).build();
    }

    public void stopLoading() {
        // Requires a controller from one of the create methods.
        loadingController.stop();
    }

    public void createToastController(AbsFrameworkFragment fragment) {
        AppLog.debug("wdw-loading", "创建Info-Toast对象");
        loadingController = LoadingControllerBuilder.newBuilder().setFragment(fragment).build();
    }

    public void cancelLastController() {
        AppLog.debug("wdw-loading", "取消上一个对象");
        if (loadingController != null) {
            loadingController.cancel();
        }
    }

    /**
     * Clears the controller's failure display if a controller exists; the page views are
     * untouched.
     */
    public void hideFailView() {
        AppLog.debug("wdw-loading", "隐藏失败View");
        if (loadingController != null) {
            loadingController.hideFailure();
        }
    }

    public void setUseToastHint(boolean useToastHint) {
        this.useToastHint = useToastHint;
    }

    public GuardianLoadFailView getGuardianFailView() {
        return guardianFailView;
    }

    public void setContentEnabled(boolean contentEnabled) {
        this.contentEnabled = contentEnabled;
    }

    private String getStringById(int resId) {
        return context.getString(resId);
    }

    private Resources getResourcesOf() {
        return context.getResources();
    }
}
