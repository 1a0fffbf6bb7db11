/*
 * Stand-in for the host app's CommonUiUtils: one of the names of the host's device and system
 * utilities (see SystemUtils).
 */
package com.zaltatro.common.utils;

public class CommonUiUtils extends SystemUtils {
}
