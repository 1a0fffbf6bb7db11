/*
 * Decides, from the network state and two account flags, whether a user on mobile data goes ahead
 * at once, is skipped silently, or sees a warning dialog, and shows toasts under the same network
 * checks. showFlowDialog picks the case. showDialogOrSkip turns createDialog's result into exactly
 * one synchronous callback, and the dialog's buttons later report onSkip or onCancel. Two static
 * flags, shared by every call in the process, work with two persisted preference keys. They let a
 * viewer hide the dialog for the rest of the session or for good.
 */
package com.zaltatro.fanxing.allinone.watch.common.flow;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.zaltatro.fanxing.allinone.common.base.AppEnv;
import com.zaltatro.fanxing.allinone.common.base.AppFacade;
import com.zaltatro.fanxing.allinone.common.event.EventBusHelper;
import com.zaltatro.fanxing.allinone.common.network.http.FxHttpClient;
import com.zaltatro.fanxing.allinone.common.utils.FxToast;
import com.zaltatro.fanxing.modul.absdressup.storage.SpUtils;
import com.zaltatro.fanxing.allinone.common.utils.network.NetworkUtils;
import com.zaltatro.fanxing.allinone.watch.liveroominone.event.FlowDialogContinueClickEvent;
import com.zaltatro.fanxing.media.R;

public class FlowDialogHelper {
    /**
     * Process-wide switch for the viewer dialog. It is cleared after a viewer taps continue,
     * whatever the checkbox state, so the dialog stays hidden until the process restarts.
     */
    private static boolean sViewerDialogEnabled = true;
    /**
     * Counterpart switch for the live-flow variant. It is read and cleared only on the
     * isLiveFlowDialog path.
     */
    private static boolean sLiveDialogEnabled = true;

    /**
     * showFlowDialog calls exactly one of onProceed, onSkip or onDialogShown before it returns.
     * When a dialog was shown, onSkip (continue) or onCancel (cancel or close) may follow later
     * from its buttons.
     */
    public static abstract class FlowDialogCallback {
        public abstract void onCancel();

        public abstract void onDialogShown(Dialog dialog);

        public abstract void onProceed();

        public abstract void onSkip();
    }

    /**
     * Wi-Fi or no connection proceeds with no dialog. When getClient() is true, viewers are
     * skipped and anchors get the dialog. Otherwise a viewer with getVersionCode() true gets it
     * under the default title, and every other case goes through the normal viewer suppression
     * check.
     */
    public static void showFlowDialog(final Context context, final boolean isAnchor, String title, String tips, final FlowDialogCallback callback) {
        if (NetworkUtils.isWifi(context) || !NetworkUtils.isConnected(context)) {
            callback.onProceed();
        } else if (FxHttpClient.getSharedClient().getClient()) {
            if (!isAnchor) {
                callback.onSkip();
            } else {
                showDialogOrSkip(context, true, false, title, tips, callback);
            }
        } else if (!isAnchor && FxHttpClient.getSharedClient().getVersionCode()) {
            // Passes true as isAnchor, so this viewer gets the anchor layout (cancel button, no
            // checkbox) and the no-remind preference is never checked.
            showDialogOrSkip(context, true, false, context.getString(R.string.fx_flow_dialog_title), tips, callback);
        } else {
            showDialogOrSkip(context, isAnchor, false, title, tips, callback);
        }
    }

    /**
     * A null context falls back to the application. Nothing is shown on Wi-Fi or when no network
     * is available. Anchors, and users for whom getClient() is false, see msg; everyone else sees
     * the fixed B tip in its place.
     */
    public static void showToast(Context context, boolean isAnchor, String msg) {
        Context applicationContext = context == null ? AppFacade.getApplication() : context;
        if (NetworkUtils.isWifi(applicationContext) || !NetworkUtils.isNetworkAvailable(applicationContext)) {
            return;
        }
        if (!FxHttpClient.getSharedClient().getClient() || isAnchor) {
            FxToast.showAToast(applicationContext, msg, 1);
        } else {
            FxToast.showAToast(applicationContext, applicationContext.getString(R.string.fx_flow_download_tips_B), 1);
        }
    }

    private static void showDialogOrSkip(Context context, boolean isAnchor, boolean isLiveFlowDialog, String title, String content, FlowDialogCallback callback) {
        Dialog dialog = createDialog(context, isAnchor, isLiveFlowDialog, title, content, callback);
        // createDialog returns null only when a viewer has suppressed the dialog. When
        // onDialogShown runs, the dialog is already on screen.
        if (dialog == null) {
            callback.onSkip();
        } else {
            callback.onDialogShown(dialog);
        }
    }

    private static Dialog createDialog(final Context context, final boolean isAnchor, final boolean isLiveFlowDialog, String title, String content, final FlowDialogCallback callback) {
        Dialog custom_dialog;
        // Anchors always see the dialog; viewers only until they dismissed it or chose not to be reminded again
        boolean z = (isLiveFlowDialog
                ? !isAnchor && (!sLiveDialogEnabled || (Boolean) SpUtils.getValue(context, "no_open_live_flow_dialog_anymore", Boolean.valueOf(false)))
                : !isAnchor && (!sViewerDialogEnabled || (Boolean) SpUtils.getValue(context, "no_viewer_flow_dialog_anymore", Boolean.valueOf(false)))) ? false : true;
        // z is true unless the caller is a viewer and either the session flag is off or the
        // matching preference, which defaults to false, is set.
        if (z) {
            custom_dialog = new Dialog(context);
            View inflate = LayoutInflater.from(context).inflate(R.layout.fx_flow_dialog_layout, null, false);
            if (custom_dialog.getWindow() != null) {
                // Color 0 is fully transparent, so the window draws no default background behind
                // the inflated layout.
                custom_dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
            }
            custom_dialog.setContentView(inflate);
            // Back presses and outside touches do not dismiss it, so the dialog closes only
            // through the continue, cancel or close listeners, which reach the callback.
            custom_dialog.setCancelable(false);
            final CheckBox checkBox = (CheckBox) inflate.findViewById(R.id.fx_flow_no_remind_checkbox);
            TextView textView = (TextView) inflate.findViewById(R.id.fx_flow_title);
            final TextView textView2 = (TextView) inflate.findViewById(R.id.fx_flow_continue);
            final View findViewById = inflate.findViewById(R.id.fx_flow_more);
            final View findViewById2 = inflate.findViewById(R.id.fx_flow_button_layout);
            final View findViewById3 = inflate.findViewById(R.id.fx_flow_cancel);
            final View findViewById4 = inflate.findViewById(R.id.fx_flow_close);
            textView.setText(title);
            textView2.setText(content);
            inflate.getResources();
            // Visibility 8 is GONE and 0 is VISIBLE. Anchors get the cancel button; viewers get
            // the more link, the no-remind checkbox and the close button; both get the button row.
            if (isAnchor) {
                findViewById.setVisibility(8);
                findViewById2.setVisibility(0);
                checkBox.setVisibility(8);
                findViewById3.setVisibility(0);
                findViewById4.setVisibility(8);
            } else {
                findViewById.setVisibility(0);
                findViewById2.setVisibility(0);
                checkBox.setVisibility(0);
                findViewById3.setVisibility(8);
                findViewById4.setVisibility(0);
            }
            final Dialog dialog = custom_dialog;
            textView2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                    EventBusHelper.getInstance().post(new FlowDialogContinueClickEvent());
                    callback.onSkip();
                    // The checkbox is visible only in the viewer layout, so an anchor's continue
                    // never touches the flags or preferences.
                    if (checkBox.getVisibility() == 0) {
                        if (isLiveFlowDialog) {
                            FlowDialogHelper.sLiveDialogEnabled = false;
                        } else {
                            FlowDialogHelper.sViewerDialogEnabled = false;
                        }
                        // Persists the checkbox state itself, so an unchecked box writes false and
                        // lets the dialog return in a later session.
                        FlowDialogHelper.saveNoRemind(context, isLiveFlowDialog, checkBox.isChecked());
                    }
                }
            });
            findViewById.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Leaves the dialog open and only passes the tapped view's context on.
                    AppEnv.onEnterBackground(view.getContext());
                }
            });
            // Every new dialog starts unchecked, so permanent suppression needs an explicit tick.
            checkBox.setChecked(false);
            final Dialog dialog2 = custom_dialog;
            findViewById3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog2.dismiss();
                    callback.onCancel();
                }
            });
            final Dialog dialog3 = custom_dialog;
            findViewById4.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog3.dismiss();
                    // Close behaves exactly like cancel: dismiss, then onCancel.
                    callback.onCancel();
                }
            });
            custom_dialog.show();
        } else {
            custom_dialog = null;
        }
        return custom_dialog;
    }

    /**
     * context must be non-null here, because the string is resolved before showToast's null
     * fallback can apply.
     */
    public static void showDefaultToast(Context context, boolean isAnchor) {
        showToast(context, isAnchor, context.getString(R.string.fx_flow_toast_default));
    }

    /**
     * The stored value is the checkbox state, so true means do not show again.
     */
    private static void saveNoRemind(Context context, boolean isLiveFlowDialog, boolean isRemind) {
        if (isLiveFlowDialog) {
            SpUtils.putValue(context, "no_open_live_flow_dialog_anymore", Boolean.valueOf(isRemind));
        } else {
            SpUtils.putValue(context, "no_viewer_flow_dialog_anymore", Boolean.valueOf(isRemind));
        }
    }
}
