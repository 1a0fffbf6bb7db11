/*
 * Shows the default flow toast and then runs the callback. In special mode the flow mode and the
 * pending flag decide whether it shows; otherwise the wwan consume warning config decides.
 */
package com.zaltatro.fanxing.allinone.watch.common.flowdialog;

import android.content.Context;

import com.zaltatro.fanxing.allinone.common.base.AppLog;
import com.zaltatro.fanxing.allinone.common.config.FeatureConfig;
import com.zaltatro.fanxing.allinone.common.config.FxConfig;
import com.zaltatro.fanxing.allinone.core.ModuleHolder;

public class FlowTipManager {
    private static boolean tipShown = false;
    private static final String TAG = FlowTipManager.class.getName();

    public static void showFlowTip(Context ctx, boolean check, Runnable runnable) {
        if (ModuleHolder.isSpecialMode()) {
            if (FeatureConfig.getFlowMode() == 0) {
                FlowDialogHelper.showDefaultToastThen(ctx, check, runnable);
            } else if (FlowDialogHelper.consumeCancelFlag()) {
                FlowDialogHelper.showDefaultToastThen(ctx, check, runnable);
            }
            return;
        }
        int tipState = FeatureConfig.getInt(FxConfig.fa_live_room_wwan_consume_warning);
        AppLog.debug(TAG, "showFlowToast->tipState:" + tipState + " ishadShowFlowTipsNotWifi:" + tipShown);
        // tipState 0 never shows the toast, 2 shows it on every call, and any other value only
        // once per process. tipShown is set before showing, so a call on Wi-Fi still uses up that
        // one chance.
        if (tipState == 0) { return; }
        if (tipState == 2) { FlowDialogHelper.showDefaultToastThen(ctx, check, runnable); return; }
        if (tipShown) { return; }
        tipShown = true;
        FlowDialogHelper.showDefaultToastThen(ctx, check, runnable);
    }
}
