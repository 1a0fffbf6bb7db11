package com.zaltatro.fanxing.allinone.common.loadstate;

import com.zaltatro.common.loading.LoadingStateController;

/**
 * Puts a page's load state on its loading controller; a page that is not shown (report false)
 * keeps the state without reporting it as seen.
 */
public class LoadStateHelper {

    public static void showContent(LoadingStateController controller, boolean report) {
        // A null controller is ignored in every method here.
        if (controller == null) {
            return;
        }
        controller.onLoadSuccess();
        // The content is always shown. It is reported as seen only when report is true.
        if (report) {
            controller.onDataShown();
        }
    }

    public static void showEmpty(LoadingStateController controller, int iconResId, String text, boolean report) {
        if (controller != null) {
            controller.showEmpty(iconResId, text);
        }
    }

    public static void showError(LoadingStateController controller, boolean report) {
        if (controller == null) {
            return;
        }
        controller.showLoadFailure();
        // The failure is always shown. It is reported only when report is true.
        if (report) {
            controller.reportFail();
        }
    }
}
