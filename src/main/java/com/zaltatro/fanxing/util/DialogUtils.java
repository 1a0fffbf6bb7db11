package com.zaltatro.fanxing.util;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;

/**
 * The confirm dialog under the name the web page uses (see {@link DialogUtil}).
 */
public class DialogUtils extends DialogUtil {

    /**
     * These are aliases of ConfirmListener, so any of them fits where the confirm dialog expects a
     * listener.
     */
    public interface OnDialogClickListener extends ConfirmListener {
    }

    /** The OK / cancel callback of the room screens' dialogs. */
    public interface DialogCallback extends ConfirmListener {
    }

    /** Told which button of an option dialog was pressed (0 is the first). */
    public interface DialogListener {
        void onButtonClick(Dialog dialog, int btnPosition);
    }

    /** The confirm dialog with OK and cancel buttons. */
    public static Dialog showConfirmDialog(Context context, String message, ConfirmListener listener) {
        // The OK and cancel texts are fixed here.
        return showConfirmDialog(context, message, "确定", "取消", listener);
    }

    public static Dialog showDialog(Context context, String message, String ok, String cancel, DialogCallback callback) {
        // The same as showConfirmDialog with the given texts.
        return showConfirmDialog(context, message, ok, cancel, callback);
    }

    /** Shows the dialog too; callers then set how it may be dismissed. */
    public static Dialog createDialog(Context context, String message, String ok, String cancel, DialogCallback callback) {
        return showConfirmDialog(context, message, ok, cancel, callback);
    }

    /** A message with up to three buttons; the listener gets the position of the one pressed. */
    public static Dialog showOptionDialog(Context context, String message, String first, String second, String third,
            final DialogListener listener) {
        if (context == null) {
            return null;
        }
        // Holds the dialog for the click handlers, which are built before create().
        final Dialog[] holder = new Dialog[1];
        // Empty labels are skipped, but positions stay 0 to 2. Example: with the first empty and
        // the second set, only the neutral button shows, and the listener gets 1.
        final String[] buttons = {first, second, third};
        // Not cancelable. Callers may change this on the returned dialog.
        AlertDialog.Builder builder = new AlertDialog.Builder(context).setMessage(message).setCancelable(false);
        for (int i = 0; i < buttons.length; i++) {
            if (TextUtils.isEmpty(buttons[i])) {
                continue;
            }
            // Copied for the handler, because the loop variable keeps changing.
            final int position = i;
            DialogInterface.OnClickListener click = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // With no listener a press only closes the dialog.
                    if (listener != null) {
                        listener.onButtonClick(holder[0], position);
                    }
                }
            };
            // The position picks the slot: 0 positive, 1 neutral, 2 negative.
            if (i == 0) {
                builder.setPositiveButton(buttons[i], click);
            } else if (i == 1) {
                builder.setNeutralButton(buttons[i], click);
            } else {
                builder.setNegativeButton(buttons[i], click);
            }
        }
        AlertDialog dialog = builder.create();
        // Set before show(), so no click can see a null dialog.
        holder[0] = dialog;
        dialog.show();
        return dialog;
    }
}
