/*
 * Stand-in for the host app's runtime-permission helper. Which permissions the app holds comes
 * from Android; a request shows no dialog (the stand-in host asks nobody): it ends at once with
 * the permissions already held as granted and the others as denied.
 */
package com.zaltatro.common.permission;

import android.content.Context;
import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class KGPermission {
    public static boolean hasPermissions(Context context, String... permissions) {
        for (String permission : permissions) {
            if (context.checkCallingOrSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /** Whether the user refused a permission for good; the stand-in host never asked. */
    public static boolean hasAlwaysDeniedPermission(Context context, List<String> permissions) {
        return false;
    }

    public static Options with(Context context) {
        return new Options(context);
    }

    public static class Options {
        private final Context context;

        Options(Context context) {
            this.context = context;
        }

        public Request runtime() {
            return new Request(context);
        }
    }

    public static class Request {
        private final Context context;
        private List<String> permissions = new ArrayList<>();
        private Action<List<String>> granted;
        private Action<List<String>> denied;

        Request(Context context) {
            this.context = context;
        }

        public Request permission(String... permissions) {
            this.permissions = new ArrayList<>(Arrays.asList(permissions));
            return this;
        }

        public Request onGranted(Action<List<String>> action) {
            granted = action;
            return this;
        }

        public Request onDenied(Action<List<String>> action) {
            denied = action;
            return this;
        }

        public Setting setting() {
            return new Setting();
        }

        public void start() {
            List<String> missing = new ArrayList<>();
            for (String permission : permissions) {
                if (!hasPermissions(context, permission)) {
                    missing.add(permission);
                }
            }
            if (missing.isEmpty()) {
                if (granted != null) {
                    granted.onAction(permissions);
                }
            } else if (denied != null) {
                denied.onAction(missing);
            }
        }
    }
}
