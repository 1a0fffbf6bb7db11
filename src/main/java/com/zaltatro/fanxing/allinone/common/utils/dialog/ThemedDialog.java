package com.zaltatro.fanxing.allinone.common.utils.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;

/**
 * A dialog with the given theme (0: the context's default) and no title bar.
 */
public class ThemedDialog extends Dialog {
    public ThemedDialog(Context context, int themeResId) {
        super(context, themeResId);
        // This must run before any content is set, or Android throws. Calling it in the
        // constructor keeps that order.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }
}
