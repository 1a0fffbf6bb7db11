/*
 * Stand-in for the host app's UnicomHelper: one of the names of the host's carrier free-traffic plan
 * (see UnicomManager).
 */
package com.zaltatro.common.business.unicom;

public class UnicomHelper extends UnicomManager {
}
