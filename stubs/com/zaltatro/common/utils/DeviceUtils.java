/*
 * Stand-in for the host app's DeviceUtils: one of the names of the host's device and system
 * utilities (see SystemUtils).
 */
package com.zaltatro.common.utils;

public class DeviceUtils extends SystemUtils {
}
