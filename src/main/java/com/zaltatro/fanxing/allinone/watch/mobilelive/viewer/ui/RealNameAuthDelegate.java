/*
 * Runs the viewer's real-name check and acts on the result. A pass sends nothing unless a page
 * redirect was pending, code 4096 opens page 1, and any other non-zero code shows a tips dialog
 * that starts the auth activity. authRunning allows one check in flight. When the check itself
 * fails, retries are queued on a main-looper handler, and onRefresh resets their count.
 * pendingRetry makes the next success or failure after the 4096 path send message 658. Event-bus
 * handlers finish the activity, send 658, or dismiss the dialog.
 */
package com.zaltatro.fanxing.allinone.watch.mobilelive.viewer.ui;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.zaltatro.fanxing.allinone.common.base.AppFacade;
import com.zaltatro.fanxing.allinone.common.base.FxBaseHandler;
import com.zaltatro.fanxing.allinone.common.event.EventBusHelper;
import com.zaltatro.fanxing.allinone.common.utils.dialog.TipsDialog;
import com.zaltatro.fanxing.allinone.core.ModuleHolder;
import com.zaltatro.fanxing.allinone.watch.liveroominone.media.MediaCallback;
import com.zaltatro.fanxing.allinone.watch.liveroominone.media.delegate.ViewDelegate;
import com.zaltatro.fanxing.allinone.watch.user.realname.FinishRealNameDialogEvent;
import com.zaltatro.fanxing.allinone.watch.user.realname.RealNameChecker;
import com.zaltatro.fanxing.allinone.watch.user.realname.RealNameDialogHideEvent;
import com.zaltatro.fanxing.allinone.watch.user.realname.UserRealNameAuthActivity;
import com.zaltatro.fanxing.allinone.watch.user.realname.UserRealNameEvent;

public class RealNameAuthDelegate extends ViewDelegate {

    private Handler retryHandler;
    private Runnable retryTask;

    private int retryCount;

    private TipsDialog realNameDialog;

    private boolean pendingRetry;
    private boolean dialogDismissed;
    private boolean authRunning;

    public RealNameAuthDelegate(Activity mActivity, MediaCallback delegate) {
        super(mActivity, delegate);
    }

    /**
     * 实名认证校验
     */
    public void startRealNameAuth() {
        //特殊模式不走实名
        if (ModuleHolder.isSpecialMode()) {
            return;
        }
        // A second call while a check is pending is ignored. authRunning is cleared only inside
        // the callbacks, and onResult leaves it set when the host is already invalid.
        if (authRunning) {
            return;
        }
        authRunning = true;
        RealNameChecker.checkRealName(getContext(), 1, new RealNameChecker.RealNameCallback() {
            @Override
            public void onResult(int biz, String message) {
                if (isHostInvalid()) {
                    return;
                }
                authRunning = false;
                // Zero is a pass. Every non-zero code sends message 653 with argument 4.
                if (biz != 0) {
                    if (biz == 4096) {
                        AppFacade.openPage(getActivity(), 1);
                        pendingRetry = true;
                    } else {
                        showRealNameDialog(getActivity(), biz, message);
                        pendingRetry = false;
                    }

                    sendMessage(FxBaseHandler.obtainMessage(653, 4));
                } else {
                    // Message 658 is sent only once after the 4096 path, because pendingRetry is
                    // cleared first.
                    if (pendingRetry) {
                        pendingRetry = false;
                        sendMessage(FxBaseHandler.obtainMessage(658, 4));
                    }
                }
            }

            @Override
            public void onFailed() {
                if (isHostInvalid()) {
                    return;
                }
                if (pendingRetry) {
                    pendingRetry = false;
                    sendMessage(FxBaseHandler.obtainMessage(658, 4));
                }
                authRunning = false;
                // Only a failed check schedules a retry; onResult with any code never does.
                scheduleRetry();
            }
        });
    }

    /**
     * mEvent 0 finishes the host activity, 1 sends message 658, and other values are ignored.
     */
    public void onEventMainThread(UserRealNameEvent event) {
        if (event.mEvent == 0) {
            getActivity().finish();
        } else if (event.mEvent == 1) {
            sendMessage(obtainMessage(658, 4));
        }
    }

    // 前10次每5秒重试一次，之后每2分钟重试一次，共20次后停止
    private void scheduleRetry() {
        // The handler and task are built on the first failure. Later calls remove the queued task
        // first, so at most one retry is pending. retryCount rises after each retry runs. Example:
        // counts 0 to 9 wait 5000 ms, 10 to 19 wait 120000 ms, and from 20 on nothing is queued.
        if (retryHandler == null) {
            retryHandler = new Handler(Looper.getMainLooper());
            retryTask = new Runnable() {
                @Override
                public void run() {
                    startRealNameAuth();
                    retryCount++;
                }
            };
        } else {
            retryHandler.removeCallbacks(retryTask);
        }

        if (retryCount < 10) {
            retryHandler.postDelayed(retryTask, 5000);
        } else if (retryCount < 20) {
            retryHandler.postDelayed(retryTask, 120000);
        }
    }

    private void showRealNameDialog(final Activity activity, final int errorCode, final String msg) {
        // The dialog and its callback are built once and reused. A call while it is already
        // showing does nothing.
        if (realNameDialog == null) {
            realNameDialog = new TipsDialog(getContext(), 0, new TipsDialog.Callback() {
                @Override
                public void onShow(TipsDialog dialog) {
                    // While shown, isPending reports true until a RealNameDialogHideEvent with biz
                    // 1 clears the flag.
                    dialogDismissed = true;

                    UserRealNameAuthActivity.start(activity, 1, errorCode, msg);
                }

                @Override
                public void onDismiss(TipsDialog dialog) {
                    EventBusHelper.getInstance().post(new FinishRealNameDialogEvent(true));
                }

                @Override
                public boolean isPending(TipsDialog dialog) {
                    return dialogDismissed;
                }
            });
        }

        if (realNameDialog.isShowing()) {
            return;
        }
        realNameDialog.show();
    }

    @Override
    public void onRefresh() {
        // Resetting the count restarts the 5-second phase for later failures and drops any queued
        // retry.
        retryCount = 0;
        cancelRetry();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        cancelRetry();
    }

    private void cancelRetry() {
        if (retryHandler != null) {
            retryHandler.removeCallbacks(retryTask);
        }
    }

    public void onEventMainThread(RealNameDialogHideEvent event) {
        // Only biz 1 is handled. The pending flag is always cleared, but the dialog is dismissed
        // only when another dialog did not hide it.
        if (event.biz != 1) {
            return;
        }
        dialogDismissed = false;

        if (realNameDialog != null && !event.hideByOtherDialog) {
            realNameDialog.dismiss();
        }
    }
}
