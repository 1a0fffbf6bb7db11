/*
 * Stand-in for the host app's CommonToast: one of the names of the host's toast helper (see ToastUtil).
 */
package com.zaltatro.common.utils;

public class CommonToast extends ToastUtil {
}
