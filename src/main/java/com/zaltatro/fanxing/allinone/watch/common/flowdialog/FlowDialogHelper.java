/*
 * Decides, before playback on mobile data, whether to go on at once, report no network, or show a
 * blocking data-usage dialog, and builds that dialog. The public entry points check connectivity
 * and free-flow or proxy status. checkAndShowFlowDialog then asks the shared FlowDialogState
 * whether suppression and the flow mode allow a dialog. Paths with no dialog end in
 * onNetworkUnavailable or onContinue. In the dialog, continue, cancel and close call onContinue or
 * onCancel, and continue writes the choice back into the shared state.
 */
package com.zaltatro.fanxing.allinone.watch.common.flowdialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.zaltatro.common.environment.EnvironmentConfig;
import com.zaltatro.fanxing.FanxingSession;
import com.zaltatro.fanxing.allinone.common.base.AppFacade;
import com.zaltatro.fanxing.allinone.common.config.FeatureConfig;
import com.zaltatro.fanxing.allinone.common.config3.AppConfig;
import com.zaltatro.fanxing.allinone.common.event.EventBusHelper;
import com.zaltatro.fanxing.allinone.common.network.http.HttpRequestClient;
import com.zaltatro.fanxing.allinone.common.utils.StringUtils;
import com.zaltatro.fanxing.allinone.common.utils.ToastUtils;
import com.zaltatro.fanxing.allinone.common.utils.network.NetworkUtils;
import com.zaltatro.fanxing.allinone.common.utils.dialog.ThemedDialog;
import com.zaltatro.fanxing.allinone.watch.liveroominone.event.FlowDialogContinueClickEvent;
import com.zaltatro.fanxing.media.R;

public class FlowDialogHelper {
    /**
     * One state for the whole process, so suppression and the pending flag carry over from one
     * check to the next.
     */
    private static final FlowDialogState state = new FlowDialogState();

    /**
     * onEvent is a no-op by default; it carries click and exposure events with a String, Boolean
     * or null value.
     */
    public static abstract class FlowDialogCallback {
        public abstract void onCancel();
        public abstract void onContinue();
        public abstract void onDialogShown(Dialog dialog);
        public abstract void onNetworkUnavailable();
        public void onEvent(String event, Object value) {}
    }

    public static void loadState(Context context) {
        state.loadSuppressed(context);
    }

    /**
     * Connectivity is checked before any flow status, so a blocked network never shows a dialog.
     * On free flow a non-forced call continues at once. With force false and the proxy enabled,
     * the call becomes a forced dialog that shows wwan_consume_tip instead of the caller's text.
     * For example, force=false with the proxy on calls checkAndShowFlowDialog(force=true,
     * text=wwan_consume_tip).
     */
    public static void showFlowDialog(Context context, boolean force, String text, String title, FlowDialogCallback cb) {
        if (NetworkUtils.isBlocked(context) || !NetworkUtils.isConnected(context)) {
            cb.onNetworkUnavailable();
            return;
        }
        if (HttpRequestClient.getSharedRequester().isFreeFlow()) {
            if (!force) { cb.onContinue(); return; }
            checkAndShowFlowDialog(context, true, false, text, title, cb);
            return;
        }
        if (force || !HttpRequestClient.getSharedRequester().isProxyEnabled()) {
            checkAndShowFlowDialog(context, force, false, text, title, cb);
            return;
        }
        checkAndShowFlowDialog(context, true, false, context.getString(R.string.wwan_consume_tip), title, cb);
    }

    public static void showFlowDialogIfLoggedIn(Context context, boolean force, String text, String title, FlowDialogCallback cb) {
        if (NetworkUtils.isBlocked(context) || !NetworkUtils.isConnected(context)) {
            cb.onNetworkUnavailable();
            return;
        }
        // Unlike showFlowDialog, a disabled AppConfig skips every dialog once the network check
        // passes.
        if (!AppConfig.isEnabled()) { cb.onContinue(); return; }
        if (HttpRequestClient.getSharedRequester().isFreeFlow()) {
            if (!force) { cb.onContinue(); return; }
            checkAndShowFlowDialog(context, true, false, text, title, cb);
            return;
        }
        if (force || !HttpRequestClient.getSharedRequester().isProxyEnabled()) {
            checkAndShowFlowDialog(context, force, false, text, title, cb);
            return;
        }
        checkAndShowFlowDialog(context, true, false, context.getString(R.string.wwan_consume_tip), title, cb);
    }

    /**
     * For a logged-in user, the in-memory viewer flag is reloaded from storage before the state
     * decides. If a dialog is allowed but the flow mode is neither 0 nor 1, no dialog is built.
     * The check is marked pending and recorded as seen with the box unticked, and the caller
     * continues.
     */
    private static void checkAndShowFlowDialog(Context context, boolean force, boolean openLive, String text, String title, FlowDialogCallback cb) {
        if (FanxingSession.getInstance().isLoggedIn()) {
            loadState(context);
        }
        int flowMode = FeatureConfig.getFlowMode();
        if (state.shouldShowDialog(context, force, openLive, flowMode)) {
            if (state.isStateEligible(flowMode)) {
                buildFlowDialog(context, force, openLive, text, title, cb);
                return;
            }
            state.markPending();
            state.recordDialogShown(context, force, openLive, false, flowMode);
            cb.onContinue();
            return;
        }
        cb.onContinue();
    }

    private static void buildFlowDialog(Context context, boolean force, boolean openLive, String text, String title, FlowDialogCallback dialogCb) {
        boolean flowOnlyCancel;
        // Cancel-only layout: it hides open-free and close and shows cancel.
        if (!AppConfig.isEnabled() || EnvironmentConfig.isFreeTrafficDisabled()) {
            flowOnlyCancel = true;
        } else {
            flowOnlyCancel = false;
        }
        Dialog dialog = new ThemedDialog(context, 0);
        View view = LayoutInflater.from(context).inflate(R.layout.flow_dialog, null, false);
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        }
        dialog.setContentView(view);
        // Not cancelable, so the back key and outside taps cannot close it; only the buttons
        // dismiss it and fire callbacks.
        dialog.setCancelable(false);
        CheckBox checkboxNoAnymore = view.findViewById(R.id.flow_dialog_no_more_checkbox);
        TextView tvHint = view.findViewById(R.id.flow_dialog_hint);
        TextView tvContinue = view.findViewById(R.id.flow_dialog_continue);
        View viewOpenFree = view.findViewById(R.id.flow_dialog_open_free);
        View viewDivider = view.findViewById(R.id.flow_dialog_divider);
        View viewCancel = view.findViewById(R.id.flow_dialog_cancel);
        View viewClose = view.findViewById(R.id.flow_dialog_close);
        tvHint.setText(text);
        tvContinue.setText(title);
        // The result is the negation of force. A forced dialog has no checkbox, so its choice can
        // never be saved. A non-forced one offers the checkbox.
        boolean showOnlineMode = state.invert(force);
        if (showOnlineMode) {
            viewOpenFree.setVisibility(flowOnlyCancel ? View.GONE : View.VISIBLE);
            viewDivider.setVisibility(View.VISIBLE);
            checkboxNoAnymore.setVisibility(View.VISIBLE);
            viewCancel.setVisibility(flowOnlyCancel ? View.VISIBLE : View.GONE);
            viewClose.setVisibility(flowOnlyCancel ? View.GONE : View.VISIBLE);
        } else {
            viewOpenFree.setVisibility(View.GONE);
            viewDivider.setVisibility(View.VISIBLE);
            checkboxNoAnymore.setVisibility(View.GONE);
            viewCancel.setVisibility(View.VISIBLE);
            viewClose.setVisibility(View.GONE);
        }
        tvContinue.setOnClickListener(v -> {
            dialog.dismiss();
            EventBusHelper.getInstance().post(new FlowDialogContinueClickEvent());
            dialogCb.onContinue();
            // "0" means the checkbox was hidden (forced dialog), "1" ticked, "2" shown but left
            // unticked.
            boolean noMoreCheckVisible = checkboxNoAnymore.getVisibility() == View.VISIBLE;
            String p1;
            if (!noMoreCheckVisible) {
                p1 = "0";
            } else if (checkboxNoAnymore.isChecked()) {
                p1 = "1";
            } else {
                p1 = "2";
            }
            dialogCb.onEvent("clickContinue", p1);
            // Clears pending so consumeCancelFlag no longer reports this check. The choice is
            // saved only when the box is ticked and force was false. The flow mode is read at
            // click time, not show time.
            state.clearPending();
            state.recordDialogShown(context, force, openLive, checkboxNoAnymore.isChecked(), FeatureConfig.getFlowMode());
        });
        // Leaves the dialog open and calls neither onContinue nor onCancel.
        viewOpenFree.setOnClickListener(v -> {
            dialogCb.onEvent("clickOpenFree", null);
            AppFacade.dismissLoading(v.getContext());
        });
        // Reset before the listener is attached, so the reset itself sends no clickNotAnyMore
        // event.
        checkboxNoAnymore.setChecked(false);
        checkboxNoAnymore.setOnCheckedChangeListener((buttonView, isChecked) -> {
            dialogCb.onEvent("clickNotAnyMore", isChecked);
        });
        // Cancel and close record nothing in the state, so a later check can show the dialog
        // again.
        viewCancel.setOnClickListener(v -> {
            dialog.dismiss();
            dialogCb.onCancel();
            dialogCb.onEvent("clickCancel", null);
        });
        viewClose.setOnClickListener(v -> {
            dialog.dismiss();
            dialogCb.onCancel();
            dialogCb.onEvent("clickClose", null);
        });
        dialog.setOnShowListener(dialogInterface -> {
            if (dialogCb != null) {
                dialogCb.onDialogShown(dialog);
                dialogCb.onEvent("exposureDialog", null);
            }
        });
        dialog.show();
    }

    /**
     * Reads only the two stored keys and ignores suppression held only in memory.
     */
    public static boolean isDialogDisabled(Context context) {
        return state.isAnySuppressed(context);
    }

    /**
     * True after any recordDialogShown, including checks where no dialog was built.
     */
    public static boolean isFlowTipShown() {
        return state.isShown();
    }

    public static void showDefaultToast(Context context, boolean continueOnCancel) {
        showToast(context, continueOnCancel, context.getString(R.string.default_flow_tip), null);
    }

    public static void showDefaultToastThen(Context context, boolean continueOnCancel, Runnable cb) {
        showToast(context, continueOnCancel, context.getString(R.string.default_flow_tip), cb);
    }

    /**
     * A null context falls back to the application. On free flow with continueOnCancel false,
     * network_unavailable_toast replaces msg.
     */
    public static void showToast(Context context, boolean continueOnCancel, String msg, Runnable cb) {
        if (context == null) {
            context = AppFacade.getApplication();
        }
        Context ctx = context;
        if (NetworkUtils.isBlocked(ctx)) {
            return;
        }
        // The toast never shows on Wi-Fi or when the network is blocked. In those cases cb
        // is never run.
        if (NetworkUtils.isWifi(ctx)) {
            return;
        }
        if (HttpRequestClient.getSharedRequester().isFreeFlow() && !continueOnCancel) {
            ToastUtils.show(ctx, ctx.getString(R.string.network_unavailable_toast), 0);
        } else {
            ToastUtils.show(ctx, msg, 0);
        }
        if (cb != null) { cb.run(); }
    }

    /**
     * Read and clear: returns true at most once for each markPending.
     */
    public static boolean consumeCancelFlag() {
        boolean wasPending = state.isPending();
        state.clearPending();
        return wasPending;
    }

    /**
     * Null or empty input returns "" without calling StringUtils.format.
     */
    public static String formatText(String input) {
        if (TextUtils.isEmpty(input)) { return ""; }
        return StringUtils.format(input);
    }
}
