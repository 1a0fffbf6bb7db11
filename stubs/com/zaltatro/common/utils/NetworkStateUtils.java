/*
 * Stand-in for the host app's NetworkStateUtils: one of the names of the host's device and system
 * utilities (see SystemUtils).
 */
package com.zaltatro.common.utils;

public class NetworkStateUtils extends SystemUtils {
}
