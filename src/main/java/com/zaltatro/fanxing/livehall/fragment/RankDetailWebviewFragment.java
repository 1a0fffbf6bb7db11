/*
 * Shows one of several ranking web pages in an embedded browser and tracks whether the page has
 * loaded. The rank type from the arguments picks the page address, from server config or a
 * built-in fallback, and a page id used for reporting. loadUrl starts a reporter run, arms a
 * 10-second timeout on the main-thread handler and asks the browser to load. The browser listener,
 * the timeout and visibility changes then move loadState through applyLoadState, which switches
 * the loading helper's views and reports success or failure. Becoming visible triggers a load
 * unless content is already shown, and becoming hidden drops the pending timeout.
 */
package com.zaltatro.fanxing.livehall.fragment;

import com.zaltatro.fanxing.allinone.common.network.http.HttpConfigKeys;
import com.zaltatro.fanxing.R;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zaltatro.common.base.page.PageId;
import com.zaltatro.common.pagestate.LoadingStateBuilder;
import com.zaltatro.common.pagestate.LoadingStateController;
import com.zaltatro.common.widget.KGLoadFailureCommonView1;
import com.zaltatro.fanxing.allinone.browser.BrowserDelegate;
import com.zaltatro.fanxing.allinone.browser.BrowserListener;
import com.zaltatro.fanxing.allinone.common.browser.h5.H5Message;
import com.zaltatro.fanxing.allinone.common.loading.LoadingHelper;
import com.zaltatro.fanxing.allinone.common.network.http.ConfigManager;
import com.zaltatro.fanxing.allinone.common.stats.FxStats;
import com.zaltatro.fanxing.allinone.common.statistics.ClickReporter;
import com.zaltatro.fanxing.allinone.common.statistics.StatisticsEvent;
import com.zaltatro.fanxing.allinone.common.utils.network.NetworkUtils;

import com.zaltatro.fanxing.allinone.watch.redloading.ui.FACommonLoadingView;
import com.zaltatro.fanxing.allinone.sdk.AllInOneSdk;
import com.zaltatro.fanxing.base.DelegateFragment;
import com.zaltatro.fanxing.base.entity.LoginSuccessEvent;
import com.zaltatro.fanxing.base.entity.LogoutSuccessEvent;

@PageId(id = 317263792)
public class RankDetailWebviewFragment extends DelegateFragment {
    private BrowserDelegate browserDelegate;
    private View containerView;
    private LoadingHelper loadingHelper;
    KGLoadFailureCommonView1 failureView;
    private String url;
    private int rankType;
    private long timeoutMillis = 10000L;
    /**
     * Load state as applyLoadState reads it: -1 before any load or after the view is destroyed, 0
     * loading, 1 content shown, 2 error shown.
     */
    private int loadState = -1;
    /**
     * Starts equal to the class's page id and is replaced in onCreate for rank types 8, 9 and 10.
     */
    private int rankId = 317263792;
    /**
     * Stays null until initReporter runs, which happens on each loadUrl and on each failed network
     * check.
     */
    private LoadingStateController reporter = null;

    public void initReporter() {
        // Each call builds a new controller, so it picks up the current failureView and rankId.
        reporter = LoadingStateBuilder.create().setFailureView(failureView).setPageId(rankId).build();
    }

    private Handler messageHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // 16: load timeout
            if (msg.what == 16) {
                onLoadTimeout();
            }
        }
    };

    private BrowserListener browserListener = new BrowserListener() {
        @Override
        public void onLoadStart() {
            // Every load start goes to the loading state, even from content or error, so a reload
            // shows the spinner again.
            applyLoadState(0);
        }

        @Override
        public void onPageFinished() {

        }

        @Override
        public void onEvent(H5Message event) {
            // Only code 664 is registered in initViews, and receiving it is what moves the page
            // from loading to content.
            if (event.getCode() == 664) {
                // The check keeps a late 664 from replacing an error already shown by a timeout or
                // load error.
                if (loadState == 0) {
                    applyLoadState(1);
                }
                if (browserDelegate != null) {
                    // The same code is sent back to the page with an empty payload, whether or not
                    // the state changed.
                    browserDelegate.sendEvent(664, "");
                }
            }
        }

        @Override
        public void onLoadError(int errorType) {
            // Errors count only while loading, so an error after content is shown leaves the
            // content in place.
            if (loadState == 0) {
                applyLoadState(2);
            }
        }

    };

    /**
     * Does nothing once the fragment is no longer alive or before initViews has made the loading
     * helper.
     */
    private void applyLoadState(int state) {
        if (!isAlive()) {
            return;
        }
        if (loadingHelper == null) {
            return;
        }
        // The state is stored before the views change, so the listener checks and
        // onUserVisibleChanged see it at once.
        loadState = state;
        if (loadState == 2) {
            // With no network, the reporter is marked no-network before the failure is reported.
            // Otherwise only the failure is reported.
            if (!NetworkUtils.isNetworkAvailable(mActivity)) {
                loadingHelper.showError();
                reporter.setNoNetwork();
                reporter.reportFail();
            } else {
                reporter.reportFail();
                loadingHelper.showError();
            }
        } else if (loadState == 1) {
            loadingHelper.showContent();
            reporter.reportSuccess();
        } else if (loadState == 0) {
            loadingHelper.showLoading();
            // The animation is started here by hand because initViews turns off the loading view's
            // auto start.
            if (loadingHelper.getLoadingView() != null) {
                loadingHelper.getLoadingView().startAnim();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The bundle's int for the key decides both the URL and the page id below.
        rankType = getArguments().getInt("RANK_TYPE_EXTRA");
        // Types 8, 9 and 10 each read a config URL and fall back to a fixed address when it is
        // empty. Any other type leaves rankId at its default.
        if (rankType == 8) {
            url = ConfigManager.getInstance().getString(HttpConfigKeys.ORIGINAL_MUSIC_RANK_URL);
            if (TextUtils.isEmpty(url)) {
                url = "https://h5.example/cterm/originalmusiclist/m/views/rank.html";
            }
            rankId = 317263792;
        } else if (rankType == 9) {
            url = ConfigManager.getInstance().getString(HttpConfigKeys.PK_RANK_URL);
            if (TextUtils.isEmpty(url)) {
                url = "https://h5.example/cterm/app_rank_pklist/m/views/index.html";
            }
            rankId = 224096479;
        } else if (rankType == 10) {
            url = ConfigManager.getInstance().getString(HttpConfigKeys.SUPER_VIDEO_RANK_URL);
            if (TextUtils.isEmpty(url)) { //默认兜底值
                url = "https://h5.example/cterm/super_video/m/views/rank.html";
            }
            rankId = 656409511;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.fx_rank_detail_webview_fragment, container, false);
        initViews(contentView);
        return contentView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Recomputes rankId from the arguments with the same mapping as onCreate, so the tagged
        // view carries the id for this rank type.
        if (getArguments() != null) {
            int rType = getArguments().getInt("RANK_TYPE_EXTRA");
            if (rType == 8) {
                rankId = 317263792;
            } else if (rType == 9) {
                rankId = 224096479;
            } else if (rType == 10) {
                rankId = 656409511;
            }
        }
        if (view != null) {
            view.setTag(805306114, rankId);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (browserDelegate != null) {
            // The listener is cleared before the browser is destroyed, so callbacks cannot arrive
            // during teardown. The handler's pending timeouts are also cleared; the handler and
            // the listener stay for the browser of a view made again, and go at onDestroy.
            browserDelegate.setListener((BrowserListener) null);
            browserDelegate.destroy();
            browserDelegate.release();
            browserDelegate = null;
        }
        if (messageHandler != null) {
            messageHandler.removeCallbacksAndMessages(null);
        }

        // Resetting to -1 makes the next visible state of a newly created view start a fresh load.
        loadState = -1;
    }

    /**
     * Only the rank type 9 page is told of a login, through event 496 with an empty payload,
     * without reloading.
     */
    public void onEventMainThread(LoginSuccessEvent event) {
        if (rankType == 9 && browserDelegate != null) {
            browserDelegate.sendEvent(496, "");
        }
    }

    /**
     * After a logout, the rank type 9 page is loaded again from its URL.
     */
    public void onEventMainThread(LogoutSuccessEvent event) {
        if (rankType == 9) {
            loadUrl();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Only has an effect while loading, starting or stopping the spinner to match visibility.
        updateLoadingAnim(isVisibleToUser);
    }

    @Override
    public void onUserVisibleChanged(boolean isVisibleToUser) {
        if (isVisibleToUser) {
            if (rankType == 8) {
                FxStats.trackEvent(mActivity, StatisticsEvent.fx_kgmusic_original_list_tab_show.getKey());
            } else if (rankType == 9) {
                FxStats.trackEvent(mActivity, StatisticsEvent.fx_pk_game_list_tab_show.getKey());
            } else if (rankType == 10)
                FxStats.trackEventWithParam(mActivity, StatisticsEvent.fx_entrance_videolist_videodrainage_click.getKey(), ClickReporter.getSourceParam());
            // Idle, loading and error states all start a new load, and only the content state
            // skips it. A load interrupted by hiding is restarted here, with a new timeout.
            if (loadState != 1) {
                loadUrl();
            }
        } else {
            // A load still running while hidden then never times out and stays in state 0 until
            // the next visible change.
            cancelTimeout();
        }
    }

    private void initViews(View contentView) {
        containerView = findView(contentView, R.id.rank_detail_container);

        // The browser gets this fragment's listener and is placed into the inflated layout. It
        // only passes code 664 to onEvent.
        browserDelegate = AllInOneSdk.getInstance().createBrowser(mActivity, null);
        browserDelegate.setListener(browserListener);
        browserDelegate.attachToView(contentView);
        browserDelegate.registerEventCodes(new int[]{664});

        // The overrides show or hide the rank container for content and replace any passed tip
        // text and image with this fragment's own strings and icons.
        loadingHelper = new LoadingHelper(mActivity) {
            @Override
            public void setContentVisible(boolean state) {
                if (containerView == null) {
                    return;
                }
                if (state) {
                    containerView.setVisibility(View.VISIBLE);
                } else {
                    containerView.setVisibility(View.GONE);
                }
            }

            @Override
            public void showEmptyTip(CharSequence message, int imgRes) {
                super.showEmptyTip(RankDetailWebviewFragment.this.getString(R.string.rank_detail_empty_tip), R.drawable.empty_icon);
            }

            @Override
            public void showErrorTip(CharSequence message, int imgRes) {
                super.showErrorTip(RankDetailWebviewFragment.this.getString(R.string.rank_detail_error_tip), R.drawable.error_icon);
            }
        };
        loadingHelper.setLoadingViewId(R.id.rank_detail_loading);
        loadingHelper.setEmptyViewId(R.id.rank_detail_empty);
        loadingHelper.setErrorViewId(R.id.common_error_layout);
        loadingHelper.setErrorTextId(R.id.common_error_text);
        loadingHelper.attachView(contentView);
        // Loading is shown only through applyLoadState, not automatically by the helper.
        loadingHelper.setAutoShowLoading(false);
        View retryView = contentView.findViewById(R.id.common_retry_button);
        retryView.setVisibility(View.VISIBLE);
        retryView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without network, checkNetwork only updates a fresh reporter, and the error view
                // stays on screen.
                if (checkNetwork(getActivity())) {
                    loadUrl();
                }
            }
        });
        if (loadingHelper.getLoadingView() != null) {
            loadingHelper.getLoadingView().setIsCanAutoStartAnim(false);
        }

        failureView = (KGLoadFailureCommonView1) contentView.findViewById(R.id.load_failure_view);
        failureView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (checkNetwork(getActivity())) {
                    loadUrl();
                }
            }
        });
    }

    /**
     * On a missing network, builds a new reporter, marks it no-network and sets the no-network
     * message as its error, then returns false. Nothing is reported at that point.
     */
    private boolean checkNetwork(Context context) {
        if (!NetworkUtils.isNetworkAvailable(context)) {
            initReporter();
            reporter.setNoNetwork();
            reporter.setErrorMessage(getString(R.string.no_network_tip));
            return false;
        }
        return true;
    }

    private void loadUrl() {
        if (browserDelegate == null) {
            return;
        }
        // A new reporter per load, so each attempt is reported from its own start.
        initReporter();
        reporter.reportStart();
        // The timeout is armed only while the handler exists and the delay is at least 10000 ms.
        // An earlier load's timeout is dropped first, so it cannot fail this load.
        cancelTimeout();
        // timeoutMillis is always 10000, so this holds while the handler exists. A load started at
        // time t is checked at t + 10000 ms.
        if (messageHandler != null && timeoutMillis >= 10000L) {
            messageHandler.sendEmptyMessageDelayed(16, timeoutMillis);
        }
        browserDelegate.loadUrl(url);
    }

    private void onLoadTimeout() {
        // By then a load that reached content or error is left alone, and only one still loading
        // becomes an error.
        if (loadState == 0) {
            applyLoadState(2);
        }
    }

    private void cancelTimeout() {
        if (messageHandler != null) {
            messageHandler.removeMessages(16);
        }
    }

    private void updateLoadingAnim(boolean userVisible) {
        if (loadingHelper == null) {
            return;
        }
        FACommonLoadingView loadingView = loadingHelper.getLoadingView();
        if (loadingView == null) {
            return;
        }
        // Outside the loading state the spinner is not shown, so there is nothing to start or
        // stop.
        if (loadState != 0) {
            return;
        }
        if (userVisible) {
            // A loading view that reports it needs a reset is reset before its animation starts
            // again.
            if (loadingView.needReset()) {
                loadingView.reset();
            }
            loadingView.startAnim();
        } else {
            loadingView.stopAnim();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // With the handler null, loadUrl arms no timeout and cancelTimeout does nothing from here
        // on.
        messageHandler = null;
        browserListener = null;
        if (reporter != null) {
            // Frees the last reporter built by initReporter, if any load or network check ever
            // built one.
            reporter.release();
        }
    }
}
