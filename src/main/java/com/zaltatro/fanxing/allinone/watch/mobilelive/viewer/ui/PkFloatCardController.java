/*
 * Manages a draggable card-battle float ball inside a media room view, either bound at once to a
 * supplied view or inflated later from a ViewStub. attachView must run first; when it received a
 * ViewStub, floatBall stays null until inflateFloatBall runs, and until then every show, hide,
 * reset, stop and timer call does nothing. Once initialised, the ball reports click, close and
 * drag back to this class. A click turns into message 20004 carrying a battle URL, and the ball's
 * visibility follows the panel state through onPanelVisibilityChanged.
 */
package com.zaltatro.fanxing.allinone.watch.mobilelive.viewer.ui;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;

import com.zaltatro.fanxing.allinone.common.base.AppLog;
import com.zaltatro.fanxing.allinone.common.report.EventReporter;
import com.zaltatro.fanxing.allinone.common.statistics.StatisticsEvent;
import com.zaltatro.fanxing.allinone.common.utils.UiUtils;
import com.zaltatro.fanxing.allinone.watch.liveroominone.media.MediaHost;
import com.zaltatro.fanxing.allinone.watch.liveroominone.media.dialog.ViewDelegate;
import com.zaltatro.fanxing.allinone.watch.mobilelive.viewer.list.CardBattleUrlBuilder;
import com.zaltatro.fanxing.allinone.watch.mobilelive.widget.floatball.FloatBallDragLayout;
import com.zaltatro.fanxing.media.R;

public class PkFloatCardController extends ViewDelegate implements FloatBallDragLayout.OnFloatBallClickListener, FloatBallDragLayout.OnFloatBallCloseListener, FloatBallDragLayout.OnFloatBallDragListener {
   /**
    * Set only when attachView receives a ViewStub, and read only by inflateFloatBall when no view
    * exists yet.
    */
   private ViewStub viewStub;
   private FloatBallDragLayout floatBall;
   /**
    * Set once by inflateFloatBall and never cleared, so refreshUi restores saved state only on the
    * inflate path, not when attachView got a real view.
    */
   private boolean inflated = false;
   /**
    * Changed only by hideFloatBall and showFloatBall; panel toggling and closing change visibility
    * without touching it.
    */
   private boolean hidden = false;

   public PkFloatCardController(Activity activity, MediaHost host) {
      super(activity, host);
   }

   @Override
   public void attachView(View view) {
      // A stub is kept for lazy inflation, while any other view is used immediately and its ball
      // is wired now.
      if (view instanceof ViewStub) {
         this.viewStub = (ViewStub)view;
      } else {
         this.mView = view;
         this.initFloatBall();
      }

   }

   public boolean isFloatBallVisible() {
      // 0 is View.VISIBLE, so INVISIBLE, GONE or a ball not yet created all return false.
      return this.floatBall != null && this.floatBall.getVisibility() == 0;
   }

   public void hideFloatBall() {
      if (this.floatBall != null) {
         this.hidden = true;
         // INVISIBLE rather than GONE, so a later panel close in onPanelVisibilityChanged makes it
         // VISIBLE again while hidden stays true.
         this.floatBall.setVisibility(View.INVISIBLE);
      }

   }

   public boolean isFloatBallHidden() {
      return this.hidden;
   }

   public void showFloatBall() {
      if (this.floatBall != null) {
         this.hidden = false;
         this.floatBall.setVisibility(View.VISIBLE);
      }

   }

   public void resetFloatBall() {
      if (this.floatBall != null) {
         this.floatBall.reset();
      }

   }

   public void stopFloatBall() {
      if (this.floatBall != null) {
         this.floatBall.stop();
      }

   }

   public void setRemainTime(long remainTime) {
      if (this.floatBall != null) {
         this.floatBall.setRemainTime(remainTime);
      }

   }

   /**
    * The first call inflates the stub, which needs viewStub set when mView is null, then wires the
    * ball and saves state for refreshUi; later calls only bring back a ball that was closed.
    */
   public void inflateFloatBall() {
      if (!this.inflated) {
         if (this.mView == null) {
            View inflatedView = this.viewStub.inflate();
            this.mView = inflatedView;
         }

         this.inflated = true;
         this.initFloatBall();
         this.saveViewState(this.mView);
      } else if (this.floatBall != null && this.floatBall.getVisibility() == 8) {
         this.floatBall.setVisibility(View.VISIBLE);
      }

   }

   @Override
   public void onPanelVisibilityChanged(boolean panelShown) {
      super.onPanelVisibilityChanged(panelShown);
      // Only VISIBLE and INVISIBLE are swapped, so a closed (GONE) ball stays gone whichever way
      // the panel moves.
      if (panelShown) {
         if (this.floatBall != null && this.floatBall.getVisibility() == View.VISIBLE) {
            this.floatBall.setVisibility(View.INVISIBLE);
         }
      } else if (this.floatBall != null && this.floatBall.getVisibility() == View.INVISIBLE) {
         this.floatBall.setVisibility(View.VISIBLE);
      }

   }

   private void initFloatBall() {
      // The layout must hold this id inside a FrameLayout parent, or the casts fail; the bottom
      // margin is 220dp converted to pixels for the current screen.
      this.floatBall = (FloatBallDragLayout)this.mView.findViewById(R.id.float_ball_drag_layout);
      FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams)this.floatBall.getLayoutParams();
      layoutParams.bottomMargin = UiUtils.dipToPx(this.mActivity, 220.0F);
      this.floatBall.setOnClickListener(this);
      this.floatBall.setOnCloseListener(this);
      this.floatBall.setDragListener(this);
   }

   @Override
   public void refreshUi() {
      if (this.inflated) {
         this.restoreViewState(this.mView);
      }

   }

   @Override
   public void onFloatBallClick() {
      AppLog.debug("cardpk", "[卡牌]#点击事件..");
      // An empty URL dispatches nothing, yet the click statistic below is still reported.
      String url = CardBattleUrlBuilder.buildCardBattleUrl("main", "", 0L, "", CardBattleUrlBuilder.cachedUrl);
      if (!TextUtils.isEmpty(url)) {
         this.dispatchMessage(this.obtainMessage(20004, url));
      }

      EventReporter.onEvent(StatisticsEvent.fx_card_pk_float_click.getKey());
   }

   @Override
   public void onFloatBallClose() {
      AppLog.debug("cardpk", "关闭事件..");
      EventReporter.onEvent(StatisticsEvent.fx_card_pk_float_drag_close_click.getKey());
      // GONE keeps the panel handler from reviving the ball; only a later inflateFloatBall call
      // shows it again.
      if (this.floatBall != null) {
         this.floatBall.setVisibility(View.GONE);
      }

      this.stopFloatBall();
   }

   @Override
   public void onFloatBallDrag() {
      // Dragging only logs and reports; position handling stays inside the layout.
      AppLog.debug("cardpk", "[卡牌]#拖拽事件..");
      EventReporter.onEvent(StatisticsEvent.fx_card_pk_float_drag_click.getKey());
   }
}
