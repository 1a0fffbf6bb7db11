/*
 * Runs a runtime permission request through KGPermission and reduces its outcome to a call of
 * onGranted2 or onDenied2. If every permission is already held, it answers at once. Otherwise, a
 * denial with no always-denied permission just reports denied. An always-denied one goes to
 * handleDenied, which may show a toast, or a non-cancelable confirm dialog that opens the settings
 * screen and rechecks on return. Each result list the library hands back is also reported as one
 * granted-flag event per permission.
 */
package com.zaltatro.fanxing.allinone.common.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;

import com.zaltatro.common.permission.Action;
import com.zaltatro.common.permission.KGPermission;
import com.zaltatro.common.permission.Setting;
import com.zaltatro.fanxing.allinone.common.base.AppLog;
import com.zaltatro.fanxing.allinone.common.report.EventReporter;
import com.zaltatro.fanxing.allinone.common.statistics.EventId;

import java.util.List;

public class PermissionHelper {
    public static void requestPermissions(final Context context, final String message, final PermissionCallback callback,
                                          final String... permissions) {
        // Short-circuits: nothing is requested and no event is reported when everything is already
        // granted.
        if (KGPermission.hasPermissions(context, permissions)) {
            callback.onGranted2();
        } else {
            KGPermission.with(context).runtime().permission(permissions).onDenied(new Action<List<String>>() {
                @Override
                public void onAction(List<String> data) {
                    // When no denied permission is marked always-denied, only onDenied2 is called
                    // and no settings prompt appears.
                    if (!KGPermission.hasAlwaysDeniedPermission(context, data)) {
                        if (callback != null) {
                            callback.onDenied2();
                        }
                    } else {
                        handleDenied(context, message, callback, permissions);
                    }
                    // Reporting runs after the callback, whichever branch was taken.
                    reportPermissionResult(context, data);
                }
            }).onGranted(new Action<List<String>>() {
                @Override
                public void onAction(List<String> data) {
                    // Granted only when the granted list is as long as the requested array; a
                    // partial grant, such as two of three, falls through to onDenied2.
                    if (callback != null && data != null && data.size() == permissions.length) {
                        callback.onGranted2();
                    } else if (callback != null) {
                		callback.onDenied2();
                    }
                    reportPermissionResult(context, data);
                }
            }).start();
        }
    }

    /**
     * Sends one event per non-empty name, labelled with the name and "1" or "0" from a fresh
     * hasPermissions check, so the flag reflects current state rather than which list the name
     * came from. A null context or a null or empty list sends nothing.
     */
    public static void reportPermissionResult(Context context, List<String> permissions) {
        if (context == null || permissions == null || permissions.isEmpty()) {
            return;
        }
        AppLog.debug("FAPermissionHelper", "statisticsPermissionResult: " + permissions.toString());
        for (int i = 0; i < permissions.size(); i++) {
            final String permission = permissions.get(i);
            if (TextUtils.isEmpty(permission)) {
                continue;
            }
            String granted = KGPermission.hasPermissions(context, permission) ? "1" : "0";
            EventReporter.reportEventWithLabels(EventId.fx_request_permissions.getKey(), permission, granted);
        }
    }

    /**
     * Three outcomes: with no message, denial is reported at once; with a context that is not an
     * Activity, the message is shown as a toast and denial reported; with an Activity, a confirm
     * dialog decides.
     */
    private static void handleDenied(final Context context, String message, final PermissionCallback callback,
            final String... permissions) {
        if (TextUtils.isEmpty(message)) {
            callback.onDenied2();
        } else {
            if (!(context instanceof Activity)) {
            	FxToast.showCtxFor(context, message, 0);
                if (callback != null) {
                    callback.onDenied2();
                }
            } else {
                Dialog dialog = DialogUtils.showConfirmDialog(context, null, message, "\u786E\u5B9A",
                        "\u53D6\u6D88", new DialogUtils.OnDialogListener() {
                            @Override public void onConfirm(DialogInterface dialog) {
                                dialog.dismiss();
                                // Opens the settings screen through KGPermission; on coming back,
                                // all requested permissions are checked again and the result picks
                                // the callback.
                                KGPermission.with(context).runtime().setting().onComeback(new Setting.Action() {
                                    @Override
                                    public void onAction() {
                                        if (KGPermission.hasPermissions(context, permissions)) {
                                            if (callback != null) {
                                                callback.onGranted2();
                                            }
                                        } else {
                                            if (callback != null) {
                                                callback.onDenied2();
                                            }
                                        }
                                    }
                                }).start();
                            }

                            @Override public void onCancel(DialogInterface dialog) {
                                dialog.dismiss();
                                if (callback != null) {
                                    callback.onDenied2();
                                }
                            }
                        });
                // The dialog cannot be dismissed by touching outside or pressing back, so one of
                // its two buttons decides the outcome.
                dialog.setCanceledOnTouchOutside(false);
                dialog.setCancelable(false);
            }
        }
    }

    /**
     * The two outcomes each request is reduced to; subclasses implement both.
     */
    public static abstract class PermissionCallback {
        public abstract void onGranted2();

        public abstract void onDenied2();
    }
}
