/*
 * Stand-in for the host app's ViewChecker: one of the names of ViewUtils.
 */
package com.zaltatro.common.base.view;

public class ViewChecker extends com.zaltatro.common.base.util.ViewUtils {
}
