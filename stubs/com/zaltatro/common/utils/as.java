/*
 * Stand-in for the host app's logger under its obfuscated name (see LogUtil).
 */
package com.zaltatro.common.utils;

public class as extends LogUtil {
}
