/*
 * Tracks when the flow dialog may show. Two in-memory flags, viewer and open-live, are backed by
 * two stored keys. shouldShowDialog reads the flags, and recordDialogShown sets them after a
 * check. The pending flag marks checks that ended without a choice, until FlowDialogHelper
 * consumes it.
 */
package com.zaltatro.fanxing.allinone.watch.common.flowdialog;

import android.content.Context;

import com.zaltatro.common.preferences.UserPreferences;
import com.zaltatro.fanxing.modul.absdressup.storage.SpUtils;

public class FlowDialogState {
    private boolean viewerSuppressed = false;
    private boolean pending;
    private boolean shown = false;
    private boolean openLiveSuppressed = false;

    public void markPending() { this.pending = true; }
    public void clearPending() { this.pending = false; }
    private boolean isNotLoggedIn() { return !UserPreferences.getInstance().isLogin(); }

    private boolean isSuppressed(Context c, boolean suppressed, String spKey) {
        // A true in-memory flag wins without reading storage; otherwise the stored spKey value,
        // default false, decides.
        return suppressed || (boolean) SpUtils.getValue(c, spKey, false);
    }

    /**
     * Only writes true, so an unticked box never clears a choice saved earlier.
     */
    public void saveSuppressed(Context c, String spKey, boolean isChecked) {
        if (isChecked) {
            SpUtils.putValue(c, spKey, true);
        }
    }

    /**
     * Take flowMode 1 with closeVisible false, logged out and nothing stored: pending is marked,
     * viewerSuppressed is set, and the result is false. Outside mode 0, with neither closeVisible
     * nor upgradeOnly, a logged-out user always gets false.
     */
    public boolean shouldShowDialog(Context context, boolean closeVisible, boolean upgradeOnly, int flowMode) {
        if (flowMode == 0 || upgradeOnly) {
            if (closeVisible) {
                return true;
            }
            if (upgradeOnly) {
                return !isSuppressed(context, openLiveSuppressed, "no_open_live_flow_dialog_anymore");
            }
            return !isSuppressed(context, viewerSuppressed, "no_viewer_flow_dialog_anymore");
        }
        if (closeVisible) {
            return !viewerSuppressed;
        }
        if (isNotLoggedIn() && !isSuppressed(context, viewerSuppressed, "no_viewer_flow_dialog_anymore")) {
            markPending();
            viewerSuppressed = true;
        }
        return (isNotLoggedIn() || isSuppressed(context, viewerSuppressed, "no_viewer_flow_dialog_anymore")) ? false : true;
    }

    /**
     * In mode 0 or with upgradeOnly, a closeVisible record only sets shown. Otherwise the matching
     * flag is set for the session and stored only when isChecked.
     */
    public void recordDialogShown(Context context, boolean closeVisible, boolean upgradeOnly, boolean isChecked, int flowMode) {
        this.shown = true;
        if (flowMode == 0 || upgradeOnly) {
            if (!closeVisible) {
                if (upgradeOnly) {
                    this.openLiveSuppressed = true;
                    saveSuppressed(context, "no_open_live_flow_dialog_anymore", isChecked);
                    return;
                }
                this.viewerSuppressed = true;
                saveSuppressed(context, "no_viewer_flow_dialog_anymore", isChecked);
                return;
            }
            return;
        }
        this.viewerSuppressed = true;
        if (!closeVisible) {
            saveSuppressed(context, "no_viewer_flow_dialog_anymore", isChecked);
        }
    }

    public boolean isShown() { return this.shown; }
    public boolean isPending() { return this.pending; }

    public boolean isAnySuppressed(Context context) {
        return (boolean) SpUtils.getValue(context, "no_open_live_flow_dialog_anymore", false)
                || (boolean) SpUtils.getValue(context, "no_viewer_flow_dialog_anymore", false);
    }

    /**
     * Overwrites the viewer flag with the stored value, so a session-only suppression set by
     * recordDialogShown is lost.
     */
    public void loadSuppressed(Context context) {
        viewerSuppressed = (boolean) SpUtils.getValue(context, "no_viewer_flow_dialog_anymore", false);
    }

    public boolean isStateEligible(int flowMode) {
        return flowMode == 1 || flowMode == 0;
    }

    public boolean invert(boolean value) { return !value; }
}
