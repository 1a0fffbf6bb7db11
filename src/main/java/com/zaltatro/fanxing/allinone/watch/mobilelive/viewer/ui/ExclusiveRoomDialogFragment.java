/*
 * Base dialog fragment that logs each lifecycle step. It attaches its dialog to ViewerDialogHelper
 * when the dialog is created and again when it is shown. On dismiss it notifies the helper and
 * clears its pending key, and in onDestroy it detaches. Exceptions thrown by show and
 * dismissAllowingStateLoss are printed and dropped.
 */
package com.zaltatro.fanxing.allinone.watch.mobilelive.viewer.ui;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zaltatro.fanxing.allinone.common.base.BaseDialogFragment;
import com.zaltatro.fanxing.allinone.common.base.AppLog;
import com.zaltatro.fanxing.allinone.watch.liveroominone.state.LiveRoomState;
import com.zaltatro.fanxing.allinone.watch.mobilelive.viewer.helper.ViewerDialogHelper;

/**
 * Registers its dialog with ViewerDialogHelper and records its class name in
 * LiveRoomState.pendingKeys while shown.
 */
public class ExclusiveRoomDialogFragment extends BaseDialogFragment implements DialogInterface.OnShowListener {
    /**
     * Built from this class rather than getClass(), so subclasses log under the same tag. The
     * instance in each message tells them apart.
     */
    private static final String TAG = ExclusiveRoomDialogFragment.class.getSimpleName();

    /**
     * Kept so that onDestroy can detach the same Dialog instance that onCreateDialog attached.
     */
    protected Dialog dialog;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AppLog.debug(TAG, this + ": onCreateDialog");
        dialog = super.onCreateDialog(savedInstanceState);
        // The listener is set before the dialog is returned, so onShow runs when it first appears.
        dialog.setOnShowListener(this);
        ViewerDialogHelper.attach(dialog);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        AppLog.debug(TAG, this + ": onCreateView");
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        AppLog.debug(TAG, this + ": onViewCreated");
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onStart() {
        AppLog.debug(TAG, this + ": onStart");
        super.onStart();
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        try {
            AppLog.debug(TAG, this + ": show");
            // If super.show throws, the error is only printed and the dialog does not appear.
            super.show(manager, tag);
        } catch (Exception e) {e.printStackTrace();}
    }

    @Override
    public void onShow(DialogInterface dialog) {
        AppLog.debug(TAG, this + ": onShow");
        ViewerDialogHelper.attach(dialog);
        // getClass() gives the runtime subclass, so each subclass adds its own key. onDismiss
        // removes the same key.
        LiveRoomState.pendingKeys.add(getClass().getName());
    }

    @Override
    public void dismissAllowingStateLoss() {
        try {
            AppLog.debug(TAG, this + ": dismissAllowingStateLoss");
            super.dismissAllowingStateLoss();
        } catch (Exception e) {e.printStackTrace();}
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        AppLog.debug(TAG, this + ": onDismiss");
        super.onDismiss(dialog);
        // The helper is notified after super.onDismiss, and the key is removed after that.
        ViewerDialogHelper.notifyDismiss();
        LiveRoomState.pendingKeys.remove(getClass().getName());
    }

    @Override
    public void onStop() {
        AppLog.debug(TAG, this + ": onStop");
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        AppLog.debug(TAG, this + ": onDestroyView");
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        AppLog.debug(TAG, this + ": onDestroy");
        super.onDestroy();
        // Skipped when no dialog was ever created. Setting the field to null keeps a second
        // onDestroy from detaching it again.
        if (dialog != null) {
            ViewerDialogHelper.detach(dialog);
            dialog = null;
        }
    }
}
