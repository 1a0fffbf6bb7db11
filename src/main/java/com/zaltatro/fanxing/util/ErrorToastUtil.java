/*
 * Short toasts for request failures, and a network check. Each method does nothing, or returns
 * false, for a null context, and checkNetworkWithToast is the same check as checkNetwork.
 */
package com.zaltatro.fanxing.util;

import android.content.Context;
import android.widget.Toast;

import com.zaltatro.common.utils.NetworkUtils;
import com.zaltatro.fanxing.R;

/**
 * Toasts for failed requests: an error text, no network, service maintenance.
 */
public class ErrorToastUtil {

    public static void showError(Context context, String message) {
        if (context != null) {
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
        }
    }

    public static void showServiceMaintain(Context context) {
        if (context != null) {
            Toast.makeText(context, R.string.fx_service_maintain_tip, Toast.LENGTH_SHORT).show();
        }
    }

    public static boolean isNetworkAvailable(Context context) {
        // A null context counts as no network, without asking NetworkUtils.
        return context != null && NetworkUtils.isNetworkAvailable(context);
    }

    /** Whether the network is up; without it a no-network toast shows. */
    public static boolean checkNetwork(Context context) {
        boolean available = isNetworkAvailable(context);
        // A null context returns false with no toast, because a toast needs a context.
        if (!available && context != null) {
            Toast.makeText(context, R.string.fx_no_network_tip, Toast.LENGTH_SHORT).show();
        }
        return available;
    }

    public static boolean checkNetworkWithToast(Context context) {
        return checkNetwork(context);
    }
}
