package com.zaltatro.fanxing.util;

import android.app.Activity;
import android.app.Dialog;

import com.zaltatro.common.base.DialogCallbacks;

/**
 * The dialog shown when the app may not use the network (offline mode) while a room needs it.
 * Its options go to the listener: 0 and 1 go on with the network allowed, 2 leaves.
 */
public class OfflineDialogHelper {
    /**
     * Static: one listener serves every screen until it is replaced.
     */
    private static DialogCallbacks.OnDialogClickListener listener;
    private static boolean enabled = true;
    private static boolean cancelable = true;
    private static boolean outsideCancelable = true;
    private static Dialog dialog;

    public static void setListener(DialogCallbacks.OnDialogClickListener clickListener) {
        listener = clickListener;
    }

    public static void setCancelable(boolean value) {
        cancelable = value;
    }

    public static void setOutsideCancelable(boolean value) {
        outsideCancelable = value;
    }

    public static void show(Activity activity) {
        // A second show while one is up does nothing, so only one offline dialog shows.
        if (activity == null || activity.isFinishing() || (dialog != null && dialog.isShowing())) {
            return;
        }
        dialog = DialogUtils.showOptionDialog(activity, "当前为离线模式", "联网", "本次联网", "退出",
                new DialogUtils.DialogListener() {
                    @Override
                    public void onButtonClick(Dialog d, int btnPosition) {
                        if (listener != null) {
                            // With a listener set, handling the chosen option is left to it.
                            listener.onOptionClick(btnPosition);
                        } else {
                            dismiss();
                        }
                    }
                });
        // showOptionDialog returns null without a context.
        if (dialog != null) {
            // Applied after creation, because the shared helper builds the dialog non-cancelable.
            dialog.setCancelable(cancelable);
            dialog.setCanceledOnTouchOutside(outsideCancelable);
        }
    }

    /** Whether the dialog is in use for the current screen. */
    public static void setEnabled(boolean value) {
        enabled = value;
    }

    public static boolean isEnabled() {
        return enabled;
    }

    /** Shows nothing new; false dismisses a dialog that shows. */
    public static void setShowing(boolean showing) {
        if (!showing) {
            dismiss();
        }
    }

    public static void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        // Cleared even when not showing, so the next show() builds a fresh dialog.
        dialog = null;
    }
}
