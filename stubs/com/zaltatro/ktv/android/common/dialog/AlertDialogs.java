/*
 * Stand-in for the host app's alert dialog helper (its karaoke common library): a message with
 * one OK button that hands the click to the listener.
 */
package com.zaltatro.ktv.android.common.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

public class AlertDialogs {
    public static AlertDialog showConfirmDialog(Context context, String message, DialogInterface.OnClickListener listener) {
        AlertDialog dialog = new AlertDialog.Builder(context).setMessage(message)
                .setPositiveButton(android.R.string.ok, listener).create();
        dialog.show();
        return dialog;
    }
}
