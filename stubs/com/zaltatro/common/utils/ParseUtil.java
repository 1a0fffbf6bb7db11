/*
 * Stand-in for the host app's ParseUtil: one of the names of the host's number parsing (see ParseUtils).
 */
package com.zaltatro.common.utils;

public class ParseUtil extends ParseUtils {
}
