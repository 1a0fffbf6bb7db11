/*
 * Shows the user's watch history as a paged pull-to-refresh list backed by HistoryRecordPresenter,
 * which owns the adapter and data and answers through the LiveHallCallback methods
 * updateViewState, onHistoryLoaded and onLoadError. Pull-down and the failure view's retry reset
 * pageIndex to 1 and reload, while pull-up requests the current pageIndex only while hasMore
 * holds. Each result switches visibility among the list, empty tip, loading view and failure view,
 * and tells the optional HistoryStateListener whether entries remain. clearHistory sends a request
 * and, on success, empties the local list; list exposure is reported on creation and again on each
 * resume that follows a pause.
 */
package com.zaltatro.fanxing.livehall.fragment;

import com.zaltatro.fanxing.R;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.zaltatro.common.app.KGCommonApplication;
import com.zaltatro.common.base.page.PageInfo;
import com.zaltatro.common.datacollect.view.KgDataRecylerView;
import com.zaltatro.common.utils.NetworkUtils;
import com.zaltatro.common.utils.toast.ToastUtil;
import com.zaltatro.common.widget.KGLoadFailureCommonView1;
import com.zaltatro.common.widget.listview.extra.PullToRefreshBase;
import com.zaltatro.fanxing.allinone.common.utils.ToastUtils;
import com.zaltatro.fanxing.allinone.network.NetworkCallbacks.RequestCallback;
import com.zaltatro.fanxing.livecommon.ModuleRouter;
import com.zaltatro.fanxing.allinone.watch.liveroominone.bi.extra.ListExpoBiExtra;
import com.zaltatro.fanxing.base.DelegateFragment;
import com.zaltatro.fanxing.enterproxy.Source;
import com.zaltatro.fanxing.livehall.LiveHallCallback;
import com.zaltatro.fanxing.livehall.bean.HistoryRecordBean;
import com.zaltatro.fanxing.livehall.logic.HistoryRecordPresenter;
import com.zaltatro.fanxing.livehall.logic.datahelper.RecordDataHelper;
import com.zaltatro.fanxing.livehall.widget.RecordItemDecoration;
import com.zaltatro.fanxing.util.ErrorToastUtil;
import com.zaltatro.fanxing.widget.PullToRefreshRecyclerView;
import com.zaltatro.fanxing.widget.StatusViewHelper;
import com.zaltatro.fanxing.pro.protocol.ProtocolCodes;

import java.util.List;

/**
 * 历史观看
 */
@PageInfo(id = 356388164)
public class HistoryRecordFragment extends DelegateFragment implements LiveHallCallback {

    /**
     * Set in onPause and read in onResume, so the resume exposure report fires only after a real
     * pause and not on the first resume.
     */
    protected boolean paused;
    /**
     * The listener may stay null; each use below checks for it before reporting whether history
     * has entries.
     */
    public void setCallback(LiveHallCallback.HistoryStateListener callback) {
        this.callback = callback;
    }

    private HistoryRecordPresenter presenter;

    private PullToRefreshRecyclerView refreshList;
    private View emptyView;
    private View loadingView;
    /**
     * Next page to request. It starts at 1, is reset to 1 by refresh, retry and clear, and is
     * raised in onHistoryLoaded only when more pages exist; for example, a page-1 response with
     * hasMore true makes the next pull-up ask for page 2.
     */
    private int pageIndex = 1;
    /**
     * Copied from the latest load result; when false, pull-up shows a toast instead of requesting.
     */
    private boolean hasMore = true;
    private StatusViewHelper statusView;
    private LiveHallCallback.HistoryStateListener callback;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        return inflater.inflate(R.layout.history_record_fragment, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        presenter = new HistoryRecordPresenter(this);

        initViews(view);

        // Defaults to OTHER; only a non-empty SOURCE argument replaces it through
        // Source.fromSuffix.
        Source source = Source.OTHER;
        if (getArguments() != null) {
            String sourceStr = getArguments().getString("SOURCE");
            if (!TextUtils.isEmpty(sourceStr)) {
                source = Source.fromSuffix(sourceStr);
            }
        }
        pageIndex = 1;
        presenter.loadPage(getActivity(), pageIndex);
        presenter.setSource(source);
        // Exposure report for the first display; onResume uses entry type 4 instead.
        reportExpo(5);
    }

    private void initViews(View view) {
        KGLoadFailureCommonView1 loadFailure = view.findViewById(R.id.history_load_failure_view);
        // Retry restarts the loading state. With no network it stops any refresh spinner and shows
        // the error, leaving pageIndex untouched; otherwise it reloads from page 1.
        loadFailure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (statusView != null) {
                    statusView.startLoading(true, false, HistoryRecordFragment.this, 356388164);
                }
                if (!NetworkUtils.isNetworkAvailable(getActivity())) {
                    refreshList.onRefreshComplete();
                    statusView.showError(getString(R.string.network_unavailable));
                    return;
                }
                pageIndex = 1;
                presenter.loadPage(getActivity(), pageIndex);
            }
        });
        statusView = new StatusViewHelper(loadFailure);

        loadingView = view.findViewById(R.id.history_loading_view);
        emptyView = view.findViewById(R.id.history_empty_view);
        TextView tickLabel = emptyView.findViewById(R.id.empty_tip_text);
        tickLabel.setText(R.string.history_record_empty_tip);
        ImageView tickIcon = emptyView.findViewById(R.id.empty_tip_icon);
        tickIcon.setBackgroundResource(R.drawable.history_record_empty_icon);

        refreshList = view.findViewById(R.id.history_record_list);
        // BOTH enables pull-down to refresh and pull-up to load the next page.
        refreshList.setMode(PullToRefreshBase.Mode.BOTH);
        refreshList.getRefreshableView().setLayoutManager(new LinearLayoutManager(getHostContext()));
        refreshList.getRefreshableView().addItemDecoration(new RecordItemDecoration(getHostContext(),presenter));
        refreshList.getRefreshableView().setAdapter(presenter.getAdapter());
        refreshList.getRefreshableView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if(newState == RecyclerView.SCROLL_STATE_IDLE){
                    onScrollIdle();
                }
            }
        });
        refreshList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<KgDataRecylerView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<KgDataRecylerView> refreshView) {
                if (statusView != null) {
                    statusView.startLoading(true, false, HistoryRecordFragment.this, 356388164);
                }
                if (!NetworkUtils.isNetworkAvailable(getActivity())) {
                    refreshList.onRefreshComplete();
                    statusView.showError(getString(R.string.network_unavailable));
                    return;
                }
                pageIndex = 1;
                presenter.loadPage(getActivity(), pageIndex);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<KgDataRecylerView> refreshView) {
                if (statusView != null) {
                    statusView.startLoading(false, false, HistoryRecordFragment.this, 356388164);
                }
                if (!NetworkUtils.isNetworkAvailable(getActivity())) {
                    refreshList.onRefreshComplete();
                    statusView.showError(getString(R.string.network_unavailable));
                    return;
                }
                if (hasMore) {
                    presenter.loadPage(getActivity(), pageIndex);
                } else {
                    ToastUtil.makeText(getActivity(), "没有更多数据了。。。", Toast.LENGTH_SHORT).show();
                    refreshList.onRefreshComplete();
                }
            }
        });
    }

    @Override
    public void onResume() {
        if(paused){
            reportExpo(4);
        }
        paused = false;
        super.onResume();
    }

    @Override
    public void onPause() {
        paused = true;
        super.onPause();
    }

    /**
     * Builds a list-exposure record with the given entry type and the presenter's list page type,
     * then reports it under the presenter's page id.
     */
    private void reportExpo(int entry) {
        ListExpoBiExtra extra = new ListExpoBiExtra();
        extra.setListPageEntryType(entry);
        extra.setListPageType(HistoryRecordPresenter.LIST_PAGE_TYPE);
        ModuleRouter.reportListExpo(getActivity(), HistoryRecordPresenter.BI_PAGE, extra);
    }
    private void onScrollIdle(){
        PullToRefreshRecyclerView refreshList = this.refreshList;
    }
    /**
     * Sends the clear request through RecordDataHelper with both params set to 0. Each callback
     * first checks isPageInvalid, so nothing touches views once the page is no longer valid.
     */
    public void clearHistory() {
        new RecordDataHelper().setParams(0, 0).build().execute(new RequestCallback() {

            @Override
            public void onSuccess(String json) {
                if (isPageInvalid()) return;

                onHistoryCleared();
            }

            @Override
            public void onNetworkError() {
                // Network loss is routed through onFail with its own code, so it passes through
                // the same page check and toast logic.
                onFail(600001, "当前没有网络,请检查网络设置");
            }

            @Override
            public void onFail(Integer errorCode, String errorMessage) {
                if (isPageInvalid()) return;

                // An expired login gets its own toast through the application context; any other
                // code shows the generic clear-failure error.
                if(errorCode ==ProtocolCodes.LOGIN_EXPIRED){
                    ToastUtils.showToast(KGCommonApplication.getContext(), "登录状态已失效，请重新登录");
                }else {
                    ErrorToastUtil.showError(getActivity(), "清空观看记录失败！");
                }
            }

        });
    }

    /**
     * After a successful clear: resets paging, empties the presenter and refreshes the adapter,
     * then tells the listener whether the presenter still counts any entries. The list is hidden
     * and the empty tip shown regardless of that count.
     */
    private void onHistoryCleared() {
        if (isPageInvalid()) return;

        pageIndex = 1;
        if (presenter != null) {
            presenter.clear();
            presenter.getAdapter().notifyDataSetChanged();
            if (callback != null) {
                callback.onHistoryStateChanged(presenter.getCount() != 0);
            }
        }

        if (refreshList != null)
            refreshList.setVisibility(View.GONE);
        if (emptyView != null)
            emptyView.setVisibility(View.VISIBLE);
    }



    @Override
    public void updateViewState() {
        if (statusView != null) {
            statusView.startLoading(false, false, this, 356388164);
        }
        if (presenter.getCount() == 0) {
            if (loadingView != null)
                loadingView.setVisibility(View.VISIBLE);
            if (emptyView != null)
                emptyView.setVisibility(View.GONE);
            if (refreshList != null)
                refreshList.setVisibility(View.GONE);
            if (statusView != null) {
                statusView.finishLoading();
            }
        } else {
            if (loadingView != null)
                loadingView.setVisibility(View.GONE);
            if (refreshList != null)
                refreshList.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onHistoryLoaded(boolean hasMore, List<HistoryRecordBean> userList) {
        if (refreshList != null) {
            refreshList.setVisibility(View.VISIBLE);
            refreshList.onRefreshComplete();
        }
        if(pageIndex ==1){
            if(refreshList !=null){
                refreshList.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        onScrollIdle();
                    }
                },500);
            }
        }

        if (userList != null && !userList.isEmpty()) {
            presenter.getAdapter().notifyDataSetChanged();
        }

        this.hasMore = hasMore;
        if (this.hasMore)
            pageIndex++;

        if (presenter.getCount() == 0) {
            if (emptyView != null)
                emptyView.setVisibility(View.VISIBLE);
            if (refreshList != null)
                refreshList.setVisibility(View.GONE);
        } else {
            if (refreshList != null)
                refreshList.setVisibility(View.VISIBLE);
            if (emptyView != null)
                emptyView.setVisibility(View.GONE);
        }

        if (loadingView != null)
            loadingView.setVisibility(View.GONE);

        if (statusView != null) {
            statusView.hideFailure();
            statusView.finishLoading();
        }

        if (callback != null)
            callback.onHistoryStateChanged(presenter != null && presenter.getCount() != 0);
    }

    @Override
    public void onLoadError(Integer errorCode, String errorMessage) {
        if (refreshList != null)
            refreshList.onRefreshComplete();

        if (loadingView != null)
            loadingView.setVisibility(View.GONE);
        if (emptyView != null)
            emptyView.setVisibility(View.GONE);

        if (presenter == null || presenter.getCount() == 0) {
            if (refreshList != null)
                refreshList.setVisibility(View.GONE);
            if (statusView != null) {
                statusView.showFailure(0, "加载失败，轻触屏幕重试");
            }
        } else {
            if (statusView != null) {
                statusView.hideFailure();
            }
            if (refreshList != null) {
                refreshList.setVisibility(View.VISIBLE);
            }
        }

        // The login-expired toast is shown whether or not earlier rows remain visible.
        if(errorCode ==ProtocolCodes.LOGIN_EXPIRED){
            ToastUtils.showToast(KGCommonApplication.getContext(), "登录状态已失效，请重新登录");
        }

    }
}
