/*
 * Drives the no-program overlay in a room: a loading spinner while waiting, and otherwise an empty
 * message with a subscribe prompt. ensureViews inflates the layout from a ViewStub on first use.
 * loadingShown remembers that loading was requested, so hideLoadingIfShown can hide it and
 * resumeLoading can bring it back. adjustLayout sizes the content panel for portrait or landscape
 * rooms and runs again on video size changes. The channel-change handler updates the text when the
 * follow state changes.
 */
package com.zaltatro.fanxing.allinone.watch.liveroominone.loading;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewStub;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zaltatro.fanxing.allinone.common.base.AppFacade;
import com.zaltatro.fanxing.allinone.common.utils.UiUtils;
import com.zaltatro.fanxing.allinone.watch.liveroominone.state.LiveRoomState;
import com.zaltatro.fanxing.allinone.watch.liveroominone.media.dialog.ViewDelegate;
import com.zaltatro.fanxing.allinone.watch.liveroominone.media.MediaHost;
import com.zaltatro.fanxing.allinone.watch.mobilelive.viewer.event.VideoSizeChangeEvent;
import com.zaltatro.fanxing.allinone.watch.redloading.ui.FACommonLoadingView;
import com.zaltatro.fanxing.allinone.watch.official.channel.OfficialChannelManager;
import com.zaltatro.fanxing.allinone.watch.official.channel.event.ChannelChangeEvent;
import com.zaltatro.fanxing.media.R;
import com.zaltatro.fanxing.util.FeatureSwitch;

public class NoProgramView extends ViewDelegate {
    /**
     * Captured once in the constructor and used only for the landscape layout.
     */
    private int screenWidth, screenHeight;
    private View loadingLayout;
    private TextView emptyText;
    private TextView remindView;
    private View contentPanel;
    private boolean loadingShown;

    public NoProgramView(Activity activity, MediaHost delegation) {
        super(activity, delegation);
        screenWidth = UiUtils.getRealScreenWidth(getActivity());
        screenHeight = UiUtils.getRealScreenHeight(getActivity());
    }

    @Override
    public void refreshUi() {
    }

    /**
     * Show loading layout
     */
    public void showLoading() {
        // The flag is set before the views are touched, so resumeLoading will show loading again
        // after hideLoadingIfShown.
        loadingShown = true;
        ensureViews();
        loadingLayout.setVisibility(View.VISIBLE);
        // The content panel is hidden so that only the spinner shows while loading.
        contentPanel.setVisibility(View.GONE);
        FACommonLoadingView loadingView = (FACommonLoadingView) loadingLayout.findViewById(R.id.loading_view);
        loadingView.setReqId(522308192);
        loadingView.setVisibility(View.VISIBLE);
        loadingView.startAnim();
    }

    /**
     * Does nothing until ensureViews has found contentPanel. In portrait the width is the screen
     * width, and the height follows the seat ratio capped at 3:4. For example, 9 of 16 seats gives
     * 0.5625 × 1080 ≈ 607 px, while 3 of 4 gives 0.75, which is not below 0.75, so the height is
     * 810 px.
     */
    public void adjustLayout() {
        if (contentPanel != null) {
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) contentPanel.getLayoutParams();
            if (!LiveRoomState.isLandscapeRoom()) {
                lp.width = UiUtils.getScreenWidth((Context) getActivity());
                int maxSeatCount = LiveRoomState.getMaxSeatCount();
                int minSeatCount = LiveRoomState.getMinSeatCount();
                // A zero seat count or a disabled switch falls back to the fixed 3:4 height, which
                // also avoids dividing by zero.
                if (minSeatCount > 0 && maxSeatCount > 0 && FeatureSwitch.isVideoRatioAdaptEnabled()) {
                    float r = minSeatCount * 1f / maxSeatCount;
                    if (r < 0.75f) {
                        lp.height = (int) (r * UiUtils.getScreenWidth((Context) getActivity()));
                    } else {
                        lp.height = (int) (UiUtils.getScreenWidth((Context) getActivity()) * 3 / 4f);
                    }
                } else {
                    lp.height = (int) (UiUtils.getScreenWidth((Context) getActivity()) * 3 / 4f);
                }
                contentPanel.setPadding(0, 0, 0, 0);
                // Places the panel below the status bar and title bar, with 10dp of extra space.
                lp.topMargin = (int) AppFacade.getApplication().getResources().getDimension(R.dimen.title_bar_height)
                        + UiUtils.dipToPx(AppFacade.getApplication(), 10f)
                        + UiUtils.getStatusBarHeight(AppFacade.getApplication());
                ((LinearLayout) contentPanel).setGravity(Gravity.CENTER);
            } else {
                ((LinearLayout) contentPanel).setGravity(Gravity.TOP | Gravity.START);
                lp.width = screenWidth;
                lp.height = screenHeight;
                // In landscape the panel fills the screen and its content is pushed 221dp down
                // from the top.
                contentPanel.setPadding(0, UiUtils.dipToPx(getActivity(), 221f), 0, 0);
                lp.topMargin = 0;
            }
        }
    }

    /**
     * On the first call the found view may be a ViewStub; inflating it replaces the reference, so
     * later calls reuse the inflated layout. remindView is looked up from the root view, not from
     * the loading layout.
     */
    private void ensureViews() {
        if (loadingLayout == null) {
            loadingLayout = mView.findViewById(R.id.no_program_layout);
            if (loadingLayout instanceof ViewStub) {
                loadingLayout = ((ViewStub) loadingLayout).inflate();
            }
            contentPanel = loadingLayout.findViewById(R.id.no_program_content);
        }
        if (remindView == null) {
            remindView = (TextView) mView.findViewById(R.id.no_program_subscribe);
        }
        adjustLayout();
    }

    /**
     * Hide loading layout
     */
    public void hideLoading() {
        // Clearing the flag stops resumeLoading from showing the spinner again.
        loadingShown = false;
        if (loadingLayout != null) {
            loadingLayout.setVisibility(View.GONE);
            ((FACommonLoadingView) loadingLayout.findViewById(R.id.loading_view)).stopAnim();
        }
    }

    /**
     * Hide loading layout. Don't set loading shown to false.
     */
    public void hideLoadingIfShown() {
        // Leaves loadingShown set, so a later resumeLoading restores the spinner.
        if (loadingLayout != null && (loadingShown)) {
            loadingLayout.setVisibility(View.GONE);
            ((FACommonLoadingView) loadingLayout.findViewById(R.id.loading_view)).stopAnim();
        }
    }

    public void resumeLoading() {
        if (loadingShown) {
            showLoading();
        }
    }

    /**
     * Stops the spinner and shows the content panel. Followed channels show only "no program right
     * now"; otherwise the text adds "subscribe to be notified when it starts" and the remind
     * button is shown.
     */
    public void showEmpty() {
        ensureViews();
        loadingLayout.setVisibility(View.VISIBLE);
        adjustLayout();

        contentPanel.setVisibility(View.VISIBLE);
        FACommonLoadingView loadingView = (FACommonLoadingView) loadingLayout.findViewById(R.id.loading_view);
        loadingView.stopAnim();
        loadingView.setVisibility(View.GONE);
        // Kept in a field so the channel-change handler can update the text later.
        emptyText = (TextView) loadingLayout.findViewById(R.id.no_program_tips);
        if (OfficialChannelManager.isFollowed()) {
            emptyText.setText("当前暂无节目");
            remindView.setVisibility(View.GONE);
        } else {
            emptyText.setText("当前暂无节目，订阅后开播通知你");
            remindView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Acts only in an official-channel room, and only after showEmpty has looked up both views.
     */
    public void onEventMainThread(ChannelChangeEvent event) {
        if (LiveRoomState.isOfficialChannel()) {
            if (emptyText != null && remindView != null) {
                if (OfficialChannelManager.isFollowed()) {
                    emptyText.setText("当前暂无节目");
                    remindView.setVisibility(View.GONE);
                } else {
                    emptyText.setText("当前暂无节目，订阅后开播通知你");
                    remindView.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    public void onEventMainThread(VideoSizeChangeEvent event) {
        if (isHostInvalid() || mView == null) {
            return;
        }
        // With the switch off the portrait and landscape heights do not depend on the video, so no
        // relayout is needed.
        if (FeatureSwitch.isVideoRatioAdaptEnabled()) {
            adjustLayout();
        }
    }

}
