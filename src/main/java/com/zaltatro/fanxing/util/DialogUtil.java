/*
 * Builds and shows an AlertDialog that the back key cannot cancel, and hands each button press to
 * the listener with the dialog itself; with no listener, a button just dismisses the dialog. The
 * cancel button exists only for a non-empty text, so null or "" gives an OK-only dialog.
 */
package com.zaltatro.fanxing.util;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;

/**
 * The confirm dialog: a message with an OK button and, when a text is given, a cancel button.
 * Each button hands the dialog to the listener, which dismisses it.
 */
public class DialogUtil {

    public interface ConfirmListener {
        void onOKClick(Dialog dialog);

        /**
         * OK has no default, so each onOKClick must dismiss the dialog itself; cancel dismisses
         * unless overridden.
         */
        default void onCancelClick(Dialog dialog) {
            dialog.dismiss();
        }
    }

    public static Dialog showConfirmDialog(Context context, String message, String ok, String cancel,
            final ConfirmListener listener) {
        // With no context nothing is shown and null comes back, so callers must check the result.
        if (context == null) {
            return null;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(context).setMessage(message).setCancelable(false);
        // The click handlers are built before the dialog exists, so this one-slot array lets them
        // reach it; it is filled before show(), so every click sees it.
        final Dialog[] holder = new Dialog[1];
        builder.setPositiveButton(ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (listener != null) {
                    listener.onOKClick(holder[0]);
                } else {
                    dialog.dismiss();
                }
            }
        });
        if (!TextUtils.isEmpty(cancel)) {
            builder.setNegativeButton(cancel, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (listener != null) {
                        listener.onCancelClick(holder[0]);
                    } else {
                        dialog.dismiss();
                    }
                }
            });
        }
        AlertDialog dialog = builder.create();
        holder[0] = dialog;
        dialog.show();
        return dialog;
    }
}
