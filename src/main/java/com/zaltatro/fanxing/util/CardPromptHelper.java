/*
 * Shows a yes/no alert with the mobile-data message and passes each button press to an optional
 * listener. A single static dialog is shared: every new prompt first dismisses the previous one
 * through release, and release also clears the field so the dialog and its activity are no longer
 * held.
 */
package com.zaltatro.fanxing.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;

import com.zaltatro.common.base.DialogCallbacks;
import com.zaltatro.fanxing.R;

/**
 * Asks the user before playing over mobile data; one prompt is open at a time.
 */
public class CardPromptHelper {
    /**
     * The last prompt created, or null after release; at most one exists at a time.
     */
    private static Dialog dialog;

    public static void showPrompt(Activity activity) {
        showPromptWithCallback(activity, null);
    }

    public static void showPromptWithCallback(Activity activity, final DialogCallbacks.OnDialogClickListener listener) {
        // A null or finishing activity gets no prompt, and the listener is then never called.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        // Closes any prompt still open so two never stack.
        release();
        dialog = new AlertDialog.Builder(activity)
                .setMessage(R.string.wwan_consume_tip)
                .setPositiveButton(android.R.string.ok, (d, which) -> {
                    // With no listener, either button just closes the dialog.
                    if (listener != null) {
                        listener.onOKClick();
                    }
                })
                .setNegativeButton(android.R.string.cancel, (d, which) -> {
                    if (listener != null) {
                        listener.onCancelClick();
                    }
                })
                .create();
        dialog.show();
    }

    public static void release() {
        // Only a showing dialog is dismissed, but the field is cleared either way.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = null;
    }
}
