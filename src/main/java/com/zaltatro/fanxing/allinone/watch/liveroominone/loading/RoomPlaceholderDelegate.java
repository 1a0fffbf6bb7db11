/*
 * Shows a loading overlay or an empty-state message over the live room and sizes its content area
 * to match the video area. scheduleLoading posts a delayed show, with no delay for a flash-source
 * launch in special mode, and hideLoading cancels it. showLoading and showEmptyState both inflate
 * the overlay on first use through ensureViews. updateLayout derives the content size from
 * LiveRoomState and reruns on refresh and on video-size and video-top events. Subscription events
 * rewrite the empty-state text while in an official channel.
 */
package com.zaltatro.fanxing.allinone.watch.liveroominone.loading;

import android.app.Activity;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zaltatro.fanxing.allinone.common.base.AppLog;
import com.zaltatro.fanxing.allinone.common.config.FeatureConfig;
import com.zaltatro.fanxing.allinone.common.executor.MainThreadHandler;
import com.zaltatro.fanxing.allinone.common.utils.UiUtils;
import com.zaltatro.fanxing.allinone.core.ModuleHolder;
import com.zaltatro.fanxing.allinone.watch.redloading.ui.FACommonLoadingView;
import com.zaltatro.fanxing.allinone.watch.redloading.ui.ViewTagUtil;
import com.zaltatro.fanxing.allinone.watch.liveroominone.state.LiveRoomState;
import com.zaltatro.fanxing.allinone.watch.liveroominone.helper.NightModeManager;
import com.zaltatro.fanxing.allinone.watch.liveroominone.media.MediaCallback;
import com.zaltatro.fanxing.allinone.watch.liveroominone.media.delegate.ViewDelegate;
import com.zaltatro.fanxing.allinone.watch.mobilelive.viewer.event.VideoSizeChangeEvent;
import com.zaltatro.fanxing.allinone.watch.mobilelive.viewer.event.VideoTopChangeEvent;
import com.zaltatro.fanxing.allinone.watch.official.channel.OfficialChannelManager;
import com.zaltatro.fanxing.allinone.watch.official.channel.event.SubscribeStatusEvent;
import com.zaltatro.fanxing.enterproxy.Source;
import com.zaltatro.fanxing.media.R;

/**
 * 展示加载中图层, 其中加载中动画延迟展示
 */
public class RoomPlaceholderDelegate extends ViewDelegate {


    private View loadingContainer;
    private View contentLayout;
    /**
     * True from scheduleLoading until the delayed task runs or hideLoading cancels it.
     */
    private boolean loadingScheduled = false;//是否安排了延迟
    /**
     * Set by showLoading and cleared only by hideLoading.
     */
    private boolean loadingShown;

    private int screenWidth;
    private int screenHeight;
    private TextView messageText;
    private TextView hintView;
    /**
     * Fixed at construction from the launching intent; the non-flash delay is read from config on
     * each schedule.
     */
    private boolean isFlashSource = false; // boolean 记录一次

    private Runnable delayedLoadingTask = new Runnable() {
        @Override
        public void run() {
            // Cleared before showing so a later scheduleLoading can post again.
            loadingScheduled = false;
            showLoading();

            AppLog.debug("xyq", "延迟loading展示 : " + (isFlashSource ? 0 : FeatureConfig.getLiveRoomStartLoadingDelayTime()));
        }
    };

    public RoomPlaceholderDelegate(Activity activity, MediaCallback callback) {
        super(activity, callback);

        screenWidth = UiUtils.getScreenWidth(getActivity());
        screenHeight = UiUtils.getScreenHeight(getActivity());
        Intent intent = getActivity().getIntent();
        // The extra is compared by reference with the Source.URI_FLASH constant; a null intent or
        // non-special mode means the normal delay.
        isFlashSource = ModuleHolder.isSpecialMode() && intent != null && intent.getSerializableExtra("KEY_SOURCE_KEY") == Source.URI_FLASH;
    }

    @Override
    public void onRefresh() {
        updateLayout();
        hideLoading();
    }

    public void scheduleLoading() {
        // Keeps several posts of the same task from stacking while one is pending.
        if (loadingScheduled) {
            return;
        }
        loadingScheduled = true;
        MainThreadHandler.postDelayed(delayedLoadingTask, isFlashSource ? 0 : FeatureConfig.getLiveRoomStartLoadingDelayTime());
    }

    /**
     * 显示加载中
     */
    public void showLoading() {
        loadingShown = true;

        // The overlay is inflated lazily, so ensureViews must run before loadingContainer is
        // touched.
        ensureViews();

        // The color is re-read on every show, so a night-mode change applies when
        // refreshLoadingIfShowing reruns this.
        loadingContainer.setBackgroundColor(getContext().getResources().getColor(NightModeManager.getInstance().isNightMode() ? R.color.loading_bg_night : R.color.loading_bg_day));
        loadingContainer.setVisibility(View.VISIBLE);

        // The empty-state content stays hidden while the spinner plays.
        contentLayout.setVisibility(View.GONE);

        FACommonLoadingView view = (FACommonLoadingView) loadingContainer.findViewById(R.id.room_loading_view);
        view.setReqId(522308192);
        ViewTagUtil.setViewTag(view, 522308192, view.getClass());
        view.setVisibility(View.VISIBLE);
        view.startAnim();
    }

    public void updateLayout() {
        // Does nothing until ensureViews has found the content view; contentLayout must be a
        // LinearLayout whose params are RelativeLayout.LayoutParams, or the casts throw.
        if (contentLayout == null) return;
        ViewGroup.LayoutParams params = contentLayout.getLayoutParams();
        RelativeLayout.LayoutParams p = (RelativeLayout.LayoutParams) params;

        if (!LiveRoomState.isFullScreen()) {
            p.width = UiUtils.getScreenWidth(getActivity());

            int videoWidth = LiveRoomState.getVideoWidth();
            int videoHeight = LiveRoomState.getVideoHeight();

            if (videoHeight > 0 && videoWidth > 0 && FeatureConfig.isVideoSizeAdaptEnabled()) {
                // Height over width: a 1920x1080 video gives 0.5625, below 0.75, so on a 1080 px
                // wide screen the height is 607 px, or 810 px when 3:4 is forced; a portrait
                // 720x1280 video gives about 1.78 and gets the 3:4 height of 810 px.
                float videoScale = 1.0f * videoHeight / videoWidth;
                if (videoScale < 0.75f) {
                    if (LiveRoomState.isForceThreeFourRatio()) {
                        p.height = (int) (UiUtils.getScreenWidth(getActivity()) * 3 / 4.0F); // 显示3:4样式
                    } else {
                        p.height = (int) (UiUtils.getScreenWidth(getActivity()) * videoScale);
                    }

                } else {
                    p.height = (int) (UiUtils.getScreenWidth(getActivity()) * 3 / 4.0F);
                }
            } else {
                // With no known video size, or with adaptation off, the area is always 3:4 of the
                // screen width.
                p.height = (int) (UiUtils.getScreenWidth(getActivity()) * 3 / 4.0F);
            }

            contentLayout.setPadding(0, 0, 0, 0);
            // Aligns the placeholder with the video's top offset as tracked in LiveRoomState.
            p.topMargin = LiveRoomState.getVideoTopMargin();
            ((LinearLayout) contentLayout).setGravity(Gravity.CENTER);

        } else {
            ((LinearLayout) contentLayout).setGravity(Gravity.START | Gravity.TOP);

            // Full screen uses the sizes cached at construction, and a 221 dp top padding places
            // the content down from the top instead of centering it.
            p.width = screenWidth;
            p.height = screenHeight;
            contentLayout.setPadding(0, UiUtils.dipToPx(getActivity(), 221.0F), 0, 0);
            p.topMargin = 0;
        }
    }

    public void onEventMainThread(VideoTopChangeEvent event) {
        updateLayout();
    }


    private void ensureViews() {
        if (loadingContainer == null) {
            // On first use this finds the ViewStub, inflates it and keeps the inflated root, so
            // later calls reuse that root and never inflate twice.
            loadingContainer = mView.findViewById(R.id.room_loading_stub);
            if (loadingContainer instanceof ViewStub) {
                loadingContainer = ((ViewStub) loadingContainer).inflate();
            }
            contentLayout = loadingContainer.findViewById(R.id.room_empty_layout);
        }

        if (hintView == null) {
            hintView = (TextView) mView.findViewById(R.id.room_subscribe_view);
        }

        // Runs on every call so a newly shown overlay matches the current video geometry.
        updateLayout();
    }

    /**
     * 隐藏加载中
     */
    public void hideLoading() {
        loadingShown = false;
        // Clearing both flags and removing the pending task means a hide before the delay ends
        // keeps the spinner from ever appearing.
        loadingScheduled = false;
        MainThreadHandler.cancel(delayedLoadingTask);

        // Before the overlay is first inflated there is nothing to hide.
        if (loadingContainer != null) {
            loadingContainer.setVisibility(View.GONE);
            FACommonLoadingView view = (FACommonLoadingView) loadingContainer.findViewById(R.id.room_loading_view);
            view.stopAnim();
        }
    }

    public void hideLoadingIfShowing() {
        // Unlike hideLoading, this keeps loadingShown true and leaves any pending delayed show
        // posted, so refreshLoadingIfShowing can bring the overlay back.
        if (loadingContainer == null || !loadingShown) return;
        loadingContainer.setVisibility(View.GONE);
        FACommonLoadingView view = (FACommonLoadingView) loadingContainer.findViewById(R.id.room_loading_view);
        view.stopAnim();
    }

    public void refreshLoadingIfShowing() {
        // Reruns showLoading only while the overlay counts as shown, picking up the current theme
        // and layout.
        if (!loadingShown) {
            return;
        }
        showLoading();
    }

    /**
     * 显示空状态
     */
    public void showEmptyState() {
        ensureViews();

        loadingContainer.setVisibility(View.VISIBLE);
        updateLayout();

        // The empty state reuses the overlay but shows the content area and hides the spinner, the
        // reverse of showLoading.
        contentLayout.setVisibility(View.VISIBLE);
        //隐藏加载动画
        FACommonLoadingView view = (FACommonLoadingView) loadingContainer.findViewById(R.id.room_loading_view);
        view.stopAnim();
        view.setVisibility(View.GONE);

        // messageText is assigned only here, so subscription events are ignored until the empty
        // state has been shown once.
        messageText = (TextView) loadingContainer.findViewById(R.id.room_empty_tips);

        // A followed channel gets the plain message with no subscribe hint; otherwise the hint is
        // shown and the text invites subscribing.
        if (OfficialChannelManager.isFollowed()) {
            messageText.setText("当前暂无节目");
            hintView.setVisibility(View.GONE);
        } else {
            messageText.setText("当前暂无节目，订阅后开播通知你");
            hintView.setVisibility(View.VISIBLE);
        }
    }

    public void onEventMainThread(SubscribeStatusEvent event) {
        // Acts only in an official channel after showEmptyState has set messageText, repeating the
        // same follow-status branch.
        if (!LiveRoomState.isOfficialChannel() || messageText == null || hintView == null) {
            return;
        }
        if (OfficialChannelManager.isFollowed()) {
            messageText.setText("当前暂无节目");
            hintView.setVisibility(View.GONE);
        } else {
            messageText.setText("当前暂无节目，订阅后开播通知你");
            hintView.setVisibility(View.VISIBLE);
        }
    }

    public void onEventMainThread(VideoSizeChangeEvent event) {
        // Ignored once the host is invalid; the relayout runs only with size adaptation on, the
        // only case where updateLayout reads the video size.
        if (this.isHostInvalid() || mView == null)
            return;

        if (FeatureConfig.isVideoSizeAdaptEnabled()) {
            updateLayout();
        }
    }
}
