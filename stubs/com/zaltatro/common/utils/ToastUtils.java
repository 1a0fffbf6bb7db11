/*
 * Stand-in for the host app's ToastUtils: one of the names of the host's toast helper (see ToastUtil).
 */
package com.zaltatro.common.utils;

public class ToastUtils extends ToastUtil {
}
