/*
 * Works like FinishActivityErrorDialog and is used for mobile rooms, but it also starts the shared
 * presenters each time it shows a dialog. The dialog is tracked in the DialogManager under
 * "errorDialog", so only one shows at a time. Neither method null-checks dialogManager, so a
 * non-null one is required; the activity always passes a new one.
 */
package com.zaltatro.fanxing.media.mobilelive.dialog;

import android.app.Activity;
import android.app.Dialog;

import com.zaltatro.fanxing.media.base.presenter.PresenterManager;
import com.zaltatro.fanxing.util.DialogManager;
import com.zaltatro.fanxing.util.DialogUtils;

/**
 * 此Dialog点“确定”后关闭Activity
 */
public class MobileErrorDialog implements ErrorDialogHandler {

    /**
     * The activity's PresenterManager from initVideoDelegateHost, so startAll here acts on the
     * same presenters as the lifecycle callbacks.
     */
    private PresenterManager mediaController;

    private Activity activity;

    private DialogManager dialogManager;

    public MobileErrorDialog(Activity activity, PresenterManager mediaController, DialogManager dialogManager){
        this.activity = activity;
        this.mediaController = mediaController;
        this.dialogManager = dialogManager;
    }

    @Override
    public void dismissErrorDialog() {
        dialogManager.dismissDialog("errorDialog");
    }

    @Override
    public void showErrorDialog(String errorStr) {
        if (!dialogManager.isDialogShowing("errorDialog")) {
            Dialog dialog = DialogUtils.createDialog(activity,
                    errorStr,
                    "确定", null
                    , new DialogUtils.DialogCallback() {
                        @Override
                        public void onOKClick(Dialog dialog) {
                            // Any exception from dismissing or finishing is ignored.
                            try {
                                dialog.dismiss();
                                if (activity != null) {
                                    //关闭Activity
                                    activity.finish();
                                }
                            } catch (Exception e) {
                            }
                        }

                        @Override
                        public void onCancelClick(Dialog dialog) {
                            // Cancel only closes the dialog and keeps the activity open.
                            dialog.dismiss();
                        }
                    });

            if (dialog != null) {
                // Touching outside and pressing back are both blocked, leaving the buttons as the
                // only way to close it.
                dialog.setCanceledOnTouchOutside(false);
                dialog.setCancelable(false);
                dialogManager.addDialog("errorDialog", dialog);
            }
            // Runs whenever no error dialog was already showing, even when createDialog returned
            // null.
            if (mediaController != null) {
                mediaController.startAll();
            }
        }
    }

}
