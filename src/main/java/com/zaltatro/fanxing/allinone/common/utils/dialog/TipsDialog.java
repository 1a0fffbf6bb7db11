package com.zaltatro.fanxing.allinone.common.utils.dialog;

import android.content.Context;

/**
 * A dialog slot of a live room whose content another screen shows: show() marks it shown and tells
 * the callback to open that screen, dismiss() clears it. priority orders slots (0: normal).
 */
public class TipsDialog {
    public interface Callback {
        void onShow(TipsDialog dialog);

        void onDismiss(TipsDialog dialog);

        /** True while the screen opened by onShow is still up. */
        boolean isPending(TipsDialog dialog);
    }

    private final Context context;
    private final int priority;
    private final Callback callback;
    private boolean showing;

    public TipsDialog(Context context, int priority, Callback callback) {
        this.context = context;
        this.priority = priority;
        this.callback = callback;
    }

    public void show() {
        // show() has no guard, so two calls give two onShow calls. dismiss() still reports
        // onDismiss once.
        showing = true;
        // With a null callback, show and dismiss only track the flag.
        if (callback != null) {
            callback.onShow(this);
        }
    }

    public void dismiss() {
        // A dismiss while not shown does nothing, so onDismiss is called once per shown state.
        if (!showing) {
            return;
        }
        showing = false;
        if (callback != null) {
            callback.onDismiss(this);
        }
    }

    public boolean isShowing() {
        return showing;
    }

    public int getPriority() {
        return priority;
    }

    public Context getContext() {
        return context;
    }
}
