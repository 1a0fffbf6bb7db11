/*
 * Stand-in for the host app's UnicomFreeFlow: one of the names of the host's carrier free-traffic plan
 * (see UnicomManager).
 */
package com.zaltatro.common.business.unicom;

public class UnicomFreeFlow extends UnicomManager {
}
