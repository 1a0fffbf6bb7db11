/*
 * Shows a module's content view inside an Android Dialog and keeps it in step with the other
 * dialogs registered in DialogRegistry. showDialog tears down any previous dialog, builds a new
 * one through createDialog, and wires its show and dismiss listeners to onDialogShown and
 * onDialogDismissed. When a dialog appears, any other showing registered dialog is hidden and
 * remembered. When it is dismissed, that remembered dialog is shown again. Both callbacks also
 * post show or hide events and add or remove this class's name in LiveRoomState.pendingKeys, so
 * each show should be paired with a dismiss.
 */
package com.zaltatro.fanxing.allinone.watch.liveroominone.media.delegate;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.zaltatro.common.base.annotation.LoadingPage;
import com.zaltatro.fanxing.allinone.common.event.EventBusHelper;
import com.zaltatro.fanxing.allinone.watch.liveroominone.media.LiveRoomHost;
import com.zaltatro.fanxing.allinone.watch.liveroominone.state.LiveRoomState;
import com.zaltatro.fanxing.allinone.watch.mobilelive.viewer.builder.DialogRegistry;
import com.zaltatro.fanxing.allinone.watch.mobilelive.viewer.event.DelegateHideEvent;
import com.zaltatro.fanxing.allinone.watch.mobilelive.viewer.event.DialogDelegateHideEvent;
import com.zaltatro.fanxing.allinone.watch.mobilelive.viewer.event.DialogDelegateShowEvent;
import com.zaltatro.fanxing.allinone.watch.mobilelive.viewer.event.ScreenRecordEvent;
import com.zaltatro.fanxing.allinone.watch.redloading.ui.FACommonLoadingView;
import com.zaltatro.fanxing.allinone.watch.redloading.ui.ViewTagUtil;
import com.zaltatro.fanxing.media.R;

import java.util.Iterator;

/**
 * @Description 弹窗模块
 */
public abstract class DialogDelegate extends MediaPresenterBase {
    /**
     * The dialog this delegate currently owns; it is replaced on each showDialog call and stays
     * non-null after dismissal, so isDialogShowing checks isShowing rather than only null.
     */
    protected Dialog dialog;
    /**
     * When false, onDialogShown does not start the loading view animation.
     */
    protected boolean animateOnShow = true;

    public DialogDelegate(Activity activity, LiveRoomHost host){
        super(activity, host);
    }

    /**
     * Uses no dim and no transparent background, with the dialog anchored at the bottom through
     * the overloads below.
     */
    protected Dialog showDialog(int width, int height){
        return showDialog(width, height, false);
    }

    protected Dialog showDialog(int width, int height, boolean dim){
        return showDialog(width, height, dim, false);
    }

    protected Dialog showDialog(int width, int height, boolean dim, boolean transparent) {
        return showDialog(width, height, Gravity.BOTTOM, dim, transparent);
    }

    /**
     * The base returns null, so every loading-view step in this class is skipped unless a subclass
     * returns a view.
     */
    public FACommonLoadingView getLoadingView() {
        return null;
    }

    protected Dialog showDialog(int width, int height, int gravity, boolean dim, boolean transparent) {
        // Listeners are cleared before dismissing so that closing the old dialog does not run
        // onDialogDismissed, which would re-show a hidden dialog, post hide events and remove this
        // class's pending key while a new dialog is about to replace it.
        if (dialog != null) {
            dialog.setOnDismissListener(null);
            dialog.setOnShowListener(null);
        }
        dismissDialog();
        View contentView = getContentView();
        // A view can have only one parent, so the content view is detached from the previous
        // dialog or layout first; otherwise setContentView throws IllegalStateException.
        if (contentView.getParent() != null) {
            ((ViewGroup)contentView.getParent()).removeView(contentView);
        }
        dialog = createDialog(contentView, width, height, gravity, dim, transparent);
        dialog.setOnDismissListener(new Dialog.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                onDialogDismissed();
            }
        });
        dialog.setOnShowListener(new Dialog.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                onDialogShown();
            }
        });
        // Registering lets dialogs shown later find and hide this one in their own onDialogShown.
        DialogRegistry.register(dialog);
        return dialog;
    }

    protected Dialog createDialog(View contentView, int width, int height, int gravity, boolean dim, boolean transparent) {
        return createDialog(contentView, width, height, gravity, dim, transparent, R.style.live_room_dialog);
    }

    private void applyLoadingAnnotation(View contentView) {
        // Only tag views that carry no Integer tag under this key yet
        if (contentView != null && (getLoadingView() == null || !getLoadingView().isConfigured())
                && (contentView.getTag(805306114) == null || !(contentView.getTag(805306114) instanceof Integer))) {
            LoadingPage annotation = getClass().getAnnotation(LoadingPage.class);
            if (annotation != null) {
                ViewTagUtil.setViewTag(contentView, annotation.type(), getClass());
            } else if (!animateOnShow) {
            }
        }
    }

    public void setAnimateOnShow(boolean animateOnShow) {
        this.animateOnShow = animateOnShow;
    }

    /**
     * Touch outside cancels the dialog, which fires the dismiss listener and so runs
     * onDialogDismissed.
     */
    protected Dialog createDialog(View contentView, int width, int height, int gravity, boolean dim, boolean transparent, int style) {
        Dialog dialog = new Dialog(mActivity, style);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(contentView);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();
        // Dim is only ever removed here, never added, so with dim true the result depends on
        // whether the style already sets FLAG_DIM_BEHIND.
        if (!dim) {
            wlp.flags &= ~WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        }
        wlp.gravity = gravity;
        wlp.width = width;
        wlp.height = height;
        window.setAttributes(wlp);
        if (transparent) {
            // Color 0 is fully transparent ARGB and replaces the style's window background.
            ColorDrawable colorDrawable = new ColorDrawable(0);
            window.setBackgroundDrawable(colorDrawable);
        }
        return dialog;
    }

    /**
     * Dialog.hide keeps the window and does not fire the dismiss listener, so onDialogDismissed
     * does not run and the pending key stays in place.
     */
    public void hideDialog() {
        if (dialog != null) {
            dialog.hide();
        }
    }

    public void dismissDialog() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    protected void onDialogDismissed() {
        if (getLoadingView() != null) {
            getLoadingView().stopAnim();
        }
        // The local variable is the dialog that some onDialogShown hid; it is shown once and the
        // slot is cleared. Because only one hidden dialog is stored, only the last one recorded
        // comes back.
        Dialog dialog = DialogRegistry.getHiddenDialog();
        if (dialog != null) {
            dialog.show();
            DialogRegistry.setHiddenDialog(null);
        }
        LiveRoomState.pendingKeys.remove(this.getClass().getName());
        EventBusHelper.getInstance().post(new DelegateHideEvent());
        // The event carries the field this.dialog, not the restored local dialog.
        EventBusHelper.getInstance().post(new DialogDelegateHideEvent(this.dialog));
    }

    public boolean isAnimationEnabled(){
        return true;
    }

    protected void onDialogShown() {
        applyLoadingAnnotation(getContentView());
        if (getLoadingView() != null) {
            if (animateOnShow && isAnimationEnabled()) {
                getLoadingView().startAnim();
                getLoadingView().setType(4);
            }
        }
        // Hides each other registered dialog that is showing. setHiddenDialog holds a single
        // value, so when two others are showing only the one iterated last is re-shown on
        // dismissal.
        Iterator<Dialog> iterator = DialogRegistry.getDialogs().iterator();
        while (iterator.hasNext()) {
            Dialog next = iterator.next();
            if (next.isShowing() && next != this.dialog) {
                next.hide();
                DialogRegistry.setHiddenDialog(next);
            }
        }
        com.zaltatro.fanxing.allinone.common.event.EventBusHelper.getInstance().post(new DialogDelegateShowEvent(this.dialog));
        // Added after the show event; onDialogDismissed removes the same class-name key.
        LiveRoomState.pendingKeys.add(this.getClass().getName());
    }

    public boolean isDialogShowing() {
        return dialog != null && dialog.isShowing();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        dismissDialog();
        // The registry is cleared through a static call rather than only unregistering this
        // dialog.
        DialogRegistry.clear();
    }

    /**
     * Returns null when getContentView returns null; the cast to T is unchecked.
     */
    protected <T extends View> T findView(int id) {
        return getContentView() != null ? this.<T>findChildView(getContentView(), id) : null;
    }

    protected abstract View getContentView();

    /**
     * The dialog is dismissed when screen recording starts; a stop event leaves it alone.
     */
    public void onEventMainThread(ScreenRecordEvent event) {
        if (event.isStart) {
            dismissDialog();
        }
    }
}
