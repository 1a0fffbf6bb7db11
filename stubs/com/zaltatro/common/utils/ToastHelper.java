/*
 * Stand-in for the host app's ToastHelper: one of the names of the host's toast helper (see ToastUtil).
 */
package com.zaltatro.common.utils;

public class ToastHelper extends ToastUtil {
}
