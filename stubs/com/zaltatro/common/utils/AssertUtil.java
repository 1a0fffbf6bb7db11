/*
 * Stand-in for the host app's AssertUtil: one of the names of the host's checks (see CheckUtil).
 */
package com.zaltatro.common.utils;

public class AssertUtil extends CheckUtil {
}
