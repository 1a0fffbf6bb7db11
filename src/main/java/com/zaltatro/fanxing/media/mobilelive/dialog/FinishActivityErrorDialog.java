/*
 * Shows an error message in a non-cancelable dialog whose confirm button closes the activity, and
 * tracks that dialog in the shared DialogManager under "errorDialog". Checking that key keeps at
 * most one such dialog showing, and dismissErrorDialog removes the dialog by the same key. Both
 * methods do nothing when the DialogManager is null.
 */
package com.zaltatro.fanxing.media.mobilelive.dialog;

import android.app.Activity;
import android.app.Dialog;

import com.zaltatro.fanxing.util.DialogManager;
import com.zaltatro.fanxing.util.DialogUtils;

/**
 * 显示信息后，点“确定”后退出Activity
 */
public class FinishActivityErrorDialog implements ErrorDialogHandler {

    private Activity activity;

    private DialogManager dialogManager;

    public FinishActivityErrorDialog(Activity activity, DialogManager dialogManager){
        this.activity = activity;
        this.dialogManager = dialogManager;
    }

    @Override
    public void dismissErrorDialog() {
        if (dialogManager != null) {
            dialogManager.dismissDialog("errorDialog");
        }
    }

    @Override
    public void showErrorDialog(String errorStr) {
        // Skipped while a dialog under the same key is showing, so repeated errors do not stack.
        if (dialogManager != null && !dialogManager.isDialogShowing("errorDialog")) {
            Dialog dialog = DialogUtils.createDialog(activity,
                    errorStr,
                    "确定", null
                    , new DialogUtils.DialogCallback() {
                        @Override
                        public void onOKClick(Dialog dialog) {
                            // Dismisses the dialog before finishing; an exception from either call
                            // is swallowed and does not escape the click.
                            try {
                                dialog.dismiss();
                                if (activity != null) {
                                    activity.finish();
                                }

                            } catch (Exception e) {
                            }
                        }

                        @Override
                        public void onCancelClick(Dialog dialog) {
                            // Cancel only closes the dialog and leaves the activity running.
                            dialog.dismiss();
                        }
                    });

            if (dialog != null) {
                // The back key cannot cancel it, so only the buttons close it.
                dialog.setCancelable(false);
                dialogManager.addDialog("errorDialog", dialog);
            }
        }
    }

}
