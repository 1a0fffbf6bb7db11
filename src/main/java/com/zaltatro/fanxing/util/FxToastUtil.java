/*
 * Shows a short toast of the message, and nothing at all when the context is null.
 */
package com.zaltatro.fanxing.util;

import android.content.Context;
import android.widget.Toast;

/**
 * A short toast.
 */
public class FxToastUtil {

    public static void show(Context context, String message) {
        if (context != null) {
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
        }
    }
}
