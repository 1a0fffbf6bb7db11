/*
 * Stand-in for the host app's CommonConstants: one of the names of GlobalConstants.
 */
package com.zaltatro.common.constant;

public class CommonConstants extends GlobalConstants {
}
