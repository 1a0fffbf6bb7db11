/*
 * Stand-in for the host app's toast helper (also reached as ToastUtils, CommonToast and
 * ToastHelper): shows the text in an Android Toast on the main thread.
 */
package com.zaltatro.common.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import com.zaltatro.common.app.KGCommonApplication;

public class ToastUtil {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static void showWithDuration(Context context, CharSequence text, int duration) {
        if (TextUtils.isEmpty(text)) {
            return;
        }
        final Context c = context != null ? context.getApplicationContext() : KGCommonApplication.getContext();
        if (c == null) {
            return;
        }
        Runnable show = () -> Toast.makeText(c, text, duration).show();
        if (Looper.myLooper() == Looper.getMainLooper()) {
            show.run();
        } else {
            MAIN.post(show);
        }
    }

    public static Toast makeText(Context context, CharSequence text, int duration) {
        return Toast.makeText(context, text, duration);
    }

    public static void show(Context context, CharSequence text) {
        showWithDuration(context, text, Toast.LENGTH_SHORT);
    }

    public static void show(Context context, int resId) {
        show(context, context.getString(resId));
    }

    public static void show(CharSequence text) {
        show(null, text);
    }

    public static void showToast(Context context, CharSequence text) {
        show(context, text);
    }

    public static void showToast(Context context, CharSequence text, int duration) {
        showWithDuration(context, text, duration);
    }

    /** Shows the tip; returns its toast when called on the main thread (else null). */
    public static Toast showTip(Context context, CharSequence text) {
        if (Looper.myLooper() != Looper.getMainLooper() || TextUtils.isEmpty(text)) {
            show(context, text);
            return null;
        }
        Context c = context != null ? context.getApplicationContext() : KGCommonApplication.getContext();
        Toast toast = Toast.makeText(c, text, Toast.LENGTH_SHORT);
        toast.show();
        return toast;
    }

    public static void showWarning(Context context, CharSequence text) {
        show(context, text);
    }

    public static void showFailToast(Context context, CharSequence text) {
        show(context, text);
    }

    public static void showFailToast(Context context, CharSequence text, int duration) {
        showWithDuration(context, text, duration);
    }
}
