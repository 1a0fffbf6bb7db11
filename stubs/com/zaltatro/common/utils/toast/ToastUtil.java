/*
 * Stand-in for the host app's toast.ToastUtil: one of the names of the host's toast helper
 * (see utils.ToastUtil).
 */
package com.zaltatro.common.utils.toast;

public class ToastUtil extends com.zaltatro.common.utils.ToastUtil {
}
