/*
 * Runs a real-name check through RealNameVerifier and turns its outcome into host messages, a
 * retry schedule and a tip dialog. A check starts only outside mode one and while no other check
 * is outstanding. Each pass re-arms a main-thread timer that calls startRealNameAuth again. A
 * block with a non-zero code sends message 653, and either sets pendingRetry for code 4096 or
 * shows the dialog. A later pass, or a block with code 0, turns pendingRetry into one 658 message.
 * refreshUi and onDestroy cancel the queued retry, and two event-bus handlers react to auth
 * results and dialog hiding.
 */
package com.zaltatro.fanxing.allinone.watch.mobilelive.viewer.ui;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.zaltatro.fanxing.allinone.common.base.AppFacade;
import com.zaltatro.fanxing.allinone.common.base.FxBaseHandler;
import com.zaltatro.fanxing.allinone.common.event.EventBusHelper;
import com.zaltatro.fanxing.allinone.common.utils.dialog.TipDialog;
import com.zaltatro.fanxing.allinone.module.LiveModuleFactory;
import com.zaltatro.fanxing.allinone.watch.liveroominone.media.MediaHost;
import com.zaltatro.fanxing.allinone.watch.liveroominone.media.dialog.ViewDelegate;
import com.zaltatro.fanxing.allinone.watch.user.realname.FinishRealNameDialogEvent;
import com.zaltatro.fanxing.allinone.watch.user.realname.RealNameDialogHideEvent;
import com.zaltatro.fanxing.allinone.watch.user.realname.RealNameVerifier;
import com.zaltatro.fanxing.allinone.watch.user.realname.UserRealNameAuthActivity;
import com.zaltatro.fanxing.allinone.watch.user.realname.UserRealNameEvent;

public class RealNameAuthController extends ViewDelegate {
   private TipDialog realNameDialog;
   /**
    * Set when the dialog is confirmed and cleared by a RealNameDialogHideEvent; the dialog reads
    * it back through isConfirmed.
    */
   private boolean realNameDialogShowing;
   /**
    * Cleared only inside callbacks whose host is still valid, so a result arriving after the host
    * is gone leaves it true and blocks later checks.
    */
   private boolean isRequesting;
   private Handler handler;
   private Runnable retryTask;
   /**
    * Set by block code 4096 and consumed once by the next pass or code-0 block, which sends 658
    * and clears it.
    */
   private boolean pendingRetry;
   /**
    * Counts timer-driven re-checks and picks the delay in scheduleRetry; only refreshUi resets it.
    */
   private int retryCount;

	public RealNameAuthController(Activity host, MediaHost delegateHost) {
		super(host, delegateHost);
	}

   public void startRealNameAuth() {
      if(!LiveModuleFactory.isModeOne() && !this.isRequesting) {
         this.isRequesting = true;
         RealNameVerifier.checkRealName(this.getHostContext(), 1, new RealNameVerifier.RealNameCallback() {
            @Override
            public void onPass() {
               if(!RealNameAuthController.this.isHostInvalid()) {
                  if(RealNameAuthController.this.pendingRetry) {
                     RealNameAuthController.this.pendingRetry = false;
                     RealNameAuthController.this.dispatchMessage(FxBaseHandler.obtainMessage(658, Integer.valueOf(4)));
                  }

                  RealNameAuthController.this.isRequesting = false;
                  // Only a pass re-arms the timer, so a blocked result ends the automatic re-check
                  // chain.
                  RealNameAuthController.this.scheduleRetry();
               }
            }

            @Override
            public void onBlock(int code, String message) {
               if(!RealNameAuthController.this.isHostInvalid()) {
                  RealNameAuthController.this.isRequesting = false;
                  // Code 0 clears pendingRetry like a pass but sends no 653 and schedules no
                  // retry.
                  if(code == 0) {
                     if(RealNameAuthController.this.pendingRetry) {
                        RealNameAuthController.this.pendingRetry = false;
                        RealNameAuthController.this.dispatchMessage(FxBaseHandler.obtainMessage(658, Integer.valueOf(4)));
                     }
                  } else {
                     if(code == 4096) {
                        AppFacade.setContextFlag(RealNameAuthController.this.getActivity(), 1);
                        RealNameAuthController.this.pendingRetry = true;
                     } else {
                        RealNameAuthController.this.showRealNameDialog(RealNameAuthController.this.getActivity(), code, message);
                        RealNameAuthController.this.pendingRetry = false;
                     }

                     RealNameAuthController.this.dispatchMessage(FxBaseHandler.obtainMessage(653, Integer.valueOf(4)));
                  }

               }
            }
         });
      }
   }

   public void onEventMainThread(UserRealNameEvent event) {
      // Event 0 closes the host activity; event 1 sends the same 658 message as a pass after a
      // pending retry.
      if(event.mEvent == 0) {
         this.getActivity().finish();
      } else if(event.mEvent == 1) {
         this.dispatchMessage(this.obtainMessage(658, Integer.valueOf(4)));
      }

   }

   /**
    * Creates the handler and task lazily on the first call and removes any queued task on later
    * ones, so at most one retry is pending. Counts 0 to 9 retry every 5 seconds, 10 to 19 every
    * 120 seconds, and from 20 nothing is posted. The task increments the count after starting the
    * check.
    */
   private void scheduleRetry() {
      if(this.handler == null) {
         this.handler = new Handler(Looper.getMainLooper());
         this.retryTask = new Runnable() {
            @Override
            public void run() {
               RealNameAuthController.this.startRealNameAuth();
               ++RealNameAuthController.this.retryCount;
            }
         };
      } else {
         this.handler.removeCallbacks(this.retryTask);
      }

      if(this.retryCount < 10) {
         this.handler.postDelayed(this.retryTask, 5000L);
      } else if(this.retryCount < 20) {
         this.handler.postDelayed(this.retryTask, 120000L);
      }

   }

   /**
    * The dialog is built once, so its callbacks keep the activity, code and message from the first
    * block; later blocks only re-show it.
    */
   private void showRealNameDialog(final Activity activity, final int code, final String message) {
      if(this.realNameDialog == null) {
         this.realNameDialog = new TipDialog(this.getHostContext(), 0, new TipDialog.Callback() {
            @Override
            public void onConfirm(TipDialog dialog) {
               RealNameAuthController.this.realNameDialogShowing = true;
               UserRealNameAuthActivity.start(activity, 1, code, message);
            }

            @Override
            public void onCancel(TipDialog dialog) {
               EventBusHelper.getInstance().post(new FinishRealNameDialogEvent(true));
            }

            @Override
            public boolean isConfirmed(TipDialog dialog) {
               return RealNameAuthController.this.realNameDialogShowing;
            }
         });
      }

      // Skips showing when the dialog is already up, so repeated blocks do not stack dialogs.
      if(!this.realNameDialog.isDialogShowing()) {
         this.realNameDialog.showDialog();
      }

   }

   @Override
   public void refreshUi() {
      // Resetting the count brings back the 5-second cadence, but cancelling leaves no retry
      // queued until a new pass arrives.
      this.retryCount = 0;
      this.cancelRetry();
   }

   @Override
   public void onDestroy() {
      super.onDestroy();
      this.cancelRetry();
   }

   private void cancelRetry() {
      if(this.handler != null) {
         this.handler.removeCallbacks(this.retryTask);
      }

   }

   public void onEventMainThread(RealNameDialogHideEvent event) {
      // Only biz 1 is handled; a hide caused by another dialog clears the confirmed flag but
      // leaves this dialog open.
      if(event.biz == 1) {
         this.realNameDialogShowing = false;
         if(this.realNameDialog != null && !event.hideByOtherDialog) {
            this.realNameDialog.hideDialog();
         }
      }

   }
}
