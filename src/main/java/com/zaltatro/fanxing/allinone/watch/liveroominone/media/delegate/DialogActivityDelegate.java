/*
 * Shows the delegate's content view inside a Dialog and coordinates it with the other dialogs
 * recorded in DialogManager. showDialog tears down any previous dialog, detaches the content view
 * from its old parent, builds a new dialog through createDialog and registers it; its show and
 * dismiss listeners then drive onDialogShown and onDialogDismissed. On show, unless isSilent, the
 * other visible managed dialogs are hidden and one is remembered as the current dialog, which is
 * shown again on dismiss. The class name is added to LiveRoomState.pendingKeys while the dialog is
 * up. Event bus registration is always on, so screen-record and cache-clear events can close the
 * dialog.
 */
package com.zaltatro.fanxing.allinone.watch.liveroominone.media.delegate;

import com.zaltatro.fanxing.R;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.zaltatro.fanxing.allinone.common.base.BaseLiveRoomContext;
import com.zaltatro.fanxing.allinone.common.event.EventBusHelper;
import com.zaltatro.fanxing.allinone.watch.redloading.ui.FACommonLoadingView;
import com.zaltatro.fanxing.allinone.watch.liveroominone.state.LiveRoomState;
import com.zaltatro.fanxing.allinone.watch.liveroom.event.CacheDialogStatusClearEvent;
import com.zaltatro.fanxing.allinone.watch.mobilelive.viewer.helper.DialogManager;
import com.zaltatro.fanxing.allinone.watch.mobilelive.viewer.event.DelegateHideEvent;
import com.zaltatro.fanxing.allinone.watch.mobilelive.viewer.event.DialogDelegateHideEvent;
import com.zaltatro.fanxing.allinone.watch.mobilelive.viewer.event.DialogDelegateShowEvent;
import com.zaltatro.fanxing.allinone.watch.mobilelive.viewer.event.ScreenRecordEvent;

import java.util.HashSet;

public abstract class DialogActivityDelegate extends ActivityDelegate {
    /**
     * Set to true by the constructor; onDialogShown starts the loading animation only when this is
     * true and shouldAnimate agrees.
     */
    protected boolean animateOnShow;
    protected Dialog dialog;

    protected abstract View getContentView();

    /**
     * Override to return true and get a CustomDialog instead of a plain Dialog from createDialog.
     */
    protected boolean useCustomDialog() {
        return false;
    }

    @Override
    public void activate() {
        super.activate();
    }

    public DialogActivityDelegate(BaseLiveRoomContext host) {
        super(host);
        this.animateOnShow = true;
    }

    protected Dialog showDialog(int width, int height, boolean dimAmount) {
        return showDialog(width, height, dimAmount, false);
    }

    /**
     * Passes gravity 80 as the default to the full overload.
     */
    protected Dialog showDialog(int width, int height, boolean dimAmount, boolean transparent) {
        return showDialog(width, height, 80, dimAmount, transparent);
    }

    protected Dialog showDialog(int width, int height, int gravity, boolean dimAmount, boolean transparent) {
        // The old listeners are removed before dismissing, so tearing down the previous dialog
        // does not run onDialogDismissed. That would otherwise reshow a hidden dialog, remove the
        // pending key and post hide events for a dialog that is about to be replaced.
        if (this.dialog != null) {
            this.dialog.setOnDismissListener(null);
            this.dialog.setOnShowListener(null);
        }
        dismissDialog();
        View contentView = getContentView();
        // A view can have only one parent, and Dialog.setContentView fails on a view that is still
        // attached, so the view is removed from any earlier container first.
        if (contentView.getParent() != null) {
            ((ViewGroup) contentView.getParent()).removeView(contentView);
        }
        this.dialog = createDialog(contentView, width, height, gravity, dimAmount, transparent);
        this.dialog.setOnDismissListener(new DialogInterface.OnDismissListener() { // from class: com.zaltatro.fanxing.allinone.watch.liveroominone.media.delegate.DialogActivityDelegate.1
            @Override // android.content.DialogInterface.OnDismissListener
            public void onDismiss(DialogInterface dialog) {
                DialogActivityDelegate.this.onDialogDismissed();
            }
        });
        this.dialog.setOnShowListener(new DialogInterface.OnShowListener() { // from class: com.zaltatro.fanxing.allinone.watch.liveroominone.media.delegate.DialogActivityDelegate.2
            @Override // android.content.DialogInterface.OnShowListener
            public void onShow(DialogInterface dialog) {
                DialogActivityDelegate.this.onDialogShown();
            }
        });
        // Registered so that the onDialogShown of other delegates can find and hide this dialog.
        DialogManager.addDialog(this.dialog);
        return this.dialog;
    }

    protected Dialog createDialog(View contentView, int width, int height, int gravity, boolean dimAmount, boolean transparent) {
        return createDialog(contentView, width, height, gravity, dimAmount, transparent, R.style.live_room_dialog);
    }

    /**
     * Acts only when no loading view is running and the view lacks an Integer tag under that key.
     * It then copies the value of the runtime class's LoadingPage annotation onto the view through
     * ViewTagUtil; with no annotation, nothing is set.
     */
    protected void applyLoadingAnnotation(View contentView) {
        if (contentView == null) {
            return;
        }
        if (getLoadingView() == null || !getLoadingView().isRunning()) {
            if (contentView.getTag(805306114) == null || !(contentView.getTag(805306114) instanceof Integer)) {
                com.zaltatro.common.base.annotation.LoadingPage parentAnn = getClass().getAnnotation(com.zaltatro.common.base.annotation.LoadingPage.class);
                if (parentAnn != null) {
                    com.zaltatro.fanxing.allinone.watch.redloading.ui.ViewTagUtil.setViewTag(contentView, parentAnn.value(), getClass());
                } else if (!this.animateOnShow) {
                }
            }
        }
    }

    public void setAnimateOnShow(boolean animateOnShow) {
        this.animateOnShow = animateOnShow;
    }

    /**
     * Builds the dialog with the given style, closable by an outside touch, and applies gravity,
     * width and height to the window's layout params before returning it unshown.
     */
    protected Dialog createDialog(View contentView, int width, int height, int gravity, boolean dimAmount, boolean transparent, int style) {
        Dialog dialog;
        if (useCustomDialog()) {
            dialog = new com.zaltatro.fanxing.allinone.common.utils.dialog.CustomDialog(this.activity, style);
        } else {
            dialog = new Dialog(this.activity, style);
        }
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(contentView);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // -3 has every bit set except the bit with value 2, so this clears only that window flag
        // when dimAmount is false.
        if (!dimAmount) {
            lp.flags &= -3;
        }
        lp.gravity = gravity;
        lp.width = width;
        lp.height = height;
        window.setAttributes(lp);
        // Replaces the window background with a ColorDrawable of color 0, whose alpha is zero.
        if (transparent) {
            window.setBackgroundDrawable(new ColorDrawable(0));
        }
        return dialog;
    }

    /**
     * hide() keeps the dialog object and does not run the dismiss listener, so onDialogDismissed
     * and its events are skipped.
     */
    public void hideDialog() {
        if (this.dialog != null) {
            this.dialog.hide();
        }
    }

    public void dismissDialog() {
        if (this.dialog != null) {
            this.dialog.dismiss();
        }
    }

    /**
     * Called through the dismiss listener set in showDialog. It stops the loading animation,
     * restores the dialog hidden by onDialogShown, removes the pending key and posts hide events
     * that carry this.dialog.
     */
    protected void onDialogDismissed() {
        if (getLoadingView() != null) {
            getLoadingView().stopAnim();
        }
        if (!isSilent()) {
            Dialog hiddenDialog = DialogManager.getCurrentDialog();
            if (hiddenDialog != null) {
                hiddenDialog.show();
                // Clears the remembered dialog after reshowing it, so a later dismiss does not
                // show it a second time.
                DialogManager.setCurrentDialog(null);
            }
        }
        LiveRoomState.pendingKeys.remove(getClass().getName());
        EventBusHelper.getInstance().post(new DelegateHideEvent());
        EventBusHelper.getInstance().post(new DialogDelegateHideEvent(this.dialog));
    }

    /**
     * Called through the show listener. The annotation tag is applied before the loading animation
     * starts; the animation also needs a non-null getLoadingView.
     */
    protected void onDialogShown() {
        applyLoadingAnnotation(getContentView());
        if (getLoadingView() != null && this.animateOnShow && shouldAnimate()) {
            getLoadingView().startAnim();
            getLoadingView().setType(4);
        }
        if (!isSilent()) {
            // hide every other showing dialog and remember it so it can be shown again on dismiss
            for (Dialog dialog : (HashSet<Dialog>) (HashSet) DialogManager.getDialogs()) {
                // Skips this delegate's own dialog, which is now showing, so it does not hide
                // itself.
                if (dialog.isShowing() && dialog != this.dialog) {
                    dialog.hide();
                    DialogManager.setCurrentDialog(dialog);
                }
            }
        }
        EventBusHelper.getInstance().post(new DialogDelegateShowEvent(this.dialog));
        // The key stays in pendingKeys until onDialogDismissed removes it.
        LiveRoomState.pendingKeys.add(getClass().getName());
    }

    public boolean isDialogShowing() {
        return this.dialog != null && this.dialog.isShowing();
    }

    /**
     * super.onDestroy unregisters from the bus and clears alive. The dismiss that follows still
     * has its listener attached. Then every dialog recorded in DialogManager is forgotten, not
     * only this one.
     */
    @Override // com.zaltatro.fanxing.allinone.watch.liveroominone.media.delegate.ActivityDelegate, com.zaltatro.fanxing.allinone.watch.liveroominone.media.delegate.BaseDelegate
    public void onDestroy() {
        super.onDestroy();
        dismissDialog();
        DialogManager.clearDialogs();
    }

    /**
     * Defaults to null, and every loading-animation call in this class checks for null first.
     */
    public FACommonLoadingView getLoadingView() {
        return null;
    }

    public boolean shouldAnimate() {
        return true;
    }

    /**
     * The dialog is dismissed when screen recording starts; a stop event does nothing.
     */
    public void onEventMainThread(ScreenRecordEvent event) {
        if (event.isStart) {
            dismissDialog();
        }
    }

    /**
     * Shows and at once dismisses the dialog so the dismiss path runs even if it was only hidden.
     * Any exception from either call is ignored.
     */
    public void onEventMainThread(CacheDialogStatusClearEvent event) {
        try {
            if (this.dialog != null) {
                this.dialog.show();
                this.dialog.dismiss();
            }
        } catch (Exception e) {
        }
    }

    /**
     * When true, showing this dialog leaves other dialogs visible and dismissing it restores none.
     */
    protected boolean isSilent() {
        return false;
    }

    /**
     * Always true, so every dialog delegate receives the ScreenRecordEvent and
     * CacheDialogStatusClearEvent handlers above.
     */
    @Override // com.zaltatro.fanxing.allinone.watch.liveroominone.media.delegate.ActivityDelegate
    protected boolean needsEventBus() {
        return true;
    }

    @Override // com.zaltatro.fanxing.allinone.watch.liveroominone.media.delegate.ActivityDelegate
    public void refreshContent() {
    }

    @Override // com.zaltatro.fanxing.allinone.watch.liveroominone.media.delegate.ActivityDelegate
    public boolean hasData() {
        return false;
    }
}
