/*
 * Stand-in for the host app's NumberUtil: one of the names of the host's number parsing (see ParseUtils).
 */
package com.zaltatro.common.utils;

public class NumberUtil extends ParseUtils {
}
