/*
 * Manages a draggable floating PK ball. The ball view is either passed in directly or inflated
 * lazily from a ViewStub. inflateFloatBall creates and wires it and saves its view state, which
 * onRefresh restores. Visibility is driven three ways: by explicit hide and show calls, by
 * onVisibleChanged (INVISIBLE while the host is visible, VISIBLE otherwise), and by close (GONE
 * until a later inflateFloatBall). A click builds a card battle URL and sends it as message 20004.
 * Clicks, drags and closes are each reported as statistics events.
 */
package com.zaltatro.fanxing.allinone.watch.mobilelive.viewer.ui;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;

import com.zaltatro.fanxing.allinone.common.report.EventReporter;
import com.zaltatro.fanxing.allinone.common.base.AppLog;
import com.zaltatro.fanxing.allinone.common.statistics.StatisticsEvent;
import com.zaltatro.fanxing.allinone.common.utils.UiUtils;
import com.zaltatro.fanxing.allinone.watch.liveroominone.media.MediaCallback;
import com.zaltatro.fanxing.allinone.watch.liveroominone.media.delegate.ViewDelegate;
import com.zaltatro.fanxing.allinone.watch.mobilelive.viewer.list.CardBattleUrlBuilder;
import com.zaltatro.fanxing.allinone.watch.mobilelive.widget.floatball.FloatBallDragLayout;
import com.zaltatro.fanxing.media.R;

/**
 * PK按钮代理
 */
public class PkFloatBallDelegate extends ViewDelegate implements FloatBallDragLayout.ClickListener, FloatBallDragLayout.CloseListener, FloatBallDragLayout.DragListener {

    private ViewStub floatBallStub;

    private FloatBallDragLayout floatBall;

    private boolean inflated = false;

    /**
     * Set only by hideFloatBall and cleared only by showFloatBall; visibility changes made by
     * onVisibleChanged or onClose leave it untouched.
     */
    private boolean hiddenByUser = false;

    public PkFloatBallDelegate(Activity mActivity, MediaCallback delegate) {
        super(mActivity, delegate);
    }

    @Override
    public void attachView(View view) {
        // For a stub, creation waits for inflateFloatBall. A real view is wired at once, but
        // inflated stays false, so the first inflateFloatBall still re-runs initFloatBall and
        // saves state without inflating.
        if (view instanceof ViewStub) {
            this.floatBallStub = (ViewStub) view;
        } else {
            mView = view;
            initFloatBall();
        }
    }

    public boolean isFloatBallVisible() {
        // Only VISIBLE counts; an INVISIBLE or GONE ball returns false.
        return floatBall != null && floatBall.getVisibility() == View.VISIBLE;
    }

    public void hideFloatBall() {
        if (floatBall != null) {
            hiddenByUser = true;
            floatBall.setVisibility(View.INVISIBLE);
        }

    }

    public boolean isFloatBallHidden() {
        return hiddenByUser;
    }

    public void showFloatBall() {
        if (floatBall != null) {
            hiddenByUser = false;
            floatBall.setVisibility(View.VISIBLE);
        }
    }

    public void collapseFloatBall() {
        if (floatBall != null)
            floatBall.collapse();
    }


    public void expandFloatBall() {
        if (floatBall != null) {
            floatBall.expand();
        }
    }

    public void updateRemainTime(long remainTime) {
        if (floatBall != null) {
            floatBall.setRemainTime(remainTime);
        }
    }

    /**
     * The first call inflates the stub unless attachView already supplied mView; floatBallStub
     * must be set when mView is null. Later calls only restore a ball left GONE by onClose.
     */
    public void inflateFloatBall() {
        if (!inflated) {
            if (mView == null) {
                mView = floatBallStub.inflate();
            }
            inflated = true;
            initFloatBall();
            saveViewState(mView);
        } else {
            if (floatBall != null && floatBall.getVisibility() == View.GONE) {
                floatBall.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onVisibleChanged(boolean isVisible) {
        super.onVisibleChanged(isVisible);
        // Toggles only between VISIBLE and INVISIBLE, so a ball closed to GONE stays GONE here.
        if (isVisible) {
            if (floatBall != null && floatBall.getVisibility() == View.VISIBLE) {
                floatBall.setVisibility(View.INVISIBLE);
            }
        } else {
            if (floatBall != null && floatBall.getVisibility() == View.INVISIBLE) {
                floatBall.setVisibility(View.VISIBLE);
            }
        }
    }

    private void initFloatBall() {
        // mView must contain float_ball_drag_layout inside a FrameLayout. Its bottom margin is
        // fixed at 220 dp, converted to pixels, and this object becomes its click, close and drag
        // listener.
        floatBall = mView.findViewById(R.id.float_ball_drag_layout);
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) floatBall.getLayoutParams();
        layoutParams.bottomMargin = UiUtils.dipToPx(mActivity, 220f);
        floatBall.setOnClickListener(this);
        floatBall.setOnCloseListener(this);
        floatBall.setDragListener(this);
    }


    @Override
    public void onRefresh() {
        // Before inflation no view state has been saved, so there is nothing to restore.
        if (!inflated) {
            return;
        }
        restoreViewState(mView);
    }

    @Override
    public void onClick() {
        //点击事件
        AppLog.debug("wdw", "[\u5361\u724c]#\u70b9\u51fb\u4e8b\u4ef6..");
        String url = CardBattleUrlBuilder.buildCardBattleUrl("main",
                "", 0L,
                "",
                CardBattleUrlBuilder.cachedUrl);
        // An empty URL sends no message, but the click is still reported.
        if (!TextUtils.isEmpty(url)) {
            sendMessage(obtainMessage(20004, url));
        }

        EventReporter.reportEvent(getActivity(), StatisticsEvent.fx_card_pk_float_click.getKey());
    }

    @Override
    public void onClose() {
        AppLog.debug("wdw", "\u5173\u95ed\u4e8b\u4ef6..");
        EventReporter.reportEvent(getActivity(), StatisticsEvent.fx_card_pk_float_drag_close_click.getKey());
        if (floatBall != null) {
            // The ball is hidden as GONE and then expanded, so it is already expanded when
            // inflateFloatBall makes it visible again.
            floatBall.setVisibility(View.GONE);
        }
        expandFloatBall();
    }

    @Override
    public void onDragFinished() {
        AppLog.debug("wdw", "[\u5361\u724c]#\u62d6\u62fd\u4e8b\u4ef6..");
        EventReporter.reportEvent(getActivity(), StatisticsEvent.fx_card_pk_float_drag_click.getKey());
    }
}
