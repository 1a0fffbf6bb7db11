package com.zaltatro.fanxing.allinone.common.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;

/**
 * The room screens' confirm dialogs and the short tips shown when a room fails or is slow to load.
 */
public class DialogUtils {

    /** The two buttons of the load-failed dialog. */
    public interface OnDialogClickListener {
        void onNegativeClick(DialogInterface dialog);

        void onPositiveClick(DialogInterface dialog);
    }

    /** Confirm / cancel of a message dialog. */
    public interface DialogListener {
        void onConfirm(DialogInterface dialog);

        void onCancel(DialogInterface dialog);
    }

    /** Confirm / cancel of the load-slow dialog. */
    public interface ConfirmCallback extends DialogListener {
    }

    /** A message with a negative and a positive button; both are handed the dialog. */
    public static Dialog showConfirmDialog(Context context, String message, String negative, String positive,
            final OnDialogClickListener listener) {
        // Without a context no dialog is built, and callers get null back.
        if (context == null) {
            return null;
        }
        // Not cancelable, so back and outside taps do nothing and one of the two buttons must be
        // pressed.
        AlertDialog dialog = new AlertDialog.Builder(context).setMessage(message).setCancelable(false)
                .setNegativeButton(negative, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        // A null listener is allowed. The button then only does the AlertDialog
                        // default of closing the dialog.
                        if (listener != null) listener.onNegativeClick(d);
                    }
                })
                .setPositiveButton(positive, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        if (listener != null) listener.onPositiveClick(d);
                    }
                }).create();
        dialog.show();
        return dialog;
    }

    /** A message whose first button confirms and second (when given) cancels. */
    public static Dialog showConfirmDialog(Context context, String message, String ok, String cancel,
            ConfirmCallback callback) {
        // No title, and back and outside taps are off, so only the buttons close it.
        return showConfirmDialog(context, null, message, ok, cancel, false, callback);
    }

    /** A titled message with one confirm button. */
    public static Dialog showConfirmDialog(Context context, String title, String message, String ok,
            boolean cancelable, DialogListener listener) {
        // No cancel text is passed, so only the confirm button is shown.
        return showConfirmDialog(context, title, message, ok, null, cancelable, listener);
    }

    private static Dialog showConfirmDialog(Context context, String title, String message, String ok, String cancel,
            boolean cancelable, final DialogListener listener) {
        if (context == null) {
            return null;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(context).setTitle(title).setMessage(message)
                .setCancelable(cancelable)
                .setPositiveButton(ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        // Without a listener the confirm button just closes the dialog.
                        if (listener != null) listener.onConfirm(d); else d.dismiss();
                    }
                });
        // A null or empty cancel text leaves the dialog with the confirm button only.
        if (!TextUtils.isEmpty(cancel)) {
            builder.setNegativeButton(cancel, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface d, int which) {
                    if (listener != null) listener.onCancel(d); else d.dismiss();
                }
            });
        }
        AlertDialog dialog = builder.create();
        dialog.show();
        return dialog;
    }

    /** The tip shown instead of the dialog when the room could not connect. */
    public static void showConnectFailTip(Activity activity) {
        // A toast needs no listener and cannot block the screen the way a dialog does.
        FxToast.show(activity, "网络连接失败");
    }

    /** The tip shown instead of the dialog when the room loads slowly. */
    public static void showLoadSlowTip(Activity activity) {
        FxToast.show(activity, "加载缓慢");
    }
}
