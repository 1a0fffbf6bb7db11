/*
 * Stand-in for the host app's PermissionCallback.
 */
package com.zaltatro.android.app.setting;

public interface PermissionCallback {
    void onGranted();

    void onDenied();
}
