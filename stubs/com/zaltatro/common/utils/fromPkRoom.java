/*
 * Stand-in for the host app's blur helper under the name the module's code writes for it
 * (see BlurUtils).
 */
package com.zaltatro.common.utils;

public class fromPkRoom extends BlurUtils {
}
